package com.vallalor.loom.doc.fileformat.v2019_3_1;

import com.vallalor.loom.doc.fileformat.v1.LoadRelational;

/**
 * Input node that reads a published data source through the server's SQL proxy.
 */
public class LoadSqlProxy extends LoadRelational {
  public LoadSqlProxy() {}

  public LoadSqlProxy(LoadRelational input) {
    super(input);
  }
}
