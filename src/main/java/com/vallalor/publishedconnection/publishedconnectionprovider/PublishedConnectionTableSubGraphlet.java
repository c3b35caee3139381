/*
 * Builds, entirely in the constructor, the graph fragment for one table of a published connection
 * and hands it to the graphlet pipeline through nodeSequence and edgeSequence. It reads the
 * table's columns from the store, lists the table's data quality indicators and their authors,
 * and, for physical tables, registers the table with the database service so that local columns
 * can be linked by name to remote columns. The indicators become warning and certification nodes
 * with author edges and set the table node's warning and certified flags. Owner and tag nodes are
 * added as well, and the finished collections are only read after construction.
 */
package com.vallalor.publishedconnection.publishedconnectionprovider;

import com.google.common.annotations.VisibleForTesting;
import com.vallalor.contentmodel.xmlparser.impl.parser.RemoteType;
import com.vallalor.datacat.graphletprovider.v2.ContentNode;
import com.vallalor.datacat.graphletprovider.v2.Edge;
import com.vallalor.datacat.graphletprovider.v2.Permissions;
import com.vallalor.datacat.grpcGraphlet.AbstractContentNode;
import com.vallalor.datacat.grpcGraphlet.IGraphletProducer;
import com.vallalor.datacatjavaclientinterfaces.impl.DataQualityServiceClient;
import com.vallalor.datacatjavaclientinterfaces.impl.UserServiceClient;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass;
import com.vallalor.domain.content.dataquality.v1.ContentType;
import com.vallalor.domain.content.dataquality.v1.DataQualityIndicator;
import com.vallalor.domain.content.v1.UserOuterClass;
import com.vallalor.metadata.graphletbuilder.ExtractTypeEnum;
import com.vallalor.publishedconnection.clients.persistence.PublishedConnectionStore;
import com.vallalor.publishedconnection.grpc.DatabaseServiceClient;
import com.vallalor.publishedconnection.grpc.DatabaseServiceClientHelper;
import com.vallalor.publishedconnection.model.PublishedConnection;
import com.vallalor.publishedconnection.model.Table;
import com.vallalor.publishedconnection.model.TableExtractPropertiesImpl;
import com.vallalor.publishedconnection.model.TablePhysicalIdentifier;
import com.vallalor.publishedconnection.model.metadata.FieldType;
import com.vallalor.publishedconnection.model.metadata.PublishedConnectionColumnMetadata;
import com.elverel.datacat.models.ColumnNode;
import com.elverel.datacat.models.DataQualityCertificationNode;
import com.elverel.datacat.models.DataQualityWarningNode;
import com.elverel.datacat.models.TagNode;
import com.elverel.datacat.models.UserNode;
import com.elverel.datacat.nodes.NodeIdCalculator;

import java.net.URI;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import kotlin.sequences.Sequence;

import org.apache.commons.lang3.tuple.Pair;
import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.CollectionUtils;

public class PublishedConnectionTableSubGraphlet implements IGraphletProducer {

    private static final Logger LOGGER = LoggerFactory.getLogger(DatabaseServiceClientHelper.class);

    private DatabaseServiceClient databaseServiceClient;
    private PublishedConnectionStore publishedConnectionStore;
    private UUID siteLuid;
    private Table table;

    public static final String COLUMNS_EDGE_LABEL = "columns";
    public static final String REMOTE_COLUMN_EDGE_LABEL = "remoteColumn";
    private static final String COLUMN_URI_SUFFIX = "-columnUri";
    /**
     * The singular label marks only the table's designated indicator when it is a warning, while
     * the plural label links every warning.
     */
    static final String PUBLISHED_CONNECTION_TO_DATA_QUALITY_WARNING_LABEL = "dataQualityWarning";
    static final String PUBLISHED_CONNECTION_TO_DATA_QUALITY_WARNINGS_LABEL = "dataQualityWarnings";
    static final String DATA_QUALITY_INDICATOR_TO_AUTHOR_LABEL = "author";
    static final String PUBLISHED_CONNECTION_TO_DATA_QUALITY_CERTIFICATIONS_LABEL = "dataQualityCertifications";
    static final String PCONN_TABLE_TO_OWNER_EDGE_LABEL = "owner";
    static final String PUBLISHED_CONNECTION_TABLE_TO_TAGS_LABEL = "tags";

