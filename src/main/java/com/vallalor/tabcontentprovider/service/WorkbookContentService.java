/*
 * Assembles the lineage graphlet of one workbook by fetching its parsed document and content
 * record, its embedded data sources, site, container and owner, then passing them all to
 * WorkbookGraphlet together with several clients. Each fetch stage is timed under one
 * MetricsContext, and a missing workbook, site, container or owner ends the call with
 * ResourceNotFoundException. Tables on "sqlproxy" connections in the document are first resolved
 * to published data source node ids, with each repository URL looked up at most once per call. The
 * remaining methods map workbook event and listing responses from the content client into content
 * event service messages, and forward count queries for one site or the whole server.
 */
package com.vallalor.tabcontentprovider.service;

import com.google.common.base.Strings;
import com.google.protobuf.Timestamp;
import com.vallalor.cms.metrics.IMetricEmitter;
import com.vallalor.cms.metrics.timers.ISimpleMetricTimer;
import com.vallalor.cms.metrics.timers.MetricsContext;
import com.vallalor.container.v1.ContainerOuterClass;
import com.vallalor.contentmodel.model.Connection;
import com.vallalor.contentmodel.model.DatasourceModel;
import com.vallalor.contentmodel.model.WorkbookDocument;
import com.vallalor.contentmodel.model.relation.TableRelation;
import com.vallalor.contentmodel.model.relation.TableRelationVisitor;
import com.vallalor.datacat.eventstream.v1.ContentEventService;
import com.vallalor.datacat.grpcGraphlet.IGraphletProducer;
import com.vallalor.datacatjavaclientinterfaces.impl.ContainerServiceClient;
import com.vallalor.datacatjavaclientinterfaces.impl.PublishedConnectionPersistenceSystemServiceClient;
import com.vallalor.datacatjavaclientinterfaces.impl.SiteServiceClient;
import com.vallalor.datacatjavaclientinterfaces.impl.UserServiceClient;
import com.vallalor.domain.content.v1.DatasourceOuterClass;
import com.vallalor.domain.content.v1.SiteOuterClass;
import com.vallalor.domain.content.v1.UserOuterClass;
import com.vallalor.microservices.status.client.RemoteResourceNotFoundException;
import com.vallalor.microservices.status.service.ErrorSource;
import com.vallalor.microservices.status.service.ResourceNotFoundException;
import com.vallalor.permissions.PermissionsClient;
import com.vallalor.tabcontentprovider.datacatmodels.WorkbookGraphlet;
import com.vallalor.tabcontentprovider.grpc.clients.DatabaseServiceClient;
import com.vallalor.tabcontentprovider.grpc.clients.DatasourceServiceClient;
import com.vallalor.tabcontentprovider.grpc.clients.WorkbookContentServiceClient;
import com.vallalor.tabcontentprovider.telemetry.EventReporterAdapter;
import com.vallalor.tabcontentprovider.telemetry.EventReporterFactory;
import com.vallalor.tabcontentprovider.uri.DatasourceRepositoryUrlUri;
import com.vallalor.tabcontentprovider.uri.WorkbookUri;
import com.vallalor.workbookcontent.protobuf.WorkbookContentServiceOuterClass;
import com.elverel.datacat.nodes.NodeIdCalculator;
import com.elverel.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.lang3.concurrent.Memoizer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

/**
 * Builds the lineage graphlet of a workbook from its content, document, site, container and owner,
 * and lists workbook events, ids and counts.
 */
@Component
public class WorkbookContentService {
  private static final Logger LOGGER = LoggerFactory.getLogger(WorkbookContentService.class);

  private static final String INSTRUMENTATION_PREFIX =
      "microservice.workbookContentService.";

