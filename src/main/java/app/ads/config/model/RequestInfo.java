package app.ads.config.model;

import app.auth.parcel.ObjectUtils;

/**
 * Only token, payload, url and status come from the builder. label, title, timestamp, enabled and
 * visible stay null, so equals and hashCode depend on those four.
 */
public final class RequestInfo {

    public final String token;
    public final String label;
    public final RequestPayload payload;
    public final String title;
    public final String url;
    public final RequestStatus status;
    public final Long timestamp;
    public final Boolean enabled;
    public final Boolean visible;

    public RequestInfo(LogRecordBuilder b, AdSlotMarker m) {
        token = LogRecordBuilder.token(b);
        label = null;
        payload = LogRecordBuilder.payload(b);
        title = null;
        url = LogRecordBuilder.url(b);
        status = LogRecordBuilder.status(b);
        timestamp = null;
        enabled = null;
        visible = null;
    }

    /**
     * Field numbers follow declaration order: token 1, payload 3, url 5, status 6. label (2) and
     * title (4) have no getter.
     */
    @FieldNumber(1)
    public String getToken() {
        return token;
    }

    @FieldNumber(3)
    public RequestPayload getPayload() {
        return payload;
    }

    @FieldNumber(5)
    public String getUrl() {
        return url;
    }

    @FieldNumber(6)
    public RequestStatus getStatus() {
        return status;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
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
        return ObjectUtils.hash(token, null, payload, null, url, status, null, null, null);
    }
}
