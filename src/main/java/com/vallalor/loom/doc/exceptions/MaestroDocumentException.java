package com.vallalor.loom.doc.exceptions;

import com.vallalor.loom.common.I18nString;
import com.vallalor.loom.common.exceptions.ErrorMessage;
import com.elverel.server.status.reporting.ServerStatusInfo;

import java.util.Locale;

import javax.annotation.Nonnull;

/**
 * A flow document (or a part of it) cannot be read or used. The message is a message id of a
 * resource bundle with its parameters, localized when it is read.
 */
public class MaestroDocumentException extends Exception {
    public final ErrorMessage errorMessage;
    private final ServerStatusInfo serverStatusInfo;

    public MaestroDocumentException(@Nonnull ServerStatusInfo serverStatusInfo, String bundleName,
            String errorMsgId, Object... params) {
        this.errorMessage = new ErrorMessage(new I18nString(bundleName, errorMsgId), params);
        this.serverStatusInfo = serverStatusInfo;
    }

    /**
     * The message id is the class's simple name followed by "Msg" (such as
     * "InvalidLoomDocExceptionMsg") in loomDocFmtResourceBundle.
     */
    protected MaestroDocumentException(@Nonnull ServerStatusInfo serverStatusInfo, Object[] params) {
        this.errorMessage = new ErrorMessage(
            new I18nString("loomDocFmtResourceBundle", getClass().getSimpleName() + "Msg"), params);
        this.serverStatusInfo = serverStatusInfo;
    }

    /** The message is already resolved text. */
    public MaestroDocumentException(@Nonnull ServerStatusInfo serverStatusInfo, Throwable cause,
            String message) {
        super(message, cause);
        this.errorMessage = null;
        this.serverStatusInfo = serverStatusInfo;
    }

    public ServerStatusInfo getServerStatusInfo() {
        return serverStatusInfo;
    }

    public String getMessageId() {
        return errorMessage == null ? null : errorMessage.locMessage.messageId;
    }

    public ErrorMessage getUnresolvedErrorMessage() {
        return errorMessage;
    }

    @Override
    public String getMessage() {
        return errorMessage == null ? super.getMessage() : errorMessage.getMessage();
    }

    public String getMessage(Locale locale) {
        return errorMessage == null ? super.getMessage() : errorMessage.getLocString(locale);
    }
}
