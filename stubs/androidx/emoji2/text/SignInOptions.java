// Stand-in for the sign-in options: the nonce the request carries.
package androidx.emoji2.text;

public final class SignInOptions {
    public final String nonce;

    public SignInOptions(String nonce) {
        this.nonce = nonce;
    }
}
