/*
 * Fluent builder that pairs an order number with the DEFAULT integer encoding and builds a
 * FieldOrderImpl from them.
 */
package app.language.model;

public final class FieldSpecBuilder {
  public final IntegerEncoding encoding = IntegerEncoding.DEFAULT;

  public int order;

  public final FieldSpecBuilder setOrder(int order) {
    this.order = order;
    return this;
  }

  public final FieldOrder build() {
    return new FieldOrderImpl(order, encoding);
  }
}
