/*
 * Adds the join columns, join type and collation-cast flag to DataEntityBuilder's fields, and
 * build() passes all of them to JoinedDataEntity's constructor. The builder starts empty through
 * the public constructor, or from an existing entity through the package-private one that
 * toBuilder uses.
 */
package com.vallalor.loom.lang.api.logicalmodel;

import java.util.ArrayList;
import java.util.List;

/** Builds a {@link JoinedDataEntity}. */
public class JoinedDataEntityBuilder extends DataEntityBuilder<JoinedDataEntityBuilder> {
  private List<JoinColumnEntry> joinColumns = new ArrayList<>();
  private String joinType;
  private boolean addCollationCastToJoinClause;

  public JoinedDataEntityBuilder() {
    super(null, new ArrayList<>(), new ArrayList<>(), null, null, new ArrayList<>());
  }

  /**
   * Takes the entity's own join-column list rather than a copy, so the builder and the entity
   * share it until setJoinColumns replaces it.
   */
  JoinedDataEntityBuilder(JoinedDataEntity entity) {
    super(entity);
    this.joinColumns = entity.getJoinColumns();
    this.joinType = entity.getJoinType();
    this.addCollationCastToJoinClause = entity.getAddCollationCastToJoinClause();
  }

  public JoinedDataEntityBuilder setJoinColumns(List<JoinColumnEntry> joinColumns) {
    this.joinColumns = joinColumns;
    return this;
  }

  public JoinedDataEntityBuilder setJoinType(String joinType) {
    this.joinType = joinType;
    return this;
  }

  public JoinedDataEntityBuilder setAddCollationCastToJoinClause(boolean addCollationCast) {
    this.addCollationCastToJoinClause = addCollationCast;
    return this;
  }

  /**
   * The fields and the associated node ids go through immutable(...), while the join-column list
   * is passed as it stands.
   */
  @Override
  public JoinedDataEntity build() {
    return new JoinedDataEntity(name, schema, rows, connectionEntity, immutable(fields),
        immutable(associatedNodeIds), joinColumns, joinType, addCollationCastToJoinClause);
  }
}
