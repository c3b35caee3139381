package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.versioning.DocumentFeature;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.DocumentFeatureVersion;
import com.vallalor.loom.doc.versioning.MaestroSoftwareVersion;

import java.util.Map;

/**
 * One version of a feature group: its feature id, the version key that content of this version
 * is found by (a class, or a document's major and minor version), the document feature with the
 * first release that supports it, its base messages per locale, and the migrator that moves
 * content of this version to its neighbours.
 */
public class DocumentFeatureEntity {
    private final String documentFeatureId;
    private final DocumentFeatureGroup documentFeatureGroup;
    private final DocumentFeatureVersion documentFeatureVersion;
    private final DocumentFeature documentFeature;
    private final Map<String, String> baseMessages;
    private final Migrator migrator;

    protected DocumentFeatureEntity(String documentFeatureId, DocumentFeatureGroup documentFeatureGroup,
            DocumentFeatureVersion documentFeatureVersion, MaestroSoftwareVersion firstSoftwareVersionSupportedIn,
            Migrator migrator, Map<String, String> baseMessages) {
        this.documentFeatureId = documentFeatureId;
        this.documentFeatureGroup = documentFeatureGroup;
        this.documentFeatureVersion = documentFeatureVersion;
        this.baseMessages = baseMessages;
        this.migrator = migrator;
        this.documentFeature = new DocumentFeature(documentFeatureId, documentFeatureGroup.name(),
            firstSoftwareVersionSupportedIn, DocumentFeatureMessages.formatMessages(baseMessages, firstSoftwareVersionSupportedIn));
    }

    public String getDocumentFeatureId() {
        return documentFeatureId;
    }

    public DocumentFeatureGroup getDocumentFeatureGroup() {
        return documentFeatureGroup;
    }

    public DocumentFeatureVersion getDocumentFeatureVersion() {
        return documentFeatureVersion;
    }

    public DocumentFeature getDocumentFeature() {
        return documentFeature;
    }

    public Map<String, String> getBaseMessages() {
        return baseMessages;
    }

    public Migrator getMigrator() {
        return migrator;
    }
}
