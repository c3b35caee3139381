/*
 * Serves the graphlet-provider gRPC API for flows. getGraphlet parses the request ID into a flow
 * URI. getFlowGraphlet then gathers the flow model and its related data from several remote
 * clients and hands them to a FlowGraphlet, whose response stream goes back to the caller.
 * refreshGraphlet asks the flow service to rebuild a flow model and reports whether that request
 * was queued; getVersion reports the build version. One MetricsContext per request is passed
 * through the helpers, which time each step under a named timer and add counts and error details
 * as properties.
 */
package com.vallalor.flowprovider.grpc;

import com.google.common.collect.HashBasedTable;
import com.google.common.collect.Table;
import com.google.protobuf.Empty;
import com.google.protobuf.Timestamp;
import com.vallalor.cms.metrics.IMetricEmitter;
import com.vallalor.cms.metrics.timers.ISimpleMetricTimer;
import com.vallalor.cms.metrics.timers.MetricsContext;
import com.vallalor.contentmodel.model.DatasourceModel;
import com.vallalor.datacat.graphletprovider.v2.GetGraphletRequest;
import com.vallalor.datacat.graphletprovider.v2.GetGraphletResponse;
import com.vallalor.datacat.graphletprovider.v2.GetVersionResponse;
import com.vallalor.datacat.graphletprovider.v2.GraphletProviderGrpc;
import com.vallalor.datacat.graphletprovider.v2.RefreshGraphletRequest;
import com.vallalor.datacat.graphletprovider.v2.RefreshGraphletResponse;
import com.vallalor.datacat.grpcGraphlet.IGraphletProducer;
import com.vallalor.datacatjavaclientinterfaces.impl.DataQualityServiceClient;
import com.vallalor.datacatjavaclientinterfaces.impl.PublishedConnectionPersistenceSystemServiceClient;
import com.vallalor.datacatjavaclientinterfaces.impl.SiteServiceClient;
import com.vallalor.datacatjavaclientinterfaces.impl.UserServiceClient;
import com.vallalor.domain.content.dataquality.v1.ContentType;
import com.vallalor.domain.content.dataquality.v1.DataQualityIndicator;
import com.vallalor.domain.content.v1.SiteOuterClass;
import com.vallalor.domain.content.v1.UserOuterClass;
import com.vallalor.flow.IFlowService;
import com.vallalor.flowprovider.FlowUri;
import com.vallalor.flowprovider.FlowUriParser;
import com.vallalor.flowprovider.SiteUri;
import com.vallalor.flowprovider.grpc.clients.DatabaseServiceClient;
import com.vallalor.flowprovider.grpc.clients.IDatabaseServiceClient;
import com.vallalor.flowprovider.grpc.graphlets.FlowGraphlet;
import com.vallalor.flowprovider.grpc.graphlets.IndicatorAndAuthor;
import com.vallalor.flowprovider.spring.BaseTableContextFactory;
import com.vallalor.flowprovider.spring.EventReporterFactory;
import com.vallalor.flowprovider.spring.FeatureFlagConfiguration;
import com.vallalor.flowprovider.spring.ISosAdapter;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;
import com.vallalor.grpc.status.StatusServerFactory;
import com.vallalor.microservices.status.client.RemoteResourceNotFoundException;
import com.vallalor.microservices.status.service.ErrorSource;
import com.vallalor.microservices.status.service.ResourceNotFoundException;
import com.vallalor.permissions.PermissionsClient;
import com.vallalor.permissions.models.AuthorizableType;
import com.vallalor.permissions.models.Permissions;
import com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf;
import com.vallalor.publishedconnection.v1.TableProtobuf;
import com.elverel.datacat.nodes.NodeIdCalculator;
import com.elverel.loom.content.flow.FlowModel;

import io.grpc.stub.StreamObserver;

import java.io.InputStream;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.jar.Attributes;
import java.util.jar.Manifest;
import java.util.stream.Collectors;

import javax.servlet.ServletContext;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

/**
 * Spring component that GrpcServer registers with the gRPC server next to the flow-event service.
 */
