package com.vallalor.loom.analyzers.baseBinners;

import java.util.List;

/**
 * The binner properties of a join condition analysis: besides order and paging, the join columns,
 * the search on the condition field and the quick filter the rows are narrowed by.
 */
public class JoinConditionAnalysisBinnerProperties extends BinnerProperties {
  public final List<String> joinColumns;
  public final String collation;
  public final String conditionSearchString;
  public final SearchType searchType;
  public final String quickFilterExpression;
  public final boolean filterOutMatched;
  public final List<String> columnsToSort;
  public final String joinConditionAnalyzerDomain;

  public JoinConditionAnalysisBinnerProperties(List<String> joinColumns, boolean ascending, boolean byDomainOrder,
      BinPagingProperties pagingProperties, BinCreationProperties binCreationProperties, String collation,
      String conditionSearchString, SearchType searchType, String quickFilterExpression, boolean filterOutMatched,
      List<String> columnsToSort, String joinConditionAnalyzerDomain) {
    super(ascending, byDomainOrder, BinnedValueState.ALL, binCreationProperties, pagingProperties);
    this.joinColumns = joinColumns;
    this.collation = collation;
    this.conditionSearchString = conditionSearchString;
    this.searchType = searchType;
    this.quickFilterExpression = quickFilterExpression;
    this.filterOutMatched = filterOutMatched;
    this.columnsToSort = columnsToSort;
    this.joinConditionAnalyzerDomain = joinConditionAnalyzerDomain;
  }
}
