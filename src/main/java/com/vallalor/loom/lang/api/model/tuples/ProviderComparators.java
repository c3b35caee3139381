/*
 * Builds comparators that order one row of a member column provider against a row of another by
 * casting both providers to their typed subclass and comparing the typed values. fromTupleElements
 * asks forType for an ascending comparator per member and, for a descending member, wraps it in a
 * lambda that swaps the two provider and row pairs. The comparators read values directly and never
 * consult a provider's null map.
 */
package com.vallalor.loom.lang.api.model.tuples;

import com.vallalor.loom.analyzers.queryBinners.tuples.TupleColumnMemberDef;
import com.vallalor.loom.common.CollationBasedComparator;
import com.vallalor.loom.lang.api.model.providers.BoolColumnProvider;
import com.vallalor.loom.lang.api.model.providers.DoubleColumnProvider;
import com.vallalor.loom.lang.api.model.providers.LongColumnProvider;
import com.vallalor.loom.lang.api.model.providers.StringColumnProvider;
import com.vallalor.loom.lang.api.types.BasicType;

import java.util.List;

/**
 * The provider comparators of tuple members.
 */
public final class ProviderComparators {

  private ProviderComparators() {
  }

  /** One comparator per member, in member order, following its type, direction and collation. */
  public static ProviderComparator[] fromTupleElements(List<TupleColumnMemberDef> tupleElements) {
    final ProviderComparator[] retVal = new ProviderComparator[tupleElements.size()];
    for (int i = 0; i < retVal.length; i++) {
      final TupleColumnMemberDef member = tupleElements.get(i);
      // forType runs once per member, so a string member's CollationBasedComparator is built once
      // and shared by every comparison its lambda makes.
      final ProviderComparator ascending = forType(member.type, member.collation);
      // Swapping the arguments, rather than negating the result, stays correct even if the inner
      // comparator returns Integer.MIN_VALUE, whose negation is itself.
      retVal[i] = member.ascending ? ascending
          : (p1, r1, p2, r2) -> ascending.compare(p2, r2, p1, r1);
    }
    return retVal;
  }

  /** The ascending comparator of a member type; strings follow the collation. */
  static ProviderComparator forType(BasicType type, String collation) {
    // A type not listed here (Spatial, Any, Tuple) throws when the comparators are built, not when
    // rows are compared; a provider of the wrong class fails later with a ClassCastException.
    switch (type) {
      case Str:
      case Localstr:
        final CollationBasedComparator strings = new CollationBasedComparator(collation);
        return (p1, r1, p2, r2) ->
            strings.compare(((StringColumnProvider) p1).get(r1), ((StringColumnProvider) p2).get(r2));
      case Bool:
        return (p1, r1, p2, r2) ->
            Boolean.compare(((BoolColumnProvider) p1).get(r1), ((BoolColumnProvider) p2).get(r2));
      // Dates and datetimes are compared as the longs their providers store, in the same way as
      // integers.
      case Date:
      case Datetime:
      case Int:
      case Localint:
        return (p1, r1, p2, r2) ->
            Long.compare(((LongColumnProvider) p1).get(r1), ((LongColumnProvider) p2).get(r2));
      // Double.compare puts -0.0 before 0.0 and NaN after every other value.
      case Real:
      case Localreal:
        return (p1, r1, p2, r2) ->
            Double.compare(((DoubleColumnProvider) p1).get(r1), ((DoubleColumnProvider) p2).get(r2));
      default:
        throw new IllegalArgumentException("Tuple members of type " + type + " cannot be compared");
    }
  }
}
