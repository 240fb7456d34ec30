package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/** The observable value: hands each new value to its active observers, each at most once per version. */
public class a0_2 {
    /** Marks "no value set" and "no value posted". */
    public static final Object k = new Object();
    public final Object a = new Object();
    public volatile Object f = k;
    public int c;
    public boolean d;
    private Object value = k;
    private int version = -1;
    private final ArrayList<z_2> observers = new ArrayList<>();

    public void i(Object newValue) {
        version++;
        value = newValue;
        for (z_2 wrapper : new ArrayList<>(observers)) {
            c(wrapper);
        }
    }

    /** Called when the active count leaves 0. */
    public void f() {
    }

    /** Called when the active count reaches 0. */
    public void g() {
    }

    public void c(z_2 wrapper) {
        if (!wrapper.d || wrapper.e >= version) {
            return;
        }
        wrapper.e = version;
        wrapper.c.onChanged(value);
    }

    public void observeForever(c0_2 observer) {
        z_2 wrapper = new z_2(this, observer) {
            @Override
            public boolean f() {
                return true;
            }
        };
        observers.add(wrapper);
        wrapper.c(true);
    }

    public void removeObserver(c0_2 observer) {
        for (z_2 wrapper : observers) {
            if (wrapper.c == observer) {
                observers.remove(wrapper);
                wrapper.c(false);
                return;
            }
        }
    }

    /** Only the first value posted before the main thread runs schedules a dispatch. */
    public void postValue(Object newValue) {
        boolean schedule;
        synchronized (a) {
            schedule = f == k;
            f = newValue;
        }
        if (schedule) {
            new Handler(Looper.getMainLooper()).post(new x_2(0, this));
        }
    }
}
