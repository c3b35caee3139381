/*
 * Unchecked exception that carries only a message and no cause.
 */
package com.vallalor.publishedconnection.compilation.errors;

public class PolicyResolutionException extends RuntimeException {
    public PolicyResolutionException(String message) {
        super(message);
    }
}
