package com.vallalor.maestro.vizportal.webClientApi.util;

/**
 * What publishing a flow from the web editor gives back: the url of the published flow, the
 * project it went to and the flow's luid.
 */
public class PublishFlowWebInfo {
    private final String publishResultUrl;
    private final String projectName;
    private final String flowLuid;

    public PublishFlowWebInfo(String publishResultUrl, String projectName, String flowLuid) {
        this.publishResultUrl = publishResultUrl;
        this.projectName = projectName;
        this.flowLuid = flowLuid;
    }

    public String getPublishResultUrl() { return this.publishResultUrl; }
    public String getProjectName() { return this.projectName; }
    public String getFlowLuid() { return this.flowLuid; }
}
