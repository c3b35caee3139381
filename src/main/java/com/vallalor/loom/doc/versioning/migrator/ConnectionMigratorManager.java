package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.DataConnection;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.MaestroSoftwareVersion;

import java.util.Collections;

/** The data connection classes of one feature group and the migrations between them. */
public abstract class ConnectionMigratorManager extends MigratorManager<ConnectionContent, ClassVersion> {
    /** A group with one connection class, released in the given version, and no migration. */
    protected ConnectionMigratorManager(DocumentFeatureGroup documentFeatureGroup,
            Class<? extends DataConnection> connectionClass, MaestroSoftwareVersion firstSoftwareVersionSupportedIn) {
        super(documentFeatureGroup, Collections.singletonList(new ConnectionDocumentFeatureEntity(
            featureId("connection", connectionClass), documentFeatureGroup, connectionClass, firstSoftwareVersionSupportedIn,
            new Migrator<>(), DocumentFeatureMessages.getBaseMessages(featureId("connection", connectionClass)))));
    }
}
