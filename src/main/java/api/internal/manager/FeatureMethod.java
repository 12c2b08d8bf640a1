/*
 * Base for calls that, given a client record, report which features they need and whether those
 * are present.
 */
package api.internal.manager;

import app.availability.FeatureInfo;

public abstract class FeatureMethod extends TaskApiCall {
    public FeatureMethod(int featureId) {
        super(featureId);
    }

    public abstract FeatureInfo[] getRequiredFeatures(ClientRecord<?> clientRecord);

    public abstract boolean hasRequiredFeatures(ClientRecord<?> clientRecord);
}
