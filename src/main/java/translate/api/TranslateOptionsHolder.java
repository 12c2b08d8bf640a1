package translate.api;

/**
 * Marker type passed as an unused constructor argument of {@link TranslatorOptions}.
 */
public final class TranslateOptionsHolder
{
}
