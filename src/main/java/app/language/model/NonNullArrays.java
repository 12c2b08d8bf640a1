/*
 * Checks that the first i entries of an array are non-null and returns the same array, otherwise
 * throwing NullPointerException with a message such as "at index 2" for the first null found.
 */
package app.language.model;

public  final class NonNullArrays {

    public static Object[] requireNonNullElements(Object[] objArr, int i) {
        // Entries from index i onward are not examined; an i larger than the array length throws
        // ArrayIndexOutOfBoundsException.
        for (int i2 = 0; i2 < i; i2++) {
            if( objArr[i2] == null)
            {
                StringBuilder builder = new StringBuilder(20);
                builder.append("at index ").append(i2);
                throw new NullPointerException(builder.toString());
            }
        }
        return  objArr;
    }
}
