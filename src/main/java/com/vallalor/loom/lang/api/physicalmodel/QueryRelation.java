/*
 * A relation holding the text of a SQL query. Jackson reads it through the JsonCreator constructor
 * from "name", "queryText" and "attributes". The nested Builder gathers the same three values and
 * builds an instance that has its own immutable copy of the attributes.
 */
package com.vallalor.loom.lang.api.physicalmodel;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.ImmutableMap;

import java.util.Objects;

/** A relation that reads the result of a custom SQL query on the connection. */
public class QueryRelation extends Relation {
  @JsonProperty("queryText")
  private final String queryText;

  @JsonCreator
  public QueryRelation(@JsonProperty("name") String name,
      @JsonProperty("queryText") String queryText,
      @JsonProperty("attributes") ImmutableMap<String, String> attributes) {
    super(name, attributes);
    this.queryText = queryText;
  }

  public static Builder builder(String name) {
    return new Builder(name);
  }

  public String getQueryText() {
    return queryText;
  }

  @Override
  public boolean equals(Object object) {
    // Besides what super.equals checks, the other object must be a QueryRelation with the same
    // query text; the instanceof check also makes the cast safe.
    return super.equals(object) && object instanceof QueryRelation
        && Objects.equals(queryText, ((QueryRelation) object).queryText);
  }

  @Override
  public int hashCode() {
    // Adds the query text to the parent's hash, matching the fields that equals adds.
    return Objects.hash(super.hashCode(), queryText);
  }

  /** Builds a {@link QueryRelation}. */
  public static class Builder extends RelationBuilder<Builder> {
    private String queryText;

    /**
     * Package-private; code outside the package gets a builder through builder(name).
     */
    Builder(String name) {
      super(name);
    }

    public Builder setQueryText(String queryText) {
      this.queryText = queryText;
      return this;
    }

    @Override
    public QueryRelation build() {
      // ImmutableMap.copyOf takes a snapshot, so later setAttribute calls do not change relations
      // already built; it throws NullPointerException if any key or value is null.
      return new QueryRelation(name, queryText, ImmutableMap.copyOf(attributes));
    }
  }
}
