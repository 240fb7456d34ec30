package viewcompat;

import android.net.Uri;
import android.os.Bundle;

/** Builds the content payload that a view receives. */
public interface ContentBuilder {
    void setLinkUri(Uri uri);

    void setExtras(Bundle extras);

    Object build();
}
