/*
 * Callback that is given one activity result as an untyped Object.
 */
package launcher;

public interface LaunchCallback {
    void onActivityResult(Object result);
}
