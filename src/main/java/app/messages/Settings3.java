/*
 * Message with a flag, a version number and a repeated list of Attribute. It memoizes an
 * initialization byte that dynamicMethod both reads and writes.
 */
package app.messages;

public final class Settings3 extends AbstractMessage<Settings3, SettingsBuilder5> implements MessageOrBuilder {
  private boolean enabled;
  private int version;
  private byte initialized;
  private RepeatedList<Attribute> attributes;
  private static final Settings3 DEFAULT_INSTANCE = new Settings3();

  static {
    GeneratedMessage.registerDefaultInstance(Settings3.class, DEFAULT_INSTANCE);
  }

  public Settings3() {
    // This starts at 2, a value distinct from the 0 or 1 that dynamicMethod later stores.
    this.initialized = (byte) 2;
    this.attributes = GeneratedMessage.emptyProtobufList();
  }

  public static Settings3 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public final Object dynamicMethod(int i, Object obj, Object obj2) {
    int i2 = i - 1;
    if (i2 != 0) {
      int i3 = 1;
      if (i2 != 2) {
        if (i2 != 3) {
          if (i2 != 4) {
            if (i2 != 5) {
              // Reached for request 2 or any number above 6. A non-null obj stores 1 and a null
              // obj stores 0. For example, request 2 with a non-null obj makes a later request 1
              // return 1.
              if (obj == null) {
                i3 = 0;
              }
              this.initialized = (byte) i3;
              return null;
            }
            return DEFAULT_INSTANCE;
          }
          return new SettingsBuilder5(null);
        }
        return new Settings3();
      }
      Object[] objArr = {"", "", Attribute.class, ""};
      return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
    }
    // Request 1 returns the memoized byte as it stands, which is 2 until a store happens.
    return Byte.valueOf(this.initialized);
  }
}
