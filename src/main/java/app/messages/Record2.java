/*
 * Message holding four strings, two enum codes, two booleans and a timestamp. Static setters write
 * a field on a given instance and OR a distinct bit into bitField. Enum arguments are stored as
 * their numbers, not as objects. newBuilder starts a ModelRequestBuilder from the shared default
 * instance.
 */
package app.messages;

public final class Record2 extends GeneratedMessage<Record2, ModelRequestBuilder> implements MessageOrBuilder {
  private int bitField;
  private int kind;
  private int mode;
  private boolean enabled;
  private boolean sampled;
  private long timestamp;
  private String name = "";
  private String summary = "";
  private String label = "";
  private String title = "";
  private static final Record2 DEFAULT_INSTANCE = new Record2();

  static {
    GeneratedMessage.registerDefaultInstance(Record2.class, DEFAULT_INSTANCE);
  }

  public static Record2 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static ModelRequestBuilder newBuilder() {
    return DEFAULT_INSTANCE.newBuilderForType();
  }

  public static void setName(Record2 instance, String value) {
    // A null name throws NullPointerException here, before the bit or field changes.
    value.getClass();
    instance.bitField |= 1;
    instance.name = value;
  }

  public static void setKind(Record2 instance, DeviceKind value) {
    // Only the enum's number is kept; getNumber is called before the bit is set, so a null value
    // throws and leaves bit 4 clear.
    instance.kind = value.getNumber();
    instance.bitField |= 4;
  }

  public static void setMode(Record2 instance, ModelKind value) {
    instance.mode = value.getNumber();
    // Presence bits in use here are 1 for name, 4 for kind, 16 for title and 32 for mode.
    instance.bitField |= 32;
  }

  public static void setTitle(Record2 instance, String value) {
    instance.bitField |= 16;
    instance.title = value;
  }

  @Override
  public final Object dynamicMethod(int i, Object obj, Object obj2) {
    int i2 = i - 1;
    if (i2 != 0) {
      if (i2 != 2) {
        if (i2 != 3) {
          if (i2 != 4) {
            if (i2 != 5) {
              return null;
            }
            return DEFAULT_INSTANCE;
          }
          return new ModelRequestBuilder(null);
        }
        return new Record2();
      }
      // The field table includes the DeviceKind and ModelKind verifiers, placed among the entries
      // handed to newMessageInfo.
      Object[] objArr = {"", "", "", "", DeviceKind.internalGetVerifier(), "", "", "", ModelKind.internalGetVerifier(), "", "", ""};
      return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
    }
    return (byte) 1;
  }
}
