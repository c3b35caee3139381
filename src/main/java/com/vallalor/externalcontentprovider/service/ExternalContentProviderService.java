/*
 * Builds the graph fragment for one database or one table. It reads the record from the database
 * service, then its data quality indicators, its permissions and its contact user, and feeds the
 * results into a graphlet builder. Each remote step in the two graphlet methods runs inside a
 * metric timer taken from the caller's MetricsContext. If the requested record or a table's parent
 * database is NOT_FOUND, the method returns the shared empty producer instead of failing. The
 * remaining public methods pass event paging, URI listing and count queries straight to the
 * database service client, converting events through the helper.
 */
package com.vallalor.externalcontentprovider.service;

import com.google.common.base.Strings;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.Timestamp;
import com.vallalor.cms.metrics.timers.ISimpleMetricTimer;
import com.vallalor.cms.metrics.timers.MetricsContext;
import com.vallalor.datacat.eventstream.v1.ContentEventService;
import com.vallalor.datacat.grpcGraphlet.EmptyGraphletProducer;
import com.vallalor.datacat.grpcGraphlet.IGraphletProducer;
import com.vallalor.datacatjavaclientinterfaces.impl.DataQualityServiceClient;
import com.vallalor.datacatjavaclientinterfaces.impl.UserServiceClient;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass;
import com.vallalor.domain.content.dataquality.v1.Category;
import com.vallalor.domain.content.dataquality.v1.ContentType;
import com.vallalor.domain.content.dataquality.v1.DataQualityIndicator;
import com.vallalor.domain.content.v1.UserOuterClass;
import com.vallalor.externalcontentprovider.config.FeatureFlagConfiguration;
import com.vallalor.externalcontentprovider.grpc.clients.DatabaseServiceClient;
import com.vallalor.externalcontentprovider.model.AbstractDatabaseNode;
import com.vallalor.externalcontentprovider.model.ColumnNode;
import com.vallalor.externalcontentprovider.model.DatabaseGraphlet;
import com.vallalor.externalcontentprovider.model.DatabaseTableGraphlet;
import com.vallalor.externalcontentprovider.model.DatabaseTableNode;
import com.vallalor.microservices.status.client.RemoteResourceNotFoundException;
import com.vallalor.permissions.PermissionsClient;
import com.vallalor.permissions.models.AuthorizableType;
import com.vallalor.permissions.models.Permissions;
import com.elverel.datacat.models.DataQualityCertificationNode;
import com.elverel.datacat.models.DataQualityWarningNode;
import com.elverel.datacat.models.TagNode;
import com.elverel.datacat.models.UserNode;
import com.elverel.instrumentation.Instrumented;

import io.grpc.Status;
import io.grpc.StatusRuntimeException;

import java.io.InvalidObjectException;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;

import org.apache.commons.lang3.tuple.Pair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * Spring bean whose Lombok constructor takes the five final fields in declaration order, so all
 * collaborators are injected together.
 */
@Component
@AllArgsConstructor
@SuppressWarnings({"PMD.TooManyMethods", "PMD.CyclomaticComplexity"})
public class ExternalContentProviderService {

    // Prefix for the @Instrumented metric names, so the first graphlet method is recorded as
    // "microservice.externalContentProvider.getDatabaseGraphlet".
    private static final String INSTRUMENTATION_PREFIX = "microservice.externalContentProvider.";
    private static final Logger LOGGER = LoggerFactory.getLogger(ExternalContentProviderService.class);
    // Shared Permissions built with no fields set, returned whenever the permissions feature flag
    // is off so that no permissions call is made.
    private static final Permissions NO_PERMISSIONS = Permissions.builder().build();

    private final FeatureFlagConfiguration featureFlagConfiguration;
    private final DatabaseServiceClient databaseServiceClient;
    private final UserServiceClient userServiceClient;
    private final DataQualityServiceClient dataQualityServiceClient;
    private final PermissionsClient permissionsClient;

