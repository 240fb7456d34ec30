/*
 * Holds one object of any type. The clip-and-source constructor stores a platform
 * ContentInfo.Builder, and every ContentBuilder method casts the target to that builder, so on a
 * holder built around anything else they throw ClassCastException.
 */
package holder;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

import viewcompat.ContentBuilder;

/** Holds one target; built from a clip, the target is the SDK 31+ content payload builder. */
public final class ObjectHolder implements ContentBuilder {
    public final Object target;

    public ObjectHolder(Object target) {
        this.target = target;
    }

    public ObjectHolder(ClipData clip, int source) {
        this.target = new ContentInfo.Builder(clip, source);
    }

    @Override
    public void setLinkUri(Uri uri) {
        ((ContentInfo.Builder) target).setLinkUri(uri);
    }

    @Override
    public void setExtras(Bundle extras) {
        ((ContentInfo.Builder) target).setExtras(extras);
    }

    @Override
    public Object build() {
        return ((ContentInfo.Builder) target).build();
    }
}
