/*
 * Joins prefix and str; a null argument becomes the text "null".
 */
package app.call.util;

public class StringConcat {

    public static String concat(String prefix, String str) {
        return prefix + str;
    }

}
