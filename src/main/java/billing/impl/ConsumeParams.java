/*
 * Carries the purchase token of a consume call, copied from the builder by build().
 */
package billing.impl;

/**
 * Parameters of a consume call: the purchase token.
 */
public final class ConsumeParams {
    public String purchaseToken;

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public static final class Builder {
        public String purchaseToken;

        public Builder setPurchaseToken(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        /**
         * The token is not checked, so a null or empty one is passed on unchanged; each call
         * returns a new instance.
         */
        public ConsumeParams build() {
            ConsumeParams params = new ConsumeParams();
            params.purchaseToken = this.purchaseToken;
            return params;
        }
    }
}
