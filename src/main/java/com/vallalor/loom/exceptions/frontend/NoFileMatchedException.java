/*
 * User-facing error for a directory where no file name matches a pattern; it keeps both inputs as
 * public fields and gives its parent the absolute path and pattern.
 */
package com.vallalor.loom.exceptions.frontend;

import com.vallalor.loom.lang.api.exceptions.LangUserException;
import com.elverel.server.status.reporting.ServerStatusInfo;

import java.io.File;

import javax.annotation.Nonnull;

/**
 * Indicates that no file in a directory matches a file name pattern.
 */
public class NoFileMatchedException extends LangUserException {
    public final File directory;

    public final String fileNameMatchingPattern;

    public NoFileMatchedException(@Nonnull ServerStatusInfo serverStatusInfo, File directory, String fileNameMatchingPattern) {
        // directory must be non-null because getAbsolutePath is called on it; a relative directory
        // is reported resolved against the current working directory.
        super(serverStatusInfo, directory.getAbsolutePath(), fileNameMatchingPattern);
        this.directory = directory;
        this.fileNameMatchingPattern = fileNameMatchingPattern;
    }
}