  /**
   * Not read here; it is handed unchanged to the graphlet builder.
   */
  private final TabContentConfig tabContentConfig;
  private final WorkbookDocumentService workbookDocumentService;
  private final WorkbookContentServiceClient workbookContentServiceClient;
  private final DatasourceServiceClient datasourceServiceClient;
  private final SiteServiceClient siteServiceClient;
  private final UserServiceClient userServiceClient;
  /**
   * This client, the published connection client and the permissions client are never called in
   * this class; they are only passed into WorkbookGraphlet.fromWorkbookContentAndDocument.
   */
  private final DatabaseServiceClient databaseServiceClient;
  private final PublishedConnectionPersistenceSystemServiceClient publishedConnectionServiceClient;
  private final PermissionsClient permissionsClient;
  private final ContainerServiceClient containerServiceClient;
  /**
   * Every MetricsContext created in getWorkbookGraphlet emits its timers and properties through
   * this emitter.
   */
  private final IMetricEmitter metricEmitter;
  private final EventReporterAdapter eventReporter;

  public WorkbookContentService(
      TabContentConfig tabContentConfig,
      WorkbookDocumentService workbookDocumentService,
      WorkbookContentServiceClient workbookContentServiceClient,
      DatasourceServiceClient datasourceServiceClient,
      SiteServiceClient siteServiceClient,
      UserServiceClient userServiceClient,
      DatabaseServiceClient databaseServiceClient,
      PublishedConnectionPersistenceSystemServiceClient publishedConnectionServiceClient,
      PermissionsClient permissionsClient,
      ContainerServiceClient containerServiceClient,
      @Qualifier("workbookContentService") IMetricEmitter metricEmitter,
      EventReporterFactory eventReporterFactory) {
    this.tabContentConfig = tabContentConfig;
    this.workbookDocumentService = workbookDocumentService;
    this.workbookContentServiceClient = workbookContentServiceClient;
    this.datasourceServiceClient = datasourceServiceClient;
    this.siteServiceClient = siteServiceClient;
    this.userServiceClient = userServiceClient;
    this.databaseServiceClient = databaseServiceClient;
    this.publishedConnectionServiceClient = publishedConnectionServiceClient;
    this.permissionsClient = permissionsClient;
    this.containerServiceClient = containerServiceClient;
    this.metricEmitter = metricEmitter;
    // The reporter is taken from the factory once at construction and shared by every graphlet
    // build.
    this.eventReporter = eventReporterFactory.getEventReporter();
  }

