package com.vallalor.loom.analyzers.joinConditionBinner;

import com.vallalor.loom.analyzers.api.FieldLookup;
import com.vallalor.loom.lang.interactionOps.InteractionSort;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers of the join condition binner.
 */
public final class JoinConditionBinnerHelpers {

  private JoinConditionBinnerHelpers() {
  }

  /**
   * The columns a join condition's rows are listed by, each with its sort: the columns to sort
   * first, in their order, then the other join columns of the condition. A column the output does
   * not hold is left out.
   */
  public static List<InteractionSort> createColumnElements(boolean ascending, List<String> joinColumns,
      FieldLookup fieldLookup, List<String> columnsToSort, String inputNamespace) {
    List<String> names = new ArrayList<>();
    if (columnsToSort != null) {
      names.addAll(columnsToSort);
    }
    if (joinColumns != null) {
      for (String column : joinColumns) {
        if (!names.contains(column)) {
          names.add(column);
        }
      }
    }
    List<InteractionSort> elements = new ArrayList<>();
    for (String name : names) {
      if (fieldLookup.getOutputFieldByPostTransformName(name) != null) {
        elements.add(new InteractionSort(name, ascending));
      }
    }
    return elements;
  }
}
