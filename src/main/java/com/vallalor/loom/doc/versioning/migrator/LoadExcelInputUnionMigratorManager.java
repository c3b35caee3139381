/*
 * Registers the versions of the LoadExcelInputUnion node feature. The static block creates one
 * entry for the v1 content class, released in MAESTRO_2018_1_1 and handled by
 * LoadExcelInputUnionV1Migrator, and stores it in an unmodifiable list. All instances share that
 * list and the group constant through the overridden getters, and the copy constructor only hands
 * the other manager to the superclass.
 */
package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.v1.LoadExcelInputUnion;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.MaestroReleasedVersions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/*
* The manager maintains a list of all LoadExcelInputUnion feature versions, each with the corresponding
* content type and migrator.
* */

/**
 * MetaData for different versions of 'LoadExcelInputUnion' document feature.
 *
 */
public class LoadExcelInputUnionMigratorManager extends NodeMigratorManager {

    /**
     * This group is returned by getDocumentFeatureGroup and is also stamped on every entity in the
     * list.
     */
    private static DocumentFeatureGroup FEATURE_GROUP = DocumentFeatureGroup.LoadExcelInputUnion;
    private static List<DocumentFeatureEntity> documentFeatureEntities;

    static {

        List<NodeDocumentFeatureEntity> featureEntities = new ArrayList<>();

        // The id is used twice, as the entity's id and as the key for its base messages.
        String v1LoadExcelInputUnionId = "node.v1.LoadExcelInputUnion";
        featureEntities.add(new NodeDocumentFeatureEntity(v1LoadExcelInputUnionId, FEATURE_GROUP,
                LoadExcelInputUnion.class, MaestroReleasedVersions.MAESTRO_2018_1_1, new LoadExcelInputUnionV1Migrator(),
                DocumentFeatureMessages.getBaseMessages(v1LoadExcelInputUnionId)));

        documentFeatureEntities = Collections.<DocumentFeatureEntity> unmodifiableList(featureEntities);
    }

    public LoadExcelInputUnionMigratorManager() {
        super();
    }

    public LoadExcelInputUnionMigratorManager(LoadExcelInputUnionMigratorManager other) {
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
