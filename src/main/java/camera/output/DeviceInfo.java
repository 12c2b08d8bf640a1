package camera.output;

/**
 * The camera device a stream belongs to.
 */
public final class DeviceInfo {
    public final String name;

    public DeviceInfo(String name) {
        this.name = name;
    }
}
