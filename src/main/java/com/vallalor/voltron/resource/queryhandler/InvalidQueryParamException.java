/*
 * Unchecked exception whose message describes a rejected filter or sort parameter.
 */
package com.vallalor.voltron.resource.queryhandler;

public class InvalidQueryParamException extends RuntimeException {
    public InvalidQueryParamException(String message) {
        super(message);
    }
}
