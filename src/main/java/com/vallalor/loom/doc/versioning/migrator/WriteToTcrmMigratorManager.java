/*
 * Registers a single WriteToTcrm entry, id "node.WriteToTcrm", bound to the future-format class,
 * the MAESTRO_FUTURE release and WriteToTcrmFutureMigrator. The list is built once at class load,
 * and every instance returns that same read-only list along with the WriteToTcrm feature group.
 */
package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.future.WriteToTcrm;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.MaestroReleasedVersions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WriteToTcrmMigratorManager extends NodeMigratorManager {

    private static DocumentFeatureGroup FEATURE_GROUP = DocumentFeatureGroup.WriteToTcrm;

    private static List<DocumentFeatureEntity> documentFeatureEntities;

    static {
        List<NodeDocumentFeatureEntity> featureEntities = new ArrayList<>();
        {
            final String futureWriteToTcrmId = "node.WriteToTcrm";
            featureEntities.add(new NodeDocumentFeatureEntity(
                    futureWriteToTcrmId,
                    FEATURE_GROUP,
                    WriteToTcrm.class,
                    MaestroReleasedVersions.MAESTRO_FUTURE,
                    new WriteToTcrmFutureMigrator(),
                    DocumentFeatureMessages.getBaseMessages(futureWriteToTcrmId)));
        }
        // Wrapping makes the shared static list read-only, so no caller of
        // getDocumentFeatureEntities can alter the entries seen by other managers.
        documentFeatureEntities = Collections.unmodifiableList(featureEntities);
    }

    public WriteToTcrmMigratorManager() { }

    public WriteToTcrmMigratorManager(WriteToTcrmMigratorManager other) {
        // The copy constructor leaves all copying to NodeMigratorManager; the entity list is
        // static and needs none.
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
