/*
 * Presents positions offset through offset+length-1 of a parent list without copying. Each index
 * is checked against the slice length, then shifted by offset and passed to the parent. The slice
 * also reports the parent's backing array together with shifted start and end positions.
 */
package app.ads.config.model;

import com.google.common.base.Preconditions;
import app.language.model.ImmutableList;
/**
 * A view of a contiguous range of a parent list, sharing its backing array.
 */
public final class ImmutableListSlice extends ImmutableList {
   public final ImmutableList parentList;
   public final transient int offset;
   public final transient int length;

   /**
    * No bounds are checked here. Callers must keep offset plus length within the parent's size.
    */
   public ImmutableListSlice(ImmutableList parentList, int offset, int length) {
      this.parentList = parentList;
      this.offset = offset;
      this.length = length;
   }

   @Override
   public final int internalArrayStart() {
      return this.parentList.internalArrayStart() + this.offset;
   }

   @Override
   public final int internalArrayEnd() {
      // The end is measured from the parent's start, so it always lies offset+length positions
      // past it.
      return this.parentList.internalArrayStart() + this.offset + this.length;
   }

   @Override
   public final Object[] internalArray() {
      return this.parentList.internalArray();
   }

   @Override
   public final ImmutableList subList(int fromIndex, int toIndex) {
      Preconditions.checkPositionIndexes(fromIndex, toIndex, this.length);
      // Returns a sublist of the parent rather than a slice of this slice. With offset 3,
      // subList(1, 3) becomes parent.subList(4, 6).
      return this.parentList.subList(fromIndex + this.offset, toIndex + this.offset);
   }

   @Override
   public final Object get(int index) {
      // Indexes outside 0 to length-1 throw IndexOutOfBoundsException. With offset 3, get(2) reads
      // parent index 5.
      Preconditions.checkElementIndex(index, this.length, "index");
      return this.parentList.get(index + this.offset);
   }

   @Override
   public final int size() {
      return this.length;
   }
}