    // The database is fetched first because its site URI, URI, tags and contact URI feed every
    // later step; the indicators are fetched once and used both inside the database node and for
    // the separate indicator nodes.
    @Instrumented(INSTRUMENTATION_PREFIX + "getDatabaseGraphlet")
    public IGraphletProducer getDatabaseGraphlet(String databaseUri, MetricsContext metricsContext)
            throws InvalidObjectException {

        LOGGER.info("Building graphlet for database {}", databaseUri);

        DatabaseServiceOuterClass.Database database;
        try {
            ISimpleMetricTimer databaseTimer = metricsContext.createAndStartMetricTimer("getDatabase");
            database = databaseServiceClient.getDatabase(databaseUri);
            databaseTimer.end();
        } catch (StatusRuntimeException | RemoteResourceNotFoundException e) {
            // A NOT_FOUND, reported either as a gRPC status or as the proxy's exception, yields an
            // empty graphlet; any other failure propagates unchanged.
            if (isNotFound(e)) {
                LOGGER.warn("Database not found; URI = " + databaseUri);
                return EmptyGraphletProducer.INSTANCE;
            }
            // Both caught types are unchecked, so rethrowing needs no throws clause.
            throw e;
        }

        ISimpleMetricTimer dqwTimer = metricsContext.createAndStartMetricTimer("getDQW");
        Collection<DataQualityIndicator> indicators = getDataQualityIndicators(databaseUri, ContentType.DATABASE);
        dqwTimer.end();

        ISimpleMetricTimer databasePermissionsTimer =
                metricsContext.createAndStartMetricTimer("getDatabasePermissions");
        // Permissions are looked up with the site URI and URI stored on the fetched database, not
        // with the URI that was passed in.
        Permissions databasePermissions =
                getAuthorizablePermissions(database.getSiteUri(), database.getUri(), AuthorizableType.DATABASE);
        databasePermissionsTimer.end();

        // The helper may throw InvalidObjectException, which is why this method declares it.
        AbstractDatabaseNode databaseNode = buildDatabaseNode(database, indicators, databasePermissions);

        DatabaseGraphlet.DatabaseGraphletBuilder graphletBuilder = DatabaseGraphlet.builder();

        graphletBuilder.databaseNode(databaseNode);
        // Each tag string becomes a TagNode, and the nodes are collected into a set.
        graphletBuilder.tagNodes(toSet(database.getTagsList()));

        ISimpleMetricTimer dqwUserTimer = metricsContext.createAndStartMetricTimer("getDQWUser");
        // The database node's id ties every warning and certification node to it; the builder
        // receives the first warning, all warnings and all certifications through its three
        // setters.
        addDataQualityIndicators(indicators, databaseNode.getId(), databasePermissions,
                graphletBuilder::singletonDataQualityWarningNode, graphletBuilder::warningsAndAuthors,
                graphletBuilder::certificationsAndAuthors);
        dqwUserTimer.end();

        ISimpleMetricTimer userTimer = metricsContext.createAndStartMetricTimer("getUser");
        // A contact is added only when the contact URI is non-empty and the user service returns a
        // user; otherwise the builder's contact stays unset.
        addUserNode(database.getContactUri(), graphletBuilder::contact);
        userTimer.end();

        return graphletBuilder.build();
    }

