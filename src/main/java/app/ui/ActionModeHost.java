/*
 * Callback told when a support action mode session has finished.
 */
package app.ui;

import app.actionmode.ActionModeSession;

public interface ActionModeHost {
    void onSupportActionModeFinished(ActionModeSession mode);
}
