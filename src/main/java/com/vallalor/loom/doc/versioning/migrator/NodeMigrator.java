package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.Node;

/** Migrates a node between the node classes of its feature group. */
public class NodeMigrator extends Migrator<NodeContent> {
    /** Gives the migrated node the id, name, description, links and serialize flag of the source. */
    protected void copyNodeInformation(Node from, Node to) {
        to.setId(from.getId());
        to.setName(from.getName());
        to.setDescription(from.getDescription());
        to.setNextNodes(from.getNextNodes());
        to.setSerialize(from.isSerialize());
    }
}
