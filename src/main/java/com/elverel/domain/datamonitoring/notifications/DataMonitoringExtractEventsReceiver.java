/*
 * Handles resource-changed messages from the message bus. Each payload is parsed and skipped when
 * data monitoring is off for its site. Successful data source or workbook refreshes become one
 * queued data fetching background job per affected sheet. Affected view LUIDs come from the
 * catalog query runner and are narrowed by the remote monitored sheets service before queueing.
 * Catalog lookup failures are logged and treated as no views, while parse failures are rethrown.
 */
package com.elverel.domain.datamonitoring.notifications;

import com.google.protobuf.InvalidProtocolBufferException;
import com.vallalor.messagebus.client.shared.exceptions.MessageParseException;
import com.vallalor.messagebus.client.shared.models.Message;
import com.vallalor.messagebus.client.subscriber.interfaces.ISubscriber;
import com.vallalor.messagebus.resourcechanged.v1.ResourceChanged;
import com.elverel.domain.backgroundjobs.BackgroundJobParams;
import com.elverel.domain.backgroundjobs.BackgroundJobType;
import com.elverel.domain.backgroundjobs.IBackgroundJob;
import com.elverel.domain.backgroundjobs.IBackgroundJobService;
import com.elverel.domain.site.ISiteService;
import com.elverel.messagebus.utils.MessageBusUtils;

import java.util.Collections;
import java.util.Set;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Receives message bus events when data is refreshed, and queues data fetching jobs for every
 * sheet which has to be processed because of this change.
 */
public class DataMonitoringExtractEventsReceiver implements ISubscriber {
  private static final Logger LOGGER = LoggerFactory.getLogger(DataMonitoringExtractEventsReceiver.class);
  private final DMConfigsInMessagebusSubscribers m_configs;
  private final IBackgroundJobService m_backgroundJobService;
  /**
   * Remote service that picks which candidate sheets need data fetching.
   */
  private final IRemoteMonitoredSheetsService m_monitoredSheetsService;
  private final ISiteService m_siteService;
  private final DataCatalogQueryRunner m_dataCatalogQueryRunner;


  public DataMonitoringExtractEventsReceiver(DMConfigsInMessagebusSubscribers configs,
                                             IBackgroundJobService backgroundJobService,
                                             IRemoteMonitoredSheetsService monitoredSheetsService,
                                             ISiteService siteService,
                                             DataCatalogQueryRunner dataCatalogQueryRunner) {
    m_configs = configs;
    m_backgroundJobService = backgroundJobService;
    m_monitoredSheetsService = monitoredSheetsService;
    m_siteService = siteService;
    m_dataCatalogQueryRunner = dataCatalogQueryRunner;
  }

