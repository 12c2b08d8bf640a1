/*
 * Entry point that fetches TranslatorImpl.Factory from the shared CommonModelComponent and asks it
 * for a Translator built for the given options.
 */
package translate.api;

import androidx.annotation.RecentlyNonNull;

import vellebex.internal.CommonModelComponent;
import com.google.mlkit.nl.translate.TranslatorImpl;

public class TranslatorProvider
{
	public static Translator create(@RecentlyNonNull TranslatorOptions options)
	{
		return CommonModelComponent.requireInstance().get(TranslatorImpl.Factory.class).create(options);
	}
}
