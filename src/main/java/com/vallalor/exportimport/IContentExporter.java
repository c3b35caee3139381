package com.vallalor.exportimport;

import java.io.InputStream;

import org.jetbrains.annotations.NotNull;

/**
 * Responsible for exporting objects from a server site
 */
public interface IContentExporter {
    /**
     * Prepare to export server objects.
     * @param siteLuid Source site identifier
     */
    void prepare(@NotNull String siteLuid);

    /**
     * Export server objects.
     * @param siteLuid Source site identifier
     * @return byte-array stream of serialized data.
     */
    @NotNull InputStream export(@NotNull String siteLuid);

    /**
     * Clean up any resources used by the export
     * @param siteLuid Source site identifier
     */
    void cleanup(@NotNull String siteLuid);
}
