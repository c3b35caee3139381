/*
 * Collects a right-hand entity and a list of join conditions, then builds a Relationship holding
 * an immutable copy of the conditions.
 */
package com.vallalor.loom.lang.api.logicalmodel;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

/** Builds a {@link Relationship}: the right hand entity and the join conditions. */
public class RelationshipBuilder {
  private Entity rhs;
  private List<Relationship.Condition> conditions = new ArrayList<>();

  public Entity getRhs() {
    return rhs;
  }

  public RelationshipBuilder setRhs(Entity rhs) {
    this.rhs = rhs;
    return this;
  }

  /**
   * Returns the builder's own list, so adding to it changes what the next build() uses.
   */
  public List<Relationship.Condition> getConditions() {
    return conditions;
  }

  public RelationshipBuilder setConditions(List<Relationship.Condition> conditions) {
    // Copied so that later addCondition calls never change the caller's list.
    this.conditions = new ArrayList<>(conditions);
    return this;
  }

  public RelationshipBuilder addCondition(Relationship.Condition condition) {
    conditions.add(condition);
    return this;
  }

  /**
   * ImmutableList.copyOf takes a snapshot, so conditions added later do not reach relationships
   * already built. It throws if any condition is null.
   */
  public Relationship build() {
    return new Relationship(rhs, ImmutableList.copyOf(conditions));
  }
}
