package app.language.model;

/** A value node whose value is always printed, even when it is empty. */
public final class ConfidenceValueNode extends ValueNode {
    public ConfidenceValueNode(ValueNodeAccess access) {
        super(access);
    }
}
