package com.vallalor.datacat.commons;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;

/**
 * The visitor pattern to read a config file.
 *
 * @param <T> The type of the items read from a config file
 */
public interface IConfigurationFileVisitor<T> {

    /**
     * For a given file, reads the file and processes it. What will be returned is based on the implementation done.
     * This is called by {@link ConfigurationFileReader#read(String, IConfigurationFileVisitor)}
     *
     * @param inputStream   The input stream of the file being read for processing
     * @return              A collection of {@link T} read from the file provided
     * @throws IOException  For any IO failure
     */
    Collection<T> visitFile(InputStream inputStream) throws IOException;

    /**
     * Decides whether the provided file should be read and processed. Any file applies to this function can be
     * processed by {@link #visitFile(InputStream)} of this class
     *
     * @param fileName  File path
     * @return          If this file should be processed. If it's set true by the implementation, this file will be
     *                  passed to {@link #visitFile(InputStream)} for further processing
     */
    boolean isApplicable(String fileName);
}
