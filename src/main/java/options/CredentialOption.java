package options;

/** Asks for a Google ID token credential for the server client id. */
public final class CredentialOption {
    public final String serverClientId;
    public final String nonce;

    public CredentialOption(String serverClientId, String nonce) {
        this.serverClientId = serverClientId;
        this.nonce = nonce;
    }
}
