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

  /** The type is written as a child element, &lt;type name="..."/&gt;. */
  public RelateRelationTypeSchemaFieldBuilder setFieldType(Object value) {
    return addChild(new Element("type", java.util.Map.of("name", String.valueOf(value)),
        java.util.List.of(), null));
  }
}