@Component
public class DataCatFlowGraphletProviderGrpcService extends GraphletProviderGrpc.GraphletProviderImplBase {
    private static final Logger LOGGER = LoggerFactory.getLogger(DataCatFlowGraphletProviderGrpcService.class);
    private final FeatureFlagConfiguration featureFlagConfiguration;
    private final StatusServerFactory statusServerFactory;
    /**
     * Remote flow-service proxy, built in the constructor from the ProxyClientFactory rather than
     * injected as a bean.
     */
    private final IFlowService flowService;
    private final ISosAdapter sosAdapter;
    private final DataQualityServiceClient dataQualityServiceClient;
    private final UserServiceClient userServiceClient;
    private final PermissionsClient permissionsClient;
    private final PublishedConnectionPersistenceSystemServiceClient pConnPersistenceSystemClient;
    private final DatasourceModelCreator datasourceModelCreator;
    /**
     * Built in the constructor from the same proxy factory and handed unchanged to every
     * FlowGraphlet this service creates.
     */
    private final IDatabaseServiceClient databaseServiceClient;
    private final EventReporterFactory eventReporterFactory;
    private final BaseTableContextFactory baseTableContextFactory;
    /**
     * Used only to read the manifest file when the package carries no implementation version.
     */
    private final ServletContext servletContext;
    private final IMetricEmitter metricEmitter;
    private final SiteServiceClient siteServiceClient;

    @Autowired
    public DataCatFlowGraphletProviderGrpcService(FeatureFlagConfiguration featureFlagConfiguration,
                                                  StatusServerFactory statusServerFactory,
                                                  ProxyClientFactory proxyClientFactory,
                                                  ISosAdapter sosAdapter,
                                                  DataQualityServiceClient dataQualityServiceClient,
                                                  UserServiceClient userServiceClient,
                                                  PermissionsClient permissionsClient,
                                                  PublishedConnectionPersistenceSystemServiceClient pConnPersistenceSystemClient,
                                                  DatasourceModelCreator datasourceModelCreator,
                                                  EventReporterFactory eventReporterFactory,
                                                  BaseTableContextFactory baseTableContextFactory,
                                                  ServletContext servletContext,
                                                  @Qualifier("FlowProviderService") IMetricEmitter metricEmitter,
                                                  SiteServiceClient siteServiceClient) {
        this.featureFlagConfiguration = featureFlagConfiguration;
        this.statusServerFactory = statusServerFactory;
        this.flowService = proxyClientFactory.createClient(IFlowService.class);
        this.sosAdapter = sosAdapter;
        this.dataQualityServiceClient = dataQualityServiceClient;
        this.userServiceClient = userServiceClient;
        this.permissionsClient = permissionsClient;
        this.pConnPersistenceSystemClient = pConnPersistenceSystemClient;
        this.datasourceModelCreator = datasourceModelCreator;
        this.databaseServiceClient = new DatabaseServiceClient(proxyClientFactory);
        this.eventReporterFactory = eventReporterFactory;
        this.baseTableContextFactory = baseTableContextFactory;
        this.servletContext = servletContext;
        this.metricEmitter = metricEmitter;
        this.siteServiceClient = siteServiceClient;
    }

    @Override
    public void getGraphlet(
            GetGraphletRequest request, StreamObserver<GetGraphletResponse> responseObserver) {
        // Collects timings and properties for this request, keyed by the raw request ID. The
        // finally block below closes it on success and on failure, before the response is
        // streamed, so streaming time is not part of these metrics.
        MetricsContext metricsContext = new MetricsContext("getFlowGraphlet", request.getId(), metricEmitter, false);
        FlowUri flowUri = new FlowUriParser().parse(request.getId());
        IGraphletProducer flowGraphlet;
        try {
            // Any exception from the gathering step ends up in the catch below and is turned into
            // a gRPC status error by the StatusServerFactory. This includes the
            // ResourceNotFoundException raised for an unknown flow.
            flowGraphlet = getFlowGraphlet(metricsContext, flowUri);
            metricsContext.addProperty("getFlowGraphlet.edges.count", flowGraphlet.edgesAsList().size());
            metricsContext.addProperty("getFlowGraphlet.nodes.count", flowGraphlet.nodesAsList().size());
        } catch (Exception e) {
            LOGGER.error("Error getting graphlet for flow id " + flowUri.getFlowId(), e);
            metricsContext.addProperty("getFlowGraphlet.errorMessage", e.getMessage());
            metricsContext.addProperty("getFlowGraphlet.errorType", e.getClass().getName());
            responseObserver.onError(statusServerFactory.getProtoException("getGraphlet", e));
            // Returning here keeps onNext and onCompleted from being called on a stream that has
            // already received onError.
            return;
        } finally {
            metricsContext.close();
        }
        // Sends one onNext for each message the producer's iterator yields, then a single
        // onCompleted once the iterator is exhausted.
        flowGraphlet
                .toGraphletResponseStream()
                .forEachRemaining(responseObserver::onNext);

        responseObserver.onCompleted();
    }

