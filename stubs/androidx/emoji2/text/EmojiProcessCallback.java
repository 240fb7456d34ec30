// Stand-in for the emoji2 library's emoji processing callback.
package androidx.emoji2.text;

public interface EmojiProcessCallback {
    Object getResult();

    boolean handleEmoji(CharSequence text, int start, int end, TypefaceEmojiRasterizer metadata);
}
