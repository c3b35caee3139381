/*
 * Builds the single feature entity for the metadata part, keyed by the current major and minor
 * version of MaestroDocumentMetadata.
 */
package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.maestrodocument.MaestroDocumentMetadata;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.MaestroReleasedVersions;

/** The format versions of a document's metadata: 1.0, from the first release. */
public class MetadataDocMigratorManager extends DocumentMigratorManager<MigratableContent<MaestroDocumentMetadata>> {
    public MetadataDocMigratorManager() {
        // The id appears twice, as the feature id and as the message lookup key, so change both
        // together. The DocumentMigrator keeps Migrator's defaults.
        super(DocumentFeatureGroup.Metadata, new MaestroDocDocumentFeatureEntity("document.v1.Metadata", DocumentFeatureGroup.Metadata,
            MaestroDocumentMetadata.CURRENT_MAJOR_VERSION, MaestroDocumentMetadata.CURRENT_MINOR_VERSION,
            MaestroReleasedVersions.MAESTRO_2018_1_1, new DocumentMigrator<>(), DocumentFeatureMessages.getBaseMessages("document.v1.Metadata")));
    }
}
