/*
 * Holds the parts of one remote call as public fields that callers set directly; build only checks
 * that a call was set, then returns the same instance rather than a copy.
 */
package app.calls;

import app.features.ApiFeature;
import app.services.RemoteCall;

/** Describes one call to a remote API. */
public final class CallBuilder {
    public ApiFeature[] features;
    public RemoteCall call;
    public boolean autoResolve = true;
    public int methodKey;

    public static CallBuilder create() {
        return new CallBuilder();
    }

    public CallBuilder build() {
        if (call == null) {
            throw new IllegalArgumentException("execute parameter required");
        }
        return this;
    }
}
