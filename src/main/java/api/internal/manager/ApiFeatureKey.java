/*
 * Pairs an API key with a feature descriptor as one immutable value. Equality, hashing and the
 * text form all come from these two fields alone, so instances can serve as hash keys.
 */
package api.internal.manager;

import app.availability.FeatureInfo;
import app.auth.parcel.ObjectUtils;
import vellebex.internal.SyntheticMarker;

public final class ApiFeatureKey {
	public final ApiKey<?> apiKey;
	public final FeatureInfo feature;

	/**
	 * The marker argument is not stored; it only gives this constructor a distinct signature.
	 */
	public ApiFeatureKey(ApiKey<?> apiKey, FeatureInfo feature, SyntheticMarker marker) {
		this.apiKey = apiKey;
		this.feature = feature;
	}

	public static ApiKey<?> getApiKey(ApiFeatureKey key) {
		return key.apiKey;
	}

	public static FeatureInfo getFeature(ApiFeatureKey key) {
		return key.feature;
	}

	@Override
	public final boolean equals(Object key) {
		if (key != null && key instanceof ApiFeatureKey) {
			ApiFeatureKey other = (ApiFeatureKey)key;
			// Both fields are compared through ObjectUtils.equal, and the same two fields feed
			// hashCode, so keys that are equal also hash alike.
			return ObjectUtils.equal(this.apiKey, other.apiKey) && ObjectUtils.equal(this.feature, other.feature);
		} else {
			return false;
		}
	}

	@Override
	public final int hashCode() {
		return ObjectUtils.hash(this.apiKey, this.feature);
	}

	@Override
	public final String toString() {
		ObjectUtils.ToStringHelper helper = ObjectUtils.toStringHelper(this);
		helper.add("key", this.apiKey);
		helper.add("feature", this.feature);
		return helper.toString();
	}
}
