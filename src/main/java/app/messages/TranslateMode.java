package app.messages;

/** Modes with their protocol numbers. */
public enum TranslateMode implements EnumLite {
  UNKNOWN(0),
  TRANSLATE(1);

  public final int value;

  TranslateMode(int i) {
    value = i;
  }

  @Override
  public final String toString() {
    return "<"
        + TranslateMode.class.getName()
        + '@'
        + Integer.toHexString(System.identityHashCode(this))
        + " number="
        + value
        + " name="
        + name()
        + '>';
  }

  /** Returns the shared {@link EnumLiteMap} for this enum. */
  public static EnumLiteMap internalValueMap() {
    return TranslateModeMap.INSTANCE;
  }
}
