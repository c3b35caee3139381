/*
 * Pairs a resolved query-with-connections with its revision id. Instances are normally made
 * through the Builder, whose build checks that both values are set. The constructor is protected
 * and does no checks of its own.
 */
package com.vallalor.datacomposition.querygateway.entities;

import com.vallalor.datacomposition.queryresolution.api.model.connection.QueryWithConnections;

import org.apache.commons.lang.Validate;

/**
 * A table that has been fully resolved into a {@link QueryWithConnections} representation and
 * annotated with revision information.
 */
public class ResolvedTable {
  private final QueryWithConnections queryWithConnections;
  private final String revisionId;

  protected ResolvedTable(Builder builder) {
    // Values are taken from the builder unchecked; only build() validates them, so a subclass
    // calling this constructor directly bypasses those checks.
    this.queryWithConnections = builder.query;
    this.revisionId = builder.revisionId;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public QueryWithConnections getQueryWithConnections() {
    return queryWithConnections;
  }

  public String getRevisionId() {
    return revisionId;
  }

  public static final class Builder {
    private QueryWithConnections query;
    /**
     * Starts as null; notEmpty rejects both null and the empty string, so a missing revision id
     * makes build() fail.
     */
    private String revisionId;

    private Builder() {
    }

    public Builder setQueryWithConnections(QueryWithConnections query) {
      this.query = query;
      return this;
    }

    public Builder setRevisionId(String revisionId) {
      this.revisionId = revisionId;
      return this;
    }

    public ResolvedTable build() {
      validate();
      return new ResolvedTable(this);
    }

    private void validate() {
      // Both checks throw IllegalArgumentException, and the query is checked first, so when both
      // are missing the query check is the one that fails.
      Validate.notNull(this.query);
      Validate.notEmpty(this.revisionId);
    }
  }
}
