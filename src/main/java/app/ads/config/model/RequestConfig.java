/*
 * Immutable holder of one RequestInfo, read from a RequestConfigBuilder at construction; the hint,
 * fallback and flag fields are always null because the only constructor sets them so. equals and
 * hashCode pass info to ObjectUtils, with nulls in the other three slots.
 */
package app.ads.config.model;

import app.auth.parcel.ObjectUtils;
import app.language.model.FieldOrder;

public final class RequestConfig {

    public final RequestInfo info;
    public final RequestMarker hint;
    public final RequestMarker fallback;
    public final Boolean flag;

    public RequestConfig(RequestConfigBuilder b, AdSlotHolder h) {
        // Copies the builder's current reference, so later setInfo calls on that builder leave
        // this config unchanged.
        info = RequestConfigBuilder.getInfo(b);
        hint = null;
        fallback = null;
        flag = null;
    }

    @FieldOrder(index = 1)
    public RequestInfo getInfo() { return info; }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        // The instanceof test also rejects null, so equals(null) returns false.
        if (!(o instanceof RequestConfig)) return false;
        RequestConfig other = (RequestConfig) o;
        return ObjectUtils.equal(info, other.info)
                && ObjectUtils.equal(null, null)
                && ObjectUtils.equal(null, null)
                && ObjectUtils.equal(null, null);
    }

    @Override
    public int hashCode() { return ObjectUtils.hash(info, null, null, null); }
}
