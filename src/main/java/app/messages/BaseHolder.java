/*
 * Holds no state; only a public no-argument constructor is declared.
 */
package app.messages;

public class BaseHolder
{
	public BaseHolder()
	{
	}
}
