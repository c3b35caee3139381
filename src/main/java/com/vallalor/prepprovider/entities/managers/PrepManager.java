/*
 * Drives the flow authoring client through a fixed sequence: runPrepFlow copies an existing flow,
 * loads the copy's schema, appends a WriteToTcrm output step after the last step of its first
 * input chain, publishes that schema and starts a run. It returns the run job id and the copy's
 * id, which callers pass to getFlowRunStatus for polling and to deleteFlow to remove the copy.
 * Client failures in runPrepFlow and deleteFlow become ServiceInternalErrorException with a
 * message naming the failed stage, while getFlowRunStatus logs them and returns null.
 */
package com.vallalor.prepprovider.entities.managers;

import com.vallalor.prepprovider.entities.PrepFlowRunStatus;
import com.vallalor.prepprovider.entities.TransferFlowSpecification;
import com.vallalor.prepprovider.exceptions.PrepStatusException;
import com.vallalor.prepprovider.validators.FlowSpecificationValidator;
import com.elverel.flow.authoring.client.FlowAuthoringClientException;
import com.elverel.flow.authoring.client.FlowRunStatus;
import com.elverel.flow.authoring.client.FlowSchemaBase;
import com.elverel.flow.authoring.client.FlowStepBase;
import com.elverel.flow.authoring.client.IFlowAuthoringClient;
import com.elverel.flow.authoring.client.WriteToTcrm;

import java.beans.PropertyChangeSupport;
import java.util.AbstractMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*
 *  Entry point to the Prep flow authoring client. This component will:
 *      - Copy an existing flow, append an output step to it, publish it and run it.
 *      - Report the run status of a flow run job.
 *      - Delete the copied flow.
 */
public class PrepManager {
    /**
     * Sole collaborator, supplied by PrepManagerFactory; every remote operation goes through it.
     */
    private IFlowAuthoringClient m_flowAuthoringClient;
    private static final long POLLPERIOD = 5000l;
    private static final long POLLTIMELIMIT = 14400;
    private static final Logger LOGGER = LoggerFactory.getLogger(PrepManager.class);
    private PropertyChangeSupport changeSupport;

    public PrepManager(IFlowAuthoringClient flowAuthoringClient) {
        m_flowAuthoringClient = flowAuthoringClient;
    }

    /**
     * Returns key = flow run job id, value = id of the copied flow. Validation runs first, so an
     * invalid spec throws OperationArgumentInvalidException before any client call.
     */
    public AbstractMap.SimpleImmutableEntry<Integer, Integer> runPrepFlow(TransferFlowSpecification flowSpec) {

        if(!FlowSpecificationValidator.isValidFlowSpecification(flowSpec)){
            LOGGER.error("Unable to run Prep flow - invalid or missing data");
            throw PrepStatusException.argumentInvalidException("Unable to run Prep flow - invalid or missing data");
        }
        int frontendFlowId = flowSpec.getFrontendFlowId();
        String flowName = flowSpec.getFlowName();
        int userId = flowSpec.getUserId();
        int siteId = flowSpec.getSiteId();
        FlowSchemaBase newFlow = null;
        FlowSchemaBase newFlowSchema = null;

        LOGGER.info("Starting flow copy");
        try {
            // Every later step works on the copy's id or schema, never on frontendFlowId.
            newFlow = m_flowAuthoringClient.copyFlow(frontendFlowId, flowName, siteId, userId);
        } catch (FlowAuthoringClientException e) {
            String errorMessage = "Copy flow failed: " + e.getMessage();
            LOGGER.error(errorMessage);
            throw PrepStatusException.serviceInternalErrorException(errorMessage);
        }


        WriteToTcrm tcrmOutputStep;

        try {

            // The schema object fetched here is the one the output step is appended to and later
            // published.
            newFlowSchema = m_flowAuthoringClient.getFlowSchema(newFlow.getId(), siteId, userId);
        } catch (FlowAuthoringClientException e) {
            String errorMessage = "Get schema failed: " + e.getMessage();
            LOGGER.error(errorMessage);
            throw PrepStatusException.serviceInternalErrorException(errorMessage);
        }

        try {
            // Any exception from the builder is reported as a build failure; the spec's folder id
            // is passed as the folder name.
            tcrmOutputStep = WriteToTcrm.newBuilder()
                    .setCredentialId(flowSpec.getCredentialId())
                    .setDatasetName(flowSpec.getDatasetName())
                    .setFolderName(flowSpec.getFolderId())
                    .setInstanceUrl(flowSpec.getInstanceUrl())
                    .setName("Output node")
                    .build();

        } catch (Exception e) {
            String errorMessage = "Build node failed: " + e.getMessage();
            LOGGER.error(errorMessage);
            throw PrepStatusException.serviceInternalErrorException(errorMessage);
        }

        try {
            // Errors from the walk, such as a schema with no inputs making get() throw
            // NoSuchElementException, land in the catch below as an add-node failure.
            FlowStepBase lastStep = findRightMostStep(newFlowSchema);

            // Mutates the in-memory schema; the publish call below receives this same object.
            lastStep.addNextStep(tcrmOutputStep);

        } catch (Exception e) {
            String errorMessage = "Add node failed: " + e.getMessage();
            LOGGER.error(errorMessage);
            throw PrepStatusException.serviceInternalErrorException(errorMessage);

        }

        try {
            m_flowAuthoringClient.publish(newFlowSchema, siteId, userId);
        } catch (FlowAuthoringClientException e) {
            String errorMessage = "Publish flow failed: " + e.getMessage();
            LOGGER.error(errorMessage);
            throw PrepStatusException.serviceInternalErrorException(errorMessage);
        }

        Integer flowRunJobId = null;

        Integer shadowFlowId = newFlow.getId();

        try{
            // Reached only if copy, schema fetch, build, append and publish all succeeded, since
            // each earlier failure throws.
            flowRunJobId = m_flowAuthoringClient.runNow(shadowFlowId, siteId, userId);
        } catch(FlowAuthoringClientException e){
            String errorMessage = "Run flow failed: " + e.getMessage();
            LOGGER.error(errorMessage);
            throw PrepStatusException.serviceInternalErrorException(errorMessage);
        }
        return new AbstractMap.SimpleImmutableEntry<>(flowRunJobId, shadowFlowId);
    }

