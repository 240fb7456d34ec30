// Stand-in for the sign-in library's Google ID option: the nonce the request carries.
package androidx.emoji2.text;

public final class s_2 {
    public final String c;

    public s_2(String nonce) {
        this.c = nonce;
    }
}
