/*
 * Provides a full map field schema, loaded by reflection when it can be, and a lite schema that is
 * always constructed.
 */
package app.messages;

import app.config.flags.MapFieldSchema;

public final class MapSchemas {
  public static final MapFieldSchema fullSchema;
  public static final MapFieldSchema liteSchema;

  static {
    // Any failure to find or construct the class leaves fullSchema null, so callers of
    // getFullSchema must handle null.
    MapFieldSchema schema = null;
    try {
      Class<?> clazz = Class.forName("com.google.protobuf.MapFieldSchemaFull");
      schema = (MapFieldSchema) clazz.getDeclaredConstructor().newInstance();
    } catch (Exception e) {
      // If there is an error loading the Full Schema leave schema as null.
    }

    fullSchema = schema;
    liteSchema = new MapFieldSchema();
  }

  public static MapFieldSchema getFullSchema() {
    return fullSchema;
  }

  public static MapFieldSchema getLiteSchema() {
    return liteSchema;
  }

}
