package com.vallalor.tdsservice.identifier;

import java.util.UUID;

/**
 * Interface for an identifier that uniquely identifies a data source model.
 * <p>
 * Due to nuanced identifier semantics, see also {@link DataSourceContentIdentifier}.
 */
public interface DataSourceModelIdentifier {

    /**
     * Get the identifier of the site that the TDS lives on.
     */
    String getSiteLuid();

    /**
     * Get the identifier of the TDS.
     */
    UUID getTdsLuid();

    default boolean isValidDataSourceModelIdentifier() {
        return isValid(this);
    }

    /**
     * A valid identifier needs a non-null site luid that is not empty, plus a non-null tds luid. A
     * site luid of only spaces still passes.
     */
    static boolean isValid(DataSourceModelIdentifier modelId) {
        return modelId != null && modelId.getSiteLuid() != null
                && !modelId.getSiteLuid().isEmpty() && modelId.getTdsLuid() != null;
    }
}
