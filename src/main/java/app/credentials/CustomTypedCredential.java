/*
 * A TypedData whose type string and bundle are passed straight to the superclass.
 */
package app.credentials;

import android.os.Bundle;

import app.ui.TypedData;

public final class CustomTypedCredential extends TypedData {
    public CustomTypedCredential(String type, Bundle data) {
        super(type, data);
    }
}