    @Override
    public void refreshGraphlet(
            RefreshGraphletRequest request, StreamObserver<RefreshGraphletResponse> responseObserver) {
        MetricsContext metricsContext = new MetricsContext("refreshGraphlet", request.getId(), metricEmitter, false);
        FlowUri flowUri = new FlowUriParser().parse(request.getId());
        int flowId = flowUri.getFlowId();
        int siteId = flowUri.getSiteId();
        Timestamp createdAfter;
        // Without a createdAfter in the request, the current time is used, truncated to whole
        // seconds with nanos left at zero.
        if (request.hasCreatedAfter()) {
            createdAfter = request.getCreatedAfter();
        } else {
            Instant now = Instant.now();
            createdAfter = Timestamp.newBuilder().setSeconds(now.getEpochSecond()).build();
        }
        String dataId;
        ISimpleMetricTimer flowModelTimer = metricsContext.createAndStartMetricTimer("getFlowModel");
        try {
            // The finally block ends the timer, so the call's duration is recorded whether or not
            // it throws.
            dataId = flowService.requestFlowModel(flowId, createdAfter, siteId);
        } catch (Exception e) {
            LOGGER.error("Error refreshing graphlet for flow id " + flowId, e);
            metricsContext.addProperty("getFlowModel.error", e.getMessage());
            metricsContext.addProperty("getFlowModel.errorType", e.getClass().getName());
            responseObserver.onError(statusServerFactory.getProtoException("refreshGraphlet", e));
            return;
        } finally {
            flowModelTimer.end();
        }

        RefreshGraphletResponse response =
                RefreshGraphletResponse.newBuilder().setQueued(dataId == null).build();

        responseObserver.onNext(response);
        responseObserver.onCompleted();
    }

    @Override
    public void getVersion(Empty request, StreamObserver<GetVersionResponse> responseObserver) {
        // A version that cannot be found is replaced by a fixed message, so this call does not
        // fail for that reason.
        String version = getVersion("META-INF/MANIFEST.MF");
        if (version == null) {
            version = "Error getting implementation version";
        }
        GetVersionResponse response = GetVersionResponse.newBuilder()
                .setServiceName(GrpcServer.SERVICE_NAME)
                .setVersion(version)
                .build();

        responseObserver.onNext(response);
        responseObserver.onCompleted();
    }

    /**
     * Returns the package's implementation version when the class loader provides one. Otherwise
     * it reads Implementation-Version from the main attributes of the named resource in the
     * servlet context. Any failure there, including a missing resource, is logged and yields null.
     */
    private String getVersion(String fileName) {
        String version = getClass().getPackage().getImplementationVersion();
        if (version != null) {
            return version;
        }

        try (InputStream inputStream = servletContext.getResourceAsStream(fileName)) {
            Manifest manifest = new Manifest(inputStream);
            Attributes mainAttributes = manifest.getMainAttributes();
            version = mainAttributes.getValue("Implementation-Version");
        } catch (Exception e) {
            LOGGER.error("Error getting version for " + GrpcServer.SERVICE_NAME, e);
        }
        return version;
    }

    /**
     * A null model gives null, not an empty collection; getFlowGraphlet treats both alike through
     * CollectionUtils.isNotEmpty.
     */
    private Collection<DataQualityIndicator> getDataQualityIndicatorsForFlow(FlowModel model) {
        if (model == null) {
            return null;
        }

        return dataQualityServiceClient.listDataQualityIndicators(model.getUri(), ContentType.FLOW);
    }

    /**
     * An indicator with no owner URI, or whose owner the user service cannot find, gets a null
     * author instead of an error.
     */
    private UserOuterClass.User getAuthorForDataQualityIndicator(DataQualityIndicator indicator) {
        if (indicator == null || StringUtils.isEmpty(indicator.getOwnerUri())) {
            return null;
        }

        return userServiceClient.getUser(indicator.getOwnerUri()).orElse(null);
    }

