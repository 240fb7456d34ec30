package app.emojiedit;

import android.text.Editable;

/** The one editable factory that all watched fields share. */
public final class WatcherEditableFactory extends Editable.Factory {
    public static volatile WatcherEditableFactory instance;
    public static final Object lock = new Object();
    public static Class watcherClass;
}
