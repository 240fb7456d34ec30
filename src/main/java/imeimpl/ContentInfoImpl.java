/*
 * Pass-through over a keyboard's InputContentInfo: each getter reads the platform object, and
 * unwrap returns that same object.
 */
package imeimpl;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

/** Content info over the platform's InputContentInfo. */
public class ContentInfoImpl {
    public final InputContentInfo info;

    public ContentInfoImpl(InputContentInfo info) {
        this.info = info;
    }

    /**
     * Requests temporary read access to the content URI, which is needed before its data is read.
     */
    public void requestPermission() {
        info.requestPermission();
    }

    public Object unwrap() {
        return info;
    }

    public ClipDescription getDescription() {
        return info.getDescription();
    }

    public Uri getContentUri() {
        return info.getContentUri();
    }

    public Uri getLinkUri() {
        return info.getLinkUri();
    }
}
