// Stand-in for the emoji2 library's emoji span: the metadata it draws.
package androidx.emoji2.text;

public final class TypefaceEmojiSpan {
    public final TypefaceEmojiRasterizer metadata;

    public TypefaceEmojiSpan(TypefaceEmojiRasterizer metadata) {
        this.metadata = metadata;
    }
}
