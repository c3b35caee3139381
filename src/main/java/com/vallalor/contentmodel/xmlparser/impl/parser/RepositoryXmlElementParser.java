/*
 * Copies the id of the datasource's repository element onto the model as its repo URL.
 */
package com.vallalor.contentmodel.xmlparser.impl.parser;

import com.vallalor.contentmodel.model.DatasourceModel;
import com.vallalor.contentmodel.xmlparser.IDatasourceXmlElementParser;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.DatasourceXmlElement;

public class RepositoryXmlElementParser implements IDatasourceXmlElementParser {
    @Override
    public void parseAndDecorate(DatasourceXmlElement datasourceXmlElement, DatasourceDocumentMetadata datasourceDocumentMetadata, DatasourceModel datasourceModel) {
        // Without a repository element the model's repo URL is left unchanged.
        if (datasourceXmlElement.getRepositoryXmlElement() != null) {
            datasourceModel.setRepoUrl(datasourceXmlElement.getRepositoryXmlElement().getId());
        }
    }
}
