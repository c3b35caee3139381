/*
 * Records Micrometer metrics when an extract command ends. On Spring startup it registers three
 * listeners with the event manager, one each for failed, cancelled and fully complete commands,
 * and removes them on shutdown. Every terminal event increments a request-end counter. A completed
 * command also reports its positive counts and timings from its CommandStatus, the result file
 * size, and how long it waited in the queue before it started.
 */
package com.vallalor.extract.engine.monitor;

import com.vallalor.common.metrics.MetricAttributes;
import com.vallalor.common.metrics.MetricNameHelper;
import com.vallalor.common.metrics.MetricUnits;
import com.vallalor.extract.engine.observe.ExtractCommandCanceledListener;
import com.vallalor.extract.engine.observe.ExtractCommandCancelledEvent;
import com.vallalor.extract.engine.observe.ExtractCommandEvent;
import com.vallalor.extract.engine.observe.ExtractCommandEventListenerManager;
import com.vallalor.extract.engine.observe.ExtractCommandFailedListener;
import com.vallalor.extract.engine.observe.ExtractCommandFullyCompleteListener;
import com.vallalor.extract.engine.observe.ExtractCommandResultEvent;
import com.vallalor.extract.entity.CommandState;
import com.vallalor.extract.entity.CommandStatus;

import io.micrometer.core.instrument.Counter;
import io.micrometer.core.instrument.MeterRegistry;
import io.micrometer.core.instrument.Timer;

import java.time.Duration;
import java.time.Instant;
import java.util.concurrent.TimeUnit;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Class to listen to various terminal states of extract command and logs metrics.
 * For successful extract command, all metrics collected on extract result are logged.
 * For failed or cancelled extract command, metrics for request status are logged.
 */
@Component
public class ExtractCommandMetricsLogger {

	private final MeterRegistry meterRegistry;
	private final ExtractCommandEventListenerManager listenerManager;

	/**
	 * The method references are held in fields so that destroy passes the manager the same
	 * listener objects that init registered.
	 */
	private final ExtractCommandFailedListener failedListener = this::onExtractCommandFailed;
	private final ExtractCommandCanceledListener canceledListener = this::onExtractCommandCancelled;
	private final ExtractCommandFullyCompleteListener completeListener = this::onExtractCommandComplete;

	@Autowired
	public ExtractCommandMetricsLogger(final MeterRegistry meterRegistry,
									   final ExtractCommandEventListenerManager listenerManager)
	{
		this.meterRegistry = meterRegistry;
		this.listenerManager = listenerManager;
	}

	/**
	 * Registration happens after construction rather than in the constructor, so events reach the
	 * bean only once its fields are set.
	 */
	@PostConstruct
	public void init()
	{
		listenerManager.registerCommandCanceledListener(canceledListener);
		listenerManager.registerCommandFailedListener(failedListener);
		listenerManager.registerCommandFullyCompleteListener(completeListener);
	}

	@PreDestroy
	public void destroy()
	{
		listenerManager.unRegisterCommandFullyCompleteListener(completeListener);
		listenerManager.unRegisterCommandFailedListener(failedListener);
		listenerManager.unRegisterCommandCanceledListener(canceledListener);
	}

	/**
	 * The exception's message becomes the exception tag; if that message is null, no exception tag
	 * is added.
	 */
	private void onExtractCommandFailed(final ExtractCommandEvent event, final Throwable exception)
	{
		onExtractCommandEvent(event, CommandState.FAILED, exception.getMessage());
	}

	private void onExtractCommandCancelled(final ExtractCommandCancelledEvent event)
	{
		onExtractCommandEvent(event, CommandState.CANCELED, null);
	}

	private void onExtractCommandComplete(final ExtractCommandResultEvent event)
	{
		onExtractCommandCompleteEvent(event);
	}

