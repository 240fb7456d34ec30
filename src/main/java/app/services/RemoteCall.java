/*
 * One-method call that receives a client and a completion source, both typed as Object.
 */
package app.services;

public interface RemoteCall {
    void accept(Object client, Object source);
}
