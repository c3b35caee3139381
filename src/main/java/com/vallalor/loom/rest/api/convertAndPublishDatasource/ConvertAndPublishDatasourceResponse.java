/*
 * Carries the answer to a convert-and-publish request as JSON: three strings, fixed at
 * construction and written out under their own field names.
 */
package com.vallalor.loom.rest.api.convertAndPublishDatasource;

import com.fasterxml.jackson.annotation.JsonProperty;

/** The published data source: its name, content URL and id. */
public class ConvertAndPublishDatasourceResponse {
    @JsonProperty
    private final String name;
    @JsonProperty
    private final String contentUrl;
    @JsonProperty
    private final String id;

    /**
     * Jackson binds each argument by its property name, so this constructor also rebuilds the
     * object when reading JSON.
     */
    public ConvertAndPublishDatasourceResponse(@JsonProperty("name") String name,
                                               @JsonProperty("contentUrl") String contentUrl,
                                               @JsonProperty("id") String id) {
        this.name = name;
        this.contentUrl = contentUrl;
        this.id = id;
    }
}
