package app.util.buffer;

/**
 * Helpers de indexación numérica.
 *
 * <p>Devuelven el valor desplazado cuando cae dentro del rango esperado y 0 en
 * caso contrario.
 */
public final class IndexMath {

	/**
	 * Returns the value unchanged when it is 9 or less, including negatives.
	 */
	public static int rebaseToNine(int value) {
		return value <= 9 ? value - 1 + 1 : 0;
	}

	/**
	 * Example: 12 gives 1, 15 gives 4, 11 gives 0.
	 */
	public static int rebaseFromTwelve(int value) {
		return value >= 12 ? value - 12 + 1 : 0;
	}
}
