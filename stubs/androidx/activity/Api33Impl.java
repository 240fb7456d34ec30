// Stand-in for the androidx helper that reads a typed parcelable from a bundle (API 33+).
package androidx.activity;

import android.net.Uri;
import android.os.Bundle;

public final class Api33Impl {
    public static Uri getProfilePictureUri(Bundle data) {
        return data.getParcelable("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI", Uri.class);
    }
}
