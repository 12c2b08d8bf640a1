package app.util.buffer;

/**
 * Helpers compartidos para rellenar buffers con valores cero.
 *
 * <p>Copian por bloques desde arreglos de ceros de tamaño fijo.
 */
public final class ZeroFill {
	private static final int BLOCK_SIZE = 1024;
	/**
	 * Fills only clear memory while these shared arrays stay all zero.
	 */
	public static final byte[] zeroBytes = new byte[BLOCK_SIZE];
	public static final int[] zeroInts = new int[BLOCK_SIZE];

	public static void fillBytes(byte[] target, int offset, int length) {
		for (int offsetBlock = 0; offsetBlock < length; offsetBlock += BLOCK_SIZE) {
			// At most BLOCK_SIZE per pass: length 2500 copies 1024, 1024, then 452. Zero or
			// negative length copies nothing.
			int toCopy = Math.min(offsetBlock + BLOCK_SIZE, length) - offsetBlock;
			System.arraycopy(zeroBytes, 0, target, offset + offsetBlock, toCopy);
		}
	}

	public static void fillInts(int[] target, int offset, int length) {
		for (int offsetBlock = 0; offsetBlock < length; offsetBlock += BLOCK_SIZE) {
			int toCopy = Math.min(offsetBlock + BLOCK_SIZE, length) - offsetBlock;
			System.arraycopy(zeroInts, 0, target, offset + offsetBlock, toCopy);
		}
	}
}
