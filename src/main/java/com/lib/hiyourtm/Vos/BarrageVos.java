package com.lib.hiyourtm.Vos;

import java.io.Serializable;

/**
 * A barrage line pushed by the server (method "barrage").
 */
public class BarrageVos implements Serializable {
    private String msg;

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "BarrageVos{" + msg + "}";
    }
}
