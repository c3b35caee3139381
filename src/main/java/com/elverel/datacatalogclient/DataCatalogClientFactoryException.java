package com.elverel.datacatalogclient;

/**
 * A data catalog client could not be made: no catalog address, or key material that does not load.
 */
public class DataCatalogClientFactoryException extends Exception {
    public DataCatalogClientFactoryException(String message, Throwable cause) {
        super(message, cause);
    }
}
