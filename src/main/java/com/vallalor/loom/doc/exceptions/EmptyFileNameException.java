package com.vallalor.loom.doc.exceptions;

import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/** An input node names no file: its file name is blank. */
public class EmptyFileNameException extends MaestroDocumentException {
    public EmptyFileNameException(@Nonnull ServerStatusInfo serverStatusInfo) {
        super(serverStatusInfo);
    }
}
