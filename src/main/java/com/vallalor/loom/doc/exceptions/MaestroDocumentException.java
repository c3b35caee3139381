package com.vallalor.loom.doc.exceptions;

import com.vallalor.loom.common.exceptions.LoomUserException;
import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/**
 * A flow document (or a part of it) cannot be read or used. The message is a message id of a
 * resource bundle with its parameters, localized when it is read; unless a message id is given,
 * it is the class name plus "Msg" in the document bundle. A user error: the desktop publish of a
 * flow declares a missing file of it (FileNotFoundLoomException) as one.
 */
public class MaestroDocumentException extends LoomUserException {
    public static final String LOOM_DOC_FMT_RESOURCE_BUNDLE = "loomDocFmtResourceBundle";

    public MaestroDocumentException(@Nonnull ServerStatusInfo serverStatusInfo, Object... params) {
        super(serverStatusInfo, LOOM_DOC_FMT_RESOURCE_BUNDLE, params);
    }

    public MaestroDocumentException(@Nonnull ServerStatusInfo serverStatusInfo, Throwable cause,
            Object... params) {
        super(serverStatusInfo, LOOM_DOC_FMT_RESOURCE_BUNDLE, cause, params);
    }

    public MaestroDocumentException(@Nonnull ServerStatusInfo serverStatusInfo, String bundleName,
            String errorMsgId, Object... params) {
        super(serverStatusInfo, bundleName, errorMsgId, null, params);
    }
}
