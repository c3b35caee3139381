package com.vallalor.loom.doc.exceptions;

import com.elverel.server.status.reporting.ServerStatusInfo;

import java.nio.file.Path;

import javax.annotation.Nonnull;

/** No relative path can be built from a base path to a file path (for packaging a flow's files). */
public class InvalidRelativePathException extends MaestroDocumentException {
    public final Path basePath;
    public final Path filePath;

    /** The base path and the file path are the parameters of the message. */
    public InvalidRelativePathException(@Nonnull ServerStatusInfo serverStatusInfo, Path basePath, Path filePath) {
        super(serverStatusInfo, "loomDocFmtResourceBundle", "InvalidRelativePathExceptionMsg",
            String.valueOf(basePath), String.valueOf(filePath));
        this.basePath = basePath;
        this.filePath = filePath;
    }
}
