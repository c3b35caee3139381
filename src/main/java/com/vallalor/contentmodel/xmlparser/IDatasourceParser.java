package com.vallalor.contentmodel.xmlparser;

import com.vallalor.contentmodel.model.DatasourceModel;

import java.io.InputStream;

/**
 * Parses datasource and parses it to model.
 */
public interface IDatasourceParser {
  /**
   * Parse the datasource XML content to the content model.
   *
   * @param inputStream datasource XML content
   * @param parseConnection whether the connection information should be parsed.
   *
   * @return de-serialized datasource model
   */
  DatasourceModel parse(InputStream inputStream, boolean parseConnection);
}
