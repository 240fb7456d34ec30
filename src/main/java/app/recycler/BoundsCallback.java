/*
 * Supplies the parent's edges, a child's edges and a child view by index.
 */
package app.recycler;

import android.view.View;

public interface BoundsCallback {
    int parentStart();

    int parentEnd();

    int childStart(View view);

    int childEnd(View view);

    View childAt(int index);
}
