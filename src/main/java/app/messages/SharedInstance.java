/*
 * Lazily created shared SharedInstance; getInstance is synchronized so concurrent first calls
 * through it do not create two.
 */
package app.messages;

public final class SharedInstance {
  public static SharedInstance instance;

  public static synchronized SharedInstance getInstance() {
    if (instance == null) {
      instance = new SharedInstance();
    }
    return instance;
  }
}
