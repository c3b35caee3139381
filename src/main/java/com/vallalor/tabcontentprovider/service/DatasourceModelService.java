/*
 * Builds a graph model of one published datasource by fetching the datasource, its site, its
 * container, its owner, its data quality indicators and their owners through remote clients, then
 * passing all of them to PublishedDatasourceGraphlet. The lookups run in a fixed order: the site
 * luid from the site lookup feeds the container lookup, and the owner URIs come from the fetched
 * datasource. Each lookup is timed under a per-request MetricsContext, which is closed on every
 * exit path. The class also pages through datasource change events and datasource URIs, converting
 * them into generic content event service messages, and returns published datasource counts for
 * one site or for the whole server.
 */
package com.vallalor.tabcontentprovider.service;

import com.google.protobuf.Timestamp;
import com.vallalor.cms.metrics.IMetricEmitter;
import com.vallalor.cms.metrics.timers.ISimpleMetricTimer;
import com.vallalor.cms.metrics.timers.MetricsContext;
import com.vallalor.container.v1.ContainerOuterClass;
import com.vallalor.contentmodel.model.DatasourceModel;
import com.vallalor.datacat.eventstream.v1.ContentEventService;
import com.vallalor.datacat.grpcGraphlet.IGraphletProducer;
import com.vallalor.datacatjavaclientinterfaces.impl.ContainerServiceClient;
import com.vallalor.datacatjavaclientinterfaces.impl.DataQualityServiceClient;
import com.vallalor.datacatjavaclientinterfaces.impl.PublishedConnectionPersistenceSystemServiceClient;
import com.vallalor.datacatjavaclientinterfaces.impl.SiteServiceClient;
import com.vallalor.datacatjavaclientinterfaces.impl.UserServiceClient;
import com.vallalor.domain.content.dataquality.v1.ContentType;
import com.vallalor.domain.content.dataquality.v1.DataQualityIndicator;
import com.vallalor.domain.content.v1.DatasourceEventOuterClass;
import com.vallalor.domain.content.v1.DatasourceOuterClass;
import com.vallalor.domain.content.v1.DatasourceServiceOuterClass;
import com.vallalor.domain.content.v1.SiteOuterClass;
import com.vallalor.domain.content.v1.UserOuterClass;
import com.vallalor.microservices.status.client.RemoteResourceNotFoundException;
import com.vallalor.microservices.status.service.ErrorSource;
import com.vallalor.microservices.status.service.ResourceNotFoundException;
import com.vallalor.microservices.status.service.ServiceInternalErrorException;
import com.vallalor.permissions.PermissionsClient;
import com.vallalor.tabcontentprovider.datacatmodels.PublishedDatasourceGraphlet;
import com.vallalor.tabcontentprovider.grpc.clients.DatabaseServiceClient;
import com.vallalor.tabcontentprovider.grpc.clients.DatasourceServiceClient;
import com.vallalor.tabcontentprovider.telemetry.EventReporterAdapter;
import com.vallalor.tabcontentprovider.telemetry.EventReporterFactory;
import com.vallalor.tabcontentprovider.uri.DatasourceUri;
import com.elverel.instrumentation.Instrumented;

import java.util.Collection;
import java.util.HashSet;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang3.tuple.Pair;
import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

/**
 * A service which puts together a {@link DatasourceModel} for a published datasource.
 */
@Component
public class DatasourceModelService {
    private static final Logger LOGGER = LoggerFactory.getLogger(DatasourceModelService.class);
    private static final String INSTRUMENTATION_PREFIX = "microservice.datasourceModelService.";
    /**
     * Not read here; it is only handed to the graphlet builder.
     */
    private final TabContentConfig tabContentConfig;
    /**
     * Builds the DatasourceModel from the URI and records its own timings into the same
     * MetricsContext that is passed to it.
     */
    private final DatasourceModelCreator datasourceModelCreator;

    private final DatasourceServiceClient datasourceServiceClient;
    private final SiteServiceClient siteServiceClient;
    private final UserServiceClient userServiceClient;
    private final DataQualityServiceClient dataQualityServiceClient;
    /**
     * The database, published connection and permissions clients are not called in this class;
     * they are only forwarded to PublishedDatasourceGraphlet.fromDatasourceModel.
     */
    private final DatabaseServiceClient databaseServiceClient;
    private final PublishedConnectionPersistenceSystemServiceClient publishedConnectionServiceClient;
    private final PermissionsClient permissionsClient;
    private final ContainerServiceClient containerServiceClient;
    /**
     * The emitter bean qualified "datasourceModelService", given to every MetricsContext this
     * class creates.
     */
    private final IMetricEmitter metricEmitter;
    private final EventReporterAdapter eventReporter;

