/*
 * Contract for turning one string into another, as ClientStringMapper does.
 */
package app.download.core;

public interface StringMapper {
    String map(String string);
}
