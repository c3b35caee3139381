/*
 * Builds a metadata-record element with an optional class attribute and column metadata records as
 * children, in the order they were added or, after reverseLists, reversed.
 */
package com.elverel.maestro.logicalQuery.builder;

import com.elverel.maestro.logicalQuery.Element;
import com.elverel.maestro.logicalQuery.instance.ColumnMetadataRecord;

/** Builds the &lt;metadata-record&gt; element of a logical query. */
public class ColumnMetadataRecordListBuilder extends ElementBuilder<ColumnMetadataRecordListBuilder> {

  public ColumnMetadataRecordListBuilder() {
    super("metadata-record");
  }

  /**
   * A null class removes the attribute.
   */
  public ColumnMetadataRecordListBuilder setRecordClass(Object value) {
    return set("class", value);
  }

  public ColumnMetadataRecordListBuilder addChildRecord(ColumnMetadataRecord record) {
    return addChild(record);
  }
}
