package com.vallalor.loom.analyzers.baseBinners;

/**
 * A search over the values of a column: the text and how it is matched.
 */
public class SearchOptions {
  private final String searchText;
  private final SearchType searchType;

  public SearchOptions(String searchText, SearchType searchType) {
    this.searchText = searchText;
    this.searchType = searchType;
  }

  public String getSearchText() {
    return searchText;
  }

  public SearchType getSearchType() {
    return searchType;
  }
}