    /**
     * Each final field below is assigned once in the constructor, and the getters return these
     * same instances.
     */
    private final PublishedConnectionTableNode publishedConnectionTableNode;
    private final Collection<ColumnNode> columnNodes;
    private final Collection<Edge> columnEdges;
    private final Collection<Edge> remoteColumnEdges;
    private final UserNode ownerNode; // Table owner
    private final Edge pconnTableToOwnerEdge;
    private final Set<Edge> edges;
    private final Set<DataQualityWarningNode> dataQualityWarnings;
    private final Set<DataQualityCertificationNode> dataQualityCertifications;
    private final Set<UserNode> dqiAuthors;
    private final Set<TagNode> tags;

    /**
     * All remote work happens here: the store read, the indicator and author lookups, and the
     * database service call. An exception from any of them ends construction, so no partial
     * sub-graphlet exists.
     */
    public PublishedConnectionTableSubGraphlet(DatabaseServiceClient databaseServiceClient,
        DataQualityServiceClient dataQualityServiceClient, UserServiceClient userServiceClient,
        PublishedConnectionStore publishedConnectionStore, UUID siteLuid, Table table, URI databaseUri,
        DatabaseServiceOuterClass.Source source, PublishedConnection publishedConnection,
        Permissions publishedConnectionTablePermissions, String siteVizportalId,
        TableExtractPropertiesImpl extractProperties, UserOuterClass.User owner) {
        // The table node ID is derived from the site and table LUIDs, so it is the same on every refresh
        String pconnTableUriWithIDs = String.format("sites/%s/publishedConnectionTables/%s", siteVizportalId, table.getVizportalId());
        // The URI built above, for example sites/7/publishedConnectionTables/12 for site 7 and
        // table 12, becomes the node's uri and is the key for looking up the table's indicators.
        // The node ID comes from the LUIDs instead.
        final UUID tableNodeId =
            NodeIdCalculator.calculatePublishedConnectionTableNodeId(siteLuid.toString(), table.getLuid().toString());

        Permissions pconnTablePerms = publishedConnectionTablePermissions;

        this.databaseServiceClient = databaseServiceClient;
        this.publishedConnectionStore = publishedConnectionStore;
        this.siteLuid = siteLuid;
        this.table = table;

        // These are the same allowed-ID lists copied into sets, in the model type that
        // DataQualityWarningNode.from and DataQualityCertificationNode.from take. The table node
        // itself keeps the protobuf Permissions.
        com.vallalor.permissions.models.Permissions modelPermissions = com.vallalor.permissions.models.Permissions
            .builder()
            .directOwnerIds(new HashSet<>(publishedConnectionTablePermissions.getAllowedDirectOwnerIdsList()))
            .derivedOwnerIds(new HashSet<>(publishedConnectionTablePermissions.getAllowedDerivedOwnerIdsList()))
            .allowedSetIds(new HashSet<>(publishedConnectionTablePermissions.getAllowedSetIdsList()))
            .allowedDownstreamSetIds(new HashSet<>(publishedConnectionTablePermissions.getAllowedDownstreamSetIdsList()))
            .build();

        // hasActiveWarning and isCertified start false and are switched on later through setters
        // on the built node, so they reflect only the indicators handled below.
        PublishedConnectionTableNode.PublishedConnectionTableNodeBuilder builder = PublishedConnectionTableNode.builder()
            .id(tableNodeId.toString())
            .permissions(publishedConnectionTablePermissions)
            .hasActiveWarning(false)
            .isCertified(false)
            .luid(table.getLuid().toString())
            .name(table.getAlias())
            .permissions(pconnTablePerms)
            .uri(pconnTableUriWithIDs)
            .vizportalId(String.valueOf(table.getVizportalId()))
            .isExtracted(false);

        // An extract-enabled connection must supply extract properties. Otherwise a
        // NullPointerException naming the table and connection vizportal IDs stops construction.
        if (publishedConnection.isExtractEnabled()) {
            if (extractProperties == null) {
                throw new NullPointerException(String.format("Extract Properties were null for table %s on extracted connection %s",
                    table.getVizportalId(), publishedConnection.getVizportalId()));
            }
            // The stored value is read as epoch milliseconds, so 1500 becomes an Instant 1.5
            // seconds after the epoch.
            Instant extractLastRefreshedAt = Instant.ofEpochMilli(extractProperties.getExtractRefreshedAtEpoch());
            // The last refresh type is always recorded as FULL, whatever the extract properties
            // hold.
            builder.isExtracted(true)
                .extractLastRefreshType(ExtractTypeEnum.FULL)
                .extractLastRefreshedAt(extractLastRefreshedAt);
        }

        this.publishedConnectionTableNode = builder.build();

        // The owner node and its edge are built unconditionally, so edgeSequence always ends with
        // the owner edge.
        this.ownerNode = UserNode.from(owner);
        this.pconnTableToOwnerEdge = publishedConnectionTableNode.edgeTo(ownerNode, PCONN_TABLE_TO_OWNER_EDGE_LABEL);

        Collection<ColumnNode> initColumnNodes = new ArrayList<>();
        Collection<Edge> initColumnEdges = new ArrayList<>();
        Collection<Edge> initRemoteColumnEdges = new ArrayList<>();

        // Columns are read for the connection's current revision LUID and this table's LUID.
        Collection<PublishedConnectionColumnMetadata> columns =
            publishedConnectionStore.listColumnsSystem(siteLuid, publishedConnection.getLuid(), publishedConnection.getRevisionLuid(),
                table.getLuid());
        // This list stays empty unless the database service is called below, and an empty list
        // means no column can find a remote match.
        List<DatabaseServiceOuterClass.Table.Column> dbColumns = new ArrayList<>();
        // Get DQIs for table
        Collection<DataQualityIndicator> tableDataQualityIndicators =
            dataQualityServiceClient.listDataQualityIndicators(pconnTableUriWithIDs, ContentType.PUBLISHED_CONNECTION_TABLE);
        Collection<Pair<DataQualityIndicator, Optional<UserOuterClass.User>>> tableIndicatorsAndAuthors = new HashSet<>();
        // The empty set is passed in and then replaced by the returned collection; the null check
        // before the indicator loop guards that result.
        tableIndicatorsAndAuthors =
            DataCatPublishedConnectionGraphletProvider.getIndicatorsAndAuthors(tableDataQualityIndicators, tableIndicatorsAndAuthors,
                userServiceClient);
        // Find designated DQI for table
        DataQualityIndicator tableDataQualityIndicator = PublishedConnectionProviderUtil.getSingleDataQualityIndicator(tableDataQualityIndicators);

        // First loop to get the columns from the published connection
        for (PublishedConnectionColumnMetadata column : columns) {
            String columnUri = column.getName() + COLUMN_URI_SUFFIX;
            // The ID depends only on the table node ID and the column LUID, so the second loop
            // recomputes identical IDs and its edges point at these nodes.
            UUID nodeId = NodeIdCalculator.calculateColumnNodeId(publishedConnectionTableNode.getId(), column.getLuid());
            ColumnNode node = new ColumnNode(nodeId, column.getName(), remoteTypeFromFieldType(column.getFieldType()));
            initColumnNodes.add(node);

        }
        // This must be assigned before the database service call, because those column nodes are
        // sent along with it.
        columnNodes = initColumnNodes;

        // Remote call to the database service for the remote columns
        if (table.getPhysicalResource() instanceof TablePhysicalIdentifier) {
            // The returned table's columns are the candidates for the name match in the second
            // loop.
            DatabaseServiceOuterClass.Table dbTable =
                databaseServiceClient.createOrUpdateTable(databaseUri, source, publishedConnection, table.getPhysicalResource(),
                    columnNodes);
            dbColumns = dbTable.getColumnsList();
        }
        // If the physical resource is not a TablePhysicalIdentifier, the DatabaseServiceClient call
        // is omitted and dbColumns stays empty

        // Second loop creates the edges from the table to its columns and from columns to remote columns
        for (PublishedConnectionColumnMetadata column : columns) {
            String columnUri = column.getName() + COLUMN_URI_SUFFIX;
            UUID nodeId = NodeIdCalculator.calculateColumnNodeId(publishedConnectionTableNode.getId(), column.getLuid());
            // This node carries the same ID as the first loop's node. Only its edges are kept, and
            // the node is not added to columnNodes again.
            ColumnNode node = new ColumnNode(nodeId, column.getName(), remoteTypeFromFieldType(column.getFieldType()));
            initColumnEdges.add(publishedConnectionTableNode.edgeTo(node, COLUMNS_EDGE_LABEL));

            // There might be no remote column with a matching name
            DatabaseServiceOuterClass.Table.Column matchingRemoteColumn =
                dbColumns.stream().filter(filterColumn -> column.getName().equals(filterColumn.getName())).findFirst().orElse(null);

            // Matching uses exact, case-sensitive String.equals on names, and the first hit wins.
            // A local column "Sales" links to a remote "Sales" but not to "sales", and a column
            // without a match gets no remote edge.
            if (matchingRemoteColumn != null) {
                // The remote node ID is computed from the remote column's URI, not from this
                // table's node ID, so it identifies the database-side column.
                UUID remoteNodeId = NodeIdCalculator.calculateColumnNodeId(matchingRemoteColumn.getUri());
                // The remote node's type is parsed from the database service's string, not mapped
                // from the local field type.
                ColumnNode remoteColumnNode =
                    new ColumnNode(remoteNodeId, column.getName(), RemoteType.fromString(matchingRemoteColumn.getRemoteType()));
                initRemoteColumnEdges.add(node.edgeTo(remoteColumnNode, REMOTE_COLUMN_EDGE_LABEL));
            }
        }

        columnEdges = initColumnEdges;

        // For non-physical resources initRemoteColumnEdges is already empty, and an immutable
        // empty list is used in its place.
        if (table.getPhysicalResource() instanceof TablePhysicalIdentifier) {
            remoteColumnEdges = initRemoteColumnEdges;
        } else {
            remoteColumnEdges = Collections.emptyList();
        }

        // Graphlet nodes and edges for DQIs and tags
        edges = new HashSet<>();
        dataQualityWarnings = new HashSet<>();
        dataQualityCertifications = new HashSet<>();
        dqiAuthors = new HashSet<>();

        // Each pair holds an indicator and its author, if one was resolved.
        if (tableIndicatorsAndAuthors != null) {
            for (Pair<DataQualityIndicator, Optional<UserOuterClass.User>> indicatorAndAuthor : tableIndicatorsAndAuthors) {
                // Create user node for the DQI author
                UserNode authorNode = null;
                // An empty Optional adds no author node and no author edge, but the indicator node
                // is still created. A present author is added to dqiAuthors before the category is
                // checked, so it appears in nodeSequence even for an unrecognized category.
                if (indicatorAndAuthor.getRight().isPresent()) {
                    authorNode = PublishedConnectionGraphlet.userNodeFromProtobuf(indicatorAndAuthor.getRight().get());
                    dqiAuthors.add(authorNode);
                }
                switch (indicatorAndAuthor.getLeft().getCategory()) {
                    case QUALITY_WARNING:
                        // The warning node is built from the indicator, the table node ID and the
                        // model permissions.
                        DataQualityWarningNode warningNode = DataQualityWarningNode.from(indicatorAndAuthor.getLeft(),
                            publishedConnectionTableNode.getId(), modelPermissions);
                        edges.add(publishedConnectionTableNode.edgeTo(warningNode, PUBLISHED_CONNECTION_TO_DATA_QUALITY_WARNINGS_LABEL));
                        dataQualityWarnings.add(warningNode);
                        // Link DQI and author
                        if (authorNode != null) {
                            edges.add(warningNode.edgeTo(authorNode, DATA_QUALITY_INDICATOR_TO_AUTHOR_LABEL));
                        }
                        // The singular edge is added only when the designated indicator equals
                        // this warning. A designated certification gets no extra edge.
                        if (tableDataQualityIndicator != null && tableDataQualityIndicator.equals(indicatorAndAuthor.getLeft())) {
                            //if the table DQI is a warning then we'll create an edge to it
                            edges.add(publishedConnectionTableNode.edgeTo(warningNode, PUBLISHED_CONNECTION_TO_DATA_QUALITY_WARNING_LABEL));
                        }
                        // Once any warning is seen the flag stays true, so one warning among
                        // several indicators marks the table.
                        publishedConnectionTableNode.setHasActiveWarning(true);
                        break;
                    case QUALITY_CERTIFICATION:
                        DataQualityCertificationNode certificationNode = DataQualityCertificationNode.from(indicatorAndAuthor.getLeft(),
                            publishedConnectionTableNode.getId(), modelPermissions);
                        edges.add(publishedConnectionTableNode.edgeTo(certificationNode,
                            PUBLISHED_CONNECTION_TO_DATA_QUALITY_CERTIFICATIONS_LABEL));
                        dataQualityCertifications.add(certificationNode);
                        // Link DQI and author
                        if (authorNode != null) {
                            edges.add(certificationNode.edgeTo(authorNode, DATA_QUALITY_INDICATOR_TO_AUTHOR_LABEL));
                        }
                        // Any single certification marks the table as certified, even if warnings
                        // are also present.
                        publishedConnectionTableNode.setCertified(true);
                        break;
                    default:
                        // Indicators of other categories are logged and produce no node or edge.
                        LOGGER.warn("Unrecognized indicator category: " + indicatorAndAuthor.getLeft().getCategory());
                }
            }
        }

        Collection<String> tableTags = table.getTags();
        // A null or empty tag collection yields an empty mutable set. Otherwise each string
        // becomes a name-only TagNode, and collecting to a Set merges equal nodes.
        this.tags = CollectionUtils.isEmpty(tableTags) ? new HashSet<>()
            : tableTags.stream()
                .map(PublishedConnectionTableSubGraphlet::buildTagNode)
                .collect(Collectors.toSet());

        for (TagNode tagNode : this.tags) {
            // Each tag node gets one edge from the table node.
            edges.add(publishedConnectionTableNode.edgeTo(tagNode, PUBLISHED_CONNECTION_TABLE_TO_TAGS_LABEL));
        }
    }