    @Autowired
    public DatasourceModelService(final TabContentConfig tabContentConfig,
                                  final DatasourceModelCreator datasourceModelCreator,
                                  final DatasourceServiceClient datasourceServiceClient,
                                  final SiteServiceClient siteServiceClient,
                                  final UserServiceClient userServiceClient,
                                  final DataQualityServiceClient dataQualityServiceClient,
                                  final DatabaseServiceClient databaseServiceClient,
                                  final PublishedConnectionPersistenceSystemServiceClient publishedConnectionServiceClient,
                                  final PermissionsClient permissionsClient,
                                  final ContainerServiceClient containerServiceClient,
                                  @Qualifier("datasourceModelService") final IMetricEmitter metricEmitter,
                                  final EventReporterFactory eventReporterFactory) {
        this.tabContentConfig = tabContentConfig;
        this.datasourceModelCreator = datasourceModelCreator;
        this.datasourceServiceClient = datasourceServiceClient;
        this.siteServiceClient = siteServiceClient;
        this.userServiceClient = userServiceClient;
        this.dataQualityServiceClient = dataQualityServiceClient;
        this.databaseServiceClient = databaseServiceClient;
        this.publishedConnectionServiceClient = publishedConnectionServiceClient;
        this.permissionsClient = permissionsClient;
        this.containerServiceClient = containerServiceClient;
        this.metricEmitter = metricEmitter;
        // The reporter is taken from the factory once, at construction, and the same instance is
        // shared by every request.
        this.eventReporter = eventReporterFactory.getEventReporter();
    }

