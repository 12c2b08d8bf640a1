// Stand-in for the Agora RTM 1.x SDK (io.agora.rtm): a file message, fetched by media id.
package io.agora.rtm;

public class RtmFileMessage extends RtmMessage {
    String mediaId;
    String fileName;
    long size;

    RtmFileMessage() {
        messageType = RtmMessageType.FILE;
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
}
