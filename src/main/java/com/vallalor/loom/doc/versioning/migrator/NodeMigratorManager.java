package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.MaestroSoftwareVersion;

import java.util.Arrays;

/** The node classes of one feature group (a step of the flow) and the migrations between them. */
public abstract class NodeMigratorManager extends MigratorManager<NodeContent, ClassVersion> {
    public NodeMigratorManager() {
    }

    public NodeMigratorManager(NodeMigratorManager other) {
        super(other);
    }

    /** A group with the given versions; none where the tree holds no node class of the group. */
    protected NodeMigratorManager(DocumentFeatureGroup documentFeatureGroup, NodeDocumentFeatureEntity... entities) {
        super(documentFeatureGroup, Arrays.asList(entities));
    }

    /** A group with one node class, released in the given version, and no migration. */
    protected NodeMigratorManager(DocumentFeatureGroup documentFeatureGroup, Class<? extends Node> nodeClass,
            MaestroSoftwareVersion firstSoftwareVersionSupportedIn) {
        this(documentFeatureGroup, entity(documentFeatureGroup, nodeClass, firstSoftwareVersionSupportedIn, new NodeMigrator()));
    }

    protected static NodeDocumentFeatureEntity entity(DocumentFeatureGroup documentFeatureGroup,
            Class<? extends Node> nodeClass, MaestroSoftwareVersion firstSoftwareVersionSupportedIn, NodeMigrator migrator) {
        String id = featureId("node", nodeClass);
        return new NodeDocumentFeatureEntity(id, documentFeatureGroup, nodeClass, firstSoftwareVersionSupportedIn,
            migrator, DocumentFeatureMessages.getBaseMessages(id));
    }
}
