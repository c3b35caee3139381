/*
 * Unchecked exception for a failed request, tagged with the request URI.
 */
package com.vallalor.collections.client.exceptions;

import java.net.URI;

public class CollectionsHttpException extends RuntimeException {

    public CollectionsHttpException(String message, URI uri, Exception e){
        // uri must be non-null; its text follows a CRLF.
        super(message+"\r\nURI:"+uri.toString(), e);
    }
}
