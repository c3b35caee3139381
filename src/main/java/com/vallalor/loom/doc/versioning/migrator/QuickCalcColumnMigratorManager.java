/*
 * Registers the two known QuickCalcColumn file formats, each paired with its own migrator and base
 * messages under a string id: the v1 class, released in MAESTRO_2018_1_1, and the v2018_3_3 class,
 * released in MAESTRO_2018_3_3. The list is built once when the class loads, and every instance
 * hands out that same read-only list together with the QuickCalcColumn feature group.
 */
package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.v1.QuickCalcColumn;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.MaestroReleasedVersions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class QuickCalcColumnMigratorManager extends NodeMigratorManager {

    private static DocumentFeatureGroup FEATURE_GROUP = DocumentFeatureGroup.QuickCalcColumn;

    private static List<DocumentFeatureEntity> documentFeatureEntities;

    static {
        // Entries are added oldest release first. Each braced block keeps its id local, so the
        // same string goes to the entity and to getBaseMessages.
        List<NodeDocumentFeatureEntity> featureEntities = new ArrayList<>();
        {
            final String v1QuickCalcColumnId = "node.v1.QuickCalcColumn";
            featureEntities.add(new NodeDocumentFeatureEntity(
                    v1QuickCalcColumnId,
                    FEATURE_GROUP,
                    QuickCalcColumn.class,
                    MaestroReleasedVersions.MAESTRO_2018_1_1,
                    new QuickCalcColumnV1Migrator(),
                    DocumentFeatureMessages.getBaseMessages(v1QuickCalcColumnId)));
        }
        {
            final String v2018_3_3QuickCalcColumnId = "node.v2018_3_3.QuickCalcColumn";
            featureEntities.add(new NodeDocumentFeatureEntity(
                    v2018_3_3QuickCalcColumnId,
                    FEATURE_GROUP,
                    com.vallalor.loom.doc.fileformat.v2018_3_3.QuickCalcColumn.class,
                    MaestroReleasedVersions.MAESTRO_2018_3_3,
                    new QuickCalcColumnV2018_3_3Migrator(),
                    DocumentFeatureMessages.getBaseMessages(v2018_3_3QuickCalcColumnId)));
        }
        // unmodifiableList accepts a list of a subtype, so the NodeDocumentFeatureEntity list is
        // exposed as DocumentFeatureEntity through a read-only view, and callers cannot add or
        // remove entries.
        documentFeatureEntities = Collections.unmodifiableList(featureEntities);
    }

    public QuickCalcColumnMigratorManager() { }

    public QuickCalcColumnMigratorManager(QuickCalcColumnMigratorManager other) {
        super(other);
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