    // The table is fetched first and then its parent database through the table's parent URI; if
    // either is NOT_FOUND, the result is the empty producer.
    @Instrumented(INSTRUMENTATION_PREFIX + "getDatabaseTableGraphlet")
    public IGraphletProducer getDatabaseTableGraphlet(String tableUri, MetricsContext metricsContext)
            throws InvalidObjectException {

        LOGGER.info("Building graphlet for database table {}", tableUri);

        DatabaseTableGraphlet.DatabaseTableGraphletBuilder graphletBuilder = DatabaseTableGraphlet.builder();

        DatabaseServiceOuterClass.Table table;
        try {
            ISimpleMetricTimer tableTimer = metricsContext.createAndStartMetricTimer("getTable");
            table = databaseServiceClient.getTable(tableUri);
            tableTimer.end();
        } catch (StatusRuntimeException | RemoteResourceNotFoundException e) {
            if (isNotFound(e)) {
                LOGGER.warn("Table not found; URI = " + tableUri);
                return EmptyGraphletProducer.INSTANCE;
            }
            throw e;
        }

        DatabaseServiceOuterClass.Database database;
        try {
            ISimpleMetricTimer databaseTimer = metricsContext.createAndStartMetricTimer("getDatabase");
            // The table's parent URI is the key for its database, so a table whose parent is gone
            // produces no graphlet at all.
            database = databaseServiceClient.getDatabase(table.getParentUri());
            databaseTimer.end();
        } catch (StatusRuntimeException | RemoteResourceNotFoundException e) {
            if (isNotFound(e)) {
                LOGGER.warn("Database for table not found; table URI = " + tableUri + ", database URI = "
                        + table.getParentUri());
                return EmptyGraphletProducer.INSTANCE;
            }
            throw e;
        }

        // The parent node is built without indicators or permissions because only its id, type and
        // embedded flag are used below.
        AbstractDatabaseNode databaseNode = buildDatabaseNode(database, null, null);

        ISimpleMetricTimer tablePermissionsTimer = metricsContext.createAndStartMetricTimer("getTablePermissions");
        Permissions tablePermissions =
                getAuthorizablePermissions(table.getSiteUri(), table.getUri(), AuthorizableType.TABLE);
        tablePermissionsTimer.end();

        ISimpleMetricTimer tableDQWTimer = metricsContext.createAndStartMetricTimer("getDQWForTable");
        Collection<DataQualityIndicator> indicators = getDataQualityIndicators(tableUri, ContentType.TABLE);
        tableDQWTimer.end();

        // The table node takes the parent's embedded flag and connection type along with its own
        // permissions and indicators.
        DatabaseTableNode databaseTableNode = DatabaseTableNode.from(table, tablePermissions,
                databaseNode.isEmbedded, indicators, database.getConnectionType()
        );

        // The table graphlet stores only the parent's id and type, not the parent node itself.
        graphletBuilder.parentDatabaseNodeId(databaseNode.getId());
        graphletBuilder.parentDatabaseNodeType(databaseNode.getType());

        graphletBuilder.databaseTableNode(databaseTableNode);
        // Each column is mapped to the set of its tag nodes.
        graphletBuilder.columnNodesAndColumnTags(getColumnNodesToTagNodes(table));
        graphletBuilder.tableTagNodes(toSet(table.getTagsList()));

        ISimpleMetricTimer dqwUserTimer = metricsContext.createAndStartMetricTimer("getDQWUser");
        addDataQualityIndicators(indicators, databaseTableNode.getId(), tablePermissions,
                graphletBuilder::singletonDataQualityWarningNode, graphletBuilder::warningsAndAuthors,
                graphletBuilder::certificationsAndAuthors
        );
        dqwUserTimer.end();

        ISimpleMetricTimer userTimer = metricsContext.createAndStartMetricTimer("getUser");
        addUserNode(table.getContactUri(), graphletBuilder::contact);
        userTimer.end();

        return graphletBuilder.build();
    }

    // Builds the map with one entry per column in the table's list. If two columns produce equal
    // ColumnNodes, the later put replaces the earlier entry. A table with no columns yields an
    // empty map.
    private Map<ColumnNode, Set<TagNode>> getColumnNodesToTagNodes(DatabaseServiceOuterClass.Table table) {
        Map<ColumnNode, Set<TagNode>> columnNodesToTagNodes = new HashMap<>();
        for (DatabaseServiceOuterClass.Table.Column column : table.getColumnsList()) {
            Set<TagNode> tagNodes = toSet(column.getTagsList());
            columnNodesToTagNodes.put(ColumnNode.from(column), tagNodes);
        }
        return columnNodesToTagNodes;
    }

    // An empty tag list gives an empty set, which the builders receive as is.
    private Set<TagNode> toSet(ProtocolStringList protocolStringList) {
        return protocolStringList.stream()
                .map(TagNode::from)
                .collect(Collectors.toSet());
    }

    // Returns some active indicator in the certification category, or empty if there is none;
    // findAny picks no particular one when several match.
    @SuppressWarnings("unused")
    private Optional<DataQualityIndicator> getCertification(Collection<DataQualityIndicator> indicators) {
        return indicators.stream()
                .filter(DataQualityIndicator::getIsActive)
                .filter(i -> Category.QUALITY_CERTIFICATION == i.getCategory())
                .findAny();
    }

    // Forwards the page size, the cursor event id and the order to the client, then converts the
    // database events into content events.
    @Instrumented(INSTRUMENTATION_PREFIX + "getDatabaseEventsByEventId")
    public Iterable<ContentEventService.Event> getDatabaseEventsByEventId(
            int pageSize, Long lastEventId, ContentEventService.EventOrder eventOrder) {
        return ExternalContentProviderHelper
                .convertDatabaseEvents(databaseServiceClient
                        .listDatabaseEventsByEventId(pageSize, lastEventId, eventOrder));
    }

    // Same as the event-id variant, but the page is positioned by timestamp instead of by event
    // id.
    @Instrumented(INSTRUMENTATION_PREFIX + "getDatabaseEventsByTimestamp")
    public Iterable<ContentEventService.Event> getDatabaseEventsByTimestamp(
            int pageSize, Timestamp timestamp, ContentEventService.EventOrder eventOrder) {
        return ExternalContentProviderHelper
                .convertDatabaseEvents(databaseServiceClient
                        .listDatabaseEventsByTimestamp(pageSize, timestamp, eventOrder));
    }

