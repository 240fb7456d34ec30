/*
 * Carries a web view start-up result; it declares no fields or methods.
 */
package androidx.webkit;

public class WebViewStartUpResult {
}
