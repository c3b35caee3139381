package com.vallalor.loom.doc.exceptions;

import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/** A value was given for a parameter the flow does not define. */
public class UnknownParameterException extends MaestroDocumentException {
    public final String parameterId;

    public UnknownParameterException(@Nonnull ServerStatusInfo serverStatusInfo, String parameterId) {
        super(serverStatusInfo, "loomDocFmtResourceBundle", "UnknownParameterExceptionMsg",
            parameterId);
        this.parameterId = parameterId;
    }
}
