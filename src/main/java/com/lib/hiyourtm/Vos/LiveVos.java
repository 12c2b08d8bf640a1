package com.lib.hiyourtm.Vos;

import java.io.Serializable;

/**
 * A live-session event pushed by the server (method "live"); a non-zero code ends the session.
 */
public class LiveVos implements Serializable {
    private int code;

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "LiveVos{" + code + "}";
    }
}