    /**
     * Takes the copy id returned by runPrepFlow; a client failure is rethrown as
     * ServiceInternalErrorException.
     */
    public void deleteFlow(int shadowFlowId, int siteId, int userId) {
        try {
            m_flowAuthoringClient.deleteFlow(shadowFlowId, siteId, userId);
        } catch (FlowAuthoringClientException e) {
            String errorMessage = "Delete Run flow schema failed: " + e.getMessage();
            LOGGER.error(errorMessage);
            throw PrepStatusException.serviceInternalErrorException(errorMessage);
        }

    }

    // Starts at the first input step and follows the chain of steps to its end
    private FlowStepBase findRightMostStep(FlowSchemaBase newFlowSchema){
        // Only the first input is followed, so in a schema with several inputs the output step
        // goes after the end of the first input's chain.
        return findLastStep(newFlowSchema.getInputs().stream().findFirst().get());
    }

    // Follows the first next step of each step until a step without next steps is reached
    private FlowStepBase findLastStep(FlowStepBase step){
        // Example: chain A -> B -> C where C has no next steps: A recurses to B, B to C, and C
        // returns itself. Branches beyond each step's first next step are ignored; a null step
        // returns null.
        if (step == null || step.getNextSteps().size() == 0){
            return step;
        }

        return findLastStep(step.getNextSteps().stream().findFirst().get());

    }


    /**
     * Returns null when the client returns null or throws FlowAuthoringClientException; that
     * exception is logged, not rethrown.
     */
    public PrepFlowRunStatus getFlowRunStatus(int flowRunJobId, int siteId, int userId) {
        PrepFlowRunStatus prepFlowRunStatus = null;

        try {
            LOGGER.info("Try to get flow run status");
            FlowRunStatus flowRunStatus = m_flowAuthoringClient.getFlowRunStatus(flowRunJobId, siteId, userId);

            if(flowRunStatus == null){
                LOGGER.info("FlowRunStatus returned as null");
            } else {
                LOGGER.info("FlowRunStatus object returned");

                PrepFlowRunStatus.Status prepFlowRunStatusEnum = null;
                if (flowRunStatus.getStatus() != null) {
                    LOGGER.info("FlowRunStatus status enum returned");
                    // valueOf needs the client's status name to match one of the five Status
                    // constants; any other name throws IllegalArgumentException, which this method
                    // does not catch.
                    prepFlowRunStatusEnum = PrepFlowRunStatus.Status.valueOf(flowRunStatus.getStatus().toString());
                }

                // Progress and error message are copied as given; the status stays null when the
                // client gave none.
                prepFlowRunStatus = new PrepFlowRunStatus(prepFlowRunStatusEnum,
                        flowRunStatus.getProgress(),
                        flowRunStatus.getErrorMessage());
            }
        } catch(FlowAuthoringClientException e){
            String errorMessage = "Get flow run status failed: " + e.getMessage();
            LOGGER.error(errorMessage);
        }

        return prepFlowRunStatus;
    }
}
