/*
 * Carries the metadata records keyed by name and the folder-item-to-folder map, built once per
 * datasource and handed to every parser.
 */
package com.vallalor.contentmodel.xmlparser.impl.parser;

import com.vallalor.contentmodel.xmlparser.impl.xmlelements.MetadataRecordXmlElement;

import java.util.Map;

import lombok.Data;

@Data
public class DatasourceDocumentMetadata {
    private final Map<String, MetadataRecordXmlElement> metadataRecordElements;
    private final Map<String, String> folderItemsToFolders;
}
