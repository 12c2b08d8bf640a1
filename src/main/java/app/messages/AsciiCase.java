/*
 * Lowercases only the ASCII letters A to Z and leaves every other character as it is.
 */
package app.messages;

public final class AsciiCase {
    public static String toLowerAscii(String s) {
        int length = s.length();
        for (int i = 0; i < length; i++) {
            // The copy is made only at the first uppercase letter, and i carries into the inner
            // loop from there; if there is none, the same instance is returned.
            if (isAsciiUpper(s.charAt(i))) {
                char[] chars = s.toCharArray();
                for (; i < length; i++) {
                    char c = chars[i];
                    if (isAsciiUpper(c)) {
                        // Flipping bit 0x20 turns 'A' (0x41) into 'a' (0x61).
                        chars[i] = (char) (c ^ 0x20);
                    }
                }
                return String.valueOf(chars);
            }
        }
        return s;
    }

    public static boolean isAsciiUpper(char c) {
        return c >= 'A' && c <= 'Z';
    }
}
