package com.vallalor.maestro.vizportal.restApi.shared;

/**
 * The kinds of content a data quality warning is put on; the name is the REST path value.
 */
public enum DataQualityContentType {
    datasource,
    database,
    table,
    flow
}
