package com.elverel.flow.authoring.client;

/**
 * Edits and runs the flows of a site as one of its users: copies a flow, reads and publishes the
 * schema (its steps), runs it and reads how the run goes, and deletes it.
 */
public interface IFlowAuthoringClient {
    FlowSchemaBase copyFlow(int flowId, String newName, int siteId, int userId) throws FlowAuthoringClientException;

    FlowSchemaBase getFlowSchema(int flowId, int siteId, int userId) throws FlowAuthoringClientException;

    void publish(FlowSchemaBase flowSchema, int siteId, int userId) throws FlowAuthoringClientException;

    /**
     * Starts a run of the flow; answers the id of the run's job.
     */
    Integer runNow(int flowId, int siteId, int userId) throws FlowAuthoringClientException;

    FlowRunStatus getFlowRunStatus(int flowRunJobId, int siteId, int userId) throws FlowAuthoringClientException;

    void deleteFlow(int flowId, int siteId, int userId) throws FlowAuthoringClientException;
}
