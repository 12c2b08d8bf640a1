package app.util.core;

import app.auth.parcel.ObjectUtils;

import androidx.annotation.RecentlyNonNull;

/** Auxiliary class for array operations. */
public final class ArrayUtils {
  /** Checks if an int array contains a given value. */
  public static boolean containsInt(@RecentlyNonNull int[] array, int value) {
    // A null array is treated as empty despite the annotation.
    if (array == null) {
      return false;
    }
    for (int t : array) {
      if (t == value) {
        return true;
      }
    }
    return false;
  }

  /** Returns true if array contains value. */
  public static <T> boolean contains(@RecentlyNonNull T[] array, @RecentlyNonNull T value) {
    int length = array != null ? array.length : 0;
    int index = -1;
    for (int i = 0; i < length; i++) {
      // Compares with ObjectUtils.equal; the first match ends the scan, and a null array never
      // matches.
      if (ObjectUtils.equal(array[i], value)) {
        index = i;
        break;
      }
    }
    return index >= 0;
  }
}
