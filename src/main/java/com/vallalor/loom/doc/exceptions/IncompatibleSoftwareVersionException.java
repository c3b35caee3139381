package com.vallalor.loom.doc.exceptions;

import com.vallalor.loom.doc.versioning.MaestroSoftwareVersion;
import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/**
 * A document cannot be downgraded to a software version older than the lowest one it needs. The
 * two version strings are the parameters of the message.
 */
public class IncompatibleSoftwareVersionException extends MaestroDocumentException {
    public IncompatibleSoftwareVersionException(@Nonnull ServerStatusInfo serverStatusInfo,
            MaestroSoftwareVersion minimumSoftwareVersion, MaestroSoftwareVersion downgradeToSoftwareVersion) {
        super(serverStatusInfo, (Object) minimumSoftwareVersion.getVersionString(), downgradeToSoftwareVersion.getVersionString());
    }
}
