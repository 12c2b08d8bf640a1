/*
 * Empty final marker type; ModelFlags takes one as an ignored constructor argument.
 */
package remote.model.base;

public final class EmptyMarker
{
}
