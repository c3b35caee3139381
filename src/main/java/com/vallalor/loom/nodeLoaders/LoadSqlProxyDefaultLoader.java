package com.vallalor.loom.nodeLoaders;

/**
 * Loads a published data source input (a proxy of a data source on the server). It reads the
 * source like any relational input; whether the source refers to the signed-in user is checked by
 * the metadata provider when it lists the fields.
 */
public class LoadSqlProxyDefaultLoader extends LoadRelationalDefaultLoader {
}
