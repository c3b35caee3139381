package com.vallalor.loom.vizportal;

/**
 * What the server reports for a published datasource: its luid and the content url it is
 * addressed by.
 */
public class DatasourceMetadata {
    public final String luid;
    public final String dbname;

    public DatasourceMetadata(String luid, String dbname) {
        this.luid = luid;
        this.dbname = dbname;
    }
}
