package translate.api;

/**
 * Marker type passed as an unused constructor argument of {@link TranslateModelKey}.
 */
public final class TranslateUtilities
{
}