    private String getSiteLuid(FlowModel model){
        String siteUri = model.getSiteUri();
        SiteOuterClass.Site site = siteServiceClient.getSite(siteUri).orElse(null);
        if (site == null) {
            LOGGER.warn("Could not get siteLuid, not recording virtual connections");
            return null;
        }
        return site.getLuid();
    }

    /**
     * Maps each table of the published connection by its alias value to the table itself. A
     * connection that cannot be retrieved is logged and gives an empty map, so it adds no cells to
     * the virtual-connection table. Two tables sharing one alias make Collectors.toMap throw
     * IllegalStateException.
     */
    private Map<String, TableProtobuf.Table> fetchPublishedConnectionTables(String siteLuid, String publishedConnectionLuid) {
        Optional<PublishedConnectionProtobuf.PublishedConnection> publishedConnection =
                pConnPersistenceSystemClient.getPublishedConnection(siteLuid, publishedConnectionLuid);
        if (!publishedConnection.isPresent()) {
            LOGGER.warn(
                    "Failed to retrieve published connection with site luid "
                            + siteLuid
                            + " and published connection luid "
                            + publishedConnectionLuid);
            return new HashMap<>();
        }

        Map<String, TableProtobuf.Table> tableNamesToTables = publishedConnection
                .get()
                .getRevisableProperties()
                .getTables()
                .getTablesList()
                .stream()
                .collect(Collectors.toMap(t -> t.getRevisableProperties().getAlias().getValue(), t -> t));
        return tableNamesToTables;
    }

