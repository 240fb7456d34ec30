package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;

import app.actionmode.ActionModeSession;
import app.view.ViewAnimation;

/** The window's action mode state. */
public final class AppDelegate {
    public PopupWindow actionModePopup;
    public Window window;
    public Runnable showActionModePopup;
    public View actionModeView;
    public ViewAnimation fadeAnimation;
    public Object host;
    public ActionModeSession actionMode;
    public ViewGroup subDecor;
    public boolean backCallbackEnabled;

    /** Back closes the action mode while there is one. */
    public void updateBackCallback() {
        backCallbackEnabled = actionMode != null;
    }
}
