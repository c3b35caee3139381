/*
 * Sends four server settings as JSON: two flags and two string allow-lists, one for flow input
 * steps and one for flow output steps. There are no getters, so Jackson writes the annotated
 * fields directly and reads the object back through the annotated constructor.
 */
package com.vallalor.loom.rest.vizportal;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/** The signed-in server's settings that shape what a flow may read, write and embed. */
public class GetServerSettingsResponse {
    @JsonProperty
    private final boolean embeddedCredentialsEnabled;
    /**
     * Both lists are stored as passed, not copied, and a null list stays null.
     */
    @JsonProperty
    private final List<String> flowInputNodeAllowList;
    @JsonProperty
    private final List<String> flowOutputNodeAllowList;
    @JsonProperty
    private final boolean flowShowAllowedPathsEnabled;

    public GetServerSettingsResponse(@JsonProperty("embeddedCredentialsEnabled") boolean embeddedCredentialsEnabled,
                                     @JsonProperty("flowInputNodeAllowList") List<String> flowInputNodeAllowList,
                                     @JsonProperty("flowOutputNodeAllowList") List<String> flowOutputNodeAllowList,
                                     @JsonProperty("flowShowAllowedPathsEnabled") boolean flowShowAllowedPathsEnabled) {
        this.embeddedCredentialsEnabled = embeddedCredentialsEnabled;
        this.flowInputNodeAllowList = flowInputNodeAllowList;
        this.flowOutputNodeAllowList = flowOutputNodeAllowList;
        this.flowShowAllowedPathsEnabled = flowShowAllowedPathsEnabled;
    }
}
