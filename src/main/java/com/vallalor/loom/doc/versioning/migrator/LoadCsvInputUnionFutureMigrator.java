/*
 * Downgrades a future-format LoadCsvInputUnion node to the v1 format by converting it through the
 * common LoadFileInputUnion type and then copying across the CSV-specific settings. canDowngrade
 * leaves the decision entirely to the node's own isDowngradable.
 */
package com.vallalor.loom.doc.versioning.migrator;

import com.google.common.base.Preconditions;
import com.vallalor.loom.doc.fileformat.future.LoadCsvInputUnion;
import com.vallalor.loom.doc.fileformat.v1.LoadFileInputUnion;

/**
 * Migrator for the future version of the Load CSV input union node.
 */
public class LoadCsvInputUnionFutureMigrator extends NodeMigrator
{
    @Override
    public void check(NodeContent nodeContent)
    {
        // Preconditions throws IllegalArgumentException on a mismatch, so the casts after check in
        // downgrade and canDowngrade receive only future LoadCsvInputUnion content.
        Preconditions.checkArgument(nodeContent.getContent() instanceof LoadCsvInputUnion);
    }

    @Override
    public NodeContent upgrade(NodeContent nodeContent)
    {
        check(nodeContent);
        return null;
    }

    @Override
    public NodeContent downgrade(NodeContent nodeContent)
    {
        check(nodeContent);

        LoadCsvInputUnion currentNode = (LoadCsvInputUnion) nodeContent.getContent();

        // Convert the node to a common node first.
        LoadFileInputUnion commonNode = new LoadFileInputUnion<>(currentNode);

        // Then convert the common node to a v1 node.
        com.vallalor.loom.doc.fileformat.v1.LoadCsvInputUnion downgradedNode =
                new com.vallalor.loom.doc.fileformat.v1.LoadCsvInputUnion(commonNode);

        // The CSV options are read from the original future node, not the common node. The file
        // creation time field, which the v1 upgrade sets to null, is not copied back here.
        downgradedNode
                .setExcludedFiles(currentNode.getExcludedFiles())
                .setMatchedFiles(currentNode.getMatchedFiles())
                .setSeparator(currentNode.getSeparator())
                .setLocale(currentNode.getLocale())
                .setCharSet(currentNode.getCharSet())
                .setTextQualifier(currentNode.getTextQualifier());

        return new NodeContent(downgradedNode);
    }

    @Override
    public boolean canDowngrade(NodeContent nodeContent)
    {
        check(nodeContent);

        LoadCsvInputUnion currentNode = (LoadCsvInputUnion) nodeContent.getContent();
        return currentNode.isDowngradable();
    }
}
