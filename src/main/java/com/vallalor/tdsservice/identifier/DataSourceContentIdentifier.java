package com.vallalor.tdsservice.identifier;

/**
 * Interface for an identifier that uniquely identifies a content datasource.
 * <p>
 * Due to nuanced identifier semantics, see also {@link DataSourceModelIdentifier}.
 */
public interface DataSourceContentIdentifier {
    /**
     * Get the voyager Datasource Id.
     */
    Integer getContentDataSourceId();

    /**
     * Get the voyager Site Id.
     */
    Integer getContentSiteId();
}
