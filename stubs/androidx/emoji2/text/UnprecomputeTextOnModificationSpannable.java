// Stand-in for the emoji2 library's spannable wrapper: sets spans on the text it wraps.
package androidx.emoji2.text;

import android.text.Spannable;

public final class UnprecomputeTextOnModificationSpannable {
    public final Spannable text;

    public UnprecomputeTextOnModificationSpannable(Spannable text) {
        this.text = text;
    }

    public void setSpan(Object what, int start, int end, int flags) {
        text.setSpan(what, start, end, flags);
    }
}
