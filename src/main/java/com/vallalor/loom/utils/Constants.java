/*
 * Shared string constants for connection class names, OAuth and a structured-logger key.
 */
package com.vallalor.loom.utils;

/**
 * CLOUD_FILE is matched as a prefix of a connection's "class" attribute, so any class starting
 * with it counts.
 */
public class Constants {
    //Cloud File
    public static final String CLOUD_FILE = "cloudfile";

    //TextScan
    public static final String TEXT_SCAN = "textscan";

    //BigQuery
    public static final String BIG_QUERY = "bigquery";

    //Salesforce
    public static final String SALESFORCE = "salesforce";

    //Snowflake
    public static final String SNOWFLAKE = "snowflake";

    //OAuth
    public static final String OAUTH = "oauth";

    // Structured logger constants
    public static final String STRUCTURED_LOGGER_ATTRIBUTE_SERVER_STATUS_INFO = "server-status-info";
}
