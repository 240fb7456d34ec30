// Stand-in for the credentials library's hidden sign-in activity: its request code.
package androidx.credentials.playservices;

public final class HiddenActivity {
    public static int e;
}
