/*
 * EditText whose input connection advertises image content and hands each commitContent call from
 * the keyboard, with its flags and options, to a tagged callback bound to this view, returning
 * that callback's answer.
 */
package widget;

import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;
import android.widget.EditText;

import androidx.webkit.TaggedCallback;

import ime.ContentInfoWrapper;

import imeimpl.ContentInfoImpl;

/** A text field that takes images committed by the keyboard. */
public class InputView extends EditText {
    public InputView(Context context) {
        super(context);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        // This is set after super, replacing any types it filled in; keyboards read this list to
        // choose what content they may commit.
        outAttrs.contentMimeTypes = new String[]{"image/*"};
        return new InputConnectionWrapper(connection, false) {
            @Override
            public boolean commitContent(InputContentInfo info, int flags, Bundle opts) {
                return new TaggedCallback(4, InputView.this).onCommitContent(new ContentInfoWrapper(new ContentInfoImpl(info)), flags, opts);
            }
        };
    }
}
