/*
 * Looks up the credential provider class named in the app's manifest meta-data and builds it by
 * reflection; both static entry points load the same provider, whatever request or type they are
 * given.
 */
package providers;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import credentials.CredentialProvider;
import credentials.GetCredentialRequest;

/** Finds the credential provider that the app's manifest names. */
public final class CredentialProviderFactory {
    public final Context context;
    public final int variant;

    public CredentialProviderFactory(Context context, int variant) {
        this.context = context;
        this.variant = variant;
    }

    public static CredentialProvider findProviderForRequest(CredentialProviderFactory factory, GetCredentialRequest request) throws PackageManager.NameNotFoundException {
        return factory.load();
    }

    public static CredentialProvider findProviderForType(CredentialProviderFactory factory, String type) throws PackageManager.NameNotFoundException {
        return factory.load();
    }

    /** Builds the provider named by the meta-data with its (Context) constructor; null when none is named or it can't be built. */
    private CredentialProvider load() throws PackageManager.NameNotFoundException {
        // Without GET_META_DATA the metaData bundle is not filled; an app with no meta-data still
        // gives null here.
        Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        String name = metaData == null ? null : metaData.getString("androidx.credentials.CREDENTIAL_PROVIDER_KEY");
        if (name == null) {
            return null;
        }
        try {
            // The class needs a public constructor taking one Context; a class that isn't a
            // CredentialProvider throws ClassCastException, which is not caught.
            return (CredentialProvider) Class.forName(name).getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            // A missing class, a missing constructor or a constructor that throws all give null,
            // as a missing name does.
            return null;
        }
    }
}
