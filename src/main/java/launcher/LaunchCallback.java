package launcher;

public interface LaunchCallback {
    void b(Object result);
}
