/*
 * Item holder that keeps the root view the item animations move and fade.
 */
package recycler;

import android.view.View;

import app.recycler.ItemHolder;

public class ViewHolder extends ItemHolder {
    public final View itemView;

    public ViewHolder(View itemView) {
        this.itemView = itemView;
    }
}
