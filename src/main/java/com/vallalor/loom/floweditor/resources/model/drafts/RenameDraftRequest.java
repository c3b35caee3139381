/*
 * Immutable JSON body holding only the new name; a missing name leaves it null.
 */
package com.vallalor.loom.floweditor.resources.model.drafts;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/** Gives a draft a new name. */
public class RenameDraftRequest {
    private final String name;

    @JsonCreator
    public RenameDraftRequest(@JsonProperty("name") String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
