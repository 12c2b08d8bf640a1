/*
 * Holds one shared InstanceFactory, exposed through the Factory-typed constant instance.
 */
package app.messages;

public final class InstanceFactory implements Factory {
  public static final Factory instance = new InstanceFactory();
}
