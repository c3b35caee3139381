package com.vallalor.loom.lang.api.files;

import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * What a file of a document is used for, which decides where the file lives in a draft: the
 * files of a connection and the scripts of a node each have a directory of their own.
 */
public abstract class FileUsage {

    /** The directory of this usage's files, relative to the draft root. */
    protected abstract Path getDraftDirectory();

    /** The names this usage builds its directory from. */
    protected abstract String[] getDirectoryNames();

    /**
     * Whether the usage names a directory of its own: every name it is built from is one plain,
     * non-empty path element, so that the directory can't reach outside the draft.
     */
    public boolean validate() {
        for (String name : getDirectoryNames()) {
            if (name == null || name.isEmpty() || name.equals(".") || name.equals("..")
                    || name.contains("/") || name.contains("\\")) {
                return false;
            }
        }
        return true;
    }

    /**
     * The path, relative to the draft root, of a file given relative to this usage's directory.
     *
     * @throws IllegalArgumentException if the usage is not valid, or the path is absolute or
     *     leads out of the usage's directory
     */
    public String getRelativePathForDraft(String path) {
        if (!validate()) {
            throw new IllegalArgumentException("Invalid file usage for draft file");
        }
        Path filePath = Paths.get(path);
        Path directory = getDraftDirectory();
        Path relativePath = directory.resolve(filePath).normalize();
        if (filePath.isAbsolute() || !relativePath.startsWith(directory)
                || relativePath.equals(directory)) {
            throw new IllegalArgumentException("Invalid relative path for draft file: " + path);
        }
        return relativePath.toString();
    }
}
