package viewcompat;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

/** The content payload before SDK 31, where there is no platform ContentInfo: the builder is the payload. */
public final class LegacyContentBuilder implements ContentBuilder {
    public ClipData clip;
    public int source;
    public Uri linkUri;
    public Bundle extras;

    @Override
    public void setLinkUri(Uri uri) {
        linkUri = uri;
    }

    @Override
    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public Object build() {
        return this;
    }
}
