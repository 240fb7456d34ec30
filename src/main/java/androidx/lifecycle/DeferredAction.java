/*
 * Performs one deferred step on a target object, picked by kind. The steps include publishing a
 * queued LiveData value, rebuilding an action bar menu, reporting connection events, refreshing
 * drop-down and search widgets, settling a bottom sheet, fading a fast scroller, starting queued
 * RecyclerView item animations, checking grid gaps, and stepping an auto-scroll. kind and target
 * are fixed at construction, so one instance always repeats the same step. Several cases clear a
 * flag on the target (pendingData, pendingAction, hasPendingShowSoftInputRequest, posted,
 * postedAnimatorRunner) around their work. Kind 14 reposts this same instance each frame, so a
 * single object drives the whole scroll loop until it ends it.
 */
package androidx.lifecycle;

import actionbar.MenuActionBar;

import android.animation.ValueAnimator;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import androidx.appcompat.widget.SearchView$SearchAutoComplete;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import autoscroll.AutoScroller;
import autoscroll.ScrollAnimator;

import client.ApiClient;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import connection.ConnectionBridge;
import connection.ConnectionManager;

import drag.DragHelper;

import holder.ObjectHolder;

import java.util.ArrayList;

import menu.MenuBuilder;

import org.apache.cordova.NativeToJsMessageQueue$OnlineEventsBridgeMode;
import org.apache.cordova.engine.SystemWebViewEngine;

import recycler.ChangeInfo;
import recycler.FastScroller;
import recycler.ItemAnimatorBase;
import recycler.ItemAnimatorImpl;
import recycler.MoveInfo;
import recycler.PendingRunnable;
import recycler.RemoveListener;
import recycler.ViewHolder;

import result.ConnectionResult;

import sheet.SettleTask;

import widget.DropDownList;

