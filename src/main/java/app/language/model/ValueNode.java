package app.language.model;

/**
 * A helper class containing a value and its name as a node in a linked list. The name can be null
 * if the value has no name in the created string.
 */
public class ValueNode {
  /**
   * Null on the last node; EventParams appends by setting tail.next.
   */
  public ValueNode next;
  public Object value;
  public String name;

  public ValueNode(ValueNodeAccess access) {}
}
