package com.vallalor.exportimport;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Supplies the luids of the exportable content on a site
 */
public interface IExportableContentProvider {
    /**
     * Luids of the site's exportable content; the metrics exporter exports them in list order.
     */
    @NotNull List<String> getContentLuidsForSite(@NotNull String siteLuid);
}
