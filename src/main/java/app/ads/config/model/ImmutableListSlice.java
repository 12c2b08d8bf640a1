package app.ads.config.model;

/**
 * A view of a contiguous range of a parent list, sharing its backing array.
 */
public final class ImmutableListSlice extends BaseImmutableList {
   /**
    * Offset and length are relative to the parent and are not checked here. Callers must keep
    * offset + length within the parent's size.
    */
   public final BaseImmutableList parentList;
   public final transient int offset;
   public final transient int length;

   public ImmutableListSlice(BaseImmutableList parentList, int offset, int length) {
      this.parentList = parentList;
      this.offset = offset;
      this.length = length;
   }

   @Override
   public final int startIndex() {
      // Positions are in the shared backing array. For example, parent startIndex 2 with offset 3
      // gives startIndex 5.
      return this.parentList.startIndex() + this.offset;
   }

   @Override
   public final int endIndex() {
      // Continuing the example, length 4 gives endIndex 2 + 3 + 4 = 9.
      return this.parentList.startIndex() + this.offset + this.length;
   }

   @Override
   public final Object[] internalArray() {
      return this.parentList.internalArray();
   }

   @Override
   public final BaseImmutableList subList(int fromIndex, int toIndex) {
      // Bounds are checked against this slice's length, then shifted by offset into parent
      // indices.
      IndexChecks.checkPositionIndexes(fromIndex, toIndex, this.length);
      return this.parentList.subList(fromIndex + this.offset, toIndex + this.offset);
   }

   @Override
   public final Object get(int index) {
      // An index equal to length throws even when the parent has more elements.
      IndexChecks.checkElementIndex(index, this.length, "index");
      return this.parentList.get(index + this.offset);
   }

   @Override
   public final int size() {
      return this.length;
   }
}
