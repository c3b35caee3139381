/*
 * Immutable JSON body for creating a draft; Jackson builds it through the creator constructor from
 * projectLuid and doc.
 */
package com.vallalor.loom.floweditor.resources.model.drafts;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.maestrodocument.MaestroDocument;

/** Creates a draft with the document given in a project. */
public class CreateDraftRequest {
    private final String projectLuid;
    /**
     * The whole flow document is deserialized as part of the request.
     */
    private final MaestroDocument doc;

    /**
     * A property missing from the JSON leaves its field null; nothing here checks for that.
     */
    @JsonCreator
    public CreateDraftRequest(@JsonProperty("projectLuid") String projectLuid,
                              @JsonProperty("doc") MaestroDocument doc) {
        this.projectLuid = projectLuid;
        this.doc = doc;
    }

    public String getProjectLuid() {
        return projectLuid;
    }

    public MaestroDocument getDoc() {
        return doc;
    }
}
