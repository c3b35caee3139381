/*
 * Registers two versions of the MultiRowCalc node feature, v2020_1_3 and v2021_4_1, each with its
 * own content class, release constant and migrator. The static block adds them oldest first into
 * one list, which is frozen and shared by every instance. The v2020_1_3 migrator converts up to
 * the v2021_4_1 class and the v2021_4_1 migrator converts back down, so the two entries give one
 * step in each direction.
 */
package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.v2020_1_3.MultiRowCalc;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.MaestroReleasedVersions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * MetaData for different versions of 'MultiRowCalc' document feature.
 *
 */
public class MultiRowCalcMigratorManager extends NodeMigratorManager {

    private static DocumentFeatureGroup FEATURE_GROUP = DocumentFeatureGroup.MultiRowCalc;
    private static List<DocumentFeatureEntity> documentFeatureEntities;

    static {
        List<NodeDocumentFeatureEntity> featureEntities = new ArrayList<>();

        String v2020_1_3MultiRowCalcId = "node.v2020_1_3.MultiRowCalc";
        featureEntities.add(new NodeDocumentFeatureEntity(
            v2020_1_3MultiRowCalcId,
            FEATURE_GROUP,
            MultiRowCalc.class,
            MaestroReleasedVersions.MAESTRO_2020_1_3,
            new MultiRowCalcV2020_1_3Migrator(),
            DocumentFeatureMessages.getBaseMessages(v2020_1_3MultiRowCalcId)));

        // The newer content class is written with its full name because the import already binds
        // MultiRowCalc to the v2020_1_3 class.
        String v2021_4_1MultiRowCalcId = "node.v2021_4_1.MultiRowCalc";
        featureEntities.add(new NodeDocumentFeatureEntity(
            v2021_4_1MultiRowCalcId,
            FEATURE_GROUP,
            com.vallalor.loom.doc.fileformat.v2021_4_1.MultiRowCalc.class,
            MaestroReleasedVersions.MAESTRO_2021_4_1,
            new MultiRowCalcV2021_4_1Migrator(),
            DocumentFeatureMessages.getBaseMessages(v2021_4_1MultiRowCalcId)));

        documentFeatureEntities = Collections.<DocumentFeatureEntity> unmodifiableList(featureEntities);
    }

    @Override
    public DocumentFeatureGroup getDocumentFeatureGroup() {
        return FEATURE_GROUP;
    }

    @Override
    public List<DocumentFeatureEntity> getDocumentFeatureEntities() {
        return documentFeatureEntities;
    }
}
