package com.vallalor.loom.doc.fileformat.v1;

/**
 * Input node that reads one table or custom query of a database or file connection.
 */
public class LoadSql extends LoadRelational {
  public LoadSql() {}

  public LoadSql(LoadRelational input) {
    super(input);
  }
}
