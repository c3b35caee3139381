/*
 * Shared gRPC defaults: a zero long value and the string used for no page token.
 */
package com.elverel.domain.flow.utils;

public class GrpcConstants {

    public static final long GRPC_DEFAULT_LONG_VALUE = 0;
    public static final String NO_PAGE_TOKEN_VALUE = "";
}
