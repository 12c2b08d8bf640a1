/*
 * Translation settings held in final fields: a source language, a target language and an Executor
 * that may be null. Builder collects the two languages through its setters, and build checks both
 * with Preconditions.checkNotNull before constructing the options. The accessors return the raw
 * languages, their StringMapper.toCode forms, and a Header2 request built from both languages.
 * Equality and hashing cover all three fields.
 */
package translate.api;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import app.auth.parcel.ObjectUtils;
import app.auth.parcel.Preconditions;
import app.messages.EventDetailsBuilder;
import app.messages.Header2;

import java.util.concurrent.Executor;

public class TranslatorOptions
{
	public final String sourceLanguage;
	public final String targetLanguage;
	public final Executor executor;
	
	public TranslatorOptions(String sourceLanguage, String targetLanguage, Executor executor, TranslateOptionsHolder holder) {
		this.sourceLanguage = sourceLanguage;
		this.targetLanguage = targetLanguage;
		this.executor = executor;
	}
	
	public static class Builder
	{
		public String sourceLanguage;
		public String targetLanguage;
		public Executor executor;
		
		public TranslatorOptions build()
		{
			// Only the two languages are checked; the builder's executor field is passed through
			// unchecked and may be null.
			String checkedSource = Preconditions.checkNotNull(sourceLanguage);
			String checkedTarget = Preconditions.checkNotNull(targetLanguage);
			
			return new TranslatorOptions(checkedSource, checkedTarget, executor, null);
		}
		
		/**
		 * Returns this builder so that calls can be chained, for example
		 * setSourceLanguage(a).setTargetLanguage(b).build().
		 */
		public Builder setSourceLanguage(@RecentlyNonNull String sourceLanguage)
		{
			this.sourceLanguage = sourceLanguage;
			return this;
		}
		
		public Builder setTargetLanguage(@RecentlyNonNull String targetLanguage)
		{
			this.targetLanguage = targetLanguage;
			return this;
		}
	}
	
	@RecentlyNullable
	public final Executor getExecutor()
	{
		return this.executor;
	}
	
	public final String getSourceCode()
	{
		// Converts the stored language with StringMapper.toCode; getSourceLanguage still returns
		// the unconverted value.
		return StringMapper.toCode(this.sourceLanguage);
	}
	
	public final String getTargetCode()
	{
		return StringMapper.toCode(this.targetLanguage);
	}
	
	public final Header2 toRequest()
	{
		// Builds a new Header2 on every call, holding the raw languages rather than their toCode
		// forms.
		EventDetailsBuilder event = Header2.newBuilder();
		event.setSourceLanguage(this.sourceLanguage);
		event.setTargetLanguage(this.targetLanguage);
		return event.build();
	}
	
	public final String getSourceLanguage()
	{
		return this.sourceLanguage;
	}
	
	public final String getTargetLanguage()
	{
		return this.targetLanguage;
	}
	
	@Override
	public boolean equals(Object other)
	{
		if (this == other)
		{
			return true;
		}
		else if (!(other instanceof TranslatorOptions))
		{
			return false;
		}
		else
		{
			TranslatorOptions that = (TranslatorOptions) other;
			// All three fields take part, so two options with the same languages but different
			// Executors are not equal.
			return ObjectUtils.equal(that.sourceLanguage, this.sourceLanguage) && ObjectUtils.equal(that.targetLanguage, this.targetLanguage) && ObjectUtils.equal(that.executor, this.executor);
		}
	}
	
	@Override
	public int hashCode()
	{
		// Hashes the same three fields that equals compares, so options that are equal also hash
		// alike.
		return ObjectUtils.hash(this.sourceLanguage, this.targetLanguage, this.executor);
	}
}
