/*
 * SuperPredictionNode is the only class version of the SuperPrediction group, so migration within
 * it leaves content unchanged.
 */
package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.v2021_1_3.SuperPredictionNode;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.MaestroReleasedVersions;

/** The SuperPrediction step: one format, v2021_1_3.SuperPredictionNode, with no migration. */
public class SuperPredictionMigratorManager extends NodeMigratorManager {
    public SuperPredictionMigratorManager() {
        // The id keeps the class name: node.v2021_1_3.SuperPredictionNode.
        super(DocumentFeatureGroup.SuperPrediction, SuperPredictionNode.class, MaestroReleasedVersions.MAESTRO_2021_1_3);
    }
}
