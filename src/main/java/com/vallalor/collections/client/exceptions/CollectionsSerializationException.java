/*
 * Unchecked exception carrying only a message and a cause, with no extra state.
 */
package com.vallalor.collections.client.exceptions;

public class CollectionsSerializationException extends RuntimeException {

    public CollectionsSerializationException(String message, Exception e){
        super(message,e);
    }
}
