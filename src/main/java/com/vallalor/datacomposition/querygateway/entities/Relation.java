package com.vallalor.datacomposition.querygateway.entities;

import java.util.Objects;

/**
 * A relation of a connection that a query reads: a table (type "table", id the table's name) or
 * custom SQL (type "text", with its query). Relations are values, so a set of them holds each one
 * once.
 */
public class Relation {
  private final String id;
  private final String name;
  private final String type;
  private final String query;

  private Relation(String id, String name, String type, String query) {
    this.id = id;
    this.name = name;
    this.type = type;
    this.query = query;
  }

  public static Builder getBuilder() {
    return new Builder();
  }

  public String getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public String getType() {
    return type;
  }

  public String getQuery() {
    return query;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Relation that = (Relation) o;
    return Objects.equals(id, that.id) && Objects.equals(name, that.name)
        && Objects.equals(type, that.type) && Objects.equals(query, that.query);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, name, type, query);
  }

  public static class Builder {
    private String id;
    private String name;
    private String type;
    private String query;

    public Builder withId(String id) {
      this.id = id;
      return this;
    }

    public Builder withName(String name) {
      this.name = name;
      return this;
    }

    public Builder withType(String type) {
      this.type = type;
      return this;
    }

    public Builder withQuery(String query) {
      this.query = query;
      return this;
    }

    public Relation build() {
      return new Relation(id, name, type, query);
    }
  }
}
