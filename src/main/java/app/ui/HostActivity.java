/*
 * Plain activity implementing ActionModeHost; finishing an action mode triggers no work here.
 */
package app.ui;

import android.app.Activity;

import app.actionmode.ActionModeSession;

public class HostActivity extends Activity implements ActionModeHost {
    @Override
    public void onSupportActionModeFinished(ActionModeSession mode) {
    }
}
