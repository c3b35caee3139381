/*
 * Runs one workflow in a fixed order: create the metric, build the context, build the workflow,
 * then validate and execute. Failures while creating the metric are only logged. Failures while
 * building the context or the workflow are logged, reported to the FailureMonitoringHandler and
 * rethrown unchanged. Exceptions from validate or execute are neither logged nor reported here and
 * reach the caller as they are.
 */
package com.vallalor.publishing.orchestration.workflows;

import com.vallalor.publishing.metrics.contracts.IMetric;
import com.vallalor.publishing.orchestration.api.IWorkflow;
import com.vallalor.publishing.orchestration.workflows.monitoring.FailureMonitoringHandler;

import java.util.Objects;
import java.util.function.Supplier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Executes publishing workflows.
 * This class encapsulates the error handling in building and executing workflows
 * in the context of publishing Tableau objects (e.g. workbooks, data sources).
 *
 * Errors while creating the context or the workflow are reported to the failure monitoring
 * handler and propagated upstream.
 */
public class PublishingWorkflowExecutor {

    private static final Logger LOGGER = LoggerFactory.getLogger(PublishingWorkflowExecutor.class);

    private final String m_workflowType;
    private final FailureMonitoringHandler m_failureMonitoringHandler;

    /**
     * Initializes a new instance of the PublishingWorkflowExecutor class.
     *
     * @param workflowType Workflow type description.
     * @param failureMonitoringHandler The error metric reporter.
     */
    public PublishingWorkflowExecutor(String workflowType, FailureMonitoringHandler failureMonitoringHandler) {

        m_workflowType = Objects.requireNonNull(workflowType);
        m_failureMonitoringHandler = Objects.requireNonNull(failureMonitoringHandler);
    }

    /**
     * The metric is created first because both later error reports need it, and the context is
     * built before the workflow so that a workflow-building failure can be reported together with
     * that context.
     */
    public <TContext, TOutput> TOutput executeWorkflow(
            Supplier<IMetric> metricSupplier,
            Supplier<TContext> contextBuilder,
            Supplier<IWorkflow<TContext, TOutput>> workflowBuilder) throws Exception {

        LOGGER.info("Execute {} workflow", m_workflowType);

        LOGGER.info("Create metric object");
        IMetric metric = createMetric(metricSupplier);
        LOGGER.info("Create context object");
        TContext context =  createContext(metric, contextBuilder);
        LOGGER.info("Create workflow object");
        IWorkflow<TContext, TOutput> workflow = createWorkflow(metric, workflowBuilder, context);

        LOGGER.info("Run workflow validate step");
        // Execute runs only if validate returns normally, so a failed validation stops the run
        // before any execute step starts.
        workflow.validate(metric, context);

        LOGGER.info("Run workflow execute step");
        TOutput result = workflow.execute(metric, context);
        LOGGER.info("Publish completed successfully");

        return result;
    }

    private IMetric createMetric(Supplier<IMetric> metricSupplier){

        // No metric exists yet at this point, so the failure can only be logged before the same
        // exception is rethrown.
        try{
            return metricSupplier.get();
        } catch (RuntimeException e){
            LOGGER.error("Failed to create metric object for workflow {}", m_workflowType, e);
            throw e;
        }
    }

    private <TContext> TContext createContext(IMetric metric, Supplier<TContext> contextBuilder) {

        try {
            return contextBuilder.get();
        } catch (RuntimeException e) {
            LOGGER.error("Failed to create publishing context", e);
            // Only the metric is passed, because the context could not be built.
            m_failureMonitoringHandler.reportError(metric, e);
            throw e;
        }
    }

    private <TOutput, TContext> IWorkflow<TContext, TOutput> createWorkflow(
            IMetric metric,
            Supplier<IWorkflow<TContext, TOutput>> workflowBuilder,
            TContext context) {

        try {
            return workflowBuilder.get();
        } catch (RuntimeException e) {
            LOGGER.error("Failed to create publishing workflow", e);
            // This is the three-argument overload, so the report also carries the context that was
            // already built.
            m_failureMonitoringHandler.reportError(metric, e, context);
            throw e;
        }
    }

}
