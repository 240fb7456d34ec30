// Stand-in for the emoji2 library's emoji processing callback.
package androidx.emoji2.text;

public interface r_2 {
    Object b();

    boolean c(CharSequence text, int start, int end, a0_2 metadata);
}
