/*
 * Bundles an exporter, an importer and a name, checking the name once in the constructor so that
 * every instance carries a non-empty name made only of word characters and dashes.
 */
package com.vallalor.exportimport;

import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

public class SiteExportOperator implements ISiteExportOperator {
    private final static Pattern namePattern = Pattern.compile("[\\w\\-]+");

    private final IContentExporter exporter;
    private final IContentImporter importer;
    private final String name;

    public SiteExportOperator(@NotNull IContentExporter exporter, @NotNull IContentImporter importer, @NotNull String name) {
        // The whole name must match, so an empty name fails, and so does any name with a space or
        // a dot: "site-1" passes, while "site.1" throws.
        if (!namePattern.matcher(name).matches())
            throw new IllegalArgumentException("name '" + name + "' cannot contain characters other than letters, numbers, underscores, and dashes.");

        this.exporter = exporter;
        this.importer = importer;
        this.name = name;
    }

    @Override
    public IContentExporter getExporter() {
        return exporter;
    }

    @Override
    @NotNull
    public IContentImporter getImporter() {
        return importer;
    }

    @Override
    @NotNull
    public String getName() {
        return name;
    }
}
