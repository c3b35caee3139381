/*
 * Holds the JSON options of a join condition listing: Jackson fills the private fields through
 * their @JsonProperty names, and the getters only read them back. Fields left out of the JSON keep
 * their Java defaults.
 */
package com.vallalor.loom.analyzers.joinConditionBinner;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.analyzers.baseBinners.BinPagingProperties;
import com.vallalor.loom.analyzers.baseBinners.SearchType;
import com.vallalor.loom.analyzers.format.BinStrategy;

import java.util.List;

/**
 * How the rows of a join condition are listed: the join columns of the condition, their order,
 * the search on the condition field, the quick filter and the page wanted.
 */
public class JoinConditionBinStrategy extends BinStrategy {
  /**
   * Which page of rows is wanted.
   */
  @JsonProperty("pagingProperties")
  private BinPagingProperties pagingProperties;

  /**
   * 0 when the JSON omits it.
   */
  @JsonProperty("maxBins")
  private int maxBins;

  /**
   * The join columns the condition uses; JoinConditionBinnerHelpers.createColumnElements lists
   * these after the columns to sort, with duplicates dropped.
   */
  @JsonProperty("joinColumnsExpressionsUsedInCondition")
  private List<String> joinColumnsExpressionsUsedInCondition;

  /**
   * Defaults to true, so an omitted value means ascending order.
   */
  @JsonProperty("ascending")
  private boolean ascending = true;

  /**
   * Also defaults to true when the JSON omits it.
   */
  @JsonProperty("sortByDomainValues")
  private boolean sortByDomainValues = true;

  /**
   * Search text on the condition field, read together with searchType.
   */
  @JsonProperty("conditionSearchString")
  private String conditionSearchString;

  @JsonProperty("searchType")
  private SearchType searchType;

  @JsonProperty("quickFilterExpression")
  private String quickFilterExpression;

  /**
   * false when the JSON omits it.
   */
  @JsonProperty("filterOutMatched")
  private boolean filterOutMatched;

  /**
   * Listed first by createColumnElements, in this order, ahead of the other join columns.
   */
  @JsonProperty("columnsToSort")
  private List<String> columnsToSort;

  public BinPagingProperties getPagingProperties() {
    return pagingProperties;
  }

  public int getMaxBins() {
    return maxBins;
  }

  public List<String> getJoinColumnsExpressionsUsedInCondition() {
    return joinColumnsExpressionsUsedInCondition;
  }

  public boolean isAscending() {
    return ascending;
  }

  public boolean isSortByDomainValues() {
    return sortByDomainValues;
  }

  public String getConditionSearchString() {
    return conditionSearchString;
  }

  public SearchType getSearchType() {
    return searchType;
  }

  public String getQuickFilterExpression() {
    return quickFilterExpression;
  }

  public boolean getFilterOutMatched() {
    return filterOutMatched;
  }

  public List<String> getColumnsToSort() {
    return columnsToSort;
  }
}