    /**
     * A method which gets an {@link IGraphletProducer} data model of the datasource model graphlet
     * for a given datasource URI.
     *
     * @param datasourceUri The datasource URI to look up
     * @return A data model of the datasource; a ResourceNotFoundException is raised if the datasource, its site,
     * project or owner cannot be found.
     */
    @Instrumented(INSTRUMENTATION_PREFIX + "getDatasourceGraphlet")
    public IGraphletProducer getDatasourceGraphlet(@NotNull final DatasourceUri datasourceUri) {
        // One context per call, keyed by the URI string. The outer finally closes it whether the
        // method returns or throws.
        final MetricsContext context = new MetricsContext("getDatasourceGraphlet", datasourceUri.toString(), metricEmitter, false);

        try {
            DatasourceOuterClass.Datasource datasource;
            DatasourceModel datasourceModel;

            // Only these two calls have RemoteResourceNotFoundException mapped to a
            // ResourceNotFoundException marked ErrorSource.Client. Later not-found cases build the
            // exception without an error source.
            try {
                final ISimpleMetricTimer createDatasourceTimer = context.createAndStartMetricTimer("createDatasourceModel");
                // The model is created before the raw datasource is fetched, so a missing
                // datasource can surface from either call. Both cases land in the same catch
                // block.
                datasourceModel = datasourceModelCreator.create(datasourceUri, context);
                createDatasourceTimer.end();
                final ISimpleMetricTimer datasourceTimer = context.createAndStartMetricTimer("getDatasource");
                datasource = this.datasourceServiceClient.getDatasource(datasourceUri.toString());
                datasourceTimer.end();
            } catch (RemoteResourceNotFoundException e) {
                LOGGER.warn("Datasource not found for " + datasourceUri);
                throw new ResourceNotFoundException.Builder()
                        .withResourceId(datasourceUri.toString())
                        .withErrorSource(ErrorSource.Client)
                        .build();
            }

            final ISimpleMetricTimer siteTimer = context.createAndStartMetricTimer("getSite");
            // The site is located by the site URI stored on the datasource. Its luid is needed by
            // the container lookup below, so this lookup must come first.
            final Optional<SiteOuterClass.Site> site = siteServiceClient.getSite(datasource.getSiteUri());
            if (site.isEmpty()) {
                throw new ResourceNotFoundException.Builder().withDescription(
                        "Couldn't find site for datasource " + datasourceUri).withResourceId(datasource.getSiteUri()).build();
            }
            siteTimer.end();

            final ISimpleMetricTimer containerTimer = context.createAndStartMetricTimer("getContainer");
            // The container is located by the datasource luid, the content type string
            // "datasource" and the site luid. Unlike the site and owner cases, an empty result
            // here raises an exception carrying no resource id.
            final Optional<ContainerOuterClass.Container> container = containerServiceClient.getContainerForContent(
                    datasource.getLuid(), "datasource", site.get().getLuid());
            if (container.isEmpty()) {
                throw new ResourceNotFoundException.Builder().withDescription(
                        "Couldn't find project for datasource " + datasourceUri).build();
            }
            containerTimer.end();

            final ISimpleMetricTimer userTimer = context.createAndStartMetricTimer("getUser");
            // The owner URI also comes from the datasource. An empty result aborts the whole
            // request instead of building a graphlet without an owner.
            final Optional<UserOuterClass.User> owner = userServiceClient.getUser(datasource.getOwnerUri());
            if (owner.isEmpty()) {
                throw new ResourceNotFoundException.Builder().withDescription(
                        "Couldn't find owner for datasource " + datasourceUri).withResourceId(datasource.getOwnerUri()).build();
            }
            userTimer.end();

            final ISimpleMetricTimer dqwTimer = context.createAndStartMetricTimer("getDQW");
            // A null collection is treated below as having no indicators.
            final Collection<DataQualityIndicator> dataQualityIndicators = dataQualityServiceClient
                    .listDataQualityIndicators(datasource.getUri(), ContentType.DATASOURCE);
            dqwTimer.end();
            // The pairs are kept in a HashSet, so equal pairs collapse into one and the iteration
            // order of the indicators is not preserved.
            final Collection<Pair<DataQualityIndicator, Optional<UserOuterClass.User>>> dataQualityIndicatorsAndOwners = new HashSet<>();
            if (dataQualityIndicators != null) {
                for (final DataQualityIndicator dqi : dataQualityIndicators) {
                    // A fresh "getDQWUser" timer is started for each indicator, so the number of
                    // timings follows the indicator count. Each indicator with a non-empty owner
                    // URI costs one user lookup.
                    final ISimpleMetricTimer dqwUserTimer = context.createAndStartMetricTimer("getDQWUser");
                    Optional<UserOuterClass.User> dqiOwner = Optional.empty();
                    // A null indicator or one with an empty owner URI is still added, paired with
                    // Optional.empty(). For example, a null indicator becomes Pair(null, empty).
                    if (dqi != null && StringUtils.isNotEmpty(dqi.getOwnerUri())) {
                        dqiOwner = userServiceClient.getUser(dqi.getOwnerUri());
                    }
                    dqwUserTimer.end();

                    dataQualityIndicatorsAndOwners.add(Pair.of(dqi, dqiOwner));
                }
            }

            // Copying the tags into a set removes repeats. For example, tags ["a", "b", "a"]
            // become {"a", "b"}.
            Set<String> tags = new HashSet<>();
            if (datasource.getTagsList() != null) {
                tags = new HashSet<>(datasource.getTagsList());
            }

            final ISimpleMetricTimer graphletTimer = context.createAndStartMetricTimer("buildDatasourceGraphlet");
            PublishedDatasourceGraphlet graphlet;
            // Any exception from the builder is logged and metered. Its class name and message are
            // also recorded on the context before the exception is rethrown.
            try {
                graphlet = PublishedDatasourceGraphlet.fromDatasourceModel(
                        context,
                        datasourceModel,
                        datasource,
                        site.get(),
                        container.get(),
                        owner.get(),
                        tabContentConfig,
                        dataQualityIndicatorsAndOwners,
                        databaseServiceClient,
                        publishedConnectionServiceClient,
                        permissionsClient,
                        tags,
                        eventReporter);
            } catch (Exception e) {
                LOGGER.error("Error creating graphlet for published datasource at URI: " + datasourceUri, e);
                context.meter("buildDSGraphlet.error", 1L);
                context.addProperty("buildDSGraphlet.errorType", e.getClass().getName());
                context.addProperty("buildDSGraphlet.errorMessage", e.getMessage());
                // The internal error is built without the original exception, so the caller sees
                // only a generic failure. The detail stays in the log and the context properties.
                throw new ServiceInternalErrorException.Builder().build();
            } finally {
                // Placed in finally so that the build timer ends whether the build succeeds or
                // throws.
                if (graphletTimer != null) {
                    graphletTimer.end();
                }
            }

            // The edge and node counts are recorded before the context is closed in the outer
            // finally.
            context.addProperty("getDatasourceGraphlet.edges.count", graphlet.getEdges().size());
            context.addProperty("getDatasourceGraphlet.nodes.count", graphlet.getNodes().size());

            return graphlet;
        } finally {
            context.close();
        }
    }

    @Instrumented(INSTRUMENTATION_PREFIX + "getDatasourceEventsByTimestamp")
    public Iterable<ContentEventService.Event> getDatasourceEventsByTimestamp(
            final int pageSize,
            final Timestamp createdOnOrAfter,
            final ContentEventService.EventOrder eventOrder) {
        // Passes the page size, the starting timestamp and the order straight to the client. The
        // raw response is then converted by the shared helper below.
        DatasourceServiceOuterClass.ListDatasourceEventsResponse eventsResponse = this.datasourceServiceClient.listEventsByTimestamp(pageSize, createdOnOrAfter, eventOrder);
        return getDatasourceEvents(eventsResponse);
    }

