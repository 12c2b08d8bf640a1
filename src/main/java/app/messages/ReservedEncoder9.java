/*
 * An empty final class offering only a public no-argument constructor.
 */
package app.messages;

public final class ReservedEncoder9 {

    public ReservedEncoder9() {

    }

}
