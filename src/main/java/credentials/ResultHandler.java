/*
 * Single-method handler that receives one result as an untyped Object.
 */
package credentials;

public interface ResultHandler {
    void handle(Object result);
}
