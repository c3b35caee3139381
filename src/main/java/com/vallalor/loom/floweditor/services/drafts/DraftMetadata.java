/*
 * Jackson both writes and reads this value. The @JsonCreator constructor takes each of the eleven
 * values under the same property name its field is written under, so a serialized instance reads
 * back whole. All fields are final and there are no setters, so any change to a draft's metadata
 * needs a new instance.
 */
package com.vallalor.loom.floweditor.services.drafts;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.floweditor.services.projects.ProjectMetadata;

import java.time.ZonedDateTime;

/**
 * What is known of a draft beside its document: its luid and version (a new one each save), when it
 * was updated, created and published, its project, and the flow it is a draft of.
 */
public class DraftMetadata {
    /**
     * Other DraftsService methods, such as getDraft and delete, take this value to name the draft.
     */
    @JsonProperty("draftLuid")
    private final String draftLuid;
    /**
     * Callers hand this value back as the draftVersion argument of DraftsService.update, publish
     * and publishAs.
     */
    @JsonProperty("draftVersion")
    private final String draftVersion;
    /**
     * This is a primitive boolean, so JSON without this key reads back as false rather than null.
     */
    @JsonProperty("isVirtual")
    private final boolean isVirtual;
    /**
     * The three timestamps are ZonedDateTime values, which Jackson can only read and write when
     * its Java time module is registered on the mapper.
     */
    @JsonProperty("updatedAt")
    private final ZonedDateTime updatedAt;
    @JsonProperty("createdAt")
    private final ZonedDateTime createdAt;
    @JsonProperty("publishedAt")
    private final ZonedDateTime publishedAt;
    @JsonProperty("projectMetadata")
    private final ProjectMetadata projectMetadata;
    @JsonProperty("flowLuid")
    private final String flowLuid;
    @JsonProperty("flowName")
    private final String flowName;
    /**
     * The flow's luid, revision and id are three separate strings, and each is kept exactly as it
     * was given.
     */
    @JsonProperty("flowRevision")
    private final String flowRevision;
    @JsonProperty("flowId")
    private final String flowId;

    /**
     * Every argument is stored unchanged with no null or format check. A missing JSON key
     * therefore gives null for the object fields.
     */
    @JsonCreator
    public DraftMetadata(@JsonProperty("draftLuid") String draftLuid,
                         @JsonProperty("draftVersion") String draftVersion,
                         @JsonProperty("isVirtual") boolean isVirtual,
                         @JsonProperty("updatedAt") ZonedDateTime updatedAt,
                         @JsonProperty("createdAt") ZonedDateTime createdAt,
                         @JsonProperty("publishedAt") ZonedDateTime publishedAt,
                         @JsonProperty("projectMetadata") ProjectMetadata projectMetadata,
                         @JsonProperty("flowLuid") String flowLuid,
                         @JsonProperty("flowName") String flowName,
                         @JsonProperty("flowRevision") String flowRevision,
                         @JsonProperty("flowId") String flowId) {
        this.draftLuid = draftLuid;
        this.draftVersion = draftVersion;
        this.isVirtual = isVirtual;
        this.updatedAt = updatedAt;
        this.createdAt = createdAt;
        this.publishedAt = publishedAt;
        this.projectMetadata = projectMetadata;
        this.flowLuid = flowLuid;
        this.flowName = flowName;
        this.flowRevision = flowRevision;
        this.flowId = flowId;
    }

    public String getDraftLuid() {
        return draftLuid;
    }

    public String getDraftVersion() {
        return draftVersion;
    }

    public boolean isVirtual() {
        return isVirtual;
    }

    public ZonedDateTime getUpdatedAt() {
        return updatedAt;
    }

    public ZonedDateTime getCreatedAt() {
        return createdAt;
    }

    public ZonedDateTime getPublishedAt() {
        return publishedAt;
    }

    public ProjectMetadata getProjectMetadata() {
        return projectMetadata;
    }

    public String getFlowLuid() {
        return flowLuid;
    }

    public String getFlowName() {
        return flowName;
    }

    public String getFlowRevision() {
        return flowRevision;
    }

    public String getFlowId() {
        return flowId;
    }
}
