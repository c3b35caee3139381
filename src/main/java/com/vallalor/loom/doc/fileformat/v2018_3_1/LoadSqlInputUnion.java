/*
 * Extends the v1 database input union with a Relation while keeping the v1 class's name. Inside
 * this file the short name means this class, so the copy constructor and the equality check accept
 * only unions of this format.
 */
package com.vallalor.loom.doc.fileformat.v2018_3_1;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.v1.Relation;

import java.util.Objects;

/**
 * The 2018.3.1 database input union, which adds the relation each matched table is read through.
 */
public class LoadSqlInputUnion extends com.vallalor.loom.doc.fileformat.v1.LoadSqlInputUnion {
  @JsonProperty private Relation relation;

  public LoadSqlInputUnion() {}

  public LoadSqlInputUnion(LoadSqlInputUnion o) {
    super(o);
    // The relation is shared by reference, so a change to that Relation object shows up in both
    // the copy and the original.
    relation = o.relation;
  }

  public Relation getRelation() {
    return relation;
  }

  public LoadSqlInputUnion setRelation(Relation relation) {
    this.relation = relation;
    return this;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof LoadSqlInputUnion)) return false;
    if (!super.equals(obj)) return false;
    return Objects.equals(relation, ((LoadSqlInputUnion) obj).relation);
  }

  @Override
  public int hashCode() {
    return Objects.hash(super.hashCode(), relation);
  }
}
