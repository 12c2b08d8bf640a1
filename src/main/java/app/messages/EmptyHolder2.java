/*
 * Final class with no fields or behavior beyond a no-argument constructor.
 */
package app.messages;

public final class EmptyHolder2
{
	public EmptyHolder2()
	{
	}
}
