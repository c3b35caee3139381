package com.vallalor.loom.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vallalor.loom.common.exceptions.ErrorMessage;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.common.I18nString;
import com.vallalor.loom.common.JedisPoolWithLogging;
import com.vallalor.loom.common.timingStructure.FlowOperationTimings;
import com.vallalor.loom.execution.engine.FlowRunner;
import com.vallalor.loom.flowEvaluation.api.EndpointEvaluationResult;
import com.vallalor.loom.flowEvaluation.api.FlowEvaluationJob;
import com.vallalor.loom.lang.api.exceptions.LangSystemException;
import com.vallalor.loom.lang.api.Schema;
import com.vallalor.loom.lang.interactionOps.InteractionExpressionFilter;
import com.vallalor.loom.lang.interactionOps.InteractionNotFilter;
import com.vallalor.loom.rest.api.AttachmentStatus;
import com.vallalor.loom.rest.api.ErrorSanitizer;
import com.vallalor.loom.rest.api.FlowAttachmentRunningStatus;
import com.vallalor.loom.rest.api.FlowState;
import com.vallalor.loom.rest.api.OutputRowCounts;
import com.vallalor.loom.rest.api.RunningStatus;
import com.vallalor.loom.rest.api.SampledState;
import com.vallalor.loom.rest.api.Status;
import com.vallalor.loom.rest.api.flowOperations.ExpressionFilter;
import com.vallalor.loom.rest.api.flowOperations.NotFilter;
import com.vallalor.loom.rest.api.flowRequest.FlowRequestSource;
import com.vallalor.loom.rest.impl.FlowAttachmentStatusService;
import com.vallalor.loom.rest.impl.LocalStatusService;
import com.vallalor.loom.rest.interactionFilters.InteractionOpConverter;
import com.vallalor.loom.rest.runtime.FlowResultAggregator;
import com.vallalor.loom.rest.runtime.StatusMap;
import com.vallalor.loom.rest.runtime.StatusMapInMemory;
import com.vallalor.loom.rest.runtime.StatusMapInRedis;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import org.junit.jupiter.api.Test;
import org.mockito.Mockito;
import redis.clients.jedis.JedisPool;

/**
 * The status a client polls while a flow runs: the run's listener writes it into the status
 * service, which merges the updates (a finished run stays finished, an output's row counts keep
 * their start and gather their errors).
 */
class FlowRunStatusTest {
  /**
   * One secret-masking sanitizer is shared by the services and the aggregator built in these
   * tests, and the last test checks it directly.
   */
  private final ErrorSanitizer sanitizer = new ErrorSanitizer.SecretMasking();

  @Test
  void aRunWritingOneOutputIsPolledUntilItFinishes() {
    pollARunUntilItFinishes(new StatusMapInMemory(0));
  }

  /** The same run, its status kept in redis (as a service of several instances keeps it). */
  @Test
  void aRunKeptInRedisIsPolledUntilItFinishes() {
    // Needs a redis server on localhost's default port. The pool is closed when the try block
    // ends, after the scenario has run.
    try (JedisPoolWithLogging pool = new JedisPoolWithLogging(new JedisPool("127.0.0.1", 6379))) {
      pollARunUntilItFinishes(new StatusMapInRedis(pool, 0));
    }
  }

  /** A failed run's status, kept in redis, reads back with its error. */
  @Test
  void aFailedRunKeptInRedisReadsBackItsError() {
    try (JedisPoolWithLogging pool = new JedisPoolWithLogging(new JedisPool("127.0.0.1", 6379))) {
      // Built with the same arguments as in the in-memory scenario; only the map behind the
      // service differs.
      LocalStatusService statusService = new LocalStatusService(1000, false, new StatusMapInRedis(pool, 0), sanitizer, null);
      UUID run = UUID.randomUUID();
      // The error is a resource key plus the code 0x0A0F19BA as its argument. Reading it back
      // through redis must keep both, so the message renders with the code filled in.
      statusService.updateStatus(run, new Status("h", "", RunningStatus.Failed, 1L, new ErrorMessage(new I18nString(
          "loomLangResourceBundle", "LangSystemExceptionMsg"), "0x0A0F19BA"), SampledState.SampledStateUnknown), null, null,
          false, null);
      assertEquals("A system error occurred: 0x0A0F19BA", statusService.getOverallStatus(run, 0, null).errorMessage.getMessage());
    }
  }

  /** A run whose evaluation fails with a Loom error over an I/O error reaches its caller with that error's status. */
  @Test
  void aFailedRunReachesItsCallerWithTheStatusOfItsError() {
    FlowEvaluationJob job = Mockito.mock(FlowEvaluationJob.class);
    // start(null) returns a future that has already failed with a LangSystemException whose status
    // is UNAVAILABLE and whose cause is an IOException.
    Mockito.when(job.start(null)).thenReturn(CompletableFuture.<List<? extends EndpointEvaluationResult>>failedFuture(
        new LangSystemException(new ServerStatusInfo(new TableauErrorCode(1), TableauErrorSource.System,
            TableauStatusCode.UNAVAILABLE), new IOException("connection reset"))));
    // call must throw a LoomException that keeps the status of the LangSystemException and not of
    // its I/O cause.
    LoomException error = assertThrows(LoomException.class, new FlowRunner(job, null)::call);
    assertEquals(TableauStatusCode.UNAVAILABLE, error.getServerStatusInfo().getTableauStatusCode());
  }

