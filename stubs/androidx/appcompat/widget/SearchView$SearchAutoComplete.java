// Stand-in for AppCompat's search box text field: h asks for the keyboard when the posted action runs.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.AutoCompleteTextView;

public class SearchView$SearchAutoComplete extends AutoCompleteTextView {
    public boolean h;

    public SearchView$SearchAutoComplete(Context context) {
        super(context);
    }
}
