// Stand-in for the emoji2 library's emoji metadata: only its flag bits.
package androidx.emoji2.text;

public class TypefaceEmojiRasterizer {
    /** Flag bits; 0x4 means no span is to be added. */
    public int flags;
}
