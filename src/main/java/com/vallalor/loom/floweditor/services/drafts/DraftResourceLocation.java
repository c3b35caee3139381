package com.vallalor.loom.floweditor.services.drafts;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Where a draft's files are unpacked on this machine, kept in Redis per draft, and whether they
 * must be fetched again before next use.
 */
public class DraftResourceLocation {
    private final String resourceLocationPath;
    private boolean needsRefresh;

    @JsonCreator
    public DraftResourceLocation(@JsonProperty("resourceLocationPath") String resourceLocationPath,
                                 @JsonProperty("needsRefresh") boolean needsRefresh) {
        this.resourceLocationPath = resourceLocationPath;
        this.needsRefresh = needsRefresh;
    }

    public String getResourceLocationPath() {
        return resourceLocationPath;
    }

    public boolean getNeedsRefresh() {
        return needsRefresh;
    }

    public void setNeedsRefresh(boolean needsRefresh) {
        this.needsRefresh = needsRefresh;
    }
}
