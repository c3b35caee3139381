package com.vallalor.loom.rest.vizportal;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.LoomDoc;

/** The flow to check before it is published. */
public class PublishFlowPreCheckRequest {
    @JsonProperty
    private LoomDoc loomDoc;

    public LoomDoc getLoomDoc() {
        return loomDoc;
    }
}
