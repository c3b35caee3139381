/*
 * Builds a columns element with an optional class attribute and column metadata records as its
 * children; with no child order given, build keeps children as added.
 */
package com.elverel.maestro.logicalQuery.builder;

import com.elverel.maestro.logicalQuery.Element;
import com.elverel.maestro.logicalQuery.instance.ColumnMetadataRecord;

/** Builds the &lt;columns&gt; element of a logical query. */
public class ColumnsBuilder extends ElementBuilder<ColumnsBuilder> {

  public ColumnsBuilder() {
    super("columns");
  }

  public ColumnsBuilder setRecordClass(Object value) {
    return set("class", value);
  }

  public ColumnsBuilder addChildRecord(ColumnMetadataRecord record) {
    return addChild(record);
  }
}
