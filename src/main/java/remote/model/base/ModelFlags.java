/*
 * Immutable pair of boolean flags with value equality, built directly or through a mutable Builder
 * whose fields both start false.
 */
package remote.model.base;

import app.auth.parcel.ObjectUtils;

public class ModelFlags
{
  public final boolean flagOne;
  public final boolean flagTwo;

  /**
   * The marker argument is never read; Builder passes null for it.
   */
  public ModelFlags(boolean flagOne, boolean flagTwo, EmptyMarker unused)
  {
    this.flagOne = flagOne;
    this.flagTwo = flagTwo;
  }

  public boolean getFlagOne()
  {
    return this.flagOne;
  }

  public boolean getFlagTwo()
  {
    return this.flagTwo;
  }

  @Override
  public boolean equals(Object other)
  {
    if (other == this)
      return true;
    if (!(other instanceof ModelFlags))
      return false;
    ModelFlags that = (ModelFlags)other;
    return (this.flagOne == that.flagOne) && (this.flagTwo == that.flagTwo);
  }

  @Override
  public int hashCode()
  {
    // The hash comes from the same two flags that equals compares, so equal instances always hash
    // alike.
    return ObjectUtils.hash(new Object[] { Boolean.valueOf(this.flagOne), Boolean.valueOf(this.flagTwo) });
  }

  public static class Builder
  {
    public boolean flagOne = false;
    public boolean flagTwo = false;

    public ModelFlags build()
    {
      return new ModelFlags(this.flagOne, this.flagTwo, null);
    }
  }
}
