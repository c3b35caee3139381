package com.vallalor.loom.doc.exceptions;

import com.elverel.server.status.reporting.ServerStatusInfo;

import java.io.File;

import javax.annotation.Nonnull;

/** A file a flow needs (the flow file, or a file it reads) does not exist. */
public class FileNotFoundLoomException extends MaestroDocumentException {
    public final File file;

    /** The absolute path of the file is the parameter of the message. */
    public FileNotFoundLoomException(@Nonnull ServerStatusInfo serverStatusInfo, File file) {
        super(serverStatusInfo, "loomDocFmtResourceBundle", "FileNotFoundLoomExceptionMsg",
            file.getAbsolutePath());
        this.file = file;
    }
}
