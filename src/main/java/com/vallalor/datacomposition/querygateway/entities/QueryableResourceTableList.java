/*
 * Holds a queryable resource's tables, in the order they were added, together with a required
 * revision id. The Builder appends tables and sets the revision; build validates the revision
 * before the immutable list is produced.
 */
package com.vallalor.datacomposition.querygateway.entities;

import com.google.common.collect.ImmutableList;

import java.util.List;

import org.apache.commons.lang.Validate;

public class QueryableResourceTableList {
  private final ImmutableList<Table> tableInfoList;
  private final String revisionId;

  private QueryableResourceTableList(Builder builder) {
    this.tableInfoList = builder.tableInfoList.build();
    this.revisionId = builder.revisionId;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public List<Table> getTableInfoList() {
    return tableInfoList;
  }

  public String getRevisionId() {
    return revisionId;
  }

  public static final class Builder {
    private ImmutableList.Builder<Table> tableInfoList = ImmutableList.builder();
    /**
     * Defaults to the empty string, so a builder never given a revision id fails validation
     * instead of carrying null.
     */
    private String revisionId = "";

    private Builder() {
    }

    public Builder addTableInfo(Table tableInfo) {
      // ImmutableList.Builder.add throws NullPointerException immediately on a null table.
      tableInfoList.add(tableInfo);
      return this;
    }

    public Builder setRevisionId(String revisionId) {
      this.revisionId = revisionId;
      return this;
    }

    public QueryableResourceTableList build() {
      validate();
      return new QueryableResourceTableList(this);
    }

    private void validate() {
      // notEmpty rejects null and empty strings but accepts whitespace; an empty table list still
      // passes.
      Validate.notEmpty(this.revisionId);
    }
  }
}
