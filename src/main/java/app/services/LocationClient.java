package app.services;

import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

import app.tasks.TaskSource;

import com.google.android.gms.location.LocationRequest;

public final class LocationClient {
    public final LocationManager manager;

    public LocationClient(Context context) {
        manager = context.getSystemService(LocationManager.class);
    }

    /** Sends the holder's listener every GPS fix on the main thread, then completes the source. */
    public void requestLocationUpdates(ListenerHolder holder, LocationRequest request, TaskSource source) {
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, holder.listener, Looper.getMainLooper());
        source.setResult(null);
    }
}
