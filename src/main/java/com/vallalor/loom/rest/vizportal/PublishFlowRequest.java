/*
 * Filled from JSON by Jackson: with no setters and no constructor taking arguments, it writes
 * straight into the annotated private fields, and the getters only read them back. A field missing
 * from the JSON keeps its Java default, null for the strings, array, document and map, and false
 * for includeExternalFiles.
 */
package com.vallalor.loom.rest.vizportal;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.maestrodocument.MaestroDocument;
import com.vallalor.loom.vizportal.ConnectionAuthenticationInfo;

import java.util.Map;

/** A flow to publish: where, under what name, and how each of its connections signs in. */
public class PublishFlowRequest {
    @JsonProperty
    private String flowName;
    @JsonProperty
    private String flowDescription;
    /**
     * The getter returns this array itself, so a caller that changes an element changes the
     * request.
     */
    @JsonProperty
    private String[] flowTags;
    @JsonProperty
    private String projectLuid;
    @JsonProperty
    private MaestroDocument maestroDocument;
    @JsonProperty
    private boolean includeExternalFiles;
    /**
     * Null when the JSON has no such field, not an empty map.
     */
    @JsonProperty
    private Map<String, ConnectionAuthenticationInfo> connectionAuthenticationInfo;
    @JsonProperty
    private String encodedFlowGraphImage;
    @JsonProperty
    private String svgThumbnail;

    public String getFlowName() { return flowName; }

    public String getFlowDescription() { return flowDescription; }

    public String[] getFlowTags() { return flowTags; }

    public String getProjectLuid() { return projectLuid; }

    public MaestroDocument getMaestroDocument() { return maestroDocument; }

    public boolean getIncludeExternalFiles() { return includeExternalFiles; }

    public Map<String, ConnectionAuthenticationInfo> getConnectionAuthenticationInfo() { return connectionAuthenticationInfo; }

    public String getEncodedFlowGraphImage() { return encodedFlowGraphImage; }

    public String getSvgThumbnail() { return svgThumbnail; }
}
