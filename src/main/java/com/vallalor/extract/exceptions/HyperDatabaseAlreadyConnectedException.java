/*
 * Hyper error with a fixed message saying that the writer is already connected to a database.
 */
package com.vallalor.extract.exceptions;

public class HyperDatabaseAlreadyConnectedException extends HyperDBException {

    public HyperDatabaseAlreadyConnectedException() {
        super("HyperWriter already connect to a database.");
    }
}
