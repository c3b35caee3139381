/*
 * Registers the Flow document schema history through a static block that builds eight feature
 * entities. Each entity ties a document id to the Flow group, a version and subversion, the
 * release that introduced it, the migrator for that step and the base messages for its notices.
 * The list is built once at class load, wrapped read-only and shared by every instance. The two
 * overrides hand the group and that list to DocumentMigratorManager.
 */
package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.MaestroReleasedVersions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FlowDocMigratorManager extends DocumentMigratorManager<FlowDocContent> {
    private static DocumentFeatureGroup FEATURE_GROUP = DocumentFeatureGroup.Flow;
    private static List<DocumentFeatureEntity> documentFeatureEntities;

    static {
        // Entities are appended in ascending release order, with version fixed at 1 and subversion
        // rising from 0 to 7 by one per entry.
        List<MaestroDocDocumentFeatureEntity> featureEntities = new ArrayList<MaestroDocDocumentFeatureEntity>();

        // Define the beginning of Flow schema creation
        String v1FlowId = "document.v1.Flow";
        // The id contains ".v1.", so getBaseMessages returns a single en_US entry with an empty
        // message instead of looking up twelve localized texts.
        featureEntities.add(
            new MaestroDocDocumentFeatureEntity(
                v1FlowId,
                FEATURE_GROUP,
                1,  /* version */
                0,  /* subversion */
                MaestroReleasedVersions.MAESTRO_2018_1_1,
                new FlowDocV1Migrator(),
                DocumentFeatureMessages.getBaseMessages(v1FlowId)));

        // From here on the ids lack ".v1.", so getBaseMessages reads each id's text for all twelve
        // locales from the resource bundle.
        String v2018_2_2FlowId = "document.v2018_2_2.Flow";
        featureEntities.add(
            new MaestroDocDocumentFeatureEntity(
                v2018_2_2FlowId,
                FEATURE_GROUP,
                1,  /* version */
                1,  /* subversion */
                MaestroReleasedVersions.MAESTRO_2018_2_2,
                new FlowDocV2018_2_2Migrator(),
                DocumentFeatureMessages.getBaseMessages(v2018_2_2FlowId)));

        String v2018_2_3FlowId = "document.v2018_2_3.Flow";
        featureEntities.add(
                new MaestroDocDocumentFeatureEntity(
                        v2018_2_3FlowId,
                        FEATURE_GROUP,
                        1,  /* version */
                        2,  /* subversion */
                        MaestroReleasedVersions.MAESTRO_2018_2_3,
                        new FlowDocV2018_2_3Migrator(),
                        DocumentFeatureMessages.getBaseMessages(v2018_2_3FlowId)));

        String v2018_3_1FlowId = "document.v2018_3_1.Flow";
        featureEntities.add(
            new MaestroDocDocumentFeatureEntity(
                v2018_3_1FlowId,
                FEATURE_GROUP,
                1,  /* version */
                3,  /* subversion */
                MaestroReleasedVersions.MAESTRO_2018_3_1,
                new FlowDocV2018_3_1Migrator(),
                DocumentFeatureMessages.getBaseMessages(v2018_3_1FlowId)));

        String v2019_1_3FlowId = "document.v2019_1_3.Flow";
        featureEntities.add(
            new MaestroDocDocumentFeatureEntity(
                v2019_1_3FlowId,
                FEATURE_GROUP,
                1,  /* version */
                4,  /* subversion */
                MaestroReleasedVersions.MAESTRO_2019_1_3,
                new FlowDocV2019_1_3Migrator(),
                DocumentFeatureMessages.getBaseMessages(v2019_1_3FlowId)));

        String v2019_3_1FlowId = "document.v2019_3_1.Flow";
        featureEntities.add(
            new MaestroDocDocumentFeatureEntity(
                v2019_3_1FlowId,
                FEATURE_GROUP,
                1,  /* version */
                5,  /* subversion */
                MaestroReleasedVersions.MAESTRO_2019_3_1,
                new FlowDocV2019_3_1Migrator(),
                DocumentFeatureMessages.getBaseMessages(v2019_3_1FlowId)));

        String v2020_3_1FlowId = "document.v2020_3_1.Flow";
        featureEntities.add(
            new MaestroDocDocumentFeatureEntity(
                v2020_3_1FlowId,
                FEATURE_GROUP,
                1,  /* version */
                6,  /* subversion */
                MaestroReleasedVersions.MAESTRO_2020_3_1,
                new FlowDocV2020_3_1Migrator(),
                DocumentFeatureMessages.getBaseMessages(v2020_3_1FlowId)));

        String v2021_1_3FlowId = "document.v2021_1_3.Flow";
        featureEntities.add(
            new MaestroDocDocumentFeatureEntity(
                    v2021_1_3FlowId,
                    FEATURE_GROUP,
                    1,  /* version */
                    7,  /* subversion */
                    MaestroReleasedVersions.MAESTRO_2021_1_3,
                    new FlowDocV2021_1_3Migrator(),
                    DocumentFeatureMessages.getBaseMessages(v2021_1_3FlowId)));

        // Collections.unmodifiableList accepts the list of MaestroDocDocumentFeatureEntity as a
        // List of DocumentFeatureEntity. Any caller that tries to add or remove entries gets
        // UnsupportedOperationException.
        documentFeatureEntities = Collections.unmodifiableList(featureEntities);
    }

    /**
     * Adds nothing; all Flow registration happens in the static block.
     */
    public FlowDocMigratorManager() {

    }

    /**
     * Copies through the superclass; the feature list is static, so nothing Flow-specific needs
     * copying.
     */
    public FlowDocMigratorManager(FlowDocMigratorManager other) {
        super(other);
    }

    @Override
    public DocumentFeatureGroup getDocumentFeatureGroup() {
        return FEATURE_GROUP;
    }

    @Override
    public List<DocumentFeatureEntity> getDocumentFeatureEntities() {
        // Returns the same shared read-only list on every call and from every instance.
        return documentFeatureEntities;
    }
}