  /**
   * Gets the workbook content, dependency graph, and connectivity info for a workbook document.
   *
   * @param workbookUri The Workbook URI to get the contents of
   * @throws ResourceNotFoundException if the workbook, its site, container or owner is not found
   * @return a DataCatGraphlet of the Workbook.
   */
  @Instrumented(INSTRUMENTATION_PREFIX + "getWorkbookGraphlet")
  public IGraphletProducer getWorkbookGraphlet(WorkbookUri workbookUri) {
    // One context per call, named after the operation and the workbook URI; stage timers and error
    // properties are attached to it, and it is closed in the finally block.
    final MetricsContext metricsContext = new MetricsContext(
        "getWorkbookGraphlet",
        workbookUri.toString(),
        metricEmitter,
        false);

    // Holds the timer of the stage currently running, so the finally block can end a stage that a
    // thrown exception left open.
    ISimpleMetricTimer timer = null;
    try {
      WorkbookDocument workbookDocument;
      WorkbookContentServiceOuterClass.Workbook workbook;
      // Only the document and content lookups are inside this try, so only their remote not-found
      // becomes a client-side ResourceNotFoundException carrying the URI; later lookups report
      // absence through empty Optionals instead.
      try {
        timer = metricsContext.createAndStartMetricTimer("createWorkbookModel");
        // The metrics context is passed down so the document service records its own sub-steps in
        // the same context.
        workbookDocument =
            workbookDocumentService.getWorkbookDocument(workbookUri, metricsContext);
        timer.end();

        timer = metricsContext.createAndStartMetricTimer("getWorkbook");
        workbook = workbookContentServiceClient.getWorkbook(workbookUri);
        timer.end();
      } catch (RemoteResourceNotFoundException e) {
        LOGGER.warn("Workbook not found for " + workbookUri);
        throw new ResourceNotFoundException.Builder()
            .withResourceId(workbookUri.toString())
            .withErrorSource(ErrorSource.Client)
            .build();
      }

      // Looked up with the URI from the fetched content record, not the URI passed in.
      timer = metricsContext.createAndStartMetricTimer("getEmbeddedDS");
      List<DatasourceOuterClass.Datasource> embeddedDatasources =
          getEmbeddedDatasourcesByWorkbookUri(workbook.getUri());
      timer.end();

      timer = metricsContext.createAndStartMetricTimer("createRelationsToRemoteDS");
      // The site LUID comes from the input URI; a null data source list in the document yields an
      // empty mapping.
      RelationsToRemoteDatasources tablesToRemoteDatasourceId = createRelationsToRemoteDatasources(
          workbookUri.getSiteLuid(),
          workbookDocument.getDatasources());
      timer.end();

      timer = metricsContext.createAndStartMetricTimer("getSite");
      Optional<SiteOuterClass.Site> site = siteServiceClient.getSite(workbook.getSiteUri());
      // Throwing here skips timer.end(); the finally block ends the getSite timer instead.
      if (!site.isPresent()) {
        LOGGER.warn("Missing site '{}' for workbook '{}'", workbook.getSiteUri(), workbook.getUri());
        metricsContext.addProperty("getSite.error", "Site not present");
        throw new ResourceNotFoundException.Builder()
            .withDescription("Could not find site for workbook " + workbookUri)
            .withResourceId(workbook.getSiteUri())
            .build();
      }
      timer.end();

      timer = metricsContext.createAndStartMetricTimer("getProject");
      // Needs the LUID of the site fetched just above, so the site lookup must stay before this
      // one; the content type is passed as the literal "workbook".
      Optional<ContainerOuterClass.Container> container =
          containerServiceClient.getContainerForContent(
              workbook.getLuid(), "workbook", site.get().getLuid());
      if (!container.isPresent()) {
        LOGGER.warn("Missing container for workbook '{}'", workbookUri);
        metricsContext.addProperty("getProject.error", "Container not found");
        throw new ResourceNotFoundException.Builder()
            .withDescription("Could not find container for workbook " + workbookUri)
            .build();
      }
      timer.end();

      timer = metricsContext.createAndStartMetricTimer("getUser");
      Optional<UserOuterClass.User> owner = userServiceClient.getUser(workbook.getOwnerUri());
      // Like the site and container checks, this throws before building anything, so a graphlet is
      // never built from partial ownership data.
      if (!owner.isPresent()) {
        LOGGER.warn("Missing owner '{}' for workbook '{}'", workbook.getOwnerUri(), workbook.getUri());
        metricsContext.addProperty("getUser.error", "User not found");
        throw new ResourceNotFoundException.Builder()
            .withDescription("Could not find owner for workbook " + workbookUri)
            .withResourceId(workbook.getOwnerUri())
            .build();
      }
      timer.end();

      timer = metricsContext.createAndStartMetricTimer("buildWorkBookGraphlet");
      // Every Optional used here was checked just above, so each get() returns a value because
      // each absent case has already thrown.
      WorkbookGraphlet graphlet =
          WorkbookGraphlet.fromWorkbookContentAndDocument(
              metricsContext,
              workbook,
              workbookDocument,
              tablesToRemoteDatasourceId,
              site.get(),
              container.get(),
              owner.get(),
              tabContentConfig,
              embeddedDatasources,
              databaseServiceClient,
              publishedConnectionServiceClient,
              permissionsClient,
              eventReporter);
      timer.end();
      // The edge and node counts are recorded before the finally block closes the context, so they
      // are emitted with the rest of this call's metrics.
      metricsContext.addProperty("getWorkbookGraphlet.edges.count", graphlet.getEdges().size());
      metricsContext.addProperty("getWorkbookGraphlet.nodes.count", graphlet.getNodes().size());
      return graphlet;
    } finally {
      // Null only if an exception was thrown before the first timer was created.
      if(timer != null) {
        timer.end();
      }
      metricsContext.close();
    }
  }