    // Table counterpart of the database event paging, converted with the table-specific helper.
    @Instrumented(INSTRUMENTATION_PREFIX + "getDatabaseTableEventsByEventId")
    public Iterable<ContentEventService.Event> getDatabaseTableEventsByEventId(
            int pageSize, Long lastEventId, ContentEventService.EventOrder eventOrder) {
        return ExternalContentProviderHelper
                .convertTableEvents(databaseServiceClient.listTableEventsByEventId(pageSize, lastEventId, eventOrder));
    }

    @Instrumented(INSTRUMENTATION_PREFIX + "getDatabaseTableEventsByTimestamp")
    public Iterable<ContentEventService.Event> getDatabaseTableEventsByTimestamp(
            int pageSize, Timestamp timestamp, ContentEventService.EventOrder eventOrder) {
        return ExternalContentProviderHelper
                .convertTableEvents(databaseServiceClient.listTableEventsByTimestamp(pageSize, timestamp, eventOrder));
    }

    // Returns one page of database URIs together with the next page token; passing that token back
    // as pageToken fetches the following page.
    @Instrumented(INSTRUMENTATION_PREFIX + "listDatabaseUris")
    public Pair<Collection<String>, String> listDatabaseUris(int pageSize, String pageToken, String siteUri) {
        DatabaseServiceOuterClass.ListDatabaseUrisResponse response =
                databaseServiceClient.listDatabaseUris(pageSize, pageToken, siteUri);
        return Pair.of(response.getUriList(), response.getNextPageToken());
    }

    @Instrumented(INSTRUMENTATION_PREFIX + "listDatabaseTableUris")
    public Pair<Collection<String>, String> listDatabaseTableUris(int pageSize, String pageToken, String siteUri) {
        DatabaseServiceOuterClass.ListTableUrisResponse response =
                databaseServiceClient.listTableUris(pageSize, pageToken, siteUri);
        return Pair.of(response.getUriList(), response.getNextPageToken());
    }

    /**
     * Returns the total number of databases present.
     * @param siteId An optional Integer value. If not present, it returns a count across all sites.
     * If present, then it returns the count for the given siteId.
     * @return the total count of Databases for the given serverOrSite
     */
    public int getTotalDatabaseCount(Optional<Integer> siteId) {
        // A present id gives the count for that site. Because orElseGet is used, the server-wide
        // count is requested only when the id is absent.
        return siteId.map(databaseServiceClient::getTotalDatabaseCountForSite)
                .orElseGet(databaseServiceClient::getTotalDatabaseCountForServer);
    }

    /**
     * Returns the total number of tables present in all Databases.
     * @param siteId An optional Integer value. If not present, it returns a count across all sites.
     * If present, then it returns the count for the siteId.
     * @return the total count of Tables in all Databases for the given serverOrSite
     */
    public int getTotalTableCount(Optional<Integer> siteId) {
        // Same dispatch as the database count: the site count when an id is present, otherwise the
        // server-wide table count.
        return siteId.map(databaseServiceClient::getTotalTableCountForSite)
                .orElseGet(databaseServiceClient::getTotalTableCountForServer);
    }

    // One remote call per content item; the content type selects which kind of content the URI
    // refers to.
    private Collection<DataQualityIndicator> getDataQualityIndicators(String uri, ContentType contentType) {
        return dataQualityServiceClient.listDataQualityIndicators(uri, contentType);
    }

    private AbstractDatabaseNode buildDatabaseNode(DatabaseServiceOuterClass.Database database,
                                                   Collection<DataQualityIndicator> indicators,
                                                   Permissions databasePermissions)
            throws InvalidObjectException {

        return ExternalContentProviderHelper.databaseNodeFrom(database, indicators, databasePermissions);
    }

    // With the permissions flag off, no remote call is made and the empty permissions are
    // returned. With it on, the owner-id split flag chooses between the V2 call and the original
    // call, both taking the same site, type and URI.
    private Permissions getAuthorizablePermissions(String siteUri, String contentUri,
                                                   AuthorizableType authorizableType) {
        if (!featureFlagConfiguration.isPermissionsEnabled()) {
            return NO_PERMISSIONS;
        }
        LOGGER.info("Getting permissions for authorizable {}", contentUri);
        return featureFlagConfiguration.isOwnerIdsSplitEnabled()
                ? permissionsClient.getPermissionsV2(siteUri, authorizableType, contentUri)
                : permissionsClient.getPermissions(siteUri, authorizableType, contentUri);
    }

