package app.language.model;

/** A set of supported thickness types. */
public enum ThicknessType implements Countable {
  TYPE_UNKNOWN(0),
  TYPE_THIN(1),
  TYPE_THICK(2);

  public final int value;

  ThicknessType(int count) {
    this.value = count;
  }

  /**
   * encodeValue checks Countable before Enum, so this value is written, not the ordinal. Here the
   * two match, 0 to 2.
   */
  @Override
  public final int count() {
    return value;
  }
}
