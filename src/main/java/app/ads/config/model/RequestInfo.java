/*
 * Immutable record whose fields are copied from a LogRecordBuilder: token, payload, url and status
 * come from its name, options, url and settings getters, while label, title, timestamp, enabled
 * and visible are always null. Getters exist only for the four filled fields, tagged with
 * FieldOrder indexes 1, 3, 5 and 6, which match their positions in the field list. equals and
 * hashCode go through ObjectUtils in that same nine-field order.
 */
package app.ads.config.model;

import vellebex.internal.ModelBase;

import app.auth.parcel.ObjectUtils;
import app.language.model.FieldOrder;

public final class RequestInfo {

    public final String token;
    public final String label;
    public final ModelBase payload;
    public final String title;
    public final String url;
    public final String status;
    public final Long timestamp;
    public final Boolean enabled;
    public final Boolean visible;

    public RequestInfo(LogRecordBuilder b, AdSlotMarker m) {
        token = LogRecordBuilder.getName(b);
        label = null;
        payload = LogRecordBuilder.getOptions(b);
        title = null;
        url = LogRecordBuilder.getUrl(b);
        // status is filled from the builder's settings value.
        status = LogRecordBuilder.getSettings(b);
        timestamp = null;
        enabled = null;
        visible = null;
    }

    @FieldOrder(index = 1)
    public String getToken() {
        return token;
    }

    @FieldOrder(index = 3)
    public ModelBase getPayload() {
        return payload;
    }

    @FieldOrder(index = 5)
    public String getUrl() {
        return url;
    }

    @FieldOrder(index = 6)
    public String getStatus() {
        return status;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        // The instanceof test also rejects null, so equals(null) returns false.
        if (!(o instanceof RequestInfo)) return false;
        RequestInfo other = (RequestInfo) o;
        return ObjectUtils.equal(token, other.token)
                && ObjectUtils.equal(null, null)
                && ObjectUtils.equal(payload, other.payload)
                && ObjectUtils.equal(null, null)
                && ObjectUtils.equal(url, other.url)
                && ObjectUtils.equal(status, other.status)
                && ObjectUtils.equal(null, null)
                && ObjectUtils.equal(null, null)
                && ObjectUtils.equal(null, null);
    }

    @Override
    public int hashCode() {
        // Keep this argument order in step with equals and the field order when adding fields.
        return ObjectUtils.hash(token, null, payload, null, url, status, null, null, null);
    }
}