	private void onExtractCommandEvent(final ExtractCommandEvent event,
									   final CommandState state,
									   final String message)
	{
		// The tags include the command id and its start time in epoch milliseconds, so each
		// request gets its own counter series. Latency falls back to 0 when the event has no
		// duration. For example, a failed command that ran 1.5 s is tagged with state FAILED and
		// latency 1500.
		Counter.Builder builder = Counter.builder(MetricAttributes.REQUEST_END)
				.tag(MetricAttributes.REQUEST_ID, String.valueOf(event.getCommand().getLuid()))
				.tag(MetricAttributes.REQUEST_STATUS, String.valueOf(state))
				.tag(MetricAttributes.REQUEST_TIME, String.valueOf(event.getStartTime().toEpochMilli()))
				.tag(MetricAttributes.REQUEST_LATENCY, String.valueOf(event.getDuration() == null ? 0 : event.getDuration().toMillis()))
				.tag(MetricAttributes.OPERATION, String.valueOf(event.getCommand().getOperation()))
				.tag(MetricAttributes.REQUEST_TYPE, MetricAttributes.REQUEST_ASYNC_JOB);

		if (message != null) builder = builder.tag(MetricAttributes.TAG_EXCEPTION, message);

		final Counter counter = builder.register(meterRegistry);

		// Each terminal event adds exactly one to its request-end counter.
		counter.increment();
		counter.close();
	}

	private void onExtractCommandCompleteEvent(final ExtractCommandResultEvent event)
	{
		// The request-end counter is logged first, with state COMPLETED, so it is recorded even
		// when the command status below is missing.
		onExtractCommandEvent(event, CommandState.COMPLETED, null);
		
		final String commandLuid = String.valueOf(event.getCommand().getLuid());
		final CommandStatus cmdStatus = event.getCommandStatus();

		// Without a CommandStatus, the method returns here, so the file size and queued time
		// further down are skipped as well.
		if (cmdStatus == null)
		{
			return;
		}

		// Log metrics with Counter type.
		if (cmdStatus.getNumberOfRead() > 0)
		{
			// Each value is logged only when it is positive, so a zero or negative value leaves no
			// meter for that name.
			logCounter("numberOfPagesRead", commandLuid, cmdStatus.getNumberOfRead());
		}

		if (cmdStatus.getNumberOfConverted() > 0)
		{
			logCounter("numberOfConvertedRecord", commandLuid, cmdStatus.getNumberOfConverted());
		}

		if (cmdStatus.getNumberOfWrote() > 0)
		{
			logCounter("numberOfWroteRecord", commandLuid, cmdStatus.getNumberOfWrote());
		}

		// Log metrics with Timer type.
		if (cmdStatus.getHyperWriteTimer() > 0)
		{
			// logTimer treats every timer getter's value as nanoseconds, so the status timers must
			// be kept in that unit.
			logTimer("hyperWriteOperationTime", commandLuid, cmdStatus.getHyperWriteTimer());
		}

		if (cmdStatus.getQgsGetNextRowSetTimer() > 0)
		{
			logTimer("qgsGetNextRowSetTime", commandLuid, cmdStatus.getQgsGetNextRowSetTimer());
		}

		if (cmdStatus.getConvertRecordTimer() > 0)
		{
			logTimer("convertRecordTime", commandLuid, cmdStatus.getConvertRecordTimer());
		}

		if (cmdStatus.getErspGetParamsTimer() > 0)
		{
			logTimer("erspGetParamsTime", commandLuid, cmdStatus.getErspGetParamsTimer());
		}

		if (cmdStatus.getErspFinalNotificationTimer() > 0)
		{
			logTimer("erspFinalNotificationTime", commandLuid, cmdStatus.getErspFinalNotificationTimer());
		}

		if (cmdStatus.getSosDownloadDatabaseTimer() > 0)
		{
			logTimer("sosDownloadDatabaseTime", commandLuid, cmdStatus.getSosDownloadDatabaseTimer());
		}

		if (cmdStatus.getQgsPrepareSessionConnectionTimer() > 0)
		{
			logTimer("qgsPrepareSessionConnectionTime", commandLuid, cmdStatus.getQgsPrepareSessionConnectionTimer());
		}

		if (cmdStatus.getErspGetTableQueriesTimer() > 0)
		{
			logTimer("erspGetTableQueriesTime", commandLuid, cmdStatus.getErspGetTableQueriesTimer());
		}

		if (cmdStatus.getSosUploadDatabaseTimer() > 0)
		{
			logTimer("sosUploadDatabaseTime", commandLuid, cmdStatus.getSosUploadDatabaseTimer());
		}

		if (cmdStatus.getQgsCloseSessionConnectionTimer() > 0)
		{
			logTimer("qgsCloseSessionConnectionTime", commandLuid, cmdStatus.getQgsCloseSessionConnectionTimer());
		}

		if (cmdStatus.getNumberOfTableCompleted() > 0)
		{
			logCounter("numberOfTablesCompleted", commandLuid, cmdStatus.getNumberOfTableCompleted());
		}

		if (cmdStatus.getNumberOfTableCanceled() > 0)
		{
			logCounter("numberOfTablesCanceled", commandLuid, cmdStatus.getNumberOfTableCanceled());
		}

		if (cmdStatus.getNumberOfTableFailed() > 0)
		{
			logCounter("numberOfTablesFailed", commandLuid, cmdStatus.getNumberOfTableFailed());
		}

		if (cmdStatus.getNumberOfTableUpdating() > 0)
		{
			logCounter("numberOfTablesUpdating", commandLuid, cmdStatus.getNumberOfTableUpdating());
		}

		if (cmdStatus.getNumberOfTableQueued() > 0)
		{
			logCounter("numberOfTablesQueued", commandLuid, cmdStatus.getNumberOfTableQueued());
		}

		// Log the size of extract file
		if (event.getResult().getFileSize() > 0)
		{
			// The file size goes through the counter path, which adds the whole size as one
			// increment.
			logCounter("fileSize", commandLuid, event.getResult().getFileSize());
		}

		// Queued time runs from the command's creation to the event's start time. For example, a
		// command created at 10.0 s and started at 12.5 s queued for 2.5 s, which is recorded as
		// 2,500,000,000 ns.
		final Instant startTime = event.getStartTime();
		final Instant createTime = event.getCommand().getCreatedAt().toInstant();
		final Duration queuedTime = Duration.between(createTime, startTime);

		// A zero or negative span is skipped instead of being recorded.
		if (!queuedTime.isZero() && !queuedTime.isNegative())
		{
			logTimer("queuedTime", commandLuid, queuedTime.toNanos());
		}
	}

