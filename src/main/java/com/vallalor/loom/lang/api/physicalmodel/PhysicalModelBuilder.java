/*
 * Collects the connection, relation and variables of a PhysicalModel, either through chained
 * setters or through the three-argument constructor, and build passes them to the PhysicalModel
 * constructor. No field is checked, so any of them may reach build as null.
 */
package com.vallalor.loom.lang.api.physicalmodel;

import com.vallalor.loom.doc.fileformat.v2019_1_4.VariableInfo;

import java.util.List;

/** Builds a {@link PhysicalModel}: the connection, the relation read from it and its variables. */
public class PhysicalModelBuilder {
  private Connection connection;
  private Relation relation;
  /**
   * Stored as passed, so later changes to the caller's list are seen by the builder.
   */
  private List<VariableInfo> variables;

  public PhysicalModelBuilder() {
  }

  public PhysicalModelBuilder(Connection connection, Relation relation,
      List<VariableInfo> variables) {
    this.connection = connection;
    this.relation = relation;
    this.variables = variables;
  }

  public Connection getConnection() {
    return connection;
  }

  /**
   * Each setter returns the builder so that calls can be chained.
   */
  public PhysicalModelBuilder setConnection(Connection connection) {
    this.connection = connection;
    return this;
  }

  public Relation getRelation() {
    return relation;
  }

  public PhysicalModelBuilder setRelation(Relation relation) {
    this.relation = relation;
    return this;
  }

  public List<VariableInfo> getVariables() {
    return variables;
  }

  public PhysicalModelBuilder setVariables(List<VariableInfo> variables) {
    this.variables = variables;
    return this;
  }

  /**
   * Each call makes a new model from the current fields, so the builder can be changed and built
   * again.
   */
  public PhysicalModel build() {
    return new PhysicalModel(connection, relation, variables);
  }
}
