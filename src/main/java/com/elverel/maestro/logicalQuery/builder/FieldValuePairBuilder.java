/*
 * Builds a fieldValuePair element whose datatype, field and value all sit in attributes; each
 * setter stores the value's String.valueOf form, and a null removes that attribute.
 */
package com.elverel.maestro.logicalQuery.builder;

import com.elverel.maestro.logicalQuery.Element;

/** Builds the &lt;fieldValuePair&gt; element of a logical query. */
public class FieldValuePairBuilder extends ElementBuilder<FieldValuePairBuilder> {

  public FieldValuePairBuilder() {
    super("fieldValuePair");
  }

  public FieldValuePairBuilder setDatatype(Object value) {
    return set("datatype", value);
  }

  public FieldValuePairBuilder setField(Object value) {
    return set("field", value);
  }

  public FieldValuePairBuilder setValue(Object value) {
    return set("value", value);
  }
}
