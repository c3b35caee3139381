/*
 * Checked exception with a message only, declared by batchDelete for concurrent updates.
 */
package com.vallalor.voltron.datastore;

public class ConcurrentUpdateException extends Exception {
    public ConcurrentUpdateException(final String message) {
        super(message);
    }
}
