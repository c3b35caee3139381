/*
 * Registers the node-level migration chain for the Load CSV input union feature group. A static
 * block builds the entity list once, at class load. It holds one entry: the v1 node class, tied to
 * the MAESTRO_2018_1_1 release, LoadCsvInputUnionV1Migrator and the base messages for its id.
 */
package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.v1.LoadCsvInputUnion;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.MaestroReleasedVersions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Migrator manager for the Load CSV input union node.
 */
public class LoadCsvInputUnionMigratorManager extends NodeMigratorManager
{
    private static DocumentFeatureGroup FEATURE_GROUP =
            DocumentFeatureGroup.LoadCsvInputUnion;

    /**
     * Static and wrapped unmodifiable, so every manager instance, copies included, returns this
     * same read-only list.
     */
    private static List<DocumentFeatureEntity> documentFeatureEntities;

    static
    {
        List<NodeDocumentFeatureEntity> entities = new ArrayList<>();

        String v1LoadCsvInputUnionnId = "node.v1.LoadCsvInputUnion";
        // The id string keys both the entity and its base messages.
        entities.add(new NodeDocumentFeatureEntity(v1LoadCsvInputUnionnId, FEATURE_GROUP, LoadCsvInputUnion.class,
                MaestroReleasedVersions.MAESTRO_2018_1_1, new LoadCsvInputUnionV1Migrator(),
                DocumentFeatureMessages.getBaseMessages(v1LoadCsvInputUnionnId)));

        documentFeatureEntities = Collections.unmodifiableList(entities);
    }

    public LoadCsvInputUnionMigratorManager()
    {
        super();
    }

    public LoadCsvInputUnionMigratorManager(LoadCsvInputUnionMigratorManager other)
    {
        super(other);
    }

    @Override
    public DocumentFeatureGroup getDocumentFeatureGroup()
    {
        return FEATURE_GROUP;
    }

    @Override
    public List<DocumentFeatureEntity> getDocumentFeatureEntities()
    {
        return documentFeatureEntities;
    }
}
