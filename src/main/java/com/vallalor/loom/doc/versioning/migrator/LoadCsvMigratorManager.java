/*
 * Registers the single known version of the LoadCsv node feature. A static block builds one entity
 * that pairs an id, the LoadCsv group, the v1 LoadCsv content class, its release and a
 * LoadCsvV1Migrator, then freezes the list. Every instance returns that same shared list and group
 * through the two overridden getters.
 */
package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.v1.LoadCsv;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.MaestroReleasedVersions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/*
* The manager maintains a list of all LoadCsv feature versions, each with the corresponding
* content type and migrator.
* */

/**
 * MetaData for different versions of 'LoadCsv' document feature.
 *
 */
public class LoadCsvMigratorManager extends NodeMigratorManager {

    private static DocumentFeatureGroup FEATURE_GROUP = DocumentFeatureGroup.LoadCsv;
    private static List<DocumentFeatureEntity> documentFeatureEntities;

    static {

        List<NodeDocumentFeatureEntity> featureEntities = new ArrayList<>();

        // The same id string keys the entity and looks up its base messages, so changing it
        // changes both.
        String v1LoadCsvId = "node.v1.LoadCsv";
        featureEntities.add(new NodeDocumentFeatureEntity(v1LoadCsvId, FEATURE_GROUP, LoadCsv.class,
                MaestroReleasedVersions.MAESTRO_2018_1_1, new LoadCsvV1Migrator(), DocumentFeatureMessages.getBaseMessages(v1LoadCsvId)));

        // The list is wrapped as unmodifiable, so callers of the getter cannot add or remove
        // entries.
        documentFeatureEntities = Collections.<DocumentFeatureEntity> unmodifiableList(featureEntities);
    }

    public LoadCsvMigratorManager() {
        super();
    }

    public LoadCsvMigratorManager(LoadCsvMigratorManager other) {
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
