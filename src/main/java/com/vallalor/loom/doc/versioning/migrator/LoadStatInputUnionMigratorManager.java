/*
 * Registers the LoadStatInputUnion node feature, whose only listed version is the v2019_4_2
 * content class, released in MAESTRO_2019_4_2 and handled by LoadStatInputUnionV2019_4_2Migrator.
 * A static initializer builds the entity once and wraps the list as unmodifiable. Every instance
 * returns that list and the fixed group from its getters.
 */
package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.v2019_4_2.LoadStatInputUnion;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.MaestroReleasedVersions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/*
* The manager maintains a list of all LoadStatInputUnion feature versions, each with the corresponding
* content type and migrator.
* */

/**
 * MetaData for different versions of 'LoadStatInputUnion' document feature.
 *
 */
public class LoadStatInputUnionMigratorManager extends NodeMigratorManager {

    private static DocumentFeatureGroup FEATURE_GROUP = DocumentFeatureGroup.LoadStatInputUnion;
    private static List<DocumentFeatureEntity> documentFeatureEntities;

    static {

        List<NodeDocumentFeatureEntity> featureEntities = new ArrayList<>();

        // The id embeds the same v2019_4_2 segment as the content class package, and it also
        // serves as the key for getBaseMessages.
        String v2019_4_2LoadStatInputUnionId = "node.v2019_4_2.LoadStatInputUnion";
        featureEntities.add(new NodeDocumentFeatureEntity(v2019_4_2LoadStatInputUnionId, FEATURE_GROUP,
                LoadStatInputUnion.class, MaestroReleasedVersions.MAESTRO_2019_4_2, new LoadStatInputUnionV2019_4_2Migrator(),
                DocumentFeatureMessages.getBaseMessages(v2019_4_2LoadStatInputUnionId)));

        documentFeatureEntities = Collections.<DocumentFeatureEntity> unmodifiableList(featureEntities);
    }

    public LoadStatInputUnionMigratorManager() {
        super();
    }

    /**
     * All versioned data is static, so this copy constructor passes on only the state held by the
     * superclass.
     */
    public LoadStatInputUnionMigratorManager(LoadStatInputUnionMigratorManager other) {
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
