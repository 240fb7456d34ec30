package widget;

import android.content.Context;
import android.widget.ListView;

/** The list of a drop-down; pendingAction is its posted drawable refresh, if any. */
public class DropDownList extends ListView {
    public Runnable pendingAction;

    public DropDownList(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }
}
