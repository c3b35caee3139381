package com.vallalor.loom.lang.api.files;

import java.nio.file.Path;

/**
 * Turns the file paths of a document between the absolute paths of the files and the paths
 * relative to where the document keeps the files of each usage.
 */
public interface RelativePathResolver {

    /** The absolute path of a path of the document; an absolute path resolves to itself. */
    Path resolve(String path, FileUsage fileUsage);

    /**
     * The path relative to the usage's location, where the file is in it; any other path is
     * returned as it is.
     */
    Path relativize(String path, FileUsage fileUsage);
}
