package com.vallalor.grpc.clientbuilder;

/**
 * ResponseParser used when no converter is declared: the response message is the result.
 */
class ResponseParserDefault implements IResponseParser {

    @Override
    public Object parse(Object response) {
        return response;
    }
}
