/*
 * Carries an acknowledge call's purchase token, which AudioPlayer.buildBundle reads along with
 * developerPayload.
 */
package billing.impl;

/**
 * Parameters of an acknowledge call: the purchase token.
 */
public final class PurchaseRequest {
    public String purchaseToken;
    public String developerPayload;

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public static final class Builder {
        public String purchaseToken;

        public Builder setPurchaseToken(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        /**
         * Only the token is copied, so developerPayload stays null unless its public field is
         * assigned directly, and buildBundle then adds no payload entry.
         */
        public PurchaseRequest build() {
            PurchaseRequest request = new PurchaseRequest();
            request.purchaseToken = this.purchaseToken;
            return request;
        }
    }
}