    // Hands the first warning, all warnings and all certifications (each with its author, if any) to the appenders.
    private void addDataQualityIndicators(Collection<DataQualityIndicator> indicators,
                                          String contentNodeId,
                                          Permissions permissions,
                                          Consumer<DataQualityWarningNode> dqwAppender,
                                          Consumer<Collection<Pair<DataQualityWarningNode,
                                                        Optional<UserNode>>>> dqwsAppender,
                                          Consumer<Collection<Pair<DataQualityCertificationNode,
                                                        Optional<UserNode>>>> certificationAppender) {

        // Null or empty indicators return before any appender is called, so the builder's warning
        // and certification fields are left unset.
        if (CollectionUtils.isEmpty(indicators)) {
            return;
        }

        Collection<Pair<DataQualityWarningNode, Optional<UserNode>>> warningsAndAuthors = new HashSet<>();
        // Warnings are selected by category alone; the active flag is not consulted here.
        Collection<DataQualityIndicator> warnings = indicators.stream()
                .filter(i -> Category.QUALITY_WARNING == i.getCategory())
                .collect(Collectors.toSet());

        // The singleton warning is taken from the set's iterator, whose order is unspecified, so
        // with several warnings any one of them may be chosen. With no warnings, this appender is
        // not called.
        if (!warnings.isEmpty()) {
            dqwAppender.accept(DataQualityWarningNode
                    .from(warnings.iterator().next(), contentNodeId, permissions));
        }

        for (DataQualityIndicator warning : warnings) {
            DataQualityWarningNode warningNode = DataQualityWarningNode.from(warning, contentNodeId, permissions);
            Optional<UserNode> authorNode = Optional.empty();
            // Each warning with a non-empty owner URI costs one user-service call; a blank owner
            // gives a pair with an empty author.
            Optional<UserOuterClass.User> author = getUserIfUriIsPresent(warning.getOwnerUri());
            if (author.isPresent()) {
                authorNode = Optional.of(UserNode.from(author.get()));
            }
            warningsAndAuthors.add(Pair.of(warningNode, authorNode));
        }

        Collection<Pair<DataQualityCertificationNode, Optional<UserNode>>> certificationsAndAuthors = new HashSet<>();
        // Certifications go through the same steps as warnings: selected by category, each paired
        // with its author when one is found.
        Collection<DataQualityIndicator> certifications = indicators.stream()
                .filter(i -> Category.QUALITY_CERTIFICATION == i.getCategory())
                .collect(Collectors.toSet());
        for (DataQualityIndicator certification: certifications) {
            DataQualityCertificationNode certificationNode =
                    DataQualityCertificationNode.from(certification, contentNodeId, permissions);
            Optional<UserNode> authorNode = Optional.empty();
            Optional<UserOuterClass.User> author = getUserIfUriIsPresent(certification.getOwnerUri());
            if (author.isPresent()) {
                authorNode = Optional.of(UserNode.from(author.get()));
            }
            certificationsAndAuthors.add(Pair.of(certificationNode, authorNode));
        }

        // Both collection appenders run once past the empty check, even with empty sets. For
        // example, indicators that hold only certifications give the warnings appender an empty
        // set and skip the singleton appender.
        dqwsAppender.accept(warningsAndAuthors);
        certificationAppender.accept(certificationsAndAuthors);
    }

    // The proxy client of the database service reports NOT_FOUND as RemoteResourceNotFoundException.
    private static boolean isNotFound(RuntimeException e) {
        // Because && binds tighter than ||, this is true for the proxy exception, or for a gRPC
        // exception whose code is NOT_FOUND. A StatusRuntimeException with code UNAVAILABLE gives
        // false and is rethrown by the caller.
        return e instanceof RemoteResourceNotFoundException || e instanceof StatusRuntimeException
                && Status.Code.NOT_FOUND == ((StatusRuntimeException) e).getStatus().getCode();
    }

    private Optional<UserOuterClass.User> getUserIfUriIsPresent(String userUri) {
        // A null or empty URI returns empty without calling the user service; otherwise the
        // client's Optional is returned as is.
        return Strings.isNullOrEmpty(userUri) ? Optional.empty() : userServiceClient.getUser(userUri);
    }

    private void addUserNode(String uri, Consumer<UserNode> userNodeAppender) {
        // When no user is found, the appender is never called, so the builder's field keeps its
        // default.
        Optional<UserOuterClass.User> contact = getUserIfUriIsPresent(uri);
        contact.ifPresent(user -> userNodeAppender.accept(UserNode.from(user)));
    }
}
