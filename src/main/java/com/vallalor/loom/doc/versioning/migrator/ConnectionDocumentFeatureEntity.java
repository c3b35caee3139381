/*
 * Builds a feature entity for a data connection class, keyed by that class rather than by a
 * document version number.
 */
package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.DataConnection;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.MaestroSoftwareVersion;

import java.util.Map;

/** A data connection class of a feature group. */
public class ConnectionDocumentFeatureEntity extends DocumentFeatureEntity {
    public ConnectionDocumentFeatureEntity(String documentFeatureId, DocumentFeatureGroup documentFeatureGroup,
            Class<? extends DataConnection> connectionClass, MaestroSoftwareVersion firstSoftwareVersionSupportedIn,
            Migrator<ConnectionContent> migrator, Map<String, String> baseMessages) {
        // Wraps the class in ClassVersion inside ConnectionDocumentFeatureVersion. The base
        // constructor then builds the DocumentFeature with messages formatted for the first
        // supported release.
        super(documentFeatureId, documentFeatureGroup,
            new ConnectionDocumentFeatureVersion(new ClassVersion(connectionClass)),
            firstSoftwareVersionSupportedIn, migrator, baseMessages);
    }
}
