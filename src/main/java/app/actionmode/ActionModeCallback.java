/*
 * Declares the four calls an action mode session makes on its client: create and prepare its menu,
 * handle a clicked item, and destroy.
 */
package app.actionmode;

import android.view.Menu;
import android.view.MenuItem;

public interface ActionModeCallback {
    boolean onCreateActionMode(ActionModeSession mode, Menu menu);

    boolean onPrepareActionMode(ActionModeSession mode, Menu menu);

    boolean onActionItemClicked(ActionModeSession mode, MenuItem item);

    void onDestroyActionMode(ActionModeSession mode);
}