  /**
   * Maps the tables of "sqlproxy" connections to the node ids of the published data sources they
   * point at, looking up each repository URL only once.
   */
  private RelationsToRemoteDatasources createRelationsToRemoteDatasources(
      String siteLuid, List<DatasourceModel> datasources) {
    // Returned empty when the document has no data source list, and for data sources without
    // "sqlproxy" connections.
    var tablesToRemoteDatasources = new RelationsToRemoteDatasources();
    if (datasources == null) {
      return tablesToRemoteDatasources;
    }
    // Memoizer caches one result per DatasourceRepositoryUrlUri; if three tables share a
    // connection, or two data sources name the same URL, the remote call runs once and the other
    // lookups reuse its result.
    var repositoryUrlToDatasourceId =
        new Memoizer<DatasourceRepositoryUrlUri, Optional<String>>(
            datasourceRepositoryUrlUri -> {
              // Any lookup failure is caught and turned into Optional.empty(), which is then
              // cached like a normal result, so a failed URL is not retried within this call.
              try {
                final var datasource =
                    datasourceServiceClient.getDatasourceByRepositoryUrl(
                        datasourceRepositoryUrlUri.toString());
                // The published data source's URI is turned into its graph node id, which is what
                // the graphlet links tables to.
                return Optional.of(
                    NodeIdCalculator.calculatePublishedDatasourceNodeId(datasource.getUri()).toString());
              } catch (Exception e) {
                LOGGER.warn("Error fetching data source with repository URL");
                return Optional.empty();
              }
            });
    datasources.forEach(
        datasource -> {
          // The database name of each "sqlproxy" connection is used as the repository URL;
          // Collectors.toMap throws IllegalStateException if two such connections in one data
          // source share a name.
          Map<String, String> connectionNameToRepositoryUrl =
              datasource.getConnections().stream()
                  .filter(connection -> "sqlproxy".equals(connection.getConnectionClass()))
                  .collect(
                      Collectors.toMap(Connection::getName, Connection::getDatabaseName));
          // The visitor flattens each relation into a stream of its table relations, so every
          // table in each relation is visited.
          final var tableVisitor = new TableRelationVisitor();
          datasource.getRelations().stream()
              .flatMap(r -> r.accept(tableVisitor))
              .forEach(
                  (TableRelation table) -> {
                    String connectionName = table.getConnectionName();
                    // Tables on connections of any other class have no repository URL and are
                    // skipped.
                    if (!connectionNameToRepositoryUrl.containsKey(connectionName)) {
                      return;
                    }
                    String repositoryUrl = connectionNameToRepositoryUrl.get(connectionName);
                    DatasourceRepositoryUrlUri datasourceRepositoryUrlUri =
                        new DatasourceRepositoryUrlUri(siteLuid, repositoryUrl);
                    Optional<String> datasourceId;
                    try {
                      // An interrupted computation skips only this table; the remaining tables and
                      // data sources are still processed.
                      datasourceId = repositoryUrlToDatasourceId.compute(datasourceRepositoryUrlUri);
                    } catch (InterruptedException e) {
                      LOGGER.warn("Compute cancelled for repository URL");
                      return;
                    }
                    // Only resolved ids are stored, keyed by both data source and table, so a
                    // table whose lookup failed has no remote data source entry.
                    datasourceId.ifPresent(
                        s -> tablesToRemoteDatasources.setTableToRemoteDatasourceId(datasource, table, s));
                  });
        });
    return tablesToRemoteDatasources;
  }

  /**
   * Fetches one page of workbook events created at or after the timestamp, in the requested order,
   * and converts them with the shared mapping.
   */
  @Instrumented(INSTRUMENTATION_PREFIX + "getWorkbookEventsByTimestamp")
  public Iterable<ContentEventService.Event> getWorkbookEventsByTimestamp(
      int pageSize, Timestamp createdOnOrAfter, ContentEventService.EventOrder eventOrder) {

    WorkbookContentServiceOuterClass.ListWorkbookEventsResponse eventsResponse =
        workbookContentServiceClient.listEventsByTimestamp(pageSize, createdOnOrAfter, eventOrder);
    return getWorkbookEvents(eventsResponse);
  }

