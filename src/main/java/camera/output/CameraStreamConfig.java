/*
 * Holds one camera stream's setup (device, camera id, format and size), fixed at construction, and
 * can be passed wherever a CameraCallbacks.Listener is expected.
 */
package camera.output;

import camera.output.stream.CameraCallbacks;
import camera.output.stream.StreamFormat;

import android.util.Size;

public final class CameraStreamConfig implements CameraCallbacks.Listener {

	public final DeviceInfo device;
	public final String cameraId;
	public final StreamFormat format;
	public final Size size;

	/**
	 * Stores each argument as given, without checks, so null values stay null.
	 */
	public CameraStreamConfig(DeviceInfo device, String cameraId, StreamFormat format, Size size) {
		this.device = device;
		this.cameraId = cameraId;
		this.format = format;
		this.size = size;
	}

}
