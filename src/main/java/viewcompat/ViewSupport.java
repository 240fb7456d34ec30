package viewcompat;

import android.view.ContentInfo;

import java.util.WeakHashMap;

import widget.InputView;

public final class ViewSupport {
    public static WeakHashMap viewMap = new WeakHashMap();

    /** Offers the payload to the view; returns what it did not consume, or null. */
    public static Object receiveContent(InputView view, Object payload) {
        return view.performReceiveContent((ContentInfo) payload);
    }
}
