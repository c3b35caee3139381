package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.v1.LoadCsvInputUnion;
import com.vallalor.loom.doc.fileformat.v1.LoadFileInputUnion;

/**
 * Migrator for the v1 version of the Load CSV input union node.
 */
public class LoadCsvInputUnionV1Migrator extends NodeMigrator
{
    @Override
    public void check(NodeContent nodeContent)
    {
        // The assert only runs when the JVM has assertions enabled. Otherwise a wrong node type
        // fails at the cast in upgrade.
        assert (nodeContent.getContent() instanceof LoadCsvInputUnion);
    }

    @Override
    public NodeContent upgrade(NodeContent nodeContent) {
        check(nodeContent);

        LoadCsvInputUnion currentNode = (LoadCsvInputUnion) nodeContent.getContent();

        // Convert the node to a common node first.
        LoadFileInputUnion commonNode = new LoadFileInputUnion<>(currentNode);

        // Then convert the common node to a future node.
        com.vallalor.loom.doc.fileformat.future.LoadCsvInputUnion upgradedNode =
                new com.vallalor.loom.doc.fileformat.future.LoadCsvInputUnion(commonNode);

        // CSV-specific settings are copied onto the future node after the common conversion. The
        // file creation time field starts unset.
        upgradedNode
                .setExcludedFiles(currentNode.getExcludedFiles())
                .setMatchedFiles(currentNode.getMatchedFiles())
                .setSeparator(currentNode.getSeparator())
                .setLocale(currentNode.getLocale())
                .setTextQualifier(currentNode.getTextQualifier())
                .setCharSet(currentNode.getCharSet())
                .setFileCreationTimeField(null);

        return new NodeContent(upgradedNode);
    }

    // The v1 node has no earlier version to downgrade to
    @Override
    public NodeContent downgrade(NodeContent nodeContent) {
        check(nodeContent);
        return null;
    }

    @Override
    public boolean canDowngrade(NodeContent nodeContent)
    {
        check(nodeContent);
        // This is always false, which matches downgrade returning null.
        return false;
    }
}
