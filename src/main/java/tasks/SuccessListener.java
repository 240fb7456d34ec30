package tasks;

public interface SuccessListener {
    void a(Object result);
}
