package phenotype.api;

public final class ObjectsUtil {

    /**
     * Returns {@code true} if the two objects are equal to one another.
     *
     * @param obj0 a possibly {@code null} object.
     * @param obj1 a possibly {@code null} object.
     * @return {@code true} if the two objects are equal to one another.
     */
    public static boolean areEqual(Object obj0, Object obj1) {
        // Two nulls are equal. A null is never equal to a non-null value.
        return obj0 == obj1 || (obj0 != null && obj0.equals(obj1));
    }

}
