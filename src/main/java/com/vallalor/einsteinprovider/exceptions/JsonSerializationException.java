package com.vallalor.einsteinprovider.exceptions;

/**
 * A Jackson failure while writing or reading a request or response body of the analytics API.
 */
public class JsonSerializationException extends RuntimeException {
    public JsonSerializationException(Throwable cause) {
        super(cause);
    }
}
