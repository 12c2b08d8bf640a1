/*
 * Message type with dozens of nested message fields, plus an enum, a flag and a repeated list of
 * EntryMessage. One default instance is created and registered with GeneratedMessage when the
 * class loads, and builders are made from it. Each static setter takes the target instance, writes
 * one field and ORs a fixed bit into presenceBits to mark that field as set. dynamicMethod answers
 * the runtime's numbered requests for init state, schema, new instances and builders.
 */
package app.messages;

import app.config.flags.MessageBuilder;

public final class ConfigMessage extends AbstractMessage<ConfigMessage, ConfigMessageBuilder> implements MessageOrBuilder {
    /**
     * Created and registered in the static block; newBuilder, getDefaultInstance and dynamicMethod
     * all return this one object or build from it.
     */
    private static final ConfigMessage DEFAULT_INSTANCE;
    private EventBatch extras;
    private EventPayload translationEvent;
    private Settings2 tags;
    private CommonLogEventMessage limits;
    private SimpleProtoMessage timers;
    private StateMessage filters;
    private ClientContext routes;
    private DetectorMessage ranges;
    private ConfigMessage2 buffers;
    private HooksMessage hooks;
    private LogEventMessage labels;
    private CountersMessage counters;
    private Counter tokens;
    private PathsMessage paths;
    private Record3 queues;
    private EventStatus ports;
    private SessionConfig hosts;
    private KeysMessage keys;
    private RolesMessage roles;
    private ScopesMessage scopes;
    private GroupsMessage groups;
    private RegionsMessage regions;
    private ZonesMessage zones;
    private PoolsMessage pools;
    private RulesMessage rules;
    private ProbesMessage probes;
    private ReportMessage report;
    private CachesMessage caches;
    private BindingsMessage bindings;
    private ProfilesMessage profiles;
    private AnchorsMessage anchors;
    private CursorsMessage cursors;
    private StepsMessage steps;
    private SinksMessage sinks;
    private SourcesMessage sources;
    /**
     * Bits set by the shown setters: settings 1, eventSource 2, enabled 4, stats 8,
     * translationEvent 0x200000.
     */
    private int presenceBits;
    private int presenceBits2;
    private EventDetails settings;
    /**
     * Holds the enum's number from getNumber rather than the enum itself.
     */
    private int eventSource;
    private boolean enabled;
    private StatsMessage stats;
    private AppInfoMessage appInfo;
    private RepeatedEventMessage repeatedEvent;
    private ImageInfoMessage imageInfo;
    private EventBatchItem batchItem;
    private Envelope envelope;
    private Profile profile;
    private DeviceInfo2 deviceInfo;
    private ErrorMessage error;
    private EventRecord record;
    private SettingsMessage settingsMessage;
    private ModelConfigMessage2 modelConfig;
    private DetectionMessage detection;
    private EventGroup eventGroup;
    private StatusMessage status;
    private ModelResultMessage modelResult;
    // Name is referenced by the message schema.
    private EventBatchMessage zzz;
    /**
     * Starts at 2 from the constructor; dynamicMethod returns it for selector 0 and overwrites it
     * with 0 or 1 in its fallback branch.
     */
    private byte initState;
    private RepeatedList<EntryMessage> entries;

    public ConfigMessage() {
        this.initState = (byte) 2;
        // Starts as the empty list from GeneratedMessage, so reads see an empty list rather than
        // null.
        this.entries = GeneratedMessage.emptyProtobufList();
    }

    static {
        GeneratedMessage.registerDefaultInstance(ConfigMessage.class, DEFAULT_INSTANCE = new ConfigMessage());
    }

    public static ConfigMessageBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static ConfigMessageBuilder newBuilder(ConfigMessage prototype) {
        // Starts a fresh builder from the default instance, then merges the prototype's fields
        // into it.
        MessageBuilder builder = DEFAULT_INSTANCE.createBuilder();
        builder.mergeFrom(prototype);
        return (ConfigMessageBuilder) builder;
    }

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setEventSource(ConfigMessage instance, EventSource value) {
        // A null value fails at getNumber before the presence bit is set.
        instance.eventSource = value.getNumber();
        instance.presenceBits |= 2;
    }

    public static void setSettings(ConfigMessage instance, EventDetails value) {
        // Throws NullPointerException on null before the field or the bit changes, so a null never
        // marks settings as present.
        value.getClass();
        instance.settings = value;
        instance.presenceBits |= 1;
    }

    public static void markEnabled(ConfigMessage instance, boolean value) {
        // Bit 4 is set for false too, so an explicit false is recorded as present.
        instance.presenceBits |= 4;
        instance.enabled = value;
    }

    public static void setTranslationEvent(ConfigMessage instance, EventPayload value) {
        value.getClass();
        instance.translationEvent = value;
        instance.presenceBits |= 0x200000;
    }

    public static void setStats(ConfigMessage instance, StatsMessage value) {
        value.getClass();
        instance.stats = value;
        instance.presenceBits |= 8;
    }

    // Dispatches on the runtime's method selector: init state, schema, new instance, builder, default instance.
    @Override
    public final Object dynamicMethod(int position, Object state, Object extra) {
        // Position is shifted down by one: position 1 gives selector 0 and returns initState, 3
        // builds the schema, 4 a new message, 5 a new builder and 6 the default instance. Any
        // other position, such as 2, stores 0 in initState when state is null and 1 otherwise,
        // then returns null.
        int selector = position - 1;
        if (selector != 0) {
            int flag = 1;
            if (selector != 2) {
                if (selector != 3) {
                    if (selector != 4) {
                        if (selector != 5) {
                            this.initState = state == null ? (byte) 0 : (byte) flag;
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new ConfigMessageBuilder(null);
                }
                return new ConfigMessage();
            }
            // Schema objects passed with the default instance to newMessageInfo; their order
            // matters, and they include the EventSource verifier, the field name zzz and
            // EntryMessage as the element class of entries.
            Object[] objects = {"", "", "", "", EventSource.internalGetVerifier(), "", "", "", "", "", "", "",
                    "", "", "", "", "", "", "", "", "", "zzz", "", "", "", "",
                    "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                    "", "", "", EntryMessage.class, "", "", "", "", "", "", "", "",
                    "", "", "", "", "", "", "", ""};
            return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", objects);
        }
        return this.initState;
    }

    public final EventDetails getSettings() {
        EventDetails details = this.settings;
        // Unset settings yield the EventDetails default instance, so callers never receive null.
        if (details == null) {
            return EventDetails.getDefaultInstance();
        } else {
            return this.settings;
        }
    }
}
