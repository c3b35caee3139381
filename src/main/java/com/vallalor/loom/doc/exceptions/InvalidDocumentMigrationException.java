package com.vallalor.loom.doc.exceptions;

import com.vallalor.loom.doc.versioning.migrator.NumericalVersion;
import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/**
 * A document cannot be migrated in the asked direction: its version is past the target of an
 * upgrade, or below the target of a downgrade. The operation and both versions are the parameters
 * of the message.
 */
public class InvalidDocumentMigrationException extends MaestroDocumentException {
    public InvalidDocumentMigrationException(@Nonnull ServerStatusInfo serverStatusInfo, String operation,
            NumericalVersion sourceVersion, NumericalVersion targetVersion) {
        super(serverStatusInfo, (Object) operation,
            sourceVersion.getMajorVersion() + "." + sourceVersion.getMinorVersion(),
            targetVersion.getMajorVersion() + "." + targetVersion.getMinorVersion());
    }
}
