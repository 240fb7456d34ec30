package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/** The observable value: hands each new value to its active observers, each at most once per version. */
public class LiveData {
    /** Marks "no value set" and "no value posted". */
    public static final Object NOT_SET = new Object();
    public final Object dataLock = new Object();
    public volatile Object pendingData = NOT_SET;
    public int activeCount;
    public boolean changingActiveState;
    private Object value = NOT_SET;
    private int version = -1;
    private final ArrayList<ObserverWrapper> observers = new ArrayList<>();

    public void setValue(Object newValue) {
        version++;
        value = newValue;
        for (ObserverWrapper wrapper : new ArrayList<>(observers)) {
            considerNotify(wrapper);
        }
    }

    /** Called when the active count leaves 0. */
    public void onActive() {
    }

    /** Called when the active count reaches 0. */
    public void onInactive() {
    }

    public void considerNotify(ObserverWrapper wrapper) {
        if (!wrapper.active || wrapper.lastVersion >= version) {
            return;
        }
        wrapper.lastVersion = version;
        wrapper.observer.onChanged(value);
    }

    public void observeForever(Observer observer) {
        ObserverWrapper wrapper = new ObserverWrapper(this, observer) {
            @Override
            public boolean shouldBeActive() {
                return true;
            }
        };
        observers.add(wrapper);
        wrapper.activeStateChanged(true);
    }

    public void removeObserver(Observer observer) {
        for (ObserverWrapper wrapper : observers) {
            if (wrapper.observer == observer) {
                observers.remove(wrapper);
                wrapper.activeStateChanged(false);
                return;
            }
        }
    }

    /** Only the first value posted before the main thread runs schedules a dispatch. */
    public void postValue(Object newValue) {
        boolean schedule;
        synchronized (dataLock) {
            schedule = pendingData == NOT_SET;
            pendingData = newValue;
        }
        if (schedule) {
            new Handler(Looper.getMainLooper()).post(new DeferredAction(0, this));
        }
    }
}
