/*
 * Empty implementation of DefaultableInterface, used as ServiceRegistry's initial default.
 */
package ads.identifier.internal;

public final class DefaultImpl implements DefaultableInterface
{
}
