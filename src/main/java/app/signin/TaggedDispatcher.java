/*
 * Bundles many unrelated callbacks into one object whose final kind value picks the behaviour,
 * with the untyped fields primary and secondary holding that behaviour's state. Methods cast those
 * fields to the types their kind expects, so the constructor used and the methods called must
 * agree. The sign-in path starts in onResult for kind 12: it checks a Google ID token credential,
 * reads the user id from the token, and either resolves the plugin call at once or builds an
 * authorization request. That request runs through a new kind 26 instance whose accept method
 * sends it over a binder, and failures on the path are mapped to plugin errors in onError.
 * Default-kind instances hold two synchronized weak maps of pending results and task sources that
 * failAll fails in bulk, and a listener instance removes its task source from them in onComplete.
 */
package app.signin;

import android.accounts.Account;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.Base64;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.util.Xml;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.activity.Api33Impl;

import androidx.emoji2.text.EmojiProcessCallback;
import androidx.emoji2.text.FontFailureTask;
import androidx.emoji2.text.MetadataRepo;
import androidx.emoji2.text.TypefaceEmojiRasterizer;
import androidx.emoji2.text.TypefaceEmojiSpan;
import androidx.emoji2.text.UnprecomputeTextOnModificationSpannable;

import androidx.webkit.TaggedCallback;

import app.actionmode.ActionModeCallback;
import app.actionmode.ActionModeSession;

import app.api.ApiMetadata;
import app.api.BackgroundTask;
import app.api.StatusException;

import app.base.Callback;

import app.calls.CallBuilder;

import app.checks.NullChecks;
import app.checks.ParameterKeys;

import app.collection.KeyedMap;
import app.collection.Markers;
import app.collection.SparseValues;

import app.constraints.ConstraintEntry;
import app.constraints.ConstraintTable;
import app.constraints.CustomAttributes;

import app.credentials.CredentialCallback;
import app.credentials.CredentialResponse;
import app.credentials.CustomTypedCredential;

import app.emoji.SpanFactory;

import app.emojiedit.EditWatcher;
import app.emojiedit.WatcherEditableFactory;

import app.errors.CodedException;
import app.errors.SignInErrors;

import app.features.ApiFeature;
import app.features.Availability;

import app.fonts.TypefaceResult;

import app.googlesignin.AuthorizationResultHandler;
import app.googlesignin.CancelledCredentialException;
import app.googlesignin.ClearCredentialException;
import app.googlesignin.CredentialManagerHelper;
import app.googlesignin.CredentialRequestException;
import app.googlesignin.GetCredentialException;
import app.googlesignin.InterruptedCredentialException;
import app.googlesignin.PluginErrorCallback;
import app.googlesignin.SignInResult;

import app.graphics.EdgeInsets;

import app.identity.AuthorizationClient;
import app.identity.AuthorizationClientImpl;
import app.identity.AuthorizationService;
import app.identity.CallbackBinder;
import app.identity.ClearTokenClientImpl;
import app.identity.ClearTokenService;
import app.identity.IdentityApi;
import app.identity.ParcelCodec;
import app.identity.RevokeClientImpl;
import app.identity.RevokeService;

import app.loading.CallbackExecutor;
import app.loading.LoadCallback;
import app.loading.LoaderState;

import app.material.InitialPadding;
import app.material.LayoutDirections;

import app.parsing.CredentialParseException;

import app.preconditions.Checks;

import app.recycler.BoundFlags;
import app.recycler.BoundsCallback;
import app.recycler.InfoRecord;
import app.recycler.ItemHolder;
import app.recycler.SpanItem;

import app.requests.ClearTokenRequest;
import app.requests.ClientOptions;
import app.requests.RevokeAccessRequest;

import app.runnables.FontTask;

import app.services.BinderProxy;
import app.services.FontCallback;
import app.services.ListenerHolder;
import app.services.LocationClient;
import app.services.RemoteCall;

import app.solver.LinearRow;
import app.solver.Ordinals;
import app.solver.Variable;

import app.tasks.CompleteListener;
import app.tasks.PendingTask;
import app.tasks.TaskSource;

import app.ui.ActionModeHost;
import app.ui.AppDelegate;
import app.ui.FadeListener;
import app.ui.HostActivity;
import app.ui.SheetInsetsListener;
import app.ui.TypedData;

import app.view.HolderInfo;
import app.view.InsetsImpl;
import app.view.InsetsListener;
import app.view.InsetsRequests;
import app.view.ViewAnimation;
import app.view.ViewSupport;
import app.view.WindowInsetsSnapshot;

