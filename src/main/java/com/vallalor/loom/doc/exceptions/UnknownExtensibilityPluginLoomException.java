package com.vallalor.loom.doc.exceptions;

import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/** A flow holds extensibility nodes of a type (such as "rSupport") for which no plugin is registered. */
public class UnknownExtensibilityPluginLoomException extends MaestroDocumentException {
    public final String extensibilityType;

    public UnknownExtensibilityPluginLoomException(@Nonnull ServerStatusInfo serverStatusInfo, String extensibilityType) {
        super(serverStatusInfo, "loomDocFmtResourceBundle", "UnknownExtensibilityPluginLoomExceptionMsg",
            extensibilityType);
        this.extensibilityType = extensibilityType;
    }
}
