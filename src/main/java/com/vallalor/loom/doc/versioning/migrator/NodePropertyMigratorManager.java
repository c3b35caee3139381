package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.NodeProperty;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.MaestroSoftwareVersion;

import java.util.Arrays;

/** The node property classes of one feature group and the migrations between them. */
public abstract class NodePropertyMigratorManager extends MigratorManager<NodePropertyContent, ClassVersion> {
    /** A group with the given versions; none where the tree holds no class of the group. */
    protected NodePropertyMigratorManager(DocumentFeatureGroup documentFeatureGroup,
            NodePropertyDocumentFeatureEntity... entities) {
        super(documentFeatureGroup, Arrays.asList(entities));
    }

    /** A group with one node property class, released in the given version, and no migration. */
    protected NodePropertyMigratorManager(DocumentFeatureGroup documentFeatureGroup,
            Class<? extends NodeProperty> nodePropertyClass, MaestroSoftwareVersion firstSoftwareVersionSupportedIn) {
        this(documentFeatureGroup, new NodePropertyDocumentFeatureEntity(featureId("nodeproperty", nodePropertyClass),
            documentFeatureGroup, nodePropertyClass, firstSoftwareVersionSupportedIn, new Migrator<>(),
            DocumentFeatureMessages.getBaseMessages(featureId("nodeproperty", nodePropertyClass))));
    }
}