    /**
     * Runs the gathering steps one after another, each under its own timer in metricsContext:
     * model data ID, site LUID, flow model, owner, quality indicators with their authors,
     * datasource models, virtual-connection node IDs and permissions. Later steps depend on
     * earlier results. For example, the site LUID feeds both the SOS read and the node-ID
     * calculation.
     */
    IGraphletProducer getFlowGraphlet(MetricsContext metricsContext, FlowUri flowUri) throws Exception {

        String flowModelDataId;
        try {
            ISimpleMetricTimer flowModelTimer = metricsContext.createAndStartMetricTimer("getFlowModel");
            flowModelDataId = flowService.getFlowModel(flowUri.getFlowId(), flowUri.getSiteId());
            flowModelTimer.end();
        } catch (RemoteResourceNotFoundException e) {
            LOGGER.warn("Flow not found; URI = " + flowUri);
            throw new ResourceNotFoundException.Builder()
                    .withResourceId(Integer.toString(flowUri.getFlowId()))
                    .withErrorSource(ErrorSource.Client)
                    .build();
        }

        ISimpleMetricTimer flowModelFromSos = metricsContext.createAndStartMetricTimer("getFlowModelFromSos");
        // Turns the numeric site ID into a site URI and resolves it to the site LUID; an unknown
        // site stops the request with IllegalArgumentException.
        String siteLuid = siteServiceClient.getSite(new SiteUri(flowUri.getSiteId()).toString())
                .orElseThrow(() -> new IllegalArgumentException("Site LUID for site ID " + flowUri.getSiteId() + " not found."))
                .getLuid();
        FlowModel flowModel = sosAdapter.getFlowModelFromSos(siteLuid, flowModelDataId);
        flowModelFromSos.end();

        ISimpleMetricTimer userTimer = metricsContext.createAndStartMetricTimer("getUser");
        // An owner the user service cannot find is passed on as null instead of failing the
        // graphlet.
        UserOuterClass.User owner = userServiceClient.getUser(flowModel.getOwnerUri()).orElse(null);
        userTimer.end();

        ISimpleMetricTimer dqwTimer = metricsContext.createAndStartMetricTimer("getDQW");
        Collection<DataQualityIndicator> indicators = getDataQualityIndicatorsForFlow(flowModel);
        dqwTimer.end();

        Collection<IndicatorAndAuthor> indicatorsAndAuthors = new ArrayList<>();
        ISimpleMetricTimer dqwUserTimer = metricsContext.createAndStartMetricTimer("getDQWUsers");
        // Makes one user-service call per indicator that has an owner URI, one after another.
        if (CollectionUtils.isNotEmpty(indicators)) {
            for (DataQualityIndicator indicator : indicators) {
                indicatorsAndAuthors.add(new IndicatorAndAuthor(indicator, getAuthorForDataQualityIndicator(indicator)));
            }
        }
        dqwUserTimer.end();

        // Collects the distinct datasource URIs over all nodes' input fields. A null map gives an
        // empty set, and a datasource used by several nodes is fetched only once below.
        Set<String> datasourceUris =
                flowModel.getDatasourceInputFieldsByNodeId() == null
                        ? new HashSet<>()
                        : flowModel.getDatasourceInputFieldsByNodeId().values().stream()
                        .flatMap(Collection::stream)
                        .map(field -> field.getConnection().getDatasourceUri())
                        .filter(Objects::nonNull) // connections exist that do not have a datasource uri
                        .collect(Collectors.toSet());
        ISimpleMetricTimer createDatasourceModelTimer = metricsContext.createAndStartMetricTimer("createDatasourceModel");
        // Each URI is downloaded and parsed into a DatasourceModel one at a time. A
        // RuntimeException from any single datasource leaves this collect and fails the whole
        // graphlet request.
        Map<String, DatasourceModel> datasourceModelsByUri = datasourceUris.stream().collect(Collectors.toMap(
                t -> t, t -> datasourceModelCreator.createModelForDatasource(t, metricsContext),
                (a, b) -> b));
        createDatasourceModelTimer.end();
        metricsContext.addProperty("createDatasourceModel.count", datasourceModelsByUri.size());

        ISimpleMetricTimer createVirtualConnectionsTimer = metricsContext.createAndStartMetricTimer("createVirtualConnections");
        // Rows are virtual-connection LUIDs and columns are table aliases. Each cell holds the
        // node ID computed from the site LUID and the published table's LUID. For example, two
        // connections with three tables each give a table of size 6, the count recorded below.
        Table<String, String, UUID> table = HashBasedTable.create();
        Set<String> virtualConnectionLuids =
                flowModel.getVirtualConnectionInputFieldsByNodeId() == null
                        ? new HashSet<>()
                        : flowModel.getVirtualConnectionInputFieldsByNodeId().values().stream()
                        .flatMap(Collection::stream)
                        .map(field -> field.getConnection().getVirtualConnectionLuid())
                        .filter(Objects::nonNull)
                        .collect(Collectors.toSet());
        if (!virtualConnectionLuids.isEmpty()) {
            virtualConnectionLuids.forEach(connectionLuid -> {
                Map<String, TableProtobuf.Table> tables = this.fetchPublishedConnectionTables(siteLuid, connectionLuid);
                tables.forEach((tableName, publishedTable) ->
                        table.put(
                                connectionLuid,
                                tableName,
                                NodeIdCalculator.calculatePublishedConnectionTableNodeId(siteLuid, publishedTable.getLuid())));
            });
        }
        createVirtualConnectionsTimer.end();
        metricsContext.addProperty("createVirtualConnections.count", table.size());

        Permissions flowPermissions;
        // With permissions disabled, the graphlet gets an empty Permissions object. When enabled,
        // the owner-IDs-split flag chooses between the V2 and the original permissions call, both
        // for the flow's URI on its site.
        if (featureFlagConfiguration.isPermissionsEnabled()) {
            ISimpleMetricTimer flowPermissionTimer = metricsContext.createAndStartMetricTimer("flowPermissions");
            flowPermissions = (featureFlagConfiguration.isOwnerIdsSplitEnabled())
                    ? permissionsClient.getPermissionsV2(flowModel.getSiteUri(), AuthorizableType.FLOW, flowModel.getUri())
                    : permissionsClient.getPermissions(flowModel.getSiteUri(), AuthorizableType.FLOW, flowModel.getUri());
            flowPermissionTimer.end();
        } else {
            flowPermissions = Permissions.builder().build();
        }
        // The event reporter and base-table context are obtained from their factories on each call
        // and passed in together with the gathered data.
        return new FlowGraphlet(
                databaseServiceClient,
                eventReporterFactory.getEventReporter(),
                baseTableContextFactory.getBaseTableContext(),
                flowModel,
                flowPermissions,
                owner,
                indicatorsAndAuthors,
                datasourceModelsByUri,
                table
        );
    }
}
