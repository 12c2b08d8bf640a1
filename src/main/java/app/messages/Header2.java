/*
 * Message carrying a source and a target language string, both starting empty. Static setters
 * change a given instance and record each field in a presence bit, and newBuilder starts an
 * EventDetailsBuilder from the shared default.
 */
package app.messages;

public final class Header2 extends GeneratedMessage<Header2, EventDetailsBuilder> implements MessageOrBuilder {
  private int bitField;
  private String sourceLanguage = "";
  private String targetLanguage = "";
  private static final Header2 DEFAULT_INSTANCE = new Header2();

  static {
    GeneratedMessage.registerDefaultInstance(Header2.class, DEFAULT_INSTANCE);
  }

  public static Header2 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static EventDetailsBuilder newBuilder() {
    return DEFAULT_INSTANCE.newBuilderForType();
  }

  public static void setSourceLanguage(Header2 instance, String value) {
    // The getClass call throws NullPointerException on a null value before the bit or field
    // changes, so a failed call leaves the instance untouched.
    value.getClass();
    // Bit value 1 marks the source language as set; setTargetLanguage uses bit value 2, so both
    // can be recorded together.
    instance.bitField |= 1;
    instance.sourceLanguage = value;
  }

  public static void setTargetLanguage(Header2 instance, String value) {
    value.getClass();
    instance.bitField |= 2;
    instance.targetLanguage = value;
  }

  @Override
  public final Object dynamicMethod(int i, Object obj, Object obj2) {
    // For example, 4 makes i2 equal 3 and returns a fresh Header2, while 2 matches no branch and
    // returns null.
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
          return new EventDetailsBuilder(null);
        }
        return new Header2();
      }
      Object[] objArr = {"", "", ""};
      return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
    }
    return (byte) 1;
  }
}
