package com.vallalor.loom.doc.fileformat.v1;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.InputNode;

import java.util.Objects;

/**
 * Input node that reads one relation (a table or a custom query) of a connection. Not generic:
 * its setters return LoadRelational, so they chain from a plain LoadRelational reference.
 */
public class LoadRelational extends InputNode<LoadRelational> {
  @JsonProperty Relation relation;

  public LoadRelational() {}

  /**
   * Copies the base node state; the relation is shared with the source.
   */
  public LoadRelational(LoadRelational input) {
    super(input);
    this.relation = input.relation;
  }

  public Relation getRelation() {
    return relation;
  }

  public LoadRelational setRelation(Relation relation) {
    this.relation = relation;
    return this;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof LoadRelational)) return false;
    if (!super.equals(obj)) return false;
    return Objects.equals(relation, ((LoadRelational) obj).relation);
  }

  @Override
  public int hashCode() {
    return Objects.hash(super.hashCode(), relation);
  }
}
