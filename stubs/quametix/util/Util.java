// Stands in for the game host's API, which is not here: only the members that quametix.beings calls.
package quametix.util;

import java.util.Random;

/**
 * Shared random numbers.
 */
public class Util {

    private static final Random RANDOM = new Random();

    /** Uniform in 0..n-1. */
    public static int rnd(int n) {
        return RANDOM.nextInt(n);
    }
}
