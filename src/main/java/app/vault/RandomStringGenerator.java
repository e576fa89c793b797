/*
 * Produces random 30-character strings of uppercase letters and digits using SecureRandom.
 */
package app.vault;

import java.security.SecureRandom;
import java.util.Locale;

public final class RandomStringGenerator {
    public final SecureRandom random = new SecureRandom();
    public final char[] alphanumericChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".toCharArray();
    public final char[] buffer = new char[30];

    static {
        "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toLowerCase(Locale.ROOT);
    }

    /**
     * Fills the instance's shared buffer with 30 picks from the 36 symbols and returns a new
     * String built from it, so one instance reuses its buffer across calls.
     */
    public String nextString() {
        for (int i = 0; i < buffer.length; ++i) {
            buffer[i] = alphanumericChars[random.nextInt(alphanumericChars.length)];
        }
        return new String(buffer);
    }
}