	// This method expects the count of an operation.
	private void logCounter(final String name,
							final String commandLuid,
							final long count)
	{
		// Unlike the request-end counter, this counter is tagged only with the command id and
		// request type, so the generated metric name alone separates pages read from records
		// written.
		final Counter counter = Counter.builder(MetricNameHelper.generate(name, MetricUnits.COUNT))
				.tag(MetricAttributes.REQUEST_ID, commandLuid)
				.tag(MetricAttributes.REQUEST_TYPE, MetricAttributes.REQUEST_ASYNC_JOB)
				.register(meterRegistry);

		// The whole count is added in a single step; a read count of 40 adds 40 at once.
		counter.increment(count);
		counter.close();
	}

	// This method expects a long value in terms of nanoseconds.
	private void logTimer(final String name,
						  final String commandLuid,
						  final long nanoSeconds)
	{
		// The timer's name carries the TIME unit, and its value is recorded in nanoseconds, so
		// passing 2,500,000 records 2.5 ms.
		final Timer timer = Timer.builder(MetricNameHelper.generate(name, MetricUnits.TIME))
				.tag(MetricAttributes.REQUEST_ID, commandLuid)
				.tag(MetricAttributes.REQUEST_TYPE, MetricAttributes.REQUEST_ASYNC_JOB)
				.register(meterRegistry);

		timer.record(nanoSeconds, TimeUnit.NANOSECONDS);
		timer.close();
	}
}
