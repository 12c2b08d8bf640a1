/*
 * Holds one fixed int constant, translate_models_metadata, for other code to reference.
 */
package translate.api;

public final class ModelsMetadataRes
{
	public static final int translate_models_metadata = 2131820556;
}
