package com.vallalor.dataprofiling.engine.model;

/**
 * Internal model of the data to be profiled. For now only a single query is supported.
 */
public class DataModel {

  /**
   * Holds exactly one query, stored as given without a null check.
   */
  private final Query query;

  public DataModel(Query query) {
    this.query = query;
  }

  public Query getQuery() {
    return query;
  }
}
