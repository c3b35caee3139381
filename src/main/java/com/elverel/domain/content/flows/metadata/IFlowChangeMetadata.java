package com.elverel.domain.content.flows.metadata;

/**
 * A change of a flow or of one of its runs, as its observers are told of it.
 */
public interface IFlowChangeMetadata {
    /**
     * The run that the change is about.
     */
    interface FlowRunDetails {
        /**
         * @return the flow's owner when the run started
         */
        int getOwnerUserIdAtStart();

        Integer getFlowRunId();

        Integer getTaskId();

        int getBackgroundJobId();
    }

    FlowLifeCycleEventType getChangeEventType();

    String getSiteLuid();

    String getSiteName();

    String getFlowLuid();

    String getFlowName();

    /**
     * @return the user to tell of the change
     */
    int getUserId();

    /**
     * @return the user who cancelled the run
     */
    int getCancelRequesterId();

    String getCancellationReason();

    /**
     * @return the run, or null when the change is about no run
     */
    FlowRunDetails getFlowRunDetails();

    /**
     * @return the luid of the stored attachment of the run's output, or null
     */
    String getAttachmentSosLuid();
}
