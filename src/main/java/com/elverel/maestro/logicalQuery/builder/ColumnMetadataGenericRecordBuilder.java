/*
 * Gathers a record's tag, class attribute, value text and nested records, then build makes a
 * ColumnMetadataRecord whose tag comes from setTag, not from the builder's own name.
 */
package com.elverel.maestro.logicalQuery.builder;

import com.elverel.maestro.logicalQuery.Element;
import com.elverel.maestro.logicalQuery.instance.ColumnMetadataRecord;

/** Builds one tag and value record of a column's metadata, such as width = 10. */
public class ColumnMetadataGenericRecordBuilder
    extends ElementBuilder<ColumnMetadataGenericRecordBuilder> {
  /**
   * Stays null until setTag is called; build passes it on unchanged.
   */
  private String tag;

  public ColumnMetadataGenericRecordBuilder() {
    super("record");
  }

  public ColumnMetadataGenericRecordBuilder setTag(String tag) {
    this.tag = tag;
    return this;
  }

  /**
   * The value goes into the inherited text field, which build passes on.
   */
  public ColumnMetadataGenericRecordBuilder setValue(String value) {
    this.text = value;
    return this;
  }

  public ColumnMetadataGenericRecordBuilder setRecordClass(Object value) {
    return set("class", value);
  }

  public ColumnMetadataGenericRecordBuilder addChildRecord(ColumnMetadataRecord record) {
    return addChild(record);
  }

  @Override
  public ColumnMetadataRecord build() {
    return new ColumnMetadataRecord(tag, attributes, children, text);
  }
}
