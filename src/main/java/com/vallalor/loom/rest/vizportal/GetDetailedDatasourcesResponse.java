/*
 * Immutable JSON-bound wrapper around the datasource list; Jackson fills it through the annotated
 * constructor, and the final field is serialized under the name datasources.
 */
package com.vallalor.loom.rest.vizportal;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.vizportal.restApi.v25.DataSourceType;

import java.util.List;

import javax.annotation.Nonnull;

public class GetDetailedDatasourcesResponse {
    @Nonnull
    @JsonProperty
    private final List<DataSourceType> datasources;

    public GetDetailedDatasourcesResponse(@JsonProperty("datasources") List<DataSourceType> datasources) {
        this.datasources = datasources;
    }

    @Nonnull
    public List<DataSourceType> getDatasources() {
        return datasources;
    }
}
