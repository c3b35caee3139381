/*
 * Holds one page of query rows, each row a list of cell values, together with the index of that
 * page.
 */
package com.vallalor.dataprofiling.engine.profilers;

import java.util.List;

public class RowsetResult {

  private final List<List<Object>> rows;
  private final long pageIndex;

  public static final long INVALID_PAGE_INDEX = -1L;

  public RowsetResult(final List<List<Object>> rows, long pageIndex) {
    this.rows = rows;
    this.pageIndex = pageIndex;
  }

  public List<List<Object>> getRows() {
    return rows;
  }

  public long getPageIndex() {
    return pageIndex;
  }

}
