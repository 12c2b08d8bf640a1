/*
 * Checked exception holding an integer model-load error code. The ConstructorTag argument is
 * ignored.
 */
package app.download.core;

public final class ModelLoadException extends Exception {

  public final int errorCode;

  public ModelLoadException(int errorCode, ConstructorTag constructorTag) {
    this.errorCode = errorCode;
  }

  public final int getErrorCode() {
    return errorCode;
  }
}
