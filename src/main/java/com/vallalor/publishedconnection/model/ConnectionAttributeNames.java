/*
 * Shared string constants for connection attribute names, so callers use one spelling for each
 * lowercase key instead of repeating literals.
 */
package com.vallalor.publishedconnection.model;

/**
 * Common Connection Attribute Names to simplify string management.
 */
public class ConnectionAttributeNames {
    public static final String CHANNEL = "channel";
    public static final String CLASS = "class";
    public static final String DBNAME = "dbname";
    public static final String FILENAME = "filename";
    public static final String PATH = "path";
    public static final String PORT = "port";
    public static final String SCHEMA = "schema";
    public static final String SERVER = "server";
    public static final String SERVICE = "service";

    public static final String PROJECT = "project";
}