  private void pollARunUntilItFinishes(StatusMap statusMap) {
    // Each scenario gets its own service and a random run id, so runs from separate tests do not
    // share entries in the redis map.
    LocalStatusService statusService = new LocalStatusService(1000, false, statusMap, sanitizer, null);
    UUID run = UUID.randomUUID();
    FlowOperationTimings timings = new FlowOperationTimings();
    // The timings are started here and ended just before flowFinished receives them.
    timings.start();
    FlowResultAggregator listener =
        new FlowResultAggregator(run, statusService, timings, FlowRequestSource.FlowOperationApi, sanitizer);

    // The events follow the order of a run: waiting to start, started, output updates, finished.
    listener.flowWaitingToStart(Schema.EMPTY);
    listener.flowStarted();
    // A row count of 0 puts out1 in RUNNING_QUERY and records its start time. That start time is
    // read back below to check that later updates keep it.
    listener.outputEndpointUpdated("out1", 0L);
    assertEquals(OutputRowCounts.RunningStatus.RUNNING_QUERY, outputCount(statusService, run).runningStatus);
    long queryStarted = outputCount(statusService, run).startTime;
    // After 42 rows a null count follows. The assertions below show that the output ends COMPLETE
    // with the count of 42 and its original start time.
    listener.outputEndpointUpdated("out1", 42L);
    listener.outputEndpointUpdated("out1", null);
    timings.end();
    listener.flowFinished(timings);

    // getStatus reads the full state for locale US, while getOverallStatus, used elsewhere here,
    // reads only the Status part.
    FlowState state = statusService.getStatus(run, 0, false, false, Locale.US, null);
    assertEquals(RunningStatus.Finished, state.status.runningStatus);
    OutputRowCounts.OutputRowCount out = state.status.outputRowCounts.outputRowCounts.get("out1");
    assertEquals(OutputRowCounts.RunningStatus.COMPLETE, out.runningStatus);
    assertEquals(42L, out.rowCount);
    assertEquals(queryStarted, out.startTime);

    // an update that arrives late does not take the run out of its terminal state
    statusService.updateStatus(run, new Status("h", "", RunningStatus.Running, System.nanoTime(), null,
        SampledState.SampledStateUnknown), null, null, false, null);
    assertEquals(RunningStatus.Finished, statusService.getOverallStatus(run, 0, null).runningStatus);
  }

  @Test
  void attachmentStatusFollowsTheParentThenItsOwnRun() {
    // The attachment state follows the calls made on the service. It is null before any call and
    // WaitingOnParentFlow once set. A finished overall status makes it Success, and a non-flow
    // error then turns it into Failure even though the run finished.
    FlowAttachmentStatusService service =
        new FlowAttachmentStatusService(1000, false, new StatusMapInMemory(0), sanitizer, null);
    UUID attachmentRun = UUID.randomUUID();
    assertNull(service.getFlowRunAttachmentStatus(attachmentRun));

    service.setStatusWaitingForParentFlow(attachmentRun);
    assertEquals(FlowAttachmentRunningStatus.WaitingOnParentFlow,
        service.getFlowRunAttachmentStatus(attachmentRun).runningStatus);

    service.updateOverallStatus(attachmentRun, new Status("h", "", RunningStatus.Finished, 1L, null,
        SampledState.SampledStateUnknown), null);
    // The sos id is stored next to the status and read back with it.
    service.setFlowRunAttachmentSosId(attachmentRun, "sos-1");
    AttachmentStatus done = service.getFlowRunAttachmentStatus(attachmentRun);
    assertEquals(FlowAttachmentRunningStatus.Success, done.runningStatus);
    assertEquals("sos-1", done.sosId);

    service.setNonFlowRunError(attachmentRun, new ErrorMessage(new I18nString("b", "UploadFailed")));
    assertEquals(FlowAttachmentRunningStatus.Failure, service.getFlowRunAttachmentStatus(attachmentRun).runningStatus);
  }

  @Test
  void errorsLoseTheirSecretsAndFiltersKeepTheirShape() {
    // hunter2 has seven characters yet becomes eight asterisks, so the mask does not follow the
    // value's length; the user=bob part is kept as is.
    assertEquals("login failed: password=******** user=bob",
        sanitizer.sanitize("login failed: password=hunter2 user=bob", Locale.US));

    // A NotFilter wrapping an ExpressionFilter converts to an InteractionNotFilter. Its operand is
    // the converted expression filter, with the expression text unchanged.
    InteractionNotFilter not = (InteractionNotFilter) InteractionOpConverter.convertFlowOperation(
        new NotFilter(new ExpressionFilter("[Qty] > 1")));
    assertTrue(not.operand instanceof InteractionExpressionFilter);
    assertEquals("[Qty] > 1", ((InteractionExpressionFilter) not.operand).expression);
  }

  /**
   * Reads the out1 entry from the overall status, the view a client polling mid-run gets.
   */
  private static OutputRowCounts.OutputRowCount outputCount(LocalStatusService statusService, UUID run) {
    return statusService.getOverallStatus(run, 0, null).outputRowCounts.outputRowCounts.get("out1");
  }
}
