// Stand-in for AppCompat's Toolbar: the platform Toolbar, whose overflow menu v() shows.
package androidx.appcompat.widget;

import android.content.Context;

public class Toolbar extends android.widget.Toolbar {
    public Toolbar(Context context) {
        super(context);
    }

    public boolean v() {
        return showOverflowMenu();
    }
}
