/*
 * Unchecked exception for a bad response, optionally keeping the raw body for callers to inspect.
 */
package com.vallalor.collections.client.exceptions;

public class CollectionsResponseException extends RuntimeException {
    private String responseBody;

    public CollectionsResponseException(String message, Exception e){
        super(message,e);
    }

    public CollectionsResponseException(String message, String responseBody, Exception e){
        super(message+"\n"+responseBody, e);
        this.responseBody = responseBody;
    }

    /**
     * Null when built with the two-argument constructor.
     */
    public String getResponseBody(){
        return this.responseBody;
    }
}
