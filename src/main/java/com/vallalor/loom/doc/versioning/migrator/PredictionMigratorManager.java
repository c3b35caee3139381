/*
 * Registers PredictionNode as the only version of the Prediction group, so asking for any other
 * class version makes indexOf throw IllegalArgumentException.
 */
package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.v2021_1_3.PredictionNode;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.MaestroReleasedVersions;

/** The Prediction step: one format, v2021_1_3.PredictionNode, with no migration. */
public class PredictionMigratorManager extends NodeMigratorManager {
    public PredictionMigratorManager() {
        // The id keeps the class's simple name rather than the group name:
        // node.v2021_1_3.PredictionNode.
        super(DocumentFeatureGroup.Prediction, PredictionNode.class, MaestroReleasedVersions.MAESTRO_2021_1_3);
    }
}
