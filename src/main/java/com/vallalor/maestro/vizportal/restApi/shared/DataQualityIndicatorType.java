package com.vallalor.maestro.vizportal.restApi.shared;

/**
 * The types of data quality warning; the name is the REST value.
 */
public enum DataQualityIndicatorType {
    DEPRECATED,
    WARNING,
    STALE,
    SENSITIVE_DATA,
    MAINTENANCE
}
