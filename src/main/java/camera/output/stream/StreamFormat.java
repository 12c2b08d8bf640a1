package camera.output.stream;

/**
 * The pixel format of a camera stream, as an ImageFormat constant.
 */
public final class StreamFormat {
    public final int imageFormat;

    public StreamFormat(int imageFormat) {
        this.imageFormat = imageFormat;
    }
}
