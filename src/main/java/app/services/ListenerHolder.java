package app.services;

import android.location.LocationListener;

/** Holds the listener that location updates go to. */
public final class ListenerHolder {
    public final LocationListener listener;

    public ListenerHolder(LocationListener listener) {
        this.listener = listener;
    }
}