  /**
   * Same as the timestamp variant, but pages from the given event id.
   */
  @Instrumented(INSTRUMENTATION_PREFIX + "getWorkbookEventsByEventId")
  public Iterable<ContentEventService.Event> getWorkbookEventsByEventId(
      int pageSize, Long lastEventId, ContentEventService.EventOrder eventOrder) {

    WorkbookContentServiceOuterClass.ListWorkbookEventsResponse eventsResponse =
        workbookContentServiceClient.listEventsByEventId(pageSize, lastEventId, eventOrder);
    return getWorkbookEvents(eventsResponse);
  }

  @Instrumented(INSTRUMENTATION_PREFIX + "getWorkbookEvents")
  private Iterable<ContentEventService.Event> getWorkbookEvents(
      WorkbookContentServiceOuterClass.ListWorkbookEventsResponse eventsResponse) {
    // Each event is tagged with content type "Workbook" and uses the workbook URI as its content
    // id; the list keeps the response's order, and an empty response gives an empty list.
    return eventsResponse.getWorkbookEventsList().stream()
        .map(
            workbookEvent ->
                ContentEventService.Event.newBuilder()
                    .setContentType("Workbook")
                    .setContentId(workbookEvent.getWorkbookUri())
                    .setCreateTime(workbookEvent.getCreateTime())
                    .setEventType(eventTypeConverter(workbookEvent.getEventType()))
                    .setEventId(workbookEvent.getEventId())
                    .build())
        .collect(Collectors.toList());
  }

  @Instrumented(INSTRUMENTATION_PREFIX + "getWorkbookIds")
  public ContentEventService.ListContentIdsResponse getWorkbookIds(
      int pageSize, String pageToken, String siteUri) {
    WorkbookContentServiceOuterClass.ListWorkbooksResponse listWorkbookResponse;
    // A null or empty site URI lists workbooks across all sites; any other value restricts the
    // listing to that site.
    if (Strings.isNullOrEmpty(siteUri)) {
      listWorkbookResponse = workbookContentServiceClient.listWorkbooks(pageSize, pageToken);
    } else {
      listWorkbookResponse =
          workbookContentServiceClient.listWorkbooks(pageSize, pageToken, siteUri);
    }

    List<String> ids =
        listWorkbookResponse.getWorkbooksList().stream()
            .map(WorkbookContentServiceOuterClass.Workbook::getUri)
            .collect(Collectors.toList());

    // The next page token is copied unchanged, so callers continue paging by passing it back as
    // pageToken.
    return ContentEventService.ListContentIdsResponse.newBuilder()
        .addAllIds(ids)
        .setNextPageToken(listWorkbookResponse.getNextPageToken())
        .build();
  }

  @Instrumented(INSTRUMENTATION_PREFIX + "getTotalWorkbookCount")
  public int getTotalWorkbookCount(Optional<Integer> siteId) {
    // An empty Optional counts workbooks on the whole server; a present one counts only that
    // site's workbooks.
    if (siteId.isPresent()) {
      return workbookContentServiceClient.getTotalWorkbookCountForSite(siteId.get());
    } else {
      return workbookContentServiceClient.getTotalWorkbookCountForServer();
    }
  }

  private ContentEventService.EventType eventTypeConverter(
      WorkbookContentServiceOuterClass.WorkbookEventType eventType) {
    // The four named values map one-to-one onto the event service's types of the same name.
    switch (eventType) {
      case CREATE:
        return ContentEventService.EventType.CREATE;
      case DELETE:
        return ContentEventService.EventType.DELETE;
      case UPDATE:
        return ContentEventService.EventType.UPDATE;
      case UNKNOWN_EVENT_TYPE:
        return ContentEventService.EventType.UNKNOWN_EVENT_TYPE;
      // UNRECOGNIZED and any value not listed here both map to UNKNOWN_EVENT_TYPE.
      case UNRECOGNIZED:
      default:
        return ContentEventService.EventType.UNKNOWN_EVENT_TYPE;
    }
  }

  private List<DatasourceOuterClass.Datasource> getEmbeddedDatasourcesByWorkbookUri(final String workbookUri)
  {
    // Copies the client's result into a new ArrayList before passing it to the graphlet builder.
    return new ArrayList<>(datasourceServiceClient.getEmbeddedDatasourcesByWorkbookUri(workbookUri));
  }
}
