/*
 * Signals an invalid document, with a message looked up by id in "loomDocFmtResourceBundle". The
 * constructors differ only in whether they carry message parameters or a cause.
 */
package com.vallalor.loom.doc.exceptions;

import com.vallalor.loom.common.I18nStringUtils;
import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/**
 * Describes an {@link Exception} that can be raised when a Maestro document is invalid.
 */
public class InvalidMaestroDocumentException extends MaestroDocumentException {
    public InvalidMaestroDocumentException(
            @Nonnull ServerStatusInfo serverStatusInfo, String errorMsgId) {
    super(serverStatusInfo, "loomDocFmtResourceBundle", errorMsgId);
  }

    public InvalidMaestroDocumentException(
            @Nonnull ServerStatusInfo serverStatusInfo, String errorMsgId, Object... params) {
    super(serverStatusInfo, "loomDocFmtResourceBundle", errorMsgId, params);
  }

    /**
     * With a cause, the message text is resolved here through I18nStringUtils and then passed up.
     * It takes no parameters, whereas the other two constructors pass the bundle name and id to
     * the superclass.
     */
    public InvalidMaestroDocumentException(
            @Nonnull ServerStatusInfo serverStatusInfo, Throwable cause, String errorMsgId) {
    super(
            serverStatusInfo, cause, I18nStringUtils.getMessage("loomDocFmtResourceBundle", errorMsgId));
  }
}
