package com.vallalor.maestro.vizportal.restApi.shared;

/**
 * The HTTP methods the Vizportal REST API clients send.
 */
public enum HttpVerb {
    GET,
    POST,
    PUT,
    DELETE
}
