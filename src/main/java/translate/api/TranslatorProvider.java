package translate.api;

import androidx.annotation.RecentlyNonNull;

import vellebex.internal.CommonModelComponent;
import com.google.mlkit.nl.translate.TranslatorImpl;

public class TranslatorProvider
{
	public static Translator create(@RecentlyNonNull TranslatorOptions options)
	{
		// Resolves a translator for these options through the common model component builder.
		return CommonModelComponent.builder().register(TranslatorImpl.OooO00o.class).OooO00o(options);
	}
}
