package com.vallalor.loom.floweditor.services.drafts;

import com.fasterxml.jackson.annotation.JsonProperty;

/** A draft that was published: its metadata after the save, and the URL of the published flow. */
public class PublishedFlowResult {
    @JsonProperty("draftMetadata")
    private final DraftMetadata draftMetadata;
    @JsonProperty("publishResultUrl")
    private final String publishResultUrl;

    public PublishedFlowResult(DraftMetadata draftMetadata, String publishResultUrl) {
        this.draftMetadata = draftMetadata;
        this.publishResultUrl = publishResultUrl;
    }

    public DraftMetadata getDraftMetadata() {
        return draftMetadata;
    }

    public String getPublishResultUrl() {
        return publishResultUrl;
    }
}
