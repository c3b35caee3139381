package com.vallalor.tdsservice.identifier;

/**
 * Interface for an identifier that uniquely identifies a data source field.
 */
public interface DataSourceFieldIdentifier {

    /**
     * Get the identifier of the site.
     */
    String getSiteLuid();

    /**
     * Get the identifier of the field.
     */
    String getFieldLuid();
}
