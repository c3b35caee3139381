/*
 * Registers the single LoadExcel node feature version, in which one entity ties the v1 LoadExcel
 * class, the MAESTRO_2018_1_1 release and a LoadExcelV1Migrator to the id node.v1.LoadExcel. The
 * list is built once at class loading and shared by every instance through
 * getDocumentFeatureEntities.
 */
package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.v1.LoadExcel;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.MaestroReleasedVersions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/*
* The manager maintains a list of all LoadExcel feature versions, each with the corresponding
* content type and migrator.
* */

/**
 * MetaData for different versions of 'LoadExcel' document feature.
 *
 */
public class LoadExcelMigratorManager extends NodeMigratorManager {

    private static DocumentFeatureGroup FEATURE_GROUP = DocumentFeatureGroup.LoadExcel;
    private static List<DocumentFeatureEntity> documentFeatureEntities;

    static {

        List<NodeDocumentFeatureEntity> featureEntities = new ArrayList<>();

        String v1LoadExcelId = "node.v1.LoadExcel";
        // The migrator instance is created here once, so all managers of this class share it.
        featureEntities.add(new NodeDocumentFeatureEntity(v1LoadExcelId, FEATURE_GROUP, LoadExcel.class,
                MaestroReleasedVersions.MAESTRO_2018_1_1, new LoadExcelV1Migrator(), DocumentFeatureMessages.getBaseMessages(v1LoadExcelId)));

        // The ArrayList stays local, so the unmodifiable view is the only reference to it that
        // escapes.
        documentFeatureEntities = Collections.<DocumentFeatureEntity> unmodifiableList(featureEntities);
    }

    public LoadExcelMigratorManager() {
        super();
    }

    public LoadExcelMigratorManager(LoadExcelMigratorManager other) {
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
