package com.vallalor.datacomposition.querygateway.entities;

import com.vallalor.data.flatbuffer.ColumnSet;

import java.util.stream.Stream;

/**
 * Contains the query result as a stream of ColumnSets, along with metadata to be sent with response.
 */
public class QueryResultAndNextPageToken {
  /**
   * A Stream can be consumed only once, so only one reader can iterate the result.
   */
  public final Stream<ColumnSet> columnSetStream;
  public final String nextPageToken;

  public QueryResultAndNextPageToken(Stream<ColumnSet> columnSetStream, String nextPageToken) {
    this.columnSetStream = columnSetStream;
    this.nextPageToken = nextPageToken;
  }
}
