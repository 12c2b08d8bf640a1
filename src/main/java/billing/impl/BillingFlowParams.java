/*
 * Carries the product and account id into a purchase flow: a caller fills a Builder, build()
 * copies both fields into a new instance, and the getters read them back, with getSku and
 * getSkuType reading through the stored SkuDetails.
 */
package billing.impl;

import com.android.billingclient.api.SkuDetails;

/**
 * Parameters of a purchase flow: the product and the account id the purchase is tied to.
 */
public final class BillingFlowParams {
    public SkuDetails skuDetails;
    public String obfuscatedAccountId;

    public static Builder newBuilder() {
        return new Builder();
    }

    public SkuDetails getSkuDetails() {
        return skuDetails;
    }

    /**
     * Throws NullPointerException if the params were built without setSkuDetails, as does
     * getSkuType.
     */
    public String getSku() {
        return skuDetails.getSku();
    }

    public String getSkuType() {
        return skuDetails.getType();
    }

    public String getObfuscatedAccountId() {
        return obfuscatedAccountId;
    }

    public static final class Builder {
        public SkuDetails skuDetails;
        public String obfuscatedAccountId;

        public Builder setObfuscatedAccountId(String accountId) {
            this.obfuscatedAccountId = accountId;
            return this;
        }

        public Builder setSkuDetails(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        /**
         * Each call makes a fresh instance from the builder's current values, so one builder can
         * yield several params.
         */
        public BillingFlowParams build() {
            BillingFlowParams params = new BillingFlowParams();
            params.skuDetails = this.skuDetails;
            params.obfuscatedAccountId = this.obfuscatedAccountId;
            return params;
        }
    }
}
