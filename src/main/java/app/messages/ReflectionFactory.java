/*
 * Holds one shared ReflectionFactory, exposed through the Factory-typed constant instance.
 */
package app.messages;

public final class ReflectionFactory implements Factory {
  public static final Factory instance = new ReflectionFactory();
}
