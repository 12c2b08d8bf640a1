/*
 * Holds one gift event's sender, receiver, image and file references and count, read through
 * getters only.
 */
package com.lib.hiyourtm.Vos;

import java.io.Serializable;

/**
 * A gift pushed by the server (method "gift").
 */
public class GiftVos implements Serializable {
    private String fromUser;
    private String toUser;
    private String imgUrl;
    private int number;
    private String fileUrl;

    public String getFromUser() {
        return fromUser;
    }

    public String getToUser() {
        return toUser;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getNumber() {
        return number;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    @Override
    public String toString() {
        // Omits the image and file URLs; e.g. from a to b with number 3 prints GiftVos{a -> b x3}.
        return "GiftVos{" + fromUser + " -> " + toUser + " x" + number + "}";
    }
}
