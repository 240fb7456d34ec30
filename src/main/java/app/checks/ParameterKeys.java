package app.checks;

/** The keys of the six authorization parameters, by ordinal 1 to 6. */
public final class ParameterKeys {
    private static final String[] KEYS = {"prompt", "login_hint", "include_granted_scopes", "access_type", "hd", "nonce"};

    public static String keyOf(int ordinal) {
        return KEYS[ordinal - 1];
    }
}
