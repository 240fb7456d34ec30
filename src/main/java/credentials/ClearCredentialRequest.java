/*
 * Empty request type; a clear call carries no data of its own.
 */
package credentials;

public final class ClearCredentialRequest {
}
