/*
 * Defines a message with one apiLevel_ int and a bitField presence mask, registered with
 * GeneratedMessage through its shared DEFAULT_INSTANCE at class load; dynamicMethod answers the
 * base class with instances, SettingsBuilder32 builders and message info.
 */
package app.messages;

public final class DeviceInfo2 extends GeneratedMessage<DeviceInfo2, SettingsBuilder32> implements MessageOrBuilder {
    private static final DeviceInfo2 DEFAULT_INSTANCE = new DeviceInfo2();
    private int apiLevel_;
    private int bitField;

    static {
        GeneratedMessage.registerDefaultInstance(DeviceInfo2.class, DEFAULT_INSTANCE);
    }

    public static DeviceInfo2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The message info pairs this class with the Status3 verifier, the one non-string
                // entry in its object array.
                return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", Status3.internalGetVerifier()});
            case 3:
                return new DeviceInfo2();
            case 4:
                return new SettingsBuilder32(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
