/*
 * Subclasses ValueNode with one constructor that passes null to its superclass.
 */
package app.language.model;

public final class LogSourceAdapter extends ValueNode {


    public LogSourceAdapter(ErrorRecord errorRecord) {
        super(null);
    }
}
