package api.internal.manager;

import androidx.annotation.RecentlyNonNull;

/**
 * A client that records the attribution tag of the context it was created for.
 */
public interface AttributionTagSetter {
    void setAttributionTag(@RecentlyNonNull String attributionTag);
}
