/*
 * Orders tuples held as Comparable arrays. fromTupleElements builds one comparator per member,
 * using the collation for string members and natural ordering for all other types, and reverses it
 * for descending members. compare walks the members in order, handles nulls itself and returns the
 * first non-zero result.
 */
package com.vallalor.loom.lang.api.model.tuples;

import com.vallalor.loom.analyzers.queryBinners.tuples.TupleColumnMemberDef;
import com.vallalor.loom.common.CollationBasedComparator;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Orders tuples given as member value arrays, as SimpleTupleAdaptor orders them in providers: member
 * by member, a null member before any value, each member in its own direction and collation.
 */
public final class TupleComparator implements Comparator<Comparable[]> {
  /**
   * compare reads only as many array slots as there are comparators; extra slots are ignored, and
   * a shorter array throws ArrayIndexOutOfBoundsException.
   */
  private final List<Comparator<Object>> memberComparators;

  private TupleComparator(List<Comparator<Object>> memberComparators) {
    this.memberComparators = memberComparators;
  }

  @SuppressWarnings("unchecked")
  public static TupleComparator fromTupleElements(List<TupleColumnMemberDef> tupleElements) {
    final List<Comparator<Object>> comparators = new ArrayList<>(tupleElements.size());
    for (TupleColumnMemberDef member : tupleElements) {
      Comparator<Object> comparator;
      switch (member.type) {
        case Str:
        case Localstr:
          final CollationBasedComparator strings = new CollationBasedComparator(member.collation);
          comparator = (a, b) -> strings.compare((String) a, (String) b);
          break;
        default:
          comparator = (a, b) -> ((Comparable<Object>) a).compareTo(b);
          break;
      }
      // Direction is applied only to non-null values, so a null comes first in either direction: a
      // descending member holding 3, null and 5 orders as null, 5, 3.
      comparators.add(member.ascending ? comparator : comparator.reversed());
    }
    return new TupleComparator(comparators);
  }

  @Override
  public int compare(Comparable[] tuple1, Comparable[] tuple2) {
    for (int i = 0; i < memberComparators.size(); i++) {
      final Object value1 = tuple1[i];
      final Object value2 = tuple2[i];
      // A null on only one side decides the member: (null, "a") gives -1 and ("a", null) gives 1.
      // Two nulls tie, and the loop moves on to the next member.
      if (value1 == null || value2 == null) {
        if (value1 != value2) {
          return (value1 == null) ? -1 : 1;
        }
        continue;
      }
      final int cmp = memberComparators.get(i).compare(value1, value2);
      if (cmp != 0) {
        return cmp;
      }
    }
    // Reached when every member is equal or null on both sides.
    return 0;
  }
}
