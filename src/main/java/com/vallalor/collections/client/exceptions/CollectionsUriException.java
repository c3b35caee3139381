/*
 * Unchecked exception that passes a message and cause straight to RuntimeException.
 */
package com.vallalor.collections.client.exceptions;

public class CollectionsUriException extends RuntimeException {

    public CollectionsUriException(String message, Exception e){
        super(message,e);
    }
}