/** Runs one of several deferred actions, chosen by {@code kind}, on the {@code target}. */
public final class DeferredAction
  implements Runnable {

/**
 * Selects which action run() performs and so which type target must have. A kind paired with the
 * wrong target type fails with a ClassCastException.
 */
public final int kind;

/**
 * The object the selected step acts on. run() casts it to the type its kind expects, and for kind
 * 4 it is an ObjectHolder wrapping the ConnectionManager rather than the manager itself.
 */
public final Object target;

 public DeferredAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
 }

 @Override
 public final void run() {
    switch (this.kind) {
      case 0:
        Object obj;
        // Takes the queued value and resets pendingData to LiveData.NOT_SET under the owner's
        // lock, so a value set while this runs waits for the next post. setValue() runs outside
        // the lock.
        synchronized (((LiveData) this.target).dataLock) {
            obj = ((LiveData) this.target).pendingData;
            ((LiveData) this.target).pendingData = LiveData.NOT_SET;
        }
        ((LiveData) this.target).setValue(obj);
        return;
      case 1:
        ((DragHelper) this.target).setDragState(0);
        return;
      case 2:
        MenuActionBar actionBar = (MenuActionBar) this.target;

        Window.Callback callback = actionBar.windowCallback;
        Menu menu = actionBar.getMenu();

        // Only a MenuBuilder supports suspending item updates; any other Menu is cleared and
        // rebuilt without suspension.
        MenuBuilder menuBuilder=null;
        if(menu instanceof MenuBuilder)
        {
            menuBuilder=(MenuBuilder)menu;
        }

        if(menuBuilder != null) {
            // Updates stay suspended across the clear and rebuild so the menu changes in one
            // batch, and the finally block resumes them even if a callback throws.
            menuBuilder.suspendItemUpdates();
        }
        try {
            menu.clear();
            // Because of short-circuit ||, onPreparePanel runs only when onCreatePanelMenu returns
            // true. If either returns false, the partly built menu is cleared again and left
            // empty.
            if(! callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
                menu.clear();
            }
        } finally {
            if (menuBuilder != null) {
                menuBuilder.resumeItemUpdates();
            }
        }
        return;

      case 3:
        ((ConnectionManager) this.target).handleUpdate();
        return;
      case 4:
        ApiClient apiClient = ((ConnectionManager) ((ObjectHolder) this.target).target).client;
        // The disconnect reason is the client's runtime class name followed by " disconnecting
        // because it was signed out."
        apiClient.disconnect(apiClient.getClass().getName().concat(" disconnecting because it was signed out."));
        return;
      case 5:
        ((ConnectionBridge) this.target).listener.onResult(new ConnectionResult(4, null, null));
        return;
      case 6:
        DropDownList dropDownList = (DropDownList) this.target;
  // The pending action reference is dropped before the drawable state is refreshed.
  dropDownList.pendingAction = null;
  dropDownList.drawableStateChanged();
        return;
          case 7:
            SearchView$SearchAutoComplete autoComplete = (SearchView$SearchAutoComplete) this.target;
            // The keyboard is shown only while a request is pending. The flag is cleared
            // afterwards, so a second run without a new request does nothing. Flags 0 passes no
            // show hint.
            if (autoComplete.hasPendingShowSoftInputRequest) {
                ((InputMethodManager) autoComplete.getContext().getSystemService("input_method")).showSoftInput(autoComplete, 0);
                autoComplete.hasPendingShowSoftInputRequest = false;
            }
            break;
          case 8:
            ((Toolbar) this.target).showOverflowMenu();
            return;
          case 9:
              SettleTask settleTask = (SettleTask) this.target;
              // posted is cleared before the branch, so settleTo below runs with the task already
              // marked as not posted.
              settleTask.posted = false;
              BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) settleTask.behavior;
              DragHelper dragHelper = bottomSheetBehavior.viewDragHelper;
              // While the drag helper is still settling, settling continues toward the same
              // target. Otherwise the target state is applied only while the sheet is settling.
              if (dragHelper != null && dragHelper.continueSettling()) {
                  settleTask.settleTo(settleTask.targetState);
              } else if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_SETTLING) {
                  bottomSheetBehavior.setStateInternal(settleTask.targetState);
              }
              break;

          case 10:
              NativeToJsMessageQueue$OnlineEventsBridgeMode bridgeMode = (NativeToJsMessageQueue$OnlineEventsBridgeMode) this.target;
              // Both flags are set regardless of the WebView. A null WebView skips only the
              // network-available call.
              bridgeMode.online = false;
              bridgeMode.ignoreNextFlush = true;
              // The bridge's delegate is an ObjectHolder whose target is the SystemWebViewEngine
              // owning the WebView.
              WebView webView = ((SystemWebViewEngine) ((ObjectHolder) bridgeMode.delegate).target).webView;
              if (webView != null)
                  webView.setNetworkAvailable(true);
              break;

          case 11:
              FastScroller fastScroller = (FastScroller) this.target;
              ValueAnimator animator = fastScroller.animator;
              int state = fastScroller.animationState;
              // State 1 cancels the running animator first, state 2 goes straight to the fade, and
              // any other state leaves the scroller untouched. For example, state 2 with an
              // animated value of 0.8 animates from 0.8 to 0 over 500 ms, with the state set to 3.
              if (state != 1) {
                  if (state != 2) {
                      return;
                  }
              } else {
                  animator.cancel();
              }
              fastScroller.animationState = 3;
              // The fade starts from the value the animator last reached rather than a fixed
              // start.
              animator.setFloatValues((Float) animator.getAnimatedValue(), 0.0f);
              animator.setDuration(500);
              animator.start();
              return;

            case 12:
                final RecyclerView recyclerView = (RecyclerView)this.target;
                ItemAnimatorBase itemAnimatorBase = recyclerView.itemAnimator;
                // With no item animator nothing is animated, but postedAnimatorRunner is still
                // cleared below.
                if(itemAnimatorBase != null){
                    ItemAnimatorImpl itemAnimator = (ItemAnimatorImpl) itemAnimatorBase;
                    long duration = itemAnimator.removeDuration;
                    ArrayList arrayList = itemAnimator.pendingRemovals;
                    boolean isEmpty = arrayList.isEmpty();
                    ArrayList arrayList2 = itemAnimator.pendingMoves;
                    boolean isEmpty2 = arrayList2.isEmpty();
                    ArrayList arrayList3 = itemAnimator.pendingChanges;
                    boolean isEmpty3 = arrayList3.isEmpty();
                    ArrayList arrayList4 = itemAnimator.pendingAdditions;
                    boolean isEmpty4 = arrayList4.isEmpty();
                    // Nothing is started unless at least one of the four pending lists has
                    // entries.
                    if (!isEmpty || !isEmpty2 || !isEmpty4 || !isEmpty3) {
                        int size = arrayList.size();
                        for (int index = 0; index < size; index++) {
                            ViewHolder removedHolder = (ViewHolder) arrayList.get(index);
                            View view = removedHolder.itemView;
                            final ViewPropertyAnimator animate = view.animate();
                            // Each holder is recorded in removeAnimations before its alpha fade
                            // over removeDuration starts. The RemoveListener receives the item
                            // animator, holder, view animator and view.
                            itemAnimator.removeAnimations.add(removedHolder);
                            animate.setDuration(duration).alpha(0.0f).setListener(new RemoveListener(itemAnimator, removedHolder, animate, view)).start();
                        }
                        arrayList.clear();
                        if (!isEmpty2) {
                            // Pending moves are copied into a new batch kept in movesList, and the
                            // shared pending list is cleared so later moves queue separately.
                            final ArrayList arrayList5 = new ArrayList();
                            arrayList5.addAll(arrayList2);
                            itemAnimator.movesList.add(arrayList5);
                            arrayList2.clear();
                            PendingRunnable moveRunner = new PendingRunnable(itemAnimator, arrayList5, 0);
                            // Moves wait removeDuration when removals were started, otherwise they
                            // run at once. The delayed runner is posted on the first move's item
                            // view.
                            if (!isEmpty) {
                                long delay = duration;
                                View view2 = ((MoveInfo) arrayList5.get(0)).holder.itemView;
                                view2.postOnAnimationDelayed(moveRunner, delay);
                            } else {
                                moveRunner.run();
                            }
                        }
                        // Changes follow the same batching and delay rule as moves, using a runner
                        // of kind 1 and the changesList.
                        if (!isEmpty3) {
                            final ArrayList arrayList6 = new ArrayList();
                            arrayList6.addAll(arrayList3);
                            itemAnimator.changesList.add(arrayList6);
                            arrayList3.clear();
                            PendingRunnable changeRunner = new PendingRunnable(itemAnimator, arrayList6, 1);
                            if (!isEmpty) {
                                long delay = duration;
                                View view3 = ((ChangeInfo) arrayList6.get(0)).holder.itemView;
                                view3.postOnAnimationDelayed(changeRunner, delay);
                            } else {
                                changeRunner.run();
                            }
                        }
                        if (!isEmpty4) {
                            final ArrayList arrayList7 = new ArrayList();
                            arrayList7.addAll(arrayList4);
                            itemAnimator.additionsList.add(arrayList7);
                            arrayList4.clear();
                            PendingRunnable additionRunner = new PendingRunnable(itemAnimator, arrayList7, 2);
                            // Additions wait for every earlier phase that ran: removeDuration if
                            // removals ran, plus the longer of moveDuration and changeDuration
                            // among the phases that ran. For example, removals at 120 ms, moves at
                            // 250 ms and no changes give 120 + max(250, 0) = 370 ms.
                            if(!isEmpty || !isEmpty2 || !isEmpty3) {
                                long delay = isEmpty ? 0L : duration;
                                long totalDelay = delay + Math.max(isEmpty2 ? 0L : itemAnimator.moveDuration, isEmpty3 ? 0L : itemAnimator.changeDuration);
                                View view4 = ((ViewHolder) arrayList7.get(0)).itemView;
                                view4.postOnAnimationDelayed(additionRunner, totalDelay);
                            } else {
                                additionRunner.run();
                            }
                        }
                    }
                }
                // Cleared on every path, including when no item animator is set.
                recyclerView.postedAnimatorRunner = false;
                return;
            case 13:
        ((StaggeredGridLayoutManager) this.target).checkForGaps();
        return;

          case 14:
              AutoScroller autoScroller = (AutoScroller)this.target;
              boolean animating = autoScroller.animating;
              DropDownList hostView = autoScroller.hostView;
              ScrollAnimator scrollAnimator = autoScroller.scroller;
              if (animating) {
                  // A reset restarts timing: startTime and deltaTime take the current time,
                  // stopTime -1 marks the scroll as not stopped, and stopValue becomes 0.5.
                  if (autoScroller.needsReset) {
                      autoScroller.needsReset = false;
                      long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                      scrollAnimator.startTime = currentAnimationTimeMillis;
                      scrollAnimator.stopTime = -1L;
                      scrollAnimator.deltaTime = currentAnimationTimeMillis;
                      scrollAnimator.stopValue = 0.5f;
                  }
                  // Scrolling continues while no stop time is set, or until rampDownDuration has
                  // passed after it, and only if shouldAnimate() agrees. Otherwise animating is
                  // cleared, and the loop ends because nothing reposts it.
                  if ((scrollAnimator.stopTime <= 0 || AnimationUtils.currentAnimationTimeMillis() <= scrollAnimator.stopTime + scrollAnimator.rampDownDuration) && autoScroller.shouldAnimate()) {
                      if (autoScroller.needsCancel) {
                          autoScroller.needsCancel = false;
                          long uptimeMillis = SystemClock.uptimeMillis();
                          // Action 3 is MotionEvent.ACTION_CANCEL. The host gets one cancel,
                          // needsCancel is already cleared so it is not repeated, and the event is
                          // recycled after use.
                          MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                          hostView.onTouchEvent(cancelEvent);
                          cancelEvent.recycle();
                      }
                      // A deltaTime of 0 aborts with an exception instead of measuring elapsed
                      // time from zero.
                      if (scrollAnimator.deltaTime == 0) {
                          throw new RuntimeException("Cannot compute scroll delta before calling start()");
                      }
                      long currentAnimationTimeMillis2 = AnimationUtils.currentAnimationTimeMillis();
                      float value = scrollAnimator.getValueAt(currentAnimationTimeMillis2);
                      // 4v - 4v², that is 4v(1 - v), is 0 at v = 0 and v = 1 and peaks at 1 when v
                      // = 0.5. For example, v = 0.25 gives 0.75.
                      float f = value * 4.0f + -4.0f * value * value;
                      long elapsed = currentAnimationTimeMillis2 - scrollAnimator.deltaTime;
                      // deltaTime is advanced before scrolling, so the next frame measures only
                      // the time since this one.
                      scrollAnimator.deltaTime = currentAnimationTimeMillis2;
                      // Scroll amount is elapsed ms × factor × targetVelocity, truncated to int.
                      // For example, 16 ms × 0.75 × 2 scrolls by 24.
                      autoScroller.listView.scrollListBy((int) (elapsed * f * scrollAnimator.targetVelocity));
                      // Reposting this same instance runs the step again on the next animation
                      // frame.
                      hostView.postOnAnimation(this);
                  } else {
                      autoScroller.animating = false;
                  }
              }
              break;
          default:
              // Any kind above 14 or below 0 lands here and treats target as a View. Flag 1 is
              // InputMethodManager.SHOW_IMPLICIT.
              View targetView = (View) this.target;
              ((InputMethodManager) targetView.getContext().getSystemService("input_method")).showSoftInput(targetView, 1);
              break;
      }
    }
}
