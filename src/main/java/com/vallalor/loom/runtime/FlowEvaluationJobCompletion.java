package com.vallalor.loom.runtime;

import com.vallalor.loom.exceptions.FlowInterruptedException;
import com.vallalor.loom.flowEvaluation.api.EndpointEvaluationResult;
import com.vallalor.loom.flowEvaluation.api.FlowEvaluationListener;
import com.vallalor.loom.lang.api.exceptions.LangSystemException;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * This class provides the Future implementation for the Loom Runtime Evaluator.
 */
public class FlowEvaluationJobCompletion implements Future<List<? extends EndpointEvaluationResult>> {

    private final EvaluationInstance evaluationInstance;
    private final FlowEvaluationListener callback;

    private static org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(FlowEvaluationJobCompletion.class);

    /**
     * @param evaluationInstance - the EvaluationInstance that has been configured and is ready to run.
     * @param callback - an interface to retrieve run feedback.
     */
    public FlowEvaluationJobCompletion(EvaluationInstance evaluationInstance, FlowEvaluationListener callback) {
        this.evaluationInstance = evaluationInstance;
        this.callback = callback;
    }

    /**
     * Cancel the evaluation instance.  The may interrupt is never currently used.
     */
    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // Always returns true and ignores mayInterruptIfRunning; whether the flow stops is left to
        // EvaluationInstance.cancel.
        evaluationInstance.cancel();
        return true;
    }

    /**
     * Test to see if the evaluation instance is canceling.
     */
    @Override
    public boolean isCancelled() {
        // Reports the instance's canceling state rather than a finished cancellation.
        return evaluationInstance.isCanceling();
    }

    /**
     * This method is not implement.  This call should not be made.
     */
    @Override
    public boolean isDone() {
        throw new UnsupportedOperationException("This is not supported.  If you need please implement");
    }

    /**
     * Get the future list of results from an EvaluationInstance.
     */
    @Override
    public List<? extends EndpointEvaluationResult> get() throws InterruptedException, ExecutionException {
        // The outer finally closes the instance on every path, after the listener has been
        // notified and any exception rethrown.
        try {
            try {
                List<? extends EndpointEvaluationResult> result = evaluationInstance.waitForFlow();
                // The listener is optional; each outcome notifies it at most once.
                if (callback != null) {
                    callback.planEnded();
                }
                return result;
            } catch (FlowInterruptedException e) {
                logger.warn("FlowInterruptedException caught", e);
                if (callback != null) {
                    callback.planCancelled();
                }
                // Flow interruption surfaces as InterruptedException; the cause is only logged,
                // not attached.
                throw new InterruptedException();
            } catch (LangSystemException e) {
                logger.warn("LangSystemException caught", e);
                if (callback != null) {
                    callback.planFailed(e);
                }
                throw new ExecutionException(e);
            } catch (Exception e) {
                // generic exception caught, wrap into LangSystemException
                logger.warn("Non-LangSystemException caught", e);
                // Other failures are wrapped so the listener always receives a
                // LangSystemException, while the caller's ExecutionException keeps the original
                // cause.
                if (callback != null) {
                    // pass a LangSystemException here to match the catch block above
                    callback.planFailed(new LangSystemException(
                        new ServerStatusInfo(
                            new TableauErrorCode(1207480277),
                            TableauErrorSource.System,
                            TableauStatusCode.UNKNOWN
                        ), e
                    ));
                }
                throw new ExecutionException(e);
            }
        } finally {
            evaluationInstance.close();
        }
    }

    /**
     * This method is currently not implemented;  If you need this call, please implement.
     */
    @Override
    public List<EndpointEvaluationResult> get(long timeout, TimeUnit unit) {
        // Timed waits are not supported; only get() waits for the flow.
        throw new UnsupportedOperationException();
    }
}
