/*
 * Adds the flow graph, an SVG thumbnail and the credentials embedding mode to a save request. The
 * draft version and document are kept by SaveDraftRequest, and PublishDraftAsRequest extends this
 * class in turn.
 */
package com.vallalor.loom.floweditor.resources.model.drafts;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.maestrodocument.MaestroDocument;
import com.vallalor.loom.floweditor.services.drafts.CredentialsEmbedMode;

/** Saves and publishes a draft over the flow it was made from. */
public class PublishDraftRequest extends SaveDraftRequest {
    private final String flowGraph;
    /**
     * The thumbnail arrives as SVG text in a string, not as bytes.
     */
    private final String svgThumbnail;
    /**
     * Null when the JSON omits it; nothing here supplies a default.
     */
    private final CredentialsEmbedMode credentialsEmbedMode;

    /**
     * Used when the target type is exactly PublishDraftRequest; the subclass declares its own
     * creator with these same property names.
     */
    @JsonCreator
    public PublishDraftRequest(@JsonProperty("draftVersion") String draftVersion,
                               @JsonProperty("doc") MaestroDocument doc,
                               @JsonProperty("flowGraph") String flowGraph,
                               @JsonProperty("svgThumbnail") String svgThumbnail,
                               @JsonProperty("credentialsEmbedMode") CredentialsEmbedMode credentialsEmbedMode) {
        // Must run first and stores draftVersion and doc in the parent.
        super(draftVersion, doc);
        this.flowGraph = flowGraph;
        this.svgThumbnail = svgThumbnail;
        this.credentialsEmbedMode = credentialsEmbedMode;
    }

    public String getFlowGraph() {
        return flowGraph;
    }

    public String getSvgThumbnail() {
        return svgThumbnail;
    }

    public CredentialsEmbedMode getCredentialsEmbedMode() {
        return credentialsEmbedMode;
    }
}
