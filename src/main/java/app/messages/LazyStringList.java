package app.messages;

import java.util.ArrayList;
import java.util.List;

/** A list of strings read through StringListIterator. */
public final class LazyStringList {
  public final List<String> list = new ArrayList<>();

  public static List<String> backingList(LazyStringList owner) {
    return owner.list;
  }
}
