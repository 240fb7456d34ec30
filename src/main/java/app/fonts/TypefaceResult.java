package app.fonts;

import android.graphics.Typeface;

/** A font request's outcome: result 0 with the typeface, or a failure code. */
public final class TypefaceResult {
    public final int result;
    public final Typeface typeface;

    public TypefaceResult(int result, Typeface typeface) {
        this.result = result;
        this.typeface = typeface;
    }
}
