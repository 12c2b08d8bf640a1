/*
 * Remote-model descriptor for translation that keeps a caller-given key and derives its names from
 * it. getModelName passes the key through UrlUtils.encode, and getBaseModelKey puts the fixed
 * prefix from prefixKey in front of that encoded value. Equality and hashing extend RemoteModel's
 * with the key.
 */
package translate.api;

import androidx.annotation.RecentlyNonNull;

import vellebex.internal.ModelBase;
import model.remote.download.ModelFeature;
import remote.model.base.RemoteModel;
import app.download.core.UrlUtils;

public class TranslateModelKey extends RemoteModel
{
	public final String key;
	
	public TranslateModelKey(String key, TranslateUtilities marker)
	{
		// The base gets a null name together with the TRANSLATE feature and base; the overrides
		// below derive the names from the key.
		super((String) null, ModelFeature.TRANSLATE, ModelBase.TRANSLATE);
		this.key = key;
	}
	
	public static class Builder
	{
		public final String key;
		
		public Builder(@RecentlyNonNull String key)
		{
			this.key = key;
		}
		
		public TranslateModelKey build()
		{
			return new TranslateModelKey(this.key, null);
		}
	}
	
	@RecentlyNonNull
	public static String prefixKey(@RecentlyNonNull String key)
	{
		String value = String.valueOf(key);
		// String.valueOf turns null into "null", so prefixKey("en") gives
		// "COM.GOOGLE.BASE_TRANSLATE:en" and prefixKey(null) gives the prefix followed by null. An
		// empty key gives a new copy of the bare prefix.
		return value.length() != 0 ? "COM.GOOGLE.BASE_TRANSLATE:".concat(value) : new String("COM.GOOGLE.BASE_TRANSLATE:");
	}
	
	@Override
	@RecentlyNonNull
	public final String getModelName()
	{
		return UrlUtils.encode(getKey());
	}
	
	@Override
	@RecentlyNonNull
	public final String getBaseModelKey()
	{
		return prefixKey(UrlUtils.encode(this.getKey()));
	}
	
	public String getKey()
	{
		return key;
	}
	
	@Override
	public boolean equals(Object other)
	{
		if (this == other)
		{
			return true;
		}
		else if (!(other instanceof TranslateModelKey))
		{
			return false;
		}
		else if (!super.equals(other))
		{
			return false;
		}
		else
		{
			TranslateModelKey that = (TranslateModelKey) other;
			// super.equals has already matched the base fields, so the keys are compared last,
			// null-safely.
			return this.getKey() == null ? that.getKey() == null : this.getKey().equals(that.getKey());
		}
	}
	
	@Override
	public int hashCode()
	{
		// Mixes the base hash with the key's hash, covering the same parts that equals compares.
		return super.hashCode() * 31 + this.getKey().hashCode();
	}
}