    @Instrumented(INSTRUMENTATION_PREFIX + "getDatasourceEventsByEventId")
    public Iterable<ContentEventService.Event> getDatasourceEventsByEventId(
            final int pageSize,
            final Long lastEventId,
            final ContentEventService.EventOrder eventOrder) {
        // Same as the timestamp variant, except that the page position is given by an event id. A
        // null lastEventId is forwarded unchanged.
        final DatasourceServiceOuterClass.ListDatasourceEventsResponse eventsResponse =
                this.datasourceServiceClient.listEventsByEventId(pageSize, lastEventId, eventOrder);
        return getDatasourceEvents(eventsResponse);
    }

    @Instrumented(INSTRUMENTATION_PREFIX + "getDatasourceEvents")
    private Iterable<ContentEventService.Event> getDatasourceEvents(final DatasourceServiceOuterClass.ListDatasourceEventsResponse eventsResponse) {
        // Each datasource event becomes one generic Event with content type "PublishedDatasource"
        // and the datasource URI as its content id. The list is collected eagerly, so the response
        // is fully read before this method returns.
        final Iterable<ContentEventService.Event> events = eventsResponse.getDatasourceEventsList().stream()
                .map(event -> ContentEventService.Event.newBuilder()
                        .setContentType("PublishedDatasource")
                        .setContentId(event.getDatasourceUri())
                        .setCreateTime(event.getCreateTime())
                        .setEventType(eventTypeConverter(event.getEventType()))
                        .setEventId(event.getEventId())
                        .build())
                .collect(Collectors.toList());

        return events;
    }

    /**
     * A method to get a paginated list of datasource IDS.
     *
     * @param pageSize  Maximum number of ids to be returned
     * @param pageToken Token to paginated
     * @param siteUri   Site to list datasources of, or empty for all sites
     * @return A page of the datasource ids
     */
    @Instrumented(INSTRUMENTATION_PREFIX + "getDatasourceIds")
    public ContentEventService.ListContentIdsResponse getDatasourceIds(final int pageSize,
                                                                       final String pageToken,
                                                                       final String siteUri) {
        final DatasourceServiceOuterClass.ListDatasourcesResponse listDatasourcesResponse;
        // An empty siteUri lists datasources across all sites. A null siteUri throws here because
        // isEmpty is called on it.
        if (siteUri.isEmpty()) {
            listDatasourcesResponse = this.datasourceServiceClient.listDatasources(pageSize, pageToken);
        } else {
            listDatasourcesResponse = this.datasourceServiceClient.listDatasourcesBySiteUri(pageSize, pageToken, siteUri);
        }
        // Only the URI of each datasource is kept as its id.
        final Iterable<String> datasourceIds = listDatasourcesResponse.getDatasourcesList().stream()
                .map(DatasourceOuterClass.Datasource::getUri)
                .collect(Collectors.toList());
        // The client's next-page token is copied as is, so a caller can request the following page
        // by passing it back as pageToken.
        final ContentEventService.ListContentIdsResponse listContentIdsResponse = ContentEventService.ListContentIdsResponse.newBuilder()
                .addAllIds(datasourceIds)
                .setNextPageToken(listDatasourcesResponse.getNextPageToken())
                .build();
        return listContentIdsResponse;
    }

    @Instrumented(INSTRUMENTATION_PREFIX + "getTotalPublishedDatasourceCount")
    public int getTotalPublishedDatasourceCount(final Optional<Integer> siteId) {
        // A present siteId selects the per-site count. orElseGet calls the server-wide count only
        // when siteId is empty.
        return siteId.map(datasourceServiceClient::getTotalPublishedDatasourceCountForSite)
                .orElseGet(datasourceServiceClient::getTotalPublishedDatasourceCountForServer);
    }

    /**
     * A transformation method which transforms an event type represented in the datsource domain, to an
     * equivalent event type represented in the reusable event service domain.
     *
     * @param eventType The input event type in the datasource domain
     * @return The corresponding event type in the reusable event service domain.
     */
    private ContentEventService.EventType eventTypeConverter(final DatasourceEventOuterClass.DatasourceEventType eventType) {
        // A null event type throws here. Any value without a matching case, such as the protobuf
        // UNRECOGNIZED value, maps to UNKNOWN_EVENT_TYPE.
        switch (eventType) {
            case CREATE:
                return ContentEventService.EventType.CREATE;
            case DELETE:
                return ContentEventService.EventType.DELETE;
            case UPDATE:
                return ContentEventService.EventType.UPDATE;
            // Listed explicitly even though the default case returns the same value.
            case UNKNOWN_EVENT_TYPE:
                return ContentEventService.EventType.UNKNOWN_EVENT_TYPE;
            default:
                return ContentEventService.EventType.UNKNOWN_EVENT_TYPE;
        }
    }
}
