/*
 * Holds one fixed int constant, rapid_response_client_defaults, for other code to reference.
 */
package translate.api;

public final class RapidResponseRes
{
	public static final int rapid_response_client_defaults = 2132082691;
}
