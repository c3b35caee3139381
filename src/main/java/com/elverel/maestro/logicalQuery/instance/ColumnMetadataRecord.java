/*
 * An Element whose tag, attributes, children and text all come from the caller; the collation
 * record fixes the tag as collation, with no children and no text.
 */
package com.elverel.maestro.logicalQuery.instance;

import com.elverel.maestro.logicalQuery.Element;

import java.util.List;
import java.util.Map;

/** One record of a column's metadata. */
public class ColumnMetadataRecord extends Element {

  public ColumnMetadataRecord(String tag, Map<String, String> attributes, List<Element> children,
      String value) {
    super(tag, attributes, children, value);
  }
}
