package com.vallalor.loom.lang.validation;

import com.vallalor.loom.doc.exceptions.LoomIOException;

/**
 * Helper to making validation decisions based on the type and content of an
 * output written to a local file.
 */
public interface LocalFileOutputValidator<T>
{
    public boolean overwritesExistingFile(T fileOutput);

    /**
     * The file the output writes to; null when the output has no valid file.
     */
    public String getFileOutputIdentifier(T fileOutput) throws LoomIOException;
}
