package com.elverel.maestro.logicalQuery.instance;

import java.util.List;
import java.util.Map;

/** The collation record of a column's metadata. */
public class ColumnMetadataCollation extends ColumnMetadataRecord {

  public ColumnMetadataCollation(Map<String, String> attributes) {
    super("collation", attributes, List.of(), null);
  }
}
