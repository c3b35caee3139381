package com.vallalor.tdsservice.identifier;

/**
 * Interface for an identifier that uniquely identifies a content datasource.
 * <p>
 * Due to nuanced identifier semantics, see also {@link DataSourceModelIdentifier}.
 */
public interface DataSourceContentLuidIdentifier {
    /**
     * Get the voyager Datasource LUID.
     */
    String getContentDataSourceLuid();

    /**
     * Get the voyager Site Id.
     */
    Integer getContentSiteId();
}
