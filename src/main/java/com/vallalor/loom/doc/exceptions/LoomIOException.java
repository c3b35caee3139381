/*
 * Reports an I/O failure while handling a document, using a message id and optional parameters
 * from "loomDocFmtResourceBundle".
 */
package com.vallalor.loom.doc.exceptions;

import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

public class LoomIOException extends MaestroDocumentException {
    public LoomIOException(
            @Nonnull ServerStatusInfo serverStatusInfo, String errorMsgId, Object... params) {
        super(serverStatusInfo, "loomDocFmtResourceBundle", errorMsgId, params);
    }
}
