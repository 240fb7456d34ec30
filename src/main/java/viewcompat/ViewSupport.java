package viewcompat;

import android.view.ContentInfo;

import widget.InputView;

public final class ViewSupport {
    /** Offers the payload to the view; returns what it did not consume, or null. */
    public static Object receiveContent(InputView view, Object payload) {
        return view.performReceiveContent((ContentInfo) payload);
    }
}
