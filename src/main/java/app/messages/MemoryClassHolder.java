package app.messages;

import libcore.io.Memory;

/**
 * Returns the libcore.io.Memory class object through memoryClass; VALUE is a constant zero.
 */
public final class MemoryClassHolder {
  public static final int VALUE = 0;

  static {
    Class<Memory> memoryType = Memory.class;
  }

  public static Class<?> memoryClass() {
    return Memory.class;
  }
}
