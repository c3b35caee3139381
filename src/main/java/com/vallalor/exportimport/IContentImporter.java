package com.vallalor.exportimport;

import java.io.InputStream;

import org.jetbrains.annotations.NotNull;

/**
 * Responsible for importing objects into a server site
 */
public interface IContentImporter {
    /**
     * Prepare to import server objects.
     * @param siteLuid Destination site identifier
     */
    void prepare(@NotNull String siteLuid);

    /**
     * Import serialized server objects.
     * @param siteLuid Destination site identifier
     * @param readStream Input stream containing serialized data
     */
    void importData(@NotNull String siteLuid, @NotNull InputStream readStream);

    /**
     * Clean up any resources used by the import
     */
    void cleanup(@NotNull String siteLuid);
}
