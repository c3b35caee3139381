/*
 * Builds a feature entity for a document part, keyed by its major and minor format version
 * together with its feature group.
 */
package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.MaestroSoftwareVersion;

import java.util.Map;

/** A format version (major.minor) of a document part: the flow, its display settings or metadata. */
public class MaestroDocDocumentFeatureEntity extends DocumentFeatureEntity {
    public MaestroDocDocumentFeatureEntity(String documentFeatureId, DocumentFeatureGroup documentFeatureGroup,
            int majorVersion, int minorVersion, MaestroSoftwareVersion firstSoftwareVersionSupportedIn,
            DocumentMigrator migrator, Map<String, String> baseMessages) {
        // Wraps major and minor in NumericalVersion and, with the group, in
        // MaestroDocDocumentFeatureVersion. The base constructor then makes the DocumentFeature
        // with messages formatted for the first supported release.
        super(documentFeatureId, documentFeatureGroup,
            new MaestroDocDocumentFeatureVersion(new NumericalVersion(majorVersion, minorVersion), documentFeatureGroup),
            firstSoftwareVersionSupportedIn, migrator, baseMessages);
    }
}
