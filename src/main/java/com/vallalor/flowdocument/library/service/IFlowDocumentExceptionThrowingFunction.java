package com.vallalor.flowdocument.library.service;

import java.io.IOException;

/**
 * A function that reads a resource of a flow file and may fail with a checked exception. apply
 * reports any checked failure as an IOException, so a caller handles a resource it cannot read in
 * one place.
 */
@FunctionalInterface
public interface IFlowDocumentExceptionThrowingFunction<T, R> {
    R applyThrowing(T input) throws Exception;

    default R apply(T input) throws IOException {
        try {
            return applyThrowing(input);
        } catch (IOException | RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }
}
