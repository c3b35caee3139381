package com.vallalor.loom.doc.exceptions;

import com.elverel.server.status.reporting.ServerStatusInfo;

import java.io.File;

import javax.annotation.Nonnull;

/** A flow file could not be read or written as a flow document. */
public class CorruptLoomFileException extends MaestroDocumentException {
    /** The file that was being read or written. */
    public final File file;

    public CorruptLoomFileException(@Nonnull ServerStatusInfo serverStatusInfo, Throwable cause, File file) {
        super(serverStatusInfo, cause, file.getPath());
        this.file = file;
    }
}
