/*
 * Empty final class with no fields or methods; it only supplies a type.
 */
package translate.api;

public final class TranslateMarker
{
}
