/*
 * Carries the product type and id list of a product query, set on a Builder and copied into a new
 * instance by build().
 */
package billing.impl;

import java.util.ArrayList;
import java.util.List;

/**
 * Parameters of a product query: the product ids and their type ("inapp" or "subs").
 */
public final class SkuDetailsParams {
    public String skuType;
    public List<String> skusList;

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getSkuType() {
        return skuType;
    }

    public List<String> getSkusList() {
        return skusList;
    }

    public static final class Builder {
        public String skuType;
        public List<String> skusList;

        public Builder setSkusList(List<String> skusList) {
            // Copies the caller's list, so later edits to it do not change the query; a null list
            // throws NullPointerException.
            this.skusList = new ArrayList<>(skusList);
            return this;
        }

        public Builder setType(String type) {
            this.skuType = type;
            return this;
        }

        public SkuDetailsParams build() {
            SkuDetailsParams params = new SkuDetailsParams();
            params.skuType = this.skuType;
            // The builder's copy is handed over, not copied again, so params built from one
            // builder share the same list.
            params.skusList = this.skusList;
            return params;
        }
    }
}
