/*
 * Builds the feature entity for one node property class by wrapping the class in a ClassVersion,
 * then in a NodePropertyDocumentFeatureVersion, and passing the rest straight to
 * DocumentFeatureEntity.
 */
package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.NodeProperty;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.MaestroSoftwareVersion;

import java.util.Map;

/** A node property class of a feature group. */
public class NodePropertyDocumentFeatureEntity extends DocumentFeatureEntity {
    /**
     * The migrator is typed to NodePropertyContent to fit NodePropertyMigratorManager, whose
     * one-class constructor passes a new Migrator and an id such as
     * nodeproperty.v2019_1_3.PrimaryKey.
     */
    public NodePropertyDocumentFeatureEntity(String documentFeatureId, DocumentFeatureGroup documentFeatureGroup,
            Class<? extends NodeProperty> nodePropertyClass, MaestroSoftwareVersion firstSoftwareVersionSupportedIn,
            Migrator<NodePropertyContent> migrator, Map<String, String> baseMessages) {
        super(documentFeatureId, documentFeatureGroup,
            new NodePropertyDocumentFeatureVersion(new ClassVersion(nodePropertyClass)),
            firstSoftwareVersionSupportedIn, migrator, baseMessages);
    }
}
