/*
 * Holds the exact, case-sensitive strings that requests use to choose datasource or workbook
 * handling.
 */
package com.vallalor.tabcontentprovider.grpc;

public final class GrpcRequestContentType {

    private GrpcRequestContentType() {
        throw new AssertionError("static class");
    }

    public static final String DATASOURCE = "PublishedDatasource";
    public static final String WORKBOOK = "Workbook";
}
