package com.vallalor.maestro.vizportal.restApi.shared;

/**
 * The kinds of content that default permissions of a project are set for, with their REST path
 * segment.
 */
public enum ContentType {
    Workbook("workbooks"),
    Datasource("datasources"),
    Flow("flows");

    private final String url;

    ContentType(String url) {
        this.url = url;
    }

    public String url() {
        return url;
    }
}
