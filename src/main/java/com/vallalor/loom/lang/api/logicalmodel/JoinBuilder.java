/*
 * A mutable, chainable holder of a relationship and a join type that build() turns into a Join.
 * The no-argument constructor leaves both null until they are set.
 */
package com.vallalor.loom.lang.api.logicalmodel;

/** Builds a {@link Join}. */
public class JoinBuilder {
  private Relationship relationship;
  private JoinType joinType;

  public JoinBuilder() {
  }

  public JoinBuilder(Relationship relationship, JoinType joinType) {
    this.relationship = relationship;
    this.joinType = joinType;
  }

  public Relationship getRelationship() {
    return relationship;
  }

  public JoinBuilder setRelationship(Relationship relationship) {
    this.relationship = relationship;
    return this;
  }

  public JoinType getJoinType() {
    return joinType;
  }

  public JoinBuilder setJoinType(JoinType joinType) {
    this.joinType = joinType;
    return this;
  }

  /**
   * Each call makes a new Join from the current fields, which are passed as they are, so the
   * builder can be changed and built again.
   */
  public Join build() {
    return new Join(relationship, joinType);
  }
}
