/*
 * Credential request carrying the options to offer; the list is kept as given, not copied.
 */
package credentials;

import java.util.List;

import options.CredentialOption;

public final class GetCredentialRequest {
    public final List<CredentialOption> options;

    public GetCredentialRequest(List<CredentialOption> options) {
        this.options = options;
    }
}
