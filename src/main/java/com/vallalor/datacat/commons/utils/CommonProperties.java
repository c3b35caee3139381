package com.vallalor.datacat.commons.utils;

/**
 * Holds shared constants only; there is no state or behaviour here.
 */
public class CommonProperties {

    /**
     * The text index configuration used for full text search queries.
     */
    public static final String FULL_TEXT_INDEX_CONFIG = "simple";
}
