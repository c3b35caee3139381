package com.vallalor.grpc.clientbuilder;

/**
 * Turns the arguments of a remotable method into the request passed to the gRPC stub.
 */
interface IRequestGenerator {

    /**
     * @param args the arguments of the remotable method, in declaration order
     * @return the request for the stub method
     * @throws Exception if the request cannot be built
     */
    Object generate(Object... args) throws Exception;
}
