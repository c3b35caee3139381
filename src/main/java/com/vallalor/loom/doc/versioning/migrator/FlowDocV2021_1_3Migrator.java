/*
 * Migrates a flow document across the 2021.1.3 boundary. Each public method first calls check,
 * which throws IllegalArgumentException unless the content is a LoomDoc. canDowngrade refuses when
 * any node holds prediction content, and downgrade relabels the document as version 1.6.
 */
package com.vallalor.loom.doc.versioning.migrator;

import com.google.common.base.Preconditions;
import com.vallalor.loom.doc.fileformat.LoomDoc;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.v2021_1_3.PredictionNode;
import com.vallalor.loom.doc.fileformat.v2021_1_3.SuperPredictionNode;

/**
 * Version migrator for 2021.1.3.<br />
 * Contains the catchup required flow document content for 2021.1.3.
 */
public class FlowDocV2021_1_3Migrator extends DocumentMigrator<FlowDocContent>
{
    @Override
    public void check(FlowDocContent document)
    {
        Preconditions.checkArgument(document.getContent() instanceof LoomDoc);
    }

    @Override
    public FlowDocContent upgrade(FlowDocContent document)
    {
        check(document);
        return null;
    }

    @Override
    public boolean canDowngrade(FlowDocContent document)
    {
        check(document);

        // Scans every node that getAllNodes returns; one prediction node of either kind makes the
        // whole document non-downgradable.
        return document.getContent().getAllNodes().values().stream().allMatch(this::canDowngradeNode);
    }

    private boolean canDowngradeNode(Node node)
    {
        return !(node instanceof PredictionNode || node instanceof SuperPredictionNode);
    }

    @Override
    public FlowDocContent downgrade(FlowDocContent document)
    {
        check(document);
        // Sets the version on the LoomDoc returned by getContent rather than on a new LoomDoc.
        LoomDoc downgradedDoc = document.getContent();
        downgradedDoc.setMajorVersion(1);
        downgradedDoc.setMinorVersion(6);
        return new FlowDocContent(downgradedDoc);
    }
}
