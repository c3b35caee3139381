/*
 * Base for resource name prefixes: each part gets a trailing hyphen, so every prefix ends in a
 * hyphen.
 */
package com.vallalor.messagebus.config.tableauserver.configurations;

abstract class ResourceCanonicalPrefix {
    static final String HYPHEN = "-";
    static final String TAS= "tas";
    static final String MB = "mb";

    static String withHyphen(final String anyString) {
        return anyString + HYPHEN;
    }

    abstract String get();
}
