/*
 * Adds the target project, flow name, description and an override flag to a publish request.
 * Jackson builds it through this class's own creator, which hands the five inherited properties up
 * to PublishDraftRequest. All fields are final, so the object cannot change after it is
 * deserialized.
 */
package com.vallalor.loom.floweditor.resources.model.drafts;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.maestrodocument.MaestroDocument;
import com.vallalor.loom.floweditor.services.drafts.CredentialsEmbedMode;

/** Saves and publishes a draft as a flow of the name and project given. */
public class PublishDraftAsRequest extends PublishDraftRequest {
    private final String projectLuid;
    private final String flowName;
    private final String description;
    /**
     * A primitive, so under Jackson's default settings an absent or null override becomes false
     * rather than null.
     */
    private final boolean override;

    /**
     * Jackson uses this creator, not the parent's, when the target type is PublishDraftAsRequest;
     * the inherited properties keep the same JSON names as in the parent.
     */
    @JsonCreator
    public PublishDraftAsRequest(@JsonProperty("draftVersion") String draftVersion,
                                 @JsonProperty("doc") MaestroDocument doc,
                                 @JsonProperty("flowGraph") String flowGraph,
                                 @JsonProperty("svgThumbnail") String svgThumbnail,
                                 @JsonProperty("credentialsEmbedMode") CredentialsEmbedMode credentialsEmbedMode,
                                 @JsonProperty("projectLuid") String projectLuid,
                                 @JsonProperty("flowName") String flowName,
                                 @JsonProperty("description") String description,
                                 @JsonProperty("override") boolean override) {
        // The parent takes the five shared properties in the same order; the four new fields are
        // set after it returns.
        super(draftVersion, doc, flowGraph, svgThumbnail, credentialsEmbedMode);
        this.projectLuid = projectLuid;
        this.flowName = flowName;
        this.description = description;
        this.override = override;
    }

    public String getProjectLuid() {
        return projectLuid;
    }

    public String getFlowName() {
        return flowName;
    }

    public String getDescription() {
        return description;
    }

    public boolean shouldOverride() {
        return override;
    }
}
