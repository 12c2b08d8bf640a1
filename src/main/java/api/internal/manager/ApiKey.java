/*
 * Key for hash-based lookup built from an api, its options and an attribution tag, all held in
 * final fields. The hash is computed once in the constructor, so hashCode is a plain field read,
 * while equals compares the same three fields through ObjectUtils.equal.
 */
package api.internal.manager;

import androidx.annotation.RecentlyNonNull;

import api.Api;
import app.auth.parcel.ObjectUtils;

/**
 * Key built from api, options and attributionTag; equals and hashCode both use exactly these three
 * fields.
 */
public final class ApiKey<O> {
	public final int hash;
	public final Api<O> api;
	
	public final O options;
	
	public final String attributionTag;
	
	public ApiKey(Api<O> api, O options, String attributionTag) {
		
		this.api = api;
		this.options = options;
		this.attributionTag = attributionTag;
		hash = ObjectUtils.hash(api, options, attributionTag);
	}
	
	@RecentlyNonNull
	public static <O> ApiKey<O> of(@RecentlyNonNull Api<O> api, O options, String attributionTag) {
		return new ApiKey<>(api, options, attributionTag);
	}
	
	@RecentlyNonNull
	public final String getApiName() {
		return this.api.getName();
	}
	
	@Override
	public final boolean equals(Object object) {
		if (object == null)
			return false;
		if (object == this)
			return true;
		// instanceof cannot check the type argument, so keys declared with different O types still
		// compare by their field values.
		if (!(object instanceof ApiKey))
			return false;
		ApiKey<?> other = (ApiKey<?>) object;
		return ObjectUtils.equal(this.api, other.api) && ObjectUtils.equal(this.options, other.options) &&
				       ObjectUtils.equal(this.attributionTag, other.attributionTag);
	}
	
	@Override
	public final int hashCode() {
		return this.hash;
	}
}
