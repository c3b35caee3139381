package com.vallalor.externalcontentprovider.grpc;

/**
 * Content type names accepted in gRPC requests.
 */
public class GrpcRequestContentType {
    /**
     * Clients send these exact, case-sensitive strings. Renaming one makes requests with the old
     * value fail with an invalid content_type error.
     */
    public static final String DATABASE = "Database";
    public static final String DATABASE_TABLE = "DatabaseTable";
}