    /**
     * Builds a tag node that carries only the given name.
     */
    public static TagNode buildTagNode(String value) {
        return TagNode.builder()
            .name(value)
            .build();
    }

    @VisibleForTesting
    private RemoteType remoteTypeFromFieldType(FieldType fieldType) {
        RemoteType remoteType;
        switch (fieldType.getType()) {
            case BOOLEAN:
                remoteType = RemoteType.BOOL;
                break;
            case INTEGER:
                remoteType = RemoteType.NUMERIC;
                break;
            case REAL:
                remoteType = RemoteType.DECIMAL;
                break;
            case STRING:
                remoteType = RemoteType.STR;
                break;
            case DATE:
                remoteType = RemoteType.DBDATE;
                break;
            case DATETIME:
                remoteType = RemoteType.DBTIME;
                break;
            default:
                remoteType = RemoteType.getDefaultType();
                break;
        }
        return remoteType;
    }

    public PublishedConnectionTableNode getPublishedConnectionTableNode() {
        return publishedConnectionTableNode;
    }

    /**
     * These nodes come in the order the store listed the columns.
     */
    public Collection<ColumnNode> getColumnNodes() {
        return columnNodes;
    }

    public Collection<Edge> getColumnEdges() {
        return columnEdges;
    }

    /**
     * For non-physical tables this is the immutable empty list.
     */
    public Collection<Edge> getRemoteColumnEdges() {
        return remoteColumnEdges;
    }

