/*
 * Unchecked exception, with a cause, for updating a document that does not exist.
 */
package com.vallalor.voltron.datastore;

public class DocumentMissingException extends RuntimeException {
    public DocumentMissingException(final String message, final Throwable t) {
        super(message, t);
    }
}
