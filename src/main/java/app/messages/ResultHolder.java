/*
 * Empty final class with no fields, constructors or methods declared.
 */
package app.messages;

public final class ResultHolder {
}
