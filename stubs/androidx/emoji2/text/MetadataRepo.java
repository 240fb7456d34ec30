// Stand-in for the emoji2 library's loaded metadata repository.
package androidx.emoji2.text;

public final class MetadataRepo {
}
