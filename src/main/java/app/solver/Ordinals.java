/*
 * Builds 1-based ordinal arrays; n = 0 gives an empty array.
 */
package app.solver;

public final class Ordinals {
    /** {1, ..., n}. */
    public static int[] range(int n) {
        int[] ordinals = new int[n];
        for (int i = 0; i < n; i++) {
            ordinals[i] = i + 1;
        }
        return ordinals;
    }
}
