package com.vallalor.grpc.clientbuilder;

/**
 * Turns the response of a gRPC stub call into the result of a remotable method.
 */
interface IResponseParser {

    /**
     * @param response the response of the stub method
     * @return the result of the remotable method
     * @throws Exception if the response cannot be converted
     */
    Object parse(Object response) throws Exception;
}
