package com.vallalor.loom.floweditor.services.drafts;

import com.fasterxml.jackson.annotation.JsonProperty;

/** Where a draft's flow file can be downloaded from. */
public class GetDownloadUrlResult {
    @JsonProperty("downloadUrl")
    private final String downloadUrl;

    public GetDownloadUrlResult(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
