package app.messages;

import app.config.flags.ByteString;

/** Field value types, each with its default value. */
public enum FieldType {
  INT(0),
  LONG(0L),
  FLOAT(0.0F),
  DOUBLE(0.0),
  BOOLEAN(false),
  STRING(""),
  BYTE_STRING(ByteString.EMPTY),
  ENUM(null),
  MESSAGE(null);

  public final Object defaultValue;

  private FieldType(Object value) {
    this.defaultValue = value;
  }
}
