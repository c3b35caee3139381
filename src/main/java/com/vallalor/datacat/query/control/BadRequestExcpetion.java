/*
 * Runtime exception whose annotation makes Spring answer HTTP 400 with the given message when it
 * escapes a controller method.
 */
package com.vallalor.datacat.query.control;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

/**
 * A bad request exception.
 */
@ResponseStatus(value = HttpStatus.BAD_REQUEST)
public class BadRequestExcpetion extends RuntimeException {
    public BadRequestExcpetion(String message) {
        super(message);
    }
}
