/*
 * Looks up a sun.misc.Unsafe object by scanning Unsafe's declared fields for a value that is an
 * Unsafe, returning null if none matches; run() offers the same lookup as a privileged action.
 */
package app.messages;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

public final class UnsafeAccessor implements PrivilegedExceptionAction<Unsafe> {

  public static final Unsafe getUnsafe() throws IllegalAccessException {
    for (Field f : Unsafe.class.getDeclaredFields()) {
      f.setAccessible(true);
      Object x = f.get(null);
      if (Unsafe.class.isInstance(x)) {
        return Unsafe.class.cast(x);
      }
    }
    return null;
  }

  @Override
  public final Unsafe run() throws IllegalAccessException {
    return getUnsafe();
  }
}
