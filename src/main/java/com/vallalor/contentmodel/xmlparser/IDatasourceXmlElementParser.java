/*
 * Contract for one parsing step that reads the unmarshalled datasource element and shared document
 * metadata, then writes its results into the model.
 */
package com.vallalor.contentmodel.xmlparser;

import com.vallalor.contentmodel.model.DatasourceModel;
import com.vallalor.contentmodel.xmlparser.impl.parser.DatasourceDocumentMetadata;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.DatasourceXmlElement;

/**
 * Parses the JAXB object and decorates the model object.
 */
public interface IDatasourceXmlElementParser {
  /**
   * Shown implementations also change the shared metadata map or the element's own lists.
   */
  void parseAndDecorate(DatasourceXmlElement datasourceXmlElement,
                        DatasourceDocumentMetadata datasourceDocumentMetadata,
                        DatasourceModel datasourceModel);

}
