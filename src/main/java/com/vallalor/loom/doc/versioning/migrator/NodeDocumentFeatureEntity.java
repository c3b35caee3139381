package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.MaestroSoftwareVersion;

import java.util.Map;

/** A node class of a feature group: nodes of exactly this class are of this feature version. */
public class NodeDocumentFeatureEntity extends DocumentFeatureEntity {
    public NodeDocumentFeatureEntity(String documentFeatureId, DocumentFeatureGroup documentFeatureGroup,
            Class<? extends Node> nodeClass, MaestroSoftwareVersion firstSoftwareVersionSupportedIn,
            NodeMigrator migrator, Map<String, String> baseMessages) {
        super(documentFeatureId, documentFeatureGroup, new NodeDocumentFeatureVersion(new ClassVersion(nodeClass)),
            firstSoftwareVersionSupportedIn, migrator, baseMessages);
    }
}
