package com.vallalor.loom.doc.versioning.operator;

import com.vallalor.loom.doc.maestrodocument.MaestroDocumentMetadata;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;

/** Migrates a document's metadata between their format versions. */
public class MetadataDocOperator extends VersionedDocOperator<MaestroDocumentMetadata> {
    public MetadataDocOperator() {
        super(DocumentFeatureGroup.Metadata);
    }
}
