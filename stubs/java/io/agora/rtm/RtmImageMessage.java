// Stand-in for the Agora RTM 1.x SDK (io.agora.rtm): an image message whose file was uploaded to
// the stand-in server (RtmClient.createImageMessageByUploading) and is fetched by media id.
package io.agora.rtm;

public class RtmImageMessage extends RtmMessage {
    String mediaId;
    String fileName;
    long size;
    int width;
    int height;
    byte[] thumbnail;
    int thumbnailWidth;
    int thumbnailHeight;

    RtmImageMessage() {
        messageType = RtmMessageType.IMAGE;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getFileName() {
        return fileName;
    }

    public long getSize() {
        return size;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public byte[] getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(byte[] thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getThumbnailWidth() {
        return thumbnailWidth;
    }

    public void setThumbnailWidth(int thumbnailWidth) {
        this.thumbnailWidth = thumbnailWidth;
    }

    public int getThumbnailHeight() {
        return thumbnailHeight;
    }

    public void setThumbnailHeight(int thumbnailHeight) {
        this.thumbnailHeight = thumbnailHeight;
    }
}
