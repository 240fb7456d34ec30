package tasks;

public interface FailureListener {
    void d(Exception e);
}