    public Collection<TagNode> getTags() {
        return tags;
    }

    public UserNode getOwnerNode() {
        return ownerNode;
    }

    @NotNull
    @Override
    public Sequence<ContentNode> nodeSequence() {
        // Nodes are listed in this order: columns, the table, certifications, warnings, the owner,
        // tags, and indicator authors.
        List<ContentNode> allNodes = new ArrayList<>(columnNodes.stream().map(AbstractContentNode::toContentNode).collect(Collectors.toList()));
        allNodes.add(publishedConnectionTableNode.toContentNode());
        allNodes.addAll(dataQualityCertifications.stream().map(AbstractContentNode::toContentNode).collect(Collectors.toList()));
        allNodes.addAll(dataQualityWarnings.stream().map(AbstractContentNode::toContentNode).collect(Collectors.toList()));
        allNodes.add(ownerNode.toContentNode());
        allNodes.addAll(tags.stream().map(AbstractContentNode::toContentNode).collect(Collectors.toList()));
        allNodes.addAll(dqiAuthors.stream().map(AbstractContentNode::toContentNode).collect(Collectors.toList()));
        Iterator<ContentNode> iterator = allNodes.iterator();
        // The lambda returns the same iterator on every call, so the Sequence can be traversed
        // only once. Each call to nodeSequence builds a fresh one.
        return () -> iterator;
    }

    @NotNull
    @Override
    public Sequence<Edge> edgeSequence() {
        // Edges are listed in this order: table-to-column, column-to-remote-column, indicator and
        // tag edges, then the owner edge. The returned Sequence is single-pass, like the one from
        // nodeSequence.
        List<Edge> allEdges = new ArrayList<>(columnEdges);
        allEdges.addAll(this.remoteColumnEdges);
        allEdges.addAll(this.edges);
        allEdges.add(this.pconnTableToOwnerEdge);
        Iterator<Edge> iterator = allEdges.iterator();
        return () -> iterator;
    }
}
