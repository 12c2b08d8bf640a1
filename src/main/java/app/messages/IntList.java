/*
 * Repeated int field backed by an ArrayList of Integer, with a shared empty instance and mutable
 * copies.
 */
package app.messages;

import java.util.ArrayList;

/** Repeated int field of a lite message. */
public final class IntList extends RepeatedList<Integer> {
  private static final IntList EMPTY = new IntList(new ArrayList<>(0), false);

  IntList(ArrayList<Integer> elements, boolean modifiable) {
    super(elements, modifiable);
  }

  public static IntList emptyList() {
    return EMPTY;
  }

  @Override
  public IntList mutableCopyWithCapacity(int capacity) {
    // The capacity is at least the current size, so a request that is too small still holds every
    // element; e.g. capacity 2 on a 5-element list reserves 5.
    ArrayList<Integer> copy = new ArrayList<>(Math.max(capacity, size()));
    copy.addAll(this);
    return new IntList(copy, true);
  }
}
