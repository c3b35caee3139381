package com.vallalor.extract.engine.db;

/**
 * DbNameManager which includes basic functions to get Name
 */
public interface DbNameManager {
    /**
     * Get a database-safe extract name for the given {@code preferredName} by escaping unsafe characters and ensuring
     * uniqueness.  The trailing {@code suffix} is not escaped, and is presumed to be generated internally.
     *
     * @param preferredName The first choice for the name.
     * @param prefix        Prefix string to be added to {@code preferredName}. May be null or empty.
     * @param suffix        Suffix string to be added to {@code preferredName}. May be null or empty.
     * @return An unused and safe extract name.
     */
    String validExtractName(String preferredName, String prefix, String suffix);

    /**
     * Tableau extract name from input name
     *
     * @param name database-safe extract name
     * @return Tableau extract name
     */
    String getExtractName(String name);
}
