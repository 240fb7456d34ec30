package app.ui;

import android.os.Bundle;

/** Data of a named type. */
public class TypedData {
    public final String type;
    public final Bundle data;

    public TypedData(String type, Bundle data) {
        this.type = type;
        this.data = data;
    }
}
