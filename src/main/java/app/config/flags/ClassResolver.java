package app.config.flags;

/**
 * Looks up handles for classes.
 */
public interface ClassResolver {

	/**
	 * Returns true if the resolver supports the given class, false otherwise.
	 */
	boolean isSupported(Class<?> clazz);

	/**
	 * Returns the handle for the given class.
	 */
	ClassHandle resolve(Class<?> clazz);

}
