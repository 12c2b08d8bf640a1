package camera.output.stream;

/**
 * Callbacks of a camera stream.
 */
public interface CameraCallbacks {
    /** Marks a listener of camera stream events. */
    interface Listener {
    }
}
