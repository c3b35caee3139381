/*
 * Processes queued extension events in the background once Spring has built the bean. Every ten
 * minutes it fetches up to 100 waiting events and marks each IN_PROGRESS. It then saves each
 * event's workbook and site through a remote persistence service and marks it COMPLETED, or ERROR
 * if the save fails. Once a day it prunes events older than ten days. Status changes and queue
 * reads go through the injected IQueueService. Failures are logged rather than rethrown.
 */
package com.vallalor.extensions.referencedextensions.grpc.clients;

import com.vallalor.extensions.referencedextensions.data.domain.ExtensionsEventsEntity;
import com.vallalor.extensions.referencedextensions.exceptions.InternalErrorException;
import com.vallalor.extensions.referencedextensions.grpc.interfaces.IReferencedExtensionsPersistanceService;
import com.vallalor.extensions.referencedextensions.grpc.interfaces.IReferencedExtensionsQueueService;
import com.vallalor.extensions.referencedextensions.helpers.DatesHelper;
import com.vallalor.extensions.referencedextensions.interfaces.IQueueService;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;
import com.vallalor.microservices.status.client.RemoteOperationCancelledException;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ReferencedExtenstionsEventsPoller {
	private static final Logger S_LOGGER = LoggerFactory.getLogger(ReferencedExtenstionsEventsPoller.class);

	@Autowired
	ProxyClientFactory m_clientFactory;

	@Autowired
	IQueueService m_queueService;

	@PostConstruct
	public void startPolling() throws Exception {
		// Both durations are ISO-8601: PT10M is ten minutes and P1D is one day.
		startPeriodicTask("PT10M", this::poll);
		startPeriodicTask("P1D", this::pruneProcessedEvents);
	}

	private void startPeriodicTask(String duration, Runnable command) {
		Duration interval = Duration.parse(duration);

		// Each task gets its own one-thread executor, so a task never overlaps itself, but polling
		// and pruning can run at the same time.
		ScheduledExecutorService scheduledExecutorService = Executors.newScheduledThreadPool(1);

		// The initial delay equals the interval, so the first poll comes ten minutes after
		// startup. With fixed delay, each run starts one interval after the previous run ends. Any
		// exception that escapes a run stops all later runs of that task.
		scheduledExecutorService.scheduleWithFixedDelay(command, interval.toMillis(), interval.toMillis(), TimeUnit.MILLISECONDS);
	}

	private IReferencedExtensionsQueueService getQueueService() throws RemoteOperationCancelledException {
		return m_clientFactory.createClient(IReferencedExtensionsQueueService.class);
	}

	private void pruneProcessedEvents() {
		// Events dated before this cutoff, ten days before now, are deleted from the queue.
		Date cutoffDate = DatesHelper.daysAgo(new Date(), 10);
		try {
			m_queueService.pruneBefore(cutoffDate);
		} catch(Exception e) {
			S_LOGGER.error(e.getLocalizedMessage());
		}
	}

	private void poll() {
		// One persistence client per poll is shared by every event in the batch; this call is
		// outside any try block.
		IReferencedExtensionsPersistanceService persistanceService = m_clientFactory.createClient(IReferencedExtensionsPersistanceService.class);

		List<ExtensionsEventsEntity> events = getEvents();

		for (ExtensionsEventsEntity extensionsEvent : events) {
			// markEvent only logs its failures, so the save goes ahead even if the IN_PROGRESS
			// update failed.
			markEvent(extensionsEvent, ExtensionsEventsEntity.Status.IN_PROGRESS);
			// processEvent already sends ERROR when it fails, so only success needs a further mark
			// here.
			if (processEvent(persistanceService, extensionsEvent))	{
				markEvent(extensionsEvent, ExtensionsEventsEntity.Status.COMPLETED);
			}
		}
	}

	private List<ExtensionsEventsEntity> getEvents() {
		List<ExtensionsEventsEntity> emptyList = new ArrayList<ExtensionsEventsEntity>(0);

		try {
			// At most 100 events per poll, so a backlog of 250 takes three ten-minute cycles.
			return m_queueService.waitingEvents(100);
		} catch (Exception e) {
			// A cancelled remote call yields an empty batch without logging. Any other failure is
			// logged and also yields an empty batch, so the loop simply does nothing.
			if (e instanceof RemoteOperationCancelledException) {
				return emptyList;
			}

			S_LOGGER.error(e.getLocalizedMessage());
		}
		return emptyList;
	}

	private boolean processEvent(IReferencedExtensionsPersistanceService service, ExtensionsEventsEntity extensionsEvent) {
		try {
			// The luids are sent as strings; a null luid throws here and is handled like any other
			// failed save.
			service.save(extensionsEvent.getWorkbookLuid().toString(),
						 extensionsEvent.getSiteLuid().toString(),
						 extensionsEvent.getSiteId());
			return true;
		}
		catch (Exception e) {
			S_LOGGER.error(e.getLocalizedMessage());
			UUID luid = extensionsEvent.getLuid();
			// Each catch only logs, so if the ERROR update fails the event keeps the IN_PROGRESS
			// mark set earlier, if that mark succeeded.
			try {
				m_queueService.notify(luid, ExtensionsEventsEntity.Status.ERROR.value);
			} catch(IllegalArgumentException iae) {
				S_LOGGER.error("Unable to update status for {}, leaking status", luid);
			} catch(InternalErrorException iee) {
				S_LOGGER.error(iee.getLocalizedMessage());
			} catch(RuntimeException re) {
				S_LOGGER.error(re.getLocalizedMessage());
			}
			return false;
		}
	}

	private void markEvent(ExtensionsEventsEntity extensionsEvent, ExtensionsEventsEntity.Status status) {
		try {
			// The status goes over as its value field. Failures are swallowed, so callers cannot
			// tell whether the mark was recorded.
			m_queueService.notify(extensionsEvent.getLuid(), status.value);
		} catch (Exception e) {
			S_LOGGER.error(e.getLocalizedMessage());
		}
	}
}
