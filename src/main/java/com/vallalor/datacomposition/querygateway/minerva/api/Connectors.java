/*
 * Fixed sets of connector identifiers grouped into four categories.
 */
package com.vallalor.datacomposition.querygateway.minerva.api;

import com.google.common.collect.ImmutableSet;

public final class Connectors {
    private Connectors() {
    }

    public static final ImmutableSet<String> DEFAULT = ImmutableSet.of(
            "redshift",
            "sqlserver",
            "mysql",
            "postgres",
            "snowflake",
            "adb_mysql",
            "dla_odbc",
            "maxcompute_jdbc",
            "athena",
            "aurora",
            "denodo",
            "exasolution",
            "googlecloudsql",
            "greenplum",
            "impala",
            "mariadb",
            "memsql",
            "mongodb",
            "vertica",
            "saphana",
            "oracle",
            "presto",
            "teradata"
    );
    public static final ImmutableSet<String> CLOUD = ImmutableSet.of("box", "dropbox", "googledrive", "onedrive");
    public static final ImmutableSet<String> OAUTH = ImmutableSet.of("bigquery", "salesforce");
    /**
     * "snowflake" is also in DEFAULT, so the sets overlap, and a membership check on a single set
     * does not rule out the others.
     */
    public static final ImmutableSet<String> HYBRID = ImmutableSet.of("azure_sqldb", "azure_sql_dw", "snowflake");
}
