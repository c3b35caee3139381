package com.elverel.maestro.logicalQuery.builder;

import com.elverel.maestro.logicalQuery.Element;

/** Builds the &lt;field&gt; element of a logical query. */
public class RelateRelationTypeSchemaFieldBuilder extends ElementBuilder<RelateRelationTypeSchemaFieldBuilder> {

  public RelateRelationTypeSchemaFieldBuilder() {
    super("field");
  }

  public RelateRelationTypeSchemaFieldBuilder setFieldName(Object value) {
    return set("name", value);
  }

  public RelateRelationTypeSchemaFieldBuilder setFieldType(Object value) {
    return set("type", value);
  }
}
