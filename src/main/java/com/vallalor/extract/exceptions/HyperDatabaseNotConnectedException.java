/*
 * Hyper error with a fixed message saying that the writer is not yet connected to a database.
 */
package com.vallalor.extract.exceptions;

public class HyperDatabaseNotConnectedException extends HyperDBException {

    public HyperDatabaseNotConnectedException() {
        super("HyperWriter not connect to a database yet.");
    }
}