import com.google.android.gms.auth.api.identity.AuthorizationRequest;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import io.capawesome.capacitorjs.plugins.googlesignin.GoogleSignInPlugin;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Shared callback object whose behaviour is chosen by {@link #kind}; {@link #primary} and
 * {@link #secondary} hold the state of the selected behaviour.
 */
public final class TaggedDispatcher
        implements LoadCallback, RemoteCall, EmojiProcessCallback, ActionModeCallback, CompleteListener, CredentialCallback,
        InsetsListener {
    /**
     * Selects the branch taken in the methods that switch on it (the int constructor, accept,
     * onError, onResult and toString) and fixes which types the two state slots hold; it cannot
     * change after construction.
     */
    public final int kind;
    /**
     * Main state slot whose type depends on kind, for example a weak map of pending results, an
     * int position array, a KeyedMap of info records or a plugin callback. handleEmoji and
     * ensureCapacity replace it, so a reference read earlier can go stale.
     */
    public Object primary;
    /**
     * Second state slot, typed by kind like primary, such as the task-source map, a BoundFlags
     * scratch object, an ArrayList of span items or the SparseArray that receives parsed
     * constraint sets.
     */
    public Object secondary;

    /**
     * Stores both slots as given. The sign-in flow uses it for the kind 26 call, with the client
     * in primary and the rebuilt request in secondary, which is the layout accept reads.
     */
    public TaggedDispatcher(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Allocates fresh containers: kind 15 pairs an empty SparseIntArray with the shared
     * Availability instance, kind 19 gets two empty SparseIntArrays, kind 22 a KeyedMap of info
     * records with a SparseValues of holders, and every other kind two synchronized WeakHashMaps.
     */
    public TaggedDispatcher(int kind) {
        this.kind = kind;

        switch (kind) {
            case 15 -> {
                Availability availability = Availability.shared;
                primary = new SparseIntArray();
                secondary = availability;
            }
            case 19 -> {
                primary = new SparseIntArray();
                secondary = new SparseIntArray();
            }
            case 22 -> {
                primary = new KeyedMap(0);
                secondary = new SparseValues();
            }
            default -> {
                // Weak keys let entries drop out once their keys are unreachable elsewhere. The
                // synchronized wrappers are the objects failAll locks on while copying the maps.
                primary = Collections.synchronizedMap(new WeakHashMap());
                secondary = Collections.synchronizedMap(new WeakHashMap());
            }
        }

    }

    /**
     * Leaves both slots null; the flag only selects this overload and is not stored.
     */
    public TaggedDispatcher(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * Kind 10: the metadata repository goes into primary for getLoaded and the loader state into
     * secondary; variant is not stored.
     */
    public TaggedDispatcher(LoaderState task, MetadataRepo repo, int variant) {
        this.kind = 10;
        this.secondary = task;
        this.primary = repo;
    }

    /**
     * Argument order differs from the three-argument constructor: secondary comes first and
     * primary second. The flag only distinguishes the overload.
     */
    public TaggedDispatcher(Object secondary, Object primary, int kind, boolean flag) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    /**
     * Kind 14: the owner supplies only its simple class name to toString, and primary collects the
     * name=value strings added by appendPair.
     */
    public TaggedDispatcher(Object owner) {
        this.kind = 14;
        this.secondary = owner;
        this.primary = new ArrayList();
    }

    /**
     * Kind 7: the name goes into secondary and the callback into primary.
     */
    public TaggedDispatcher(String name, Callback callback, BackgroundTask task) {
        this.kind = 7;
        this.secondary = name;
        this.primary = callback;
    }

    /**
     * Kind 17 keeps only the context, in primary.
     */
    public TaggedDispatcher(Context context) {
        this.kind = 17;
        this.primary = context;
    }

    /**
     * Kind 23 stores the row in secondary. Primary starts null, and for a null primary toString
     * returns "[ ] null".
     */
    public TaggedDispatcher(LinearRow row) {
        this.kind = 23;
        this.secondary = row;
    }

    /**
     * Kind 21 pairs the bounds callback with a single reusable BoundFlags object, starting with no
     * flags set. checkViewFocus and findFocusableView overwrite it on every check.
     */
    public TaggedDispatcher(final BoundsCallback primary) {
        this.kind = 21;
        this.primary = primary;
        final BoundFlags secondary = new BoundFlags();
        secondary.flags = 0;
        this.secondary = secondary;
    }

    /**
     * Kind 4 from parallel lists: the first list's Integer values are unboxed into an int array
     * and the second list's Float values into a float array of the same size. The second list
     * needs at least as many elements as the first, and an element of another boxed type fails the
     * cast.
     */
    public TaggedDispatcher(final ArrayList list, final ArrayList list2) {
        this.kind = 4;
        final int size = list.size();
        this.primary = new int[size];
        this.secondary = new float[size];
        for (int i = 0; i < size; ++i) {
            ((int[]) this.primary)[i] = (int) list.get(i);
            ((float[]) this.secondary)[i] = (float) list2.get(i);
        }
    }

    /**
     * Kind 4 with two values placed at positions 0 and 1: (a, b) gives primary {a, b} and
     * secondary {0.0, 1.0}.
     */
    public TaggedDispatcher(final int first, final int second) {
        this.kind = 4;
        this.primary = new int[] { first, second };
        this.secondary = new float[] { 0.0f, 1.0f };
    }

    /**
     * Kind 4 with three values at positions 0, 0.5 and 1, so the middle value sits exactly halfway
     * between the ends.
     */
    public TaggedDispatcher(final int first, final int second, final int third) {
        this.kind = 4;
        this.primary = new int[] { first, second, third };
        this.secondary = new float[] { 0.0f, 0.5f, 1.0f };
    }

    /**
     * Kind 5: the EditText is kept in primary and a new EditWatcher in secondary. The watcher is
     * registered on the view, and one process-wide editable factory is installed.
     */
    public TaggedDispatcher(final EditText primary) {
        this.kind = 5;
        this.primary = primary;
        final EditWatcher watcher = new EditWatcher(primary);
        this.secondary = watcher;
        primary.addTextChangedListener(watcher);
        // Double-checked creation: the unlocked test skips the lock once a factory exists, and the
        // second test inside the lock stops two threads from both creating one.
        if (WatcherEditableFactory.instance == null) {
            final Object lock = WatcherEditableFactory.lock;
            synchronized (lock) {
                if (WatcherEditableFactory.instance == null) {
                    WatcherEditableFactory factory = new WatcherEditableFactory();
                    // The watcher class is looked up by reflection; a failed lookup leaves it unset.
                    try {
                        WatcherEditableFactory.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, WatcherEditableFactory.class.getClassLoader());
                    } catch (Throwable ignored) {}
                    WatcherEditableFactory.instance = factory;
                }
            }
        }
        // Every EditText set up this way shares the same factory instance, which builds the
        // Editable the view uses from then on.
        primary.setEditableFactory(WatcherEditableFactory.instance);
    }

    /**
     * Counts rows of rowSize items by walking count items and resetting the column after each full
     * row. For a positive rowSize the column is always below rowSize at the end, so the final
     * check adds nothing and the result is the number of complete rows. Example: count 5, rowSize
     * 2 gives columns 1, 2 (row 1), 1, 2 (row 2), 1, so it returns 2. With rowSize 0 the column >
     * rowSize branch runs instead, and count 0 returns 1.
     */
    public static int countRows(int count, int rowSize) {
        int column = 0;
        int rows = 0;
        for (int index = 0; index < count; index++) {
            if (++column == rowSize) {
                rows++;
                column = 0;
            } else if (column > rowSize) {
                rows++;
                column = 1;
            }
        }
        return column + 1 > rowSize ? rows + 1 : rows;
    }

    /**
     * Fails the tracked pending results and task sources with the given status; unless
     * {@code includeAll} is set, only entries flagged {@code true} are failed.
     */
    public void failAll(boolean includeAll, Status status) {
        // Each map is copied under its own lock and the copies are iterated with no lock held.
        // Failure callbacks can then run, and entries can be removed concurrently (for example by
        // onComplete), without a ConcurrentModificationException.
        HashMap results;
        synchronized ((Map) primary) {
            results = new HashMap<>((Map) primary);
        }
        HashMap sources;
        synchronized ((Map) secondary) {
            sources = new HashMap<>((Map) secondary);
        }
        for (Map.Entry entry : (Set<Map.Entry>) results.entrySet()) {
            // Values are Boolean flags. With includeAll false, only entries mapped to true are
            // failed, and a null value would throw on unboxing.
            if (!includeAll && !(Boolean) entry.getValue()) {
                continue;
            }
            ((BasePendingResult) entry.getKey()).forceFailureUnlessReady(status);
        }
        // Task sources are failed with a StatusException wrapping the same status, after all
        // pending results have been handled.
        for (Map.Entry entry : (Set<Map.Entry>) sources.entrySet()) {
            if (!includeAll && !(Boolean) entry.getValue()) {
                continue;
            }
            ((TaskSource) entry.getKey()).setException(new StatusException(status));
        }
    }

    /**
     * Action-mode wrapper: item clicks go straight to the wrapped callback in primary.
     */
    @Override
    public boolean onActionItemClicked(ActionModeSession mode, MenuItem menuItem) {
        return ((ActionModeCallback) this.primary).onActionItemClicked(mode, menuItem);
    }

    /**
     * Runs the remote call on a connected client. Kind 1 registers location updates using the
     * listener holder in primary and the request in secondary. Kind 26, kind 27 and every other
     * kind send an authorization, revoke or clear-token request over the service binder. In each
     * binder case a CallbackBinder wraps the client and task source, then the binder, request and
     * API metadata are written to a parcel and sent with transaction code 1, 2 or 3.
     */
    @Override
    public void accept(final Object client, final Object source) {
        switch (kind) {
            case 1: {
                TaskSource taskSource = (TaskSource) source;
                ((LocationClient) client).requestLocationUpdates((ListenerHolder) this.primary, (LocationRequest) this.secondary, taskSource);
                return;
            }
            case 26: {
                AuthorizationClient authorizationClient = (AuthorizationClient) this.primary;
                TaskSource taskSource = (TaskSource) source;
                GmsClient gmsClient = (AuthorizationClientImpl) client;
                CallbackBinder binder = new CallbackBinder(authorizationClient, taskSource);
                BinderProxy service = (AuthorizationService) gmsClient.getService();
                AuthorizationRequest authorizationRequest = (AuthorizationRequest) this.secondary;
                ApiMetadata metadata = IdentityApi.newMetadata();
                // Parcel data is read back in the order it was written, so the binder, request,
                // metadata order here is part of the call's format.
                Parcel parcel = service.obtainData();
                parcel.writeStrongBinder(binder);
                ParcelCodec.write(parcel, authorizationRequest);
                ParcelCodec.write(parcel, metadata);
                service.transact(parcel, 1);
                return;
            }
            case 27: {
                AuthorizationClient authorizationClient = (AuthorizationClient) this.primary;
                TaskSource taskSource = (TaskSource) source;
                GmsClient gmsClient = (RevokeClientImpl) client;
                CallbackBinder binder = new CallbackBinder(authorizationClient, taskSource, (byte) 0);
                BinderProxy service = (RevokeService) gmsClient.getService();
                RevokeAccessRequest revokeRequest = (RevokeAccessRequest) this.secondary;
                ApiMetadata metadata = IdentityApi.newMetadata();
                Parcel parcel = service.obtainData();
                parcel.writeStrongBinder(binder);
                ParcelCodec.write(parcel, revokeRequest);
                ParcelCodec.write(parcel, metadata);
                service.transact(parcel, 2);
                return;
            }
            default: {
                AuthorizationClient authorizationClient = (AuthorizationClient) this.primary;
                TaskSource taskSource = (TaskSource) source;
                GmsClient gmsClient = (ClearTokenClientImpl) client;
                CallbackBinder binder = new CallbackBinder(authorizationClient, taskSource, 2);
                BinderProxy service = (ClearTokenService) gmsClient.getService();
                ClearTokenRequest clearRequest = (ClearTokenRequest) this.secondary;
                ApiMetadata metadata = IdentityApi.newMetadata();
                Parcel parcel = service.obtainData();
                parcel.writeStrongBinder(binder);
                ParcelCodec.write(parcel, clearRequest);
                ParcelCodec.write(parcel, metadata);
                service.transact(parcel, 3);
                return;
            }
        }
    }

    /**
     * For the emoji kind this returns the spannable built by handleEmoji, or null if no span was
     * added.
     */
    @Override
    public Object getResult() {
        return this.primary;
    }

    /**
     * Adds one TypefaceEmojiSpan over [start, end) for each emoji reported and returns true so
     * processing continues. The spannable is created on the first span: Spannable input is wrapped
     * directly, so spans land on the caller's text, while other text is first copied into a
     * SpannableString.
     */
    @Override
    public boolean handleEmoji(final CharSequence charSequence, final int start, final int end, final TypefaceEmojiRasterizer rasterizer) {
        // A rasterizer with flag bit 0x4 set gets no span, but processing still continues.
        if ((rasterizer.flags & 0x4) > 0) {
            return true;
        }
        if (this.primary == null) {
            UnprecomputeTextOnModificationSpannable primary;
            if (charSequence instanceof Spannable) {
                primary = new UnprecomputeTextOnModificationSpannable((Spannable) charSequence);
            }
            else {
                primary = new UnprecomputeTextOnModificationSpannable(new SpannableString(charSequence));
            }
            this.primary = primary;
        }
        final SpanFactory spanFactory = (SpanFactory) this.secondary;
        // Calling getClass on the factory throws NullPointerException when secondary is null, so a
        // missing factory fails before any span is set.
        spanFactory.getClass();
        ((UnprecomputeTextOnModificationSpannable) this.primary).setSpan(new TypefaceEmojiSpan(rasterizer), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return true;
    }

    /**
     * Not supported here: any call throws IllegalStateException.
     */
    @Override
    public void onLoaded(final MetadataRepo repo) {
        throw new IllegalStateException();
    }

    /**
     * Maps credential failures to plugin rejections. Kinds other than 12 expect a
     * ClearCredentialException and reject through GoogleSignInPlugin with an exception the helper
     * builds from the error's type and message.
     */
    @Override
    public void onError(final Object error) {
        final int kind = this.kind;
        final CredentialManagerHelper credentialManagerHelper = (CredentialManagerHelper) this.secondary;
        final PluginErrorCallback pluginErrorCallback = (PluginErrorCallback) this.primary;
        if (kind != 12) {
            final ClearCredentialException ex = (ClearCredentialException) error;
            GoogleSignInPlugin.rejectCall(pluginErrorCallback.plugin, pluginErrorCallback.call, CredentialManagerHelper.createException(credentialManagerHelper, ex.type, ex.errorMessage, ex));
            return;
        }
        final CredentialRequestException exception = (CredentialRequestException) error;
        // For kind 12 the type checks run in order and the first match wins. Any type not listed
        // falls back to the helper-built exception.
        if (exception instanceof CancelledCredentialException) {
            final CharSequence message = exception.errorMessage;
            Exception rejection;
            // A cancelled request keeps the cancelled error code but uses its own message when one
            // is present; a null or empty message reuses the shared cancelled error.
            if (message != null && message.length() != 0) {
                rejection = new CodedException(SignInErrors.cancelled.code, message.toString());
            }
            else {
                rejection = SignInErrors.cancelled;
            }
            pluginErrorCallback.reject(rejection);
        }
        else if (exception instanceof InterruptedCredentialException) {
            pluginErrorCallback.reject(SignInErrors.interrupted);
        }
        else if (exception instanceof GetCredentialException) {
            pluginErrorCallback.reject(SignInErrors.noCredential);
        }
        else {
            pluginErrorCallback.reject(CredentialManagerHelper.createException(credentialManagerHelper, exception.getType(), exception.errorMessage, exception));
        }
    }

    /**
     * Forwards the end of the action mode to the wrapped callback first, then tears down the
     * action-mode UI through the delegate held in secondary.
     */
    @Override
    public void onDestroyActionMode(final ActionModeSession mode) {
        ((ActionModeCallback) this.primary).onDestroyActionMode(mode);
        final AppDelegate delegate = (AppDelegate) this.secondary;
        // Removes a pending popup-show runnable so the popup does not appear after the mode has
        // ended.
        if (delegate.actionModePopup != null) {
            delegate.window.getDecorView().removeCallbacks(delegate.showActionModePopup);
        }
        if (delegate.actionModeView != null) {
            final ViewAnimation running = delegate.fadeAnimation;
            // Cancels any fade still running so that only one animation drives the action-mode
            // view's alpha.
            if (running != null) {
                running.cancel();
            }
            final ViewAnimation fade = ViewSupport.animate(delegate.actionModeView);
            fade.alpha(0.0f);
            delegate.fadeAnimation = fade;
            // The fade to transparent is stored on the delegate, and its end is reported to a
            // FadeListener that holds this object.
            fade.setListener(new FadeListener(2, this));
        }
        ((ActionModeHost) delegate.host).onSupportActionModeFinished(delegate.actionMode);
        // The mode reference is cleared after the host has been notified with it, and before
        // insets are reapplied and the back callback is updated.
        delegate.actionMode = null;
        ViewGroup subDecor = delegate.subDecor;
        InsetsRequests.requestApplyInsets(subDecor);
        delegate.updateBackCallback();
    }

    /**
     * Applies window insets to a bottom sheet view. Each inset is added to the base padding held
     * in secondary, not to the view's current padding, so repeated calls do not stack insets.
     */
    @Override
    public WindowInsetsSnapshot onApplyWindowInsets(final View view, final WindowInsetsSnapshot insets) {
        final SheetInsetsListener listener = (SheetInsetsListener) this.primary;
        final InitialPadding padding = (InitialPadding) this.secondary;
        final int start = padding.start;
        final int end = padding.end;
        final int bottom = padding.bottom;
        final InsetsImpl impl = insets.impl;
        // Two inset type masks are queried: the first supplies the top, left and right system
        // insets, the second the gesture inset used at the bottom.
        final EdgeInsets systemInsets = impl.getInsets(519);
        final EdgeInsets gestureInsets = impl.getInsets(32);
        final BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) listener.behavior;
        final int insetTop = systemInsets.top;
        final int insetRight = systemInsets.right;
        final int insetLeft = systemInsets.left;
        // The top inset is recorded on the behavior whether or not any padding or margin flag is
        // set.
        bottomSheetBehavior.insetTop = insetTop;
        final boolean isRtl = LayoutDirections.isRtl(view);
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        final boolean paddingBottomFromInsets = bottomSheetBehavior.paddingBottomSystemWindowInsets;
        if (paddingBottomFromInsets) {
            // Bottom padding becomes the system bottom inset plus the base bottom, and the inset
            // is also recorded on the behavior. An inset of 48 with a base of 16 gives 64.
            paddingBottom = (bottomSheetBehavior.insetBottom = insets.systemBottomInset()) + bottom;
        }
        if (bottomSheetBehavior.paddingLeftSystemWindowInsets) {
            // In right-to-left layouts the start edge is on the right, so left padding uses the
            // base end value. With start 16, end 8 and a left inset of 24, RTL gives 32 and LTR
            // gives 40.
            paddingLeft = (isRtl ? end : start) + insetLeft;
        }
        if (bottomSheetBehavior.paddingRightSystemWindowInsets) {
            paddingRight = (!isRtl ? end : start) + insetRight;
        }
        final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        boolean marginsChanged;
        // A margin is written only when it differs from the inset. marginsChanged stays false, and
        // no layout params are set, when nothing moved.
        if (bottomSheetBehavior.marginLeftSystemWindowInsets && marginLayoutParams.leftMargin != insetLeft) {
            marginLayoutParams.leftMargin = insetLeft;
            marginsChanged = true;
        }
        else {
            marginsChanged = false;
        }
        if (bottomSheetBehavior.marginRightSystemWindowInsets && marginLayoutParams.rightMargin != insetRight) {
            marginLayoutParams.rightMargin = insetRight;
            marginsChanged = true;
        }
        if (bottomSheetBehavior.marginTopSystemWindowInsets) {
            final int topMargin = marginLayoutParams.topMargin;
            final int insetTopMargin = systemInsets.top;
            if (topMargin != insetTopMargin) {
                marginLayoutParams.topMargin = insetTopMargin;
                marginsChanged = true;
            }
        }
        if (marginsChanged) {
            view.setLayoutParams(marginLayoutParams);
        }
        // Sides whose padding flags are off keep the view's current padding; top padding is left
        // as it was.
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        final boolean handleGestures = listener.handleGestures;
        // The gesture inset is recorded only when the listener handles gestures.
        if (handleGestures) {
            bottomSheetBehavior.gestureInsetBottom = gestureInsets.bottom;
        }
        // Peek height is recomputed only when bottom padding or the gesture inset may have
        // changed. The insets are returned unconsumed in every case.
        if (!paddingBottomFromInsets && !handleGestures) {
            return insets;
        }
        bottomSheetBehavior.updatePeekHeight();
        return insets;
    }

    /**
     * Kind 10: returns the repository held in primary.
     */
    @Override
    public MetadataRepo getLoaded() {
        return (MetadataRepo) this.primary;
    }

    /**
     * Requests a new insets pass on the sub-decor before the wrapped callback prepares the menu.
     */
    @Override
    public boolean onPrepareActionMode(final ActionModeSession mode, final Menu menu) {
        ViewGroup subDecor = ((AppDelegate) this.secondary).subDecor;
        InsetsRequests.requestApplyInsets(subDecor);
        return ((ActionModeCallback) this.primary).onPrepareActionMode(mode, menu);
    }

    /**
     * Creation goes unchanged to the wrapped callback.
     */
    @Override
    public boolean onCreateActionMode(final ActionModeSession mode, final Menu menu) {
        return ((ActionModeCallback) this.primary).onCreateActionMode(mode, menu);
    }

    /**
     * Completes the task source in secondary with a null result.
     */
    @Override
    public void complete() {
        ((TaskSource) this.secondary).setResult(null);
    }

    /**
     * Appends "name=value" to the kind 14 list. String.valueOf renders a null value as "null", and
     * the builder is sized to the exact length of the result.
     */
    public void appendPair(final String name, final Object value) {
        ((ArrayList)this.primary).add(new StringBuilder(name.length() + 1 + String.valueOf(value).length()).append(name).append("=").append(String.valueOf(value)).toString());
    }

    /**
     * Records post-layout info for a holder, reusing its record or taking one from the pool when
     * none exists.
     */
    public void putPostAction(ItemHolder holder, final HolderInfo info) {
        final KeyedMap records = (KeyedMap)this.primary;
        InfoRecord record;
        if ((record = (InfoRecord)records.get(holder)) == null) {
            record = InfoRecord.obtain();
            records.put(holder, record);
        }
        record.postInfo = info;
        // Bit 0x8 marks post info as present; popInfo checks this bit before it returns postInfo.
        record.flags |= 0x8;
    }

    /**
     * Kind 12 turns a credential response into a sign-in result. Any other kind treats the result
     * as Void and resolves the plugin call with no data.
     */
    @Override
    public void onResult(final Object result) {
        // Any throwable, checked or not, is rethrown unchanged through sneakyThrow, so parse
        // failures raised below reach the caller as they are.
        try {
            switch (kind) {
                case 12: {
                    final CredentialResponse response = (CredentialResponse) result;
                    final CredentialManagerHelper credentialManagerHelper = (CredentialManagerHelper) this.secondary;
                    final PluginErrorCallback pluginErrorCallback = (PluginErrorCallback) this.primary;
                    final TypedData credential = response.credential;
                    // Only a custom credential of the Google ID token type is accepted. Other
                    // credential classes and other type strings are rejected with the same
                    // message.
                    if (!(credential instanceof CustomTypedCredential)) {
                        pluginErrorCallback.reject(new Exception("Unexpected credential type."));
                    } else {
                        final TypedData customCredential = (CustomTypedCredential) credential;
                        if (!"com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL"
                                .equals((String) customCredential.type)) {
                            pluginErrorCallback.reject(new Exception("Unexpected credential type."));
                        } else {
                            final Bundle data = (Bundle) customCredential.data;
                            NullChecks.checkParameter("data", data);
                            String id;
                            String idToken;
                            String displayName;
                            String familyName;
                            String givenName;
                            Uri profilePictureUri;
                            try {
                                id = data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID");
                                idToken = data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN");
                                displayName = data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_DISPLAY_NAME");
                                familyName = data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_FAMILY_NAME");
                                givenName = data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_GIVEN_NAME");
                                // From API 33 the profile picture is read through the Api33Impl
                                // helper; older versions use the untyped getParcelable.
                                if (Build.VERSION.SDK_INT >= 33) {
                                    profilePictureUri = Api33Impl.getProfilePictureUri(data);
                                } else {
                                    profilePictureUri = (Uri) data.getParcelable("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI");
                                }
                                final String phoneNumber = data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PHONE_NUMBER");
                                // id and idToken are required: null values go to checkNotNull, and
                                // empty values throw IllegalArgumentException below. Every
                                // exception thrown in this block is wrapped in
                                // CredentialParseException.
                                NullChecks.checkNotNull(id);
                                NullChecks.checkNotNull(idToken);
                                final Bundle validated = new Bundle();
                                validated.putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID", id);
                                validated.putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN", idToken);
                                validated.putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_DISPLAY_NAME", displayName);
                                validated.putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_FAMILY_NAME", familyName);
                                validated.putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_GIVEN_NAME", givenName);
                                validated.putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PHONE_NUMBER", phoneNumber);
                                validated.putParcelable("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI", profilePictureUri);
                                if (id.length() <= 0) {
                                    throw new IllegalArgumentException("id should not be empty");
                                }
                                if (idToken.length() <= 0) {
                                    throw new IllegalArgumentException("idToken should not be empty");
                                }
                            } catch (Exception ex) {
                                throw new CredentialParseException(ex);
                            }
                            // Reads the "sub" claim from the token payload; the signature is not checked here.
                            String userId;
                            try {
                                // A JWT has three dot-separated parts, and only the middle payload
                                // is decoded. Base64 flags 11 combine URL_SAFE, NO_WRAP and
                                // NO_PADDING, which matches the unpadded URL-safe encoding of
                                // token segments.
                                final String[] parts = idToken.split("\\.");
                                if (parts.length == 3) {
                                    final byte[] payload = Base64.decode(parts[1], 11);
                                    final String json = new String(payload, "UTF-8");
                                    // optString with a null fallback gives null when the claim is
                                    // missing. Any parse failure also leaves userId null, and the
                                    // call is then rejected instead of throwing.
                                    userId = new JSONObject(json).optString("sub", null);
                                } else {
                                    userId = null;
                                }
                            } catch (Exception ex) {
                                userId = null;
                            }
                            if (userId == null) {
                                pluginErrorCallback.reject(new Exception("Failed to parse user ID from ID token."));
                            } else {
                                String profilePicture;
                                // The profile picture is passed on as a string, or as null when
                                // the credential had none.
                                if (profilePictureUri != null) {
                                    profilePicture = profilePictureUri.toString();
                                } else {
                                    profilePicture = null;
                                }
                                // When scopes are configured, an authorization step follows. With
                                // no scopes the call resolves right away with the token data, and
                                // the last two SignInResult values are null.
                                final String[] requestedScopes = credentialManagerHelper.scopes;
                                if (requestedScopes != null && requestedScopes.length > 0) {
                                    final ArrayList list = new ArrayList<>();
                                    for (String scope : credentialManagerHelper.scopes) {
                                        // Each configured scope string becomes a Scope; the check
                                        // that follows rejects an empty list.
                                        list.add(new Scope(scope, 1));
                                    }
                                    Checks.checkArgument("requestedScopes cannot be null or empty", !list.isEmpty());
                                    final String serverClientIdSetting = credentialManagerHelper.serverClientId;
                                    Checks.checkNotNull(serverClientIdSetting);
                                    // The first request is built from the scopes and the server
                                    // client id. The code below rebuilds a copy of it field by
                                    // field before the call is sent.
                                    final AuthorizationRequest authorizationRequest = new AuthorizationRequest(list, serverClientIdSetting, true, false,
                                            null, null, null, false, null, false, 0);
                                    final HostActivity activity = credentialManagerHelper.plugin.getActivity();
                                    Checks.checkNotNull(activity);
                                    final AuthorizationClient authorizationClient = new AuthorizationClient(activity, new ClientOptions());
                                    final List scopes = authorizationRequest.c;
                                    Checks.checkArgument("requestedScopes cannot be null or empty", scopes != null && !scopes.isEmpty());
                                    final BaseBundle options = authorizationRequest.k;
                                    Bundle parameters;
                                    if (options != null) {
                                        parameters = null;
                                        // Only option keys known to ParameterKeys are kept. Each
                                        // key is compared with the key of every ordinal from
                                        // Ordinals.range(6), and a key with no match, or with a
                                        // null value, is dropped. The bundle is created only when
                                        // the first entry is kept, so it stays null if nothing
                                        // matches.
                                        for (String key : options.keySet()) {
                                            final String value = options.getString(key);
                                            final int[] ordinals = Ordinals.range(6);
                                            final int length = ordinals.length;
                                            int index = 0;
                                            while (true) {
                                                int parameter;
                                                if (index < length) {
                                                    parameter = ordinals[index];
                                                    if (!ParameterKeys.keyOf(parameter).equals(key)) {
                                                        index++;
                                                        continue;
                                                    }
                                                } else {
                                                    parameter = 0;
                                                }
                                                if (value != null && parameter != 0) {
                                                    if (parameters == null) {
                                                        parameters = new Bundle();
                                                    }
                                                    parameters.putString(ParameterKeys.keyOf(parameter), value);
                                                }
                                                break;
                                            }
                                        }
                                    } else {
                                        parameters = null;
                                    }
                                    String hostedDomain = authorizationRequest.h;
                                    // A hosted domain, when present, must not be empty.
                                    if (hostedDomain != null) {
                                        Checks.checkNotEmpty(hostedDomain);
                                    } else {
                                        hostedDomain = null;
                                    }
                                    final Account requestAccount = authorizationRequest.g;
                                    final Account account = requestAccount != null ? requestAccount : null;
                                    final boolean idTokenRequested = authorizationRequest.f;
                                    String serverClientId = authorizationRequest.d;
                                    String idTokenClientId;
                                    boolean requestIdToken;
                                    // An id token client id is set only when flag f is on and a
                                    // server client id exists; otherwise no id token is requested.
                                    if (idTokenRequested && serverClientId != null) {
                                        idTokenClientId = serverClientId;
                                        requestIdToken = true;
                                    } else {
                                        idTokenClientId = null;
                                        requestIdToken = false;
                                    }
                                    boolean forceCodeForRefreshToken;
                                    boolean offlineAccess;
                                    // Offline access is on only when flag e is on and a server
                                    // client id exists. In that case any id token client id must
                                    // equal that server id, and flag j is copied. Otherwise the
                                    // server id falls back to the id token client id, which may be
                                    // null.
                                    if (authorizationRequest.e && serverClientId != null) {
                                        Checks.checkArgument("two different server client ids provided",
                                                idTokenClientId == null || idTokenClientId.equals(serverClientId));
                                        forceCodeForRefreshToken = authorizationRequest.j;
                                        offlineAccess = true;
                                    } else {
                                        serverClientId = idTokenClientId;
                                        offlineAccess = false;
                                        forceCodeForRefreshToken = false;
                                    }
                                    // The rebuilt request carries the client's session id and
                                    // keeps fields l and m unchanged.
                                    final AuthorizationRequest rebuiltRequest = new AuthorizationRequest(scopes, serverClientId, offlineAccess,
                                            requestIdToken, account, hostedDomain, authorizationClient.sessionId, forceCodeForRefreshToken, parameters,
                                            authorizationRequest.l, authorizationRequest.m);
                                    final CallBuilder builder = CallBuilder.create();
                                    builder.features = new ApiFeature[] { IdentityApi.authFeature };
                                    // Kind 26 makes accept send this request over the
                                    // authorization service binder. Automatic resolution is turned
                                    // off, and the feature and method key travel with the call.
                                    builder.call = new TaggedDispatcher(26, authorizationClient, rebuiltRequest);
                                    builder.autoResolve = false;
                                    builder.methodKey = 1534;
                                    final PendingTask task = authorizationClient.execute(0, builder.build());
                                    // On success the handler receives the token and profile data
                                    // gathered above. Failures go to a TaggedCallback that holds
                                    // the same plugin callback.
                                    task.addSuccessListener(new AuthorizationResultHandler(credentialManagerHelper, idToken, userId, id,
                                            displayName, givenName, familyName, profilePicture, pluginErrorCallback));
                                    task.addFailureListener(new TaggedCallback(6, pluginErrorCallback));
                                } else {
                                    final SignInResult signInResult = new SignInResult(idToken, userId, id, displayName, givenName,
                                            familyName, profilePicture, null, null);
                                    GoogleSignInPlugin.resolveSignIn(pluginErrorCallback.plugin, pluginErrorCallback.call, signInResult);
                                }
                            }
                        }
                    }
                    return;
                }
                // The cast only checks that the result is a Void or null; the plugin call then
                // resolves without data.
                default: {
                    final Void ignored = (Void) result;
                    final PluginErrorCallback pluginErrorCallback = (PluginErrorCallback) this.primary;
                    GoogleSignInPlugin.resolveCall(pluginErrorCallback.plugin, pluginErrorCallback.call);
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Empties the SparseIntArray that the kind 15 and 19 constructors put in primary.
     */
    public void clearMapping() {
        ((SparseIntArray)this.primary).clear();
    }

    /**
     * Clears bit 0x1 of the holder's record. A holder with no record is ignored, and the record
     * stays in the map even when no flags remain.
     */
    public void clearPending(final ItemHolder holder) {
        final InfoRecord record = (InfoRecord)((KeyedMap)this.primary).get(holder);
        if (record == null) {
            return;
        }
        record.flags &= 0xFFFFFFFE;
    }

    /**
     * Takes the PRE (4) or POST (8) info out of a holder's record and clears that bit; it returns
     * null when there is no record or the bit is unset. Once neither bit remains, the record is
     * removed and recycled even if other bits are set. Example: flags 0x9 popped with 8 leave 0x1,
     * which has no 0xc bits, so the record goes back to the pool.
     */
    public HolderInfo popInfo(final ItemHolder holder, final int flag) {
        final KeyedMap records = (KeyedMap) this.primary;
        final int index = records.indexOfKey(holder);
        if (index >= 0) {
            final InfoRecord record = (InfoRecord) records.valueAt(index);
            if (record != null) {
                final int flags = record.flags;
                if ((flags & flag) != 0) {
                    final int remaining = record.flags = flags & ~flag;
                    HolderInfo info;
                    if (flag == 4) {
                        info = record.preInfo;
                    } else {
                        if (flag != 8) {
                            // Another flag throws only after it matched a set bit, and by then
                            // that bit has already been cleared from the record.
                            throw new IllegalArgumentException("Must provide flag PRE or POST");
                        }
                        info = record.postInfo;
                    }
                    if ((remaining & 0xc) == 0) {
                        records.removeAt(index);
                        record.flags = 0;
                        record.preInfo = null;
                        record.postInfo = null;
                        InfoRecord.pool.release(record);
                    }
                    return info;
                }
            }
        }
        return null;
    }

    /**
     * Loads the parent and child bounds into the shared BoundFlags, overwriting whatever the last
     * check left there, then tests them against one fixed flag combination.
     */
    public boolean checkViewFocus(final View view) {
        final BoundFlags boundFlags = (BoundFlags)this.secondary;
        final BoundsCallback callback = (BoundsCallback)this.primary;
        final int parentStart = callback.parentStart();
        final int parentEnd = callback.parentEnd();
        final int childStart = callback.childStart(view);
        final int childEnd = callback.childEnd(view);
        boundFlags.parentStart = parentStart;
        boundFlags.parentEnd = parentEnd;
        boundFlags.childStart = childStart;
        boundFlags.childEnd = childEnd;
        boundFlags.flags = 24579;
        return boundFlags.matches();
    }

    /**
     * Listener side of task tracking: primary is the task source and secondary the tracking
     * dispatcher. When the task completes, the source is removed from that dispatcher's second
     * map, so failAll no longer reaches it.
     */
    @Override
    public void onComplete(final PendingTask task) {
        ((Map)((TaggedDispatcher)this.secondary).secondary).remove((TaskSource) this.primary);
    }

    /**
     * Scans children from index from toward index to, excluding to, in steps of +1 or -1. A child
     * matching preferredFlags is returned at once; otherwise the last child matching
     * acceptableFlags in scan order is returned, or null. A flag argument of 0 skips that test.
     * From 0 to 3 checks children 0, 1 and 2, from 3 to 0 checks 3, 2 and 1, and equal bounds
     * return null.
     */
    public View findFocusableView(final int from, final int to, final int preferredFlags, final int acceptableFlags) {
        final BoundFlags boundFlags = (BoundFlags)this.secondary;
        final BoundsCallback callback = (BoundsCallback)this.primary;
        final int parentStart = callback.parentStart();
        final int parentEnd = callback.parentEnd();
        int step;
        if (to > from) {
            step = 1;
        }
        else {
            step = -1;
        }
        View view = null;
        for (int i = from; i != to; i += step) {
            final View child = callback.childAt(i);
            final int childStart = callback.childStart(child);
            final int childEnd = callback.childEnd(child);
            boundFlags.parentStart = parentStart;
            boundFlags.parentEnd = parentEnd;
            boundFlags.childStart = childStart;
            boundFlags.childEnd = childEnd;
            if (preferredFlags != 0) {
                boundFlags.flags = preferredFlags;
                if (boundFlags.matches()) {
                    return child;
                }
            }
            if (acceptableFlags != 0) {
                boundFlags.flags = acceptableFlags;
                if (boundFlags.matches()) {
                    view = child;
                }
            }
        }
        return view;
    }

    /**
     * Grows the position array so that index position is valid, and marks new slots -1. A null
     * array starts with max(position, 10) + 1 slots, so position 3 gives 11. Otherwise the length
     * doubles until it exceeds position, so 11 with position 25 becomes 22 and then 44, and the
     * old values are copied to the front.
     */
    public void ensureCapacity(final int position) {
        final int[] current = (int[]) this.primary;
        if (current == null) {
            final int[] created = new int[Math.max(position, 10) + 1];
            this.primary = created;
            Arrays.fill(created, -1);
            return;
        }
        if (position >= current.length) {
            int length;
            for (length = current.length; length <= position; length *= 2) {}
            System.arraycopy(current, 0, this.primary = new int[length], 0, current.length);
            final int[] grown = (int[]) this.primary;
            Arrays.fill(grown, current.length, grown.length, -1);
        }
    }

    /**
     * Opens count empty slots at position. Entries from position onward shift right by count,
     * those pushed past the end are lost, and the gap is filled with -1. Span items at or after
     * position move up by count. Nothing happens when the array is null or position lies beyond
     * its end.
     */
    public void insertGap(final int position, final int count) {
        if (this.primary == null || position >= ((int[])this.primary).length) {
            return;
        }
        // Growing to position + count first keeps the copy length, length - position - count, at
        // one or more.
        this.ensureCapacity(position + count);
        // With length 11, position 2 and count 3, slots 2..7 move to 5..10 and slots 2..4 become
        // -1.
        System.arraycopy(this.primary, position, this.primary, position + count, ((int[]) this.primary).length - position - count);
        Arrays.fill((int[]) this.primary, position, position + count, -1);
        if (this.secondary != null) {
            for (int i = ((ArrayList)this.secondary).size() - 1; i >= 0; --i) {
                final SpanItem item = (SpanItem)((ArrayList)this.secondary).get(i);
                if (item.position >= position) {
                    item.position += count;
                }
            }
        }
    }

    /**
     * Removes count slots at position. Later entries shift left and the last count slots become
     * -1. Span items inside [position, position + count) are deleted and later ones move down by
     * count. With length 11, position 2 and count 3, slots 5..10 move to 2..7 and slots 8..10 are
     * cleared.
     */
    public void removeGap(final int position, final int count) {
        if (this.primary != null && position < ((int[]) this.primary).length) {
            final int end = position + count;
            this.ensureCapacity(end);
            System.arraycopy(this.primary, end, this.primary, position, ((int[]) this.primary).length - position - count);
            Arrays.fill((int[]) this.primary, ((int[]) this.primary).length - count, ((int[]) this.primary).length, -1);
            if (this.secondary != null) {
                // Walking the list backwards keeps the indices of unvisited items valid while
                // items are removed.
                for (int i = ((ArrayList)this.secondary).size() - 1; i >= 0; --i) {
                    final SpanItem item = (SpanItem)((ArrayList)this.secondary).get(i);
                    if (item.position >= position) {
                        if (item.position < end) {
                            ((ArrayList)this.secondary).remove(i);
                        }
                        else {
                            item.position -= count;
                        }
                    }
                }
            }
        }
    }

    /**
     * Forgets a holder. Its last entry in SparseValues, found by an identity scan from the end,
     * becomes the deleted marker and the garbage flag is set. Its info record is then removed from
     * the map, cleared and returned to the pool. Only one SparseValues entry is marked.
     */
    public void removeKey(final ItemHolder holder) {
        final SparseValues values = (SparseValues)this.secondary;
        int i = values.size() - 1;
        while (i >= 0) {
            if (holder != values.valueAt(i)) {
                i--;
                continue;
            }
            final Object[] entries = values.values;
            final Object current = entries[i];
            final Object deleted = Markers.deleted;
            // A slot that already holds the marker is left as it is, so garbage is set only for a
            // new deletion.
            if (current != deleted) {
                entries[i] = deleted;
                values.garbage = true;
            }
            break;
        }
        final InfoRecord record = (InfoRecord)((KeyedMap)this.primary).remove(holder);
        if (record != null) {
            record.flags = 0;
            record.preInfo = null;
            record.postInfo = null;
            InfoRecord.pool.release(record);
        }
    }

    /**
     * Passes a font load result to the callback through the executor. Result 0 delivers the
     * typeface in a FontTask; any other value is handed over as the failure code in a
     * FontFailureTask.
     */
    public void onTypefaceResult(final TypefaceResult typefaceResult) {
        final CallbackExecutor executor = (CallbackExecutor)this.secondary;
        final FontCallback fontCallback = (FontCallback)this.primary;
        final int result = typefaceResult.result;
        if (result == 0) {
            final Typeface typeface = typefaceResult.typeface;
            executor.execute(new FontTask(14, fontCallback, typeface));
            return;
        }
        executor.execute(new FontFailureTask(fontCallback, result, 3));
    }

    /**
     * Builds one constraint set from the current XML element and stores it in the SparseArray in
     * secondary under the element's id. Only the first id attribute counts, and an element without
     * one stores nothing.
     */
    public void parseConstraintSet(final Context context, final XmlResourceParser parser) {
        final ConstraintTable table = new ConstraintTable();
        final int attributeCount = parser.getAttributeCount();
        for (int i = 0; i < attributeCount; i++) {
            final String attributeName = parser.getAttributeName(i);
            final String attributeValue = parser.getAttributeValue(i);
            // Attributes with a null name or value are skipped.
            if (attributeName != null && attributeValue != null && "id".equals(attributeName)) {
                int identifier;
                // A reference value is looked up by the text after its first '/', so "@+id/main"
                // is resolved as the id resource "main".
                if (attributeValue.contains("/")) {
                    final String name = attributeValue.substring(attributeValue.indexOf(47) + 1);
                    identifier = context.getResources().getIdentifier(name, "id", context.getPackageName());
                } else {
                    identifier = -1;
                }
                // Without a '/', the first character is dropped and the rest parsed as a decimal
                // integer. A one-character value only logs an error and keeps -1. A non-numeric
                // rest throws NumberFormatException out of this method.
                if (identifier == -1) {
                    if (attributeValue.length() > 1) {
                        identifier = Integer.parseInt(attributeValue.substring(1));
                    } else {
                        Log.e("ConstraintLayoutStates", "error in parsing id");
                    }
                }
                try {
                    int eventType = parser.getEventType();
                    ConstraintEntry entry = null;
                    // Event types follow XmlPullParser: 0 start document, 1 end document, 2 start
                    // tag, 3 end tag. The loop reads until the document ends or the constraintset
                    // end tag, which is matched case-insensitively.
                    parsing: for (; eventType != 1; eventType = parser.next()) {
                        if (eventType != 0) {
                            if (eventType != 2) {
                                if (eventType == 3) {
                                    switch (parser.getName().toLowerCase(Locale.ROOT)) {
                                        case "guideline":
                                            break;
                                        case "constraint":
                                            break;
                                        case "barrier":
                                            break;
                                        case "constraintoverride":
                                            break;
                                        case "constraintset":
                                            break parsing;
                                        default:
                                            continue;
                                    }
                                    // Closing guideline, constraint, barrier or constraintoverride
                                    // tags store the pending entry under its view id and clear it.
                                    table.entries.put(entry.viewId, entry);
                                    entry = null;
                                }
                            } else {
                                // Start tags are matched case-sensitively. Constraint, Guideline,
                                // Barrier and ConstraintOverride open a new pending entry, the
                                // last with its override argument true. Layout, Motion,
                                // PropertySet and Transform fill the pending entry and throw if
                                // none is open. Other tags are skipped.
                                switch (parser.getName()) {
                                    case "Layout":
                                        if (entry == null) {
                                            throw new RuntimeException("XML parser error must be within a Constraint "
                                                    + parser.getLineNumber());
                                        }
                                        entry.layout.fill(context, Xml.asAttributeSet(parser));
                                        continue;
                                    case "Motion":
                                        if (entry == null) {
                                            throw new RuntimeException("XML parser error must be within a Constraint "
                                                    + parser.getLineNumber());
                                        }
                                        entry.motion.fill(context, Xml.asAttributeSet(parser));
                                        continue;
                                    case "ConstraintOverride":
                                        entry = ConstraintTable.create(context, Xml.asAttributeSet(parser), true);
                                        continue;
                                    case "PropertySet":
                                        if (entry == null) {
                                            throw new RuntimeException("XML parser error must be within a Constraint "
                                                    + parser.getLineNumber());
                                        }
                                        entry.propertySet.fill(context, Xml.asAttributeSet(parser));
                                        continue;
                                    case "Transform":
                                        if (entry == null) {
                                            throw new RuntimeException("XML parser error must be within a Constraint "
                                                    + parser.getLineNumber());
                                        }
                                        entry.transform.fill(context, Xml.asAttributeSet(parser));
                                        continue;
                                    case "Guideline":
                                        entry = ConstraintTable.create(context, Xml.asAttributeSet(parser), false);
                                        // Guidelines and barriers are plain entries marked through
                                        // their layout: isGuideline for a guideline, helperType 1
                                        // for a barrier.
                                        entry.layout.isGuideline = true;
                                        continue;
                                    case "CustomMethod":
                                        // CustomMethod and CustomAttribute leave the switch so
                                        // that custom attributes are parsed into the pending entry
                                        // below.
                                        break;
                                    case "Barrier":
                                        entry = ConstraintTable.create(context, Xml.asAttributeSet(parser), false);
                                        entry.layout.helperType = 1;
                                        continue;
                                    case "CustomAttribute":
                                        break;
                                    case "Constraint":
                                        entry = ConstraintTable.create(context, Xml.asAttributeSet(parser), false);
                                        continue;
                                    default:
                                        continue;
                                }
                                if (entry == null) {
                                    throw new RuntimeException("XML parser error must be within a Constraint "
                                            + parser.getLineNumber());
                                }
                                CustomAttributes.parse(context, parser, entry.customAttributes);
                            }
                        } else {
                            parser.getName();
                        }
                    }
                } catch (XmlPullParserException ex) {
                    // Parser and I/O errors are printed and not rethrown, so the table is still
                    // stored with the entries read before the error.
                    ex.printStackTrace();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                ((SparseArray) this.secondary).put(identifier, table);
                // Returns after the first id attribute, so later attributes are not examined.
                return;
            }
        }
    }

    /**
     * Kind 14 prints the owner's simple class name and the appended pairs, such as "Foo{a=1,
     * b=null}". Kind 18 prints the two EdgeInsets as lower and upper bounds, kind 23 nine strength
     * values followed by the variable, and other kinds use Object.toString.
     */
    @Override
    public String toString() {
        switch (kind) {
            case 14: {
                final StringBuilder builder = new StringBuilder(100);
                builder.append(this.secondary.getClass().getSimpleName());
                builder.append('{');
                final ArrayList pairs = (ArrayList) this.primary;
                final int size = pairs.size();
                for (int i = 0; i < size; i++) {
                    builder.append((String) pairs.get(i));
                    if (i < size - 1) {
                        builder.append(", ");
                    }
                }
                return builder.append('}').toString();
            }
            case 18:
                return "Bounds{lower=" + (EdgeInsets) this.primary + " upper=" + (EdgeInsets) this.secondary + "}";
            case 23: {
                final Variable variable = (Variable) this.primary;
                String text = "[ ";
                if (variable != null) {
                    // Exactly nine strengths are printed, so the strengths array needs at least
                    // nine entries.
                    for (int i = 0; i < 9; i++) {
                        text = text + ((Variable) this.primary).strengths[i] + " ";
                    }
                }
                return text + "] " + (Variable) this.primary;
            }
            default:
                return super.toString();
        }
    }

    /** Rethrows any throwable, checked or not, without wrapping it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
