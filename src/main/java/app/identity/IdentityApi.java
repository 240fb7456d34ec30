/*
 * Declares the identity authorization feature at version 1 and creates empty API metadata objects.
 */
package app.identity;

import app.api.ApiMetadata;
import app.features.ApiFeature;

public final class IdentityApi {
    public static final ApiFeature authFeature = new ApiFeature("identity_authorization", 1);

    public static ApiMetadata newMetadata() {
        return new ApiMetadata();
    }
}
