package com.elverel.maestro.logicalQuery.builder;

import com.elverel.maestro.logicalQuery.Element;

/** Builds the &lt;fields&gt; element of a logical query. */
public class FieldsBuilder extends ElementBuilder<FieldsBuilder> {

  public FieldsBuilder() {
    super("fields");
  }

  public FieldsBuilder addField(String value) {
    return addTextChild("field", value);
  }
}
