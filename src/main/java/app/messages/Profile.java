/*
 * Message type with two int lists, three nested message fields and a bit field. Class loading
 * builds two integer-keyed converters, then creates and registers the default instance that
 * dynamicMethod returns, so the converters are in place before that instance exists. Runtime
 * requests such as the descriptor, a new instance or a new ProfileBuilderImpl come through
 * dynamicMethod by op code.
 */
package app.messages;

public final class Profile extends GeneratedMessage<Profile, ProfileBuilderImpl>
    implements MessageOrBuilder {
  private static final Converter<Integer, ItemType> ITEM_CONVERTER;
  private static final Converter<Integer, EntryType> ENTRY_CONVERTER;
  private static final Profile DEFAULT_INSTANCE;

  static {
    Converter<Integer, ItemType> itemConverter = new IntegerKeyedMapping();
    ITEM_CONVERTER = itemConverter;
    Converter<Integer, EntryType> entryConverter = new CountMapDefinition();
    ENTRY_CONVERTER = entryConverter;
    Profile defaultInstance = new Profile();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessage.registerDefaultInstance(Profile.class, DEFAULT_INSTANCE);
  }

  private int bitField0;

  /**
   * Both lists start from GeneratedMessage.emptyIntList() rather than null, so a new Profile has
   * empty tags and labels.
   */
  private IntList tags = GeneratedMessage.emptyIntList();

  private IntList labels = GeneratedMessage.emptyIntList();

  private TraceEvent header;

  private MetricsMessage owner;

  private Metrics size;

  public static Profile getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  // Message runtime operations, selected by op code.
  @Override
  public final Object dynamicMethod(int opCode, Object item, Object value) {
    int ordinal = opCode - 1;
    switch (ordinal) {
      case 0:
        return (byte) 1;
      case 1:
        return null;
      case 2:
        // The ItemType and EntryType verifiers sit at the fifth and seventh of the eight entries.
        return GeneratedMessage.newMessageInfo(
            DEFAULT_INSTANCE,
            "",
            new Object[] {
              "",
              "",
              "",
              "",
              ItemType.getVerifier(),
              "",
              EntryType.getVerifier(),
              ""
            });
      case 3:
        return new Profile();
      case 4:
        return new ProfileBuilderImpl(null);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }
}
