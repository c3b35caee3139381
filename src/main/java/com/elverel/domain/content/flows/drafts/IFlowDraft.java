package com.elverel.domain.content.flows.drafts;

import java.util.Date;

/**
 * A draft of a flow that a user edits in the browser: of a published flow, or of a new one.
 */
public interface IFlowDraft {
    int getId();

    String getLuid();

    /**
     * @return the name the draft is published under, or null for the flow's own
     */
    String getName();

    int getContentVersion();

    Date getCreatedAt();

    Date getUpdatedAt();

    Date getPublishedAt();

    /**
     * @return whether the draft has not been saved since it was made from its flow
     */
    boolean getIsVirtualDraft();

    int getParentProjectId();

    /**
     * @return the user who made the draft
     */
    Integer getOwnerId();

    Integer getFlowId();

    String getDocumentDataId();

    String getPackagedFilesDataId();
}
