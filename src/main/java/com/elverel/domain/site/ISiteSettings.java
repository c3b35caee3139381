package com.elverel.domain.site;

/**
 * The settings of a site.
 */
public interface ISiteSettings {
    /**
     * @return whether the data catalog hides the names of content a user may not see
     */
    boolean isCatalogObfuscationEnabled();
}
