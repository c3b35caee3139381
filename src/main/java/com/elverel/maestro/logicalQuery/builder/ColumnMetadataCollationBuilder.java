/*
 * Collects a collation name as the name attribute and hands the attribute map to a
 * ColumnMetadataCollation instead of a plain element.
 */
package com.elverel.maestro.logicalQuery.builder;

import com.elverel.maestro.logicalQuery.instance.ColumnMetadataCollation;

/** Builds the collation record of a column's metadata. */
public class ColumnMetadataCollationBuilder extends ElementBuilder<ColumnMetadataCollationBuilder> {

  public ColumnMetadataCollationBuilder() {
    super("collation");
  }

  public ColumnMetadataCollationBuilder setName(Object value) {
    return set("name", value);
  }

  /**
   * Children and text are not passed on.
   */
  @Override
  public ColumnMetadataCollation build() {
    return new ColumnMetadataCollation(attributes);
  }
}
