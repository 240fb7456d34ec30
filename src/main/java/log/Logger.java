/*
 * Writes warning messages to the Android log under the tag Capacitor.
 */
package log;

import android.util.Log;

public final class Logger {
    public static void warn(String message) {
        Log.w("Capacitor", message);
    }
}
