/*
 * Pairs an exporter and an importer for one kind of content under a single name.
 */
package com.vallalor.exportimport;

import org.jetbrains.annotations.NotNull;

public interface ISiteExportOperator {
    @NotNull IContentExporter getExporter();
    @NotNull IContentImporter getImporter();
    @NotNull String getName();
}