  @Override
  public void onReceive(Message message) {
    LOGGER.info("Received from MessageBus topic: {}", message.getTopic());
    com.vallalor.messagebus.resourcechanged.v1.ResourceChanged parsedMessage;
    try {
      // A payload that cannot be parsed is rethrown as MessageParseException, so nothing below
      // runs for that message.
      parsedMessage = MessageBusUtils.readMessagePayload(message,
          ResourceChanged.class, ResourceChanged.parser());
    } catch (InvalidProtocolBufferException e) {
      throw new MessageParseException("Error trying to parse message payload", e);
    }

    String siteLuid = parsedMessage.getResource().getSiteLuid();
    // Passes a null user, so the per-site check runs with an empty user LUID; the
    // configuration-level settings are also checked again here for every message.
    if (!m_configs.isDataMonitoringEnabled(null, siteLuid)) {
      LOGGER.info("Skipping processing message, because Data Monitoring is disabled for site: {}",
                  siteLuid);
      return;
    }
    // Only the two succeeded events do work; started and failed events return silently, and
    // unknown types are logged and ignored.
    switch (parsedMessage.getEventType()) {
      case "DatasourceRefreshSucceeded": {
        LOGGER.info("Scheduling data fetching for extract refresh on site {} / data source {} (type: {})",
                    parsedMessage.getResource().getSiteLuid(),
                    parsedMessage.getResource().getResourceLuid(),
                    parsedMessage.getResource().getResourceType());
        // The numeric site id is needed both for the catalog query's site-id header and for the
        // remote filter and job parameters.
        int siteId = m_siteService.getSiteByLuid(parsedMessage.getResource().getSiteLuid()).getId();
        String datasourceLuid = parsedMessage.getResource().getResourceLuid();
        // If the catalog lookup fails this is an empty set, which is still passed to the remote
        // filter.
        Set<UUID> sheetIds = getViewsDependentOnDatasource(datasourceLuid, siteId);
        // The remote service reduces the candidate views to those it selects for data fetching;
        // only its result is queued.
        Set<UUID> sheetLuids = m_monitoredSheetsService.filterSheetsForDataFetching(siteId, sheetIds);
        queueJobs(siteId, sheetLuids);
        return;
      }
      case "WorkbookRefreshSucceeded": {
        LOGGER.info("Scheduling data fetching for workbook refresh on site {} / workbook {} (type: {})",
                    parsedMessage.getResource().getSiteLuid(),
                    parsedMessage.getResource().getResourceLuid(),
                    parsedMessage.getResource().getResourceType());
        int siteId = m_siteService.getSiteByLuid(parsedMessage.getResource().getSiteLuid()).getId();
        String workbookLuid = parsedMessage.getResource().getResourceLuid();
        // Same flow as the data source case, but the candidates are all sheets and dashboards in
        // the refreshed workbook.
        Set<UUID> sheetIds = getViewsInWorkbook(workbookLuid, siteId);
        Set<UUID> sheetLuids = m_monitoredSheetsService.filterSheetsForDataFetching(siteId, sheetIds);
        queueJobs(siteId, sheetLuids);
        return;
      }
      case "DatasourceRefreshStarted":
      case "WorkbookRefreshStarted":
      case "DatasourceRefreshFailed":
      case "WorkbookRefreshFailed":
        // There is nothing for us to do.
        return;

      default:
        LOGGER.warn("Unexpected event type '" + parsedMessage.getEventType() + "' will be ignored");
    }
  }

  /**
   * A failed queue call, returned as null, is logged and the loop moves on, so one failure does
   * not stop jobs for the remaining sheets.
   */
  private void queueJobs(int siteId, Set<UUID> sheetLuids) {
    LOGGER.info("Scheduling jobs for #{}: {}", sheetLuids.size(), sheetLuids);

    for (UUID sheetLuid : sheetLuids) {
      IBackgroundJob job = queueJobForSheet(siteId, sheetLuid);
      // Runs before the null check, so a failure also logs "Queued job null".
      LOGGER.info("Queued job {}", job);
      if (job == null) {
        LOGGER.error(String.format("Failed to schedule data fetching job for site %d /sheet %s", siteId, sheetLuid));
      }
    }
  }

  private IBackgroundJob queueJobForSheet(int siteId, UUID viewLuid) {
    LOGGER.info("Queueing a data monitoring background job against view Id {} on site Id {}", viewLuid, siteId);
    // Each job carries the view LUID as its only argument, plus the numeric site id.
    BackgroundJobParams.Builder builder = BackgroundJobParams.builder(BackgroundJobType.DataMonitoringSheetDataFetcher);
    builder.withArgs(viewLuid.toString());
    builder.withSiteId(siteId);
    return m_backgroundJobService.queueJob(builder.build());
  }

  /**
   * Catches every exception from the catalog query, including client creation and UUID parse
   * errors, so a failed lookup never fails message handling.
   */
  private Set<UUID> getViewsDependentOnDatasource(String datasourceLuid, int siteId) {
    try {
      return m_dataCatalogQueryRunner.getViewsDependentOnDatasource(datasourceLuid, siteId);
    } catch (Exception e) {
      LOGGER.error(String.format("Failed to retrieve worksheets dependent on datasource LUID %s on site Id %d",
          datasourceLuid, siteId), e);
      return Collections.emptySet();
    }
  }

  /**
   * Same catch-and-return-empty behaviour as the data source lookup, for workbook queries.
   */
  private Set<UUID> getViewsInWorkbook(String workbookLuid, int siteId) {
    try {
      return m_dataCatalogQueryRunner.getViewLuidsInWorkbook(workbookLuid, siteId);
    } catch (Exception e) {
      LOGGER.error(String.format("Failed to retrieve worksheets in workbook LUID %s on site Id %d",
          workbookLuid, siteId), e);
      return Collections.emptySet();
    }
  }

}
