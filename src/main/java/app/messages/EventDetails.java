/*
 * Defines a message of strings, booleans, an int and a repeated string list, with bitField
 * recording which fields were assigned. The static setters take the target instance as their first
 * argument; each sets one bitField bit and stores the value, and the string setters reject null
 * before touching anything. newBuilder starts from DEFAULT_INSTANCE, which the static block
 * registers with GeneratedMessage, and dynamicMethod supplies that base with instances,
 * ProfileBuilder builders and message info.
 */
package app.messages;

import app.config.flags.MessageBuilder;

public final class EventDetails extends GeneratedMessage<EventDetails, ProfileBuilder> implements MessageOrBuilder {
    private static final EventDetails DEFAULT_INSTANCE = new EventDetails();
    private int bitField;
    private String appSignature_ = "";
    private String packageName_ = "";
    private String mlSdkVersion_ = "";
    private String mlSdkInstanceId_ = "";
    private boolean enabled_;
    private boolean debug_;
    private boolean muted_;
    private int priority_;
    private String name_ = "";
    private String deviceId_ = "";
    private String sdkVersion_ = "";
    private String platform_ = "";
    private RepeatedList<String> tags_ = GeneratedMessage.emptyProtobufList();

    static {
        GeneratedMessage.registerDefaultInstance(EventDetails.class, DEFAULT_INSTANCE);
    }

    /**
     * Bit 512 is set whether z is true or false, so it records that debug was assigned, not what
     * its value is.
     */
    public static void setDebug(EventDetails eventDetails, boolean z) {
        eventDetails.bitField |= 512;
        eventDetails.debug_ = z;
    }

    public static void addAllTags(EventDetails eventDetails, Iterable iterable) {
        RepeatedList<String> repeatedList = eventDetails.tags_;
        // A list that is not modifiable is swapped for a mutable copy before appending: an empty
        // list gets capacity 10, otherwise the size doubles, so 3 tags give room for 6.
        if (!repeatedList.isModifiable()) {
            int size = repeatedList.size();
            eventDetails.tags_ = repeatedList.mutableCopyWithCapacity(size == 0 ? 10 : size + size);
        }
        MessageLiteSupport.addAll(iterable, eventDetails.tags_);
    }

    public static void setMlSdkVersion(EventDetails eventDetails, String str) {
        // getClass throws NullPointerException on null before bitField or the field changes, so a
        // null argument leaves the message as it was; the other string setters follow the same
        // pattern.
        str.getClass();
        eventDetails.bitField |= 8;
        eventDetails.mlSdkVersion_ = str;
    }

    public static void setName(EventDetails eventDetails, String str) {
        str.getClass();
        eventDetails.bitField |= 1;
        eventDetails.name_ = str;
    }

    public static void setMlSdkInstanceId(EventDetails eventDetails, String str) {
        str.getClass();
        eventDetails.bitField |= 128;
        eventDetails.mlSdkInstanceId_ = str;
    }

    public static EventDetails getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setAppSignature(EventDetails eventDetails, String str) {
        str.getClass();
        eventDetails.bitField |= 2;
        eventDetails.appSignature_ = str;
    }

    public static ProfileBuilder newBuilder(EventDetails eventDetails) {
        // A builder is created from DEFAULT_INSTANCE and eventDetails is merged into it; the cast
        // throws ClassCastException if createBuilder returns another builder type.
        MessageBuilder builder = DEFAULT_INSTANCE.createBuilder();
        builder.mergeFrom(eventDetails);
        return (ProfileBuilder) builder;
    }

    public static void setEnabled(EventDetails eventDetails, boolean z) {
        eventDetails.bitField |= 256;
        eventDetails.enabled_ = z;
    }

    public final String getPackageName() {
        return this.packageName_;
    }

    public static ProfileBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Returns the same DEFAULT_INSTANCE as getDefaultInstance.
     */
    public static EventDetails defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        // Same dispatch on i minus one as the other messages here: i = 4 gives a new EventDetails,
        // i = 5 a new ProfileBuilder, i = 6 the shared default, i = 1 byte 1, other codes null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", "", "", "", "", "", "", ""});
            case 3:
                return new EventDetails();
            case 4:
                return new ProfileBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static void setPackageName(EventDetails eventDetails, String str) {
        str.getClass();
        // Bits add up across setters: after setName and setPackageName, bitField is 1 | 16 = 17.
        eventDetails.bitField |= 16;
        eventDetails.packageName_ = str;
    }
}
