/*
 * Holds shared metric-name prefixes; the commons DB prefix extends the base prefix.
 */
package com.vallalor.datacat.commons.instrumentation;

public class InstrumentationUtils {
    public static final String INSTRUMENT_PREFIX = "microservice.datacat";
    public static final String INSTRUMENT_PREFIX_COMMONS_DB = INSTRUMENT_PREFIX + ".commons.db";
}
