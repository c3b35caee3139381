/*
 * Ties one Connection, one Relation and a list of VariableInfo entries into an immutable value
 * that Jackson reads and writes under the properties connection, relation and variables. Instances
 * come from the JSON constructor or from PhysicalModelBuilder, which is reached through builder()
 * or toBuilder(). Two models compare equal when all three parts match.
 */
package com.vallalor.loom.lang.api.physicalmodel;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.Preconditions;
import com.vallalor.loom.doc.fileformat.v2019_1_4.VariableInfo;

import java.util.List;
import java.util.Objects;

import javax.annotation.concurrent.Immutable;

@Immutable
public class PhysicalModel {

  @JsonProperty("connection")
  private final Connection connection;

  @JsonProperty("relation")
  private final Relation relation;

  @JsonProperty("variables")
  private final List<VariableInfo> variables;

  public static PhysicalModelBuilder builder() {
    return new PhysicalModelBuilder();
  }

  /**
   * Connection and relation are required: a null for either throws NullPointerException before any
   * field is set. Variables may be null, and the list is stored as given.
   */
  @JsonCreator
  public PhysicalModel(
      @JsonProperty("connection") Connection connection,
      @JsonProperty("relation") Relation relation,
      @JsonProperty("variables") List<VariableInfo> variables) {
    Preconditions.checkNotNull(connection);
    Preconditions.checkNotNull(relation);
    this.connection = connection;
    this.relation = relation;
    this.variables = variables;
  }

  public Connection getConnection() {
    return connection;
  }

  public Relation getRelation() {
    return relation;
  }

  public List<VariableInfo> getVariables() {
    return variables;
  }

  /**
   * Passes the current three values to a new builder, so a copy with some parts changed can be
   * built.
   */
  public PhysicalModelBuilder toBuilder() {
    return new PhysicalModelBuilder(connection, relation, variables);
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    } else if (object instanceof PhysicalModel) {
      PhysicalModel physicalModel = (PhysicalModel) object;
      return Objects.equals(this.connection, physicalModel.connection)
          && Objects.equals(this.relation, physicalModel.relation)
          && Objects.equals(this.variables, physicalModel.variables);
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    // Relation's equals and hash leave out its filter and sampling flags, so two models that
    // differ only in those flags hash and compare alike.
    return Objects.hash(connection, relation, variables);
  }
}
