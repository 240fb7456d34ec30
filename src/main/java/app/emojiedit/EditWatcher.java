/*
 * Keeps a reference to one EditText and implements TextWatcher, but all three of its callbacks are
 * empty, so attaching it leaves the text and the field unchanged.
 */
package app.emojiedit;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/** Watches the text of one field. */
public final class EditWatcher implements TextWatcher {
    public final EditText editText;

    public EditWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
