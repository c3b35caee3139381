/*
 * Immutable pairing of a relationship with its join type, compared by value; builder() and
 * toBuilder() hand construction to JoinBuilder, the latter seeded with this join's two values.
 */
package com.vallalor.loom.lang.api.logicalmodel;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

import javax.annotation.concurrent.Immutable;

// A relationship together with the join type applied to it.
@Immutable
public class Join {
  @JsonProperty("relationship") private final Relationship relationship;
  @JsonProperty("joinType") private final JoinType joinType;

  public static JoinBuilder builder() {
    return new JoinBuilder();
  }

  @JsonCreator
  public Join(
      @JsonProperty("relationship") Relationship relationship,
      @JsonProperty("joinType") JoinType joinType) {
    this.relationship = relationship;
    this.joinType = joinType;
  }

  public Relationship getRelationship() {
    return relationship;
  }

  public JoinType getJoinType() {
    return joinType;
  }

  public JoinBuilder toBuilder() {
    return new JoinBuilder(relationship, joinType);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // Both parts are compared with Objects.equals, so two joins whose parts are both null are
    // equal, and hashCode hashes the same two values to stay consistent with this.
    if (obj instanceof Join) {
      Join other = (Join) obj;
      return
          Objects.equals(this.relationship, other.relationship)
              && Objects.equals(this.joinType, other.joinType);
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    return Objects.hash(relationship, joinType);
  }
}
