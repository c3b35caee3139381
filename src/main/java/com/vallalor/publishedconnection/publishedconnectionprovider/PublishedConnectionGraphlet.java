/*
 * Builds the lineage subgraph for one published connection: a central connection node linked to
 * its owner, its site, its tags, its data quality warnings and certifications with their authors,
 * and its tables. All work happens in the constructor. It resolves the project container,
 * registers the database with the database service, reads extract properties, and builds one table
 * subgraphlet per table, plus a custom SQL subgraphlet for tables backed by CustomSql. It then
 * fills the indicator and tag collections. edgeSequence and nodeSequence only flatten these stored
 * collections, and those of every subgraphlet, into fresh lists, so nothing is fetched after
 * construction.
 */
package com.vallalor.publishedconnection.publishedconnectionprovider;

import com.google.common.annotations.VisibleForTesting;
import com.vallalor.container.v1.ContainerOuterClass;
import com.vallalor.datacat.graphletprovider.v2.ContentNode;
import com.vallalor.datacat.graphletprovider.v2.Edge;
import com.vallalor.datacat.graphletprovider.v2.Permissions;
import com.vallalor.datacat.grpcGraphlet.AbstractContentNode;
import com.vallalor.datacat.grpcGraphlet.IGraphletProducer;
import com.vallalor.datacatjavaclientinterfaces.impl.ContainerServiceClient;
import com.vallalor.datacatjavaclientinterfaces.impl.DataQualityServiceClient;
import com.vallalor.datacatjavaclientinterfaces.impl.UserServiceClient;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass;
import com.vallalor.domain.content.dataquality.v1.DataQualityIndicator;
import com.vallalor.domain.content.v1.SiteOuterClass;
import com.vallalor.domain.content.v1.UserOuterClass;
import com.vallalor.microservices.status.service.ResourceNotFoundException;
import com.vallalor.modules.customsql.basetable.BaseTableContext;
import com.vallalor.publishedconnection.clients.persistence.PublishedConnectionStore;
import com.vallalor.publishedconnection.clients.telemetry.EventReporterAdapter;
import com.vallalor.publishedconnection.grpc.DatabaseServiceClient;
import com.vallalor.publishedconnection.grpc.DatabaseServiceClientHelper;
import com.vallalor.publishedconnection.model.CustomSql;
import com.vallalor.publishedconnection.model.ExtractProperties;
import com.vallalor.publishedconnection.model.PublishedConnection;
import com.vallalor.publishedconnection.model.Table;
import com.elverel.datacat.models.DataQualityCertificationNode;
import com.elverel.datacat.models.DataQualityWarningNode;
import com.elverel.datacat.models.TagNode;
import com.elverel.datacat.models.UserNode;
import com.elverel.datacat.nodes.NodeIdCalculator;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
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

/**
 * Graph producer whose node and edge state is fixed once the constructor returns, apart from the
 * mutable sets exposed by the getters.
 */
public class PublishedConnectionGraphlet implements IGraphletProducer {
    private static final Logger LOGGER = LoggerFactory.getLogger(DatabaseServiceClientHelper.class);
    /**
     * Labels placed on the edges built in the constructor; changing a value changes the label
     * written on every matching edge.
     */
    static final String TABLES_EDGE_LABEL = "tables";
    static final String PUBLISHED_CONNECTION_TO_DATA_QUALITY_WARNING_LABEL = "dataQualityWarning";
    static final String PUBLISHED_CONNECTION_TO_DATA_QUALITY_WARNINGS_LABEL = "dataQualityWarnings";
    static final String DATA_QUALITY_INDICATOR_TO_AUTHOR_LABEL = "author";
    static final String PUBLISHED_CONNECTION_TO_DATA_QUALITY_CERTIFICATIONS_LABEL = "dataQualityCertifications";
    static final String PUBLISHED_CONNECTION_TO_TAGS_LABEL = "tags";
    /**
     * Type name given to the site end of the site edge, which is built from a computed id rather
     * than from a site node object.
     */
    static final String SITE_NODE_TYPE = "TableauSite";
    static final String PCONN_TO_SITE_EDGE_LABEL = "site";
    static final String PCONN_TO_OWNER_EDGE_LABEL = "owner";
    /**
     * Content type passed to the container service so it can find the project that holds this
     * connection.
     */
    static final String PUBLISHED_CONNECTION_CONTENT_TYPE = "virtualconnection";

    /**
     * Central node that every edge built here starts from, except the author edges, which start at
     * indicator nodes.
     */
    private final PublishedConnectionNode publishedConnectionNode;
    private final UserNode ownerNode;

    private final Edge pconnToOwnerEdge;
    private final Edge pconnToSiteEdge;

    /**
     * Holds only indicator and tag edges; the table, owner and site edges are kept apart and
     * merged in edgeSequence.
     */
    private final Set<Edge> edges;
    private final Set<DataQualityWarningNode> dataQualityWarnings;
    private final Set<DataQualityCertificationNode> dataQualityCertifications;
    private final Set<UserNode> dqiAuthors;
    private final Set<TagNode> tags;

    /**
     * Table subgraphlets in table order, each followed directly by its custom SQL subgraphlet when
     * the table has one.
     */
    Collection<IGraphletProducer> m_subgraphlets;
    /**
     * One "tables" edge per table, from the connection node to that table's node.
     */
    Collection<Edge> m_tableEdges;

    /**
     * Constructor
     * @param databaseServiceClient To get the fully qualified PC table name
     * @param dataQualityServiceClient To interact with the dqs
     * @param userServiceClient To interact with the user service
     * @param baseTableContext To intereact with the base table service
     * @param publishedConnection The Published Connection to generate this subgraph for
     * @param siteVizportalId The viz portal id for the site the user resides on
     * @param publishedConnectionUri The URI for the published connection in this graphlet
     * @param owner The owner of this graphlet
     * @param dataQualityIndicator The dqi associated with the lineage model's published connection, if it exists
     * @param dataQualityIndicators A collection of all of the dqi's (plus their respective owners) for this published connection (published dqi's and non-published dqi's)
     * @param publishedConnectionStore To interact with the published connection database
     * @param publishedConnectionPermissions  the permissions on the published connection
     * @param vizportalIdsToPublishedConnectionTablePermissions  vizportal id -> permissions map of all the published connection tables
     * @param eventReporterAdapter passed on to the custom SQL table sub graphlets
     * @param containerServiceClient used for getting project for a pconn
     */

    @SuppressWarnings("OptionalUsedAsFieldOrParameterType")
    public PublishedConnectionGraphlet(DatabaseServiceClient databaseServiceClient,
                                       DataQualityServiceClient dataQualityServiceClient,
                                       UserServiceClient userServiceClient,
                                       BaseTableContext baseTableContext,
                                       PublishedConnection publishedConnection,
                                       String siteVizportalId,
                                       String publishedConnectionUri,
                                       UserOuterClass.User owner,
                                       DataQualityIndicator dataQualityIndicator,
                                       Collection<Pair<DataQualityIndicator, Optional<UserOuterClass.User>>> dataQualityIndicators,
                                       PublishedConnectionStore publishedConnectionStore,
                                       Permissions publishedConnectionPermissions,
                                       Map<String, Permissions> vizportalIdsToPublishedConnectionTablePermissions,
                                       EventReporterAdapter eventReporterAdapter,
                                       SiteOuterClass.Site site,
                                       ContainerServiceClient containerServiceClient) {
        //Build the permissions associated with the published connection node
        com.vallalor.permissions.models.Permissions modelPermissions = com.vallalor.permissions.models.Permissions.builder()
            .directOwnerIds(new HashSet<>(publishedConnectionPermissions.getAllowedDirectOwnerIdsList()))
            .derivedOwnerIds(new HashSet<>(publishedConnectionPermissions.getAllowedDerivedOwnerIdsList()))
            .allowedSetIds(new HashSet<>(publishedConnectionPermissions.getAllowedSetIdsList()))
            .allowedDownstreamSetIds(new HashSet<>(publishedConnectionPermissions.getAllowedDownstreamSetIdsList()))
            .build();

        // The project is required: an empty result aborts construction with
        // ResourceNotFoundException, and no graphlet is produced.
        Optional<ContainerOuterClass.Container> container = containerServiceClient.getContainerForContent(publishedConnection.getLuid().toString(), PUBLISHED_CONNECTION_CONTENT_TYPE, publishedConnection.getSiteLuid().toString());
        if (container.isEmpty()) {
            throw new ResourceNotFoundException.Builder().withDescription("Couldn't find project for virtual connection " + publishedConnectionUri).build();
        }
        // The container name fills both containerName and projectName on the node below.
        String containerType = container.get().getType().name();
        String containerName = container.get().getName();
        // Build ids and tree links
        UUID nodeId = NodeIdCalculator.calculatePublishedConnectionNodeId(publishedConnection.getSiteLuid().toString(), publishedConnection.getLuid().toString());
        // Both flags start false and are switched on only by the indicator loop further down, so
        // with no indicators the node is neither warned nor certified. The same vizportal id fills
        // vizportalId and vizportalUrlId, and connectionType comes from the connection's "class"
        // attribute.
        publishedConnectionNode = PublishedConnectionNode.builder()
            .connectionType(publishedConnection.getConnectionAttributeByName("class").getAttributeValue())
            .containerName(containerName)
            .containerType(containerType)
            .id(nodeId.toString())
            .luid(publishedConnection.getLuid().toString())
            .permissions(publishedConnectionPermissions)
            .name(publishedConnection.getName())
            .uri(publishedConnectionUri)
            .vizportalId(String.valueOf(publishedConnection.getVizportalId()))
            .vizportalUrlId(String.valueOf(publishedConnection.getVizportalId()))
            .hasActiveWarning(false)
            .isCertified(false)
            .projectName(containerName)
            .projectVizportalUrlId(container.get().getVizportalId())
            .build();
        // The owner goes through UserNode.from, while indicator authors use userNodeFromProtobuf
        // below.
        ownerNode = UserNode.from(owner);
        pconnToOwnerEdge = publishedConnectionNode.edgeTo(ownerNode, PCONN_TO_OWNER_EDGE_LABEL);
        // The site is referenced only by its computed id and type; no site node is added to
        // nodeSequence, so the far end must come from elsewhere in the graph.
        pconnToSiteEdge = publishedConnectionNode.edgeTo(NodeIdCalculator.calculateSiteNodeId(site.getUri()).toString(), SITE_NODE_TYPE, PCONN_TO_SITE_EDGE_LABEL);

        //now the published connection table sub graphlets
        DatabaseServiceOuterClass.SourceType sourceType = DatabaseServiceOuterClass.SourceType.PUBLISHED_CONNECTION;
        // Source marking the connection URI as PUBLISHED_CONNECTION, shared by every table and
        // custom SQL subgraphlet.
        DatabaseServiceOuterClass.Source source = DatabaseServiceOuterClass.Source.newBuilder()
            .setUri(publishedConnectionUri)
            .setType(sourceType)
            .build();
        // The database is created or updated before any table is processed, because its URI is the
        // parent URI handed to each subgraphlet.
        DatabaseServiceOuterClass.Database database = databaseServiceClient.createOrUpdateDatabase(publishedConnectionUri, sourceType, publishedConnection, false);

        List<IGraphletProducer> initSubgraphlets = new ArrayList<>();
        List<Edge> initTableEdges = new ArrayList<>();

        // Extract properties are read once for this revision and site, then looked up per table by
        // table luid inside the loop.
        ExtractProperties extractProperties = publishedConnectionStore.getExtractProperties(publishedConnection.getLuid(), publishedConnection.getRevisionLuid(), UUID.fromString(site.getLuid()));

        // URI.create throws IllegalArgumentException on a malformed database URI. That exception,
        // and any other IllegalArgumentException raised inside the loop, is rethrown wrapped in a
        // RuntimeException.
        try {
            URI databaseUri = URI.create(database.getUri());
            for(Table table : publishedConnection.getTables()) {
                // Looked up by the table's vizportal id as a string; a table with no entry in the
                // map passes null permissions to its subgraphlet.
                Permissions publishedConnectionTablePermissions = vizportalIdsToPublishedConnectionTablePermissions.get(String.valueOf(table.getVizportalId()));

                // The subgraphlet is built per table with the connection owner, so the owner flows
                // down to each table.
                PublishedConnectionTableSubGraphlet publishedConnectionTableSubGraphlet =
                    new PublishedConnectionTableSubGraphlet(databaseServiceClient, dataQualityServiceClient, userServiceClient, publishedConnectionStore, publishedConnection.getSiteLuid(), table, databaseUri, source, publishedConnection, publishedConnectionTablePermissions, siteVizportalId, extractProperties.getExtractPropertiesByTableLuid(table.getLuid()), owner);
                initSubgraphlets.add(publishedConnectionTableSubGraphlet);
                initTableEdges.add(publishedConnectionNode.edgeTo(publishedConnectionTableSubGraphlet.getPublishedConnectionTableNode(), PublishedConnectionGraphlet.TABLES_EDGE_LABEL));
                // The custom SQL subgraphlet takes the table node and column nodes from the table
                // subgraphlet just built, so it must be created after it and added after it.
                if (table.getPhysicalResource() instanceof CustomSql) {
                    CustomSqlTableSubGraphlet customSqlTableSubGraphlet = new CustomSqlTableSubGraphlet(databaseServiceClient, eventReporterAdapter, baseTableContext, databaseUri, source, table, publishedConnectionNode, publishedConnectionTableSubGraphlet.getPublishedConnectionTableNode(), publishedConnectionTableSubGraphlet.getColumnNodes());
                    initSubgraphlets.add(customSqlTableSubGraphlet);
                }
            }
        } catch (IllegalArgumentException e) {
            throw new RuntimeException(e);
        }

        // Lists are built in locals first, so the fields are assigned only once every table has
        // been processed without error.
        m_subgraphlets = initSubgraphlets;
        m_tableEdges = initTableEdges;

        // These sets start empty and are filled only by the indicator and tag steps below.
        edges = new HashSet<>();
        dataQualityWarnings = new HashSet<>();
        dataQualityCertifications = new HashSet<>();
        dqiAuthors = new HashSet<>();

        // A null collection is treated like an empty one: no indicator nodes, no author nodes, and
        // both flags stay false.
        if (dataQualityIndicators != null) {
            for (Pair<DataQualityIndicator, Optional<UserOuterClass.User>> indicatorAndAuthor : dataQualityIndicators) {
                // Get the author of the dqi, if it exists
                UserNode authorNode = null;
                // When the author is absent, no author node and no author edge are created for
                // that indicator.
                if (indicatorAndAuthor.getRight().isPresent()) {
                    authorNode = userNodeFromProtobuf(indicatorAndAuthor.getRight().get());
                    dqiAuthors.add(authorNode);
                }
                // Each indicator becomes one node of its category, linked from the connection node
                // with the plural label and to its author when one was found.
                switch (indicatorAndAuthor.getLeft().getCategory()) {
                    case QUALITY_WARNING:
                        // Indicator nodes carry the connection node's id and the owner and set ids
                        // copied from the connection's permissions.
                        DataQualityWarningNode warningNode = DataQualityWarningNode.from(indicatorAndAuthor.getLeft(), publishedConnectionNode.getId(), modelPermissions);
                        // Add an edge to all published dqi's attached to the published connection
                        edges.add(publishedConnectionNode.edgeTo(warningNode, PUBLISHED_CONNECTION_TO_DATA_QUALITY_WARNINGS_LABEL));
                        dataQualityWarnings.add(warningNode);
                        // Add an edge to the dqi's author
                        if (authorNode != null) {
                            edges.add(warningNode.edgeTo(authorNode, DATA_QUALITY_INDICATOR_TO_AUTHOR_LABEL));
                        }
                        // Add an edge to the dqi associated with the lineage model's published connection, if it exists
                        if (dataQualityIndicator != null && dataQualityIndicator.equals(indicatorAndAuthor.getLeft())) {
                            // Only the warning equal to the indicator passed in also gets this
                            // singular-label edge. For example, with three warnings where the
                            // second equals dataQualityIndicator, the connection gets three
                            // "dataQualityWarnings" edges and one "dataQualityWarning" edge, all
                            // to warning nodes.
                            edges.add(publishedConnectionNode.edgeTo(warningNode, PUBLISHED_CONNECTION_TO_DATA_QUALITY_WARNING_LABEL));
                        }
                        // The publishedConnection node has an active warning, because it has a dqi of category QUALITY_WARNING
                        publishedConnectionNode.setHasActiveWarning(true);
                        // Any one warning is enough to mark the node as having an active warning;
                        // later indicators never clear the flag.
                        break;
                    // Certifications have no singular-label counterpart; any one certification
                    // marks the node as certified.
                    case QUALITY_CERTIFICATION:
                        DataQualityCertificationNode certificationNode = DataQualityCertificationNode.from(indicatorAndAuthor.getLeft(), publishedConnectionNode.getId(), modelPermissions);
                        edges.add(publishedConnectionNode.edgeTo(certificationNode, PUBLISHED_CONNECTION_TO_DATA_QUALITY_CERTIFICATIONS_LABEL));
                        dataQualityCertifications.add(certificationNode);
                        // Add an edge to the dqi's author
                        if (authorNode != null) {
                            edges.add(certificationNode.edgeTo(authorNode, DATA_QUALITY_INDICATOR_TO_AUTHOR_LABEL));
                        }
                        // The publishedConnection node is certified, because it has a dqi of category QUALITY_CERTIFICATION
                        publishedConnectionNode.setCertified(true);
                        break;

                    // An unknown category gets no node and no edges, but its author, if any, has
                    // already been added to dqiAuthors above and is still emitted as a node.
                    default:
                        LOGGER.warn("Unrecognized indicator category: " + indicatorAndAuthor.getLeft().getCategory());
                }
            }
        }

        // A null or empty tag collection gives an empty set; otherwise each tag string becomes a
        // name-only tag node.
        Collection<String> pconnTags = publishedConnection.getTags();
        tags = CollectionUtils.isEmpty(pconnTags)
            ? new HashSet<>()
            : pconnTags.stream().map(PublishedConnectionGraphlet::buildTagNode).collect(Collectors.toSet());
        // One "tags" edge per tag node in the set, after the set has been built.
        for (TagNode tagNode : tags) {
            edges.add(publishedConnectionNode.edgeTo(tagNode, PUBLISHED_CONNECTION_TO_TAGS_LABEL));
        }
    }

    /**
     * Tag node built from the name alone; no id or permissions are set here.
     */
    public static TagNode buildTagNode(String value) {
        return TagNode.builder().name(value).build();
    }

    /**
     * Builds a new list on each call, in this order: indicator and tag edges, table edges, owner
     * edge, site edge, then each subgraphlet's edges in subgraphlet order.
     */
    @Override
    public @NotNull Sequence<Edge> edgeSequence() {
        List<Edge> allEdges = new ArrayList<>(this.edges);
        allEdges.addAll(this.m_tableEdges);
        allEdges.add(this.pconnToOwnerEdge);
        allEdges.add(this.pconnToSiteEdge);
        // Each subgraphlet's edge sequence is drained right away into the list, not lazily.
        m_subgraphlets.forEach(graphlet -> addSubgraphletEdges(allEdges, graphlet));
        // The returned Sequence hands out a new iterator over the same list each time it is
        // iterated.
        return allEdges::iterator;
    }

    /**
     * Order is connection node, owner, certifications, warnings, authors, tags, then subgraphlet
     * nodes. Table and column nodes come only from the subgraphlets. No deduplication is done
     * across these sources, so an owner who is also an author appears twice.
     */
    @Override
    public @NotNull Sequence<ContentNode> nodeSequence() {
        List<ContentNode> contentNodes = new ArrayList<>();
        contentNodes.add(publishedConnectionNode.toContentNode());
        contentNodes.add(ownerNode.toContentNode());
        contentNodes.addAll(dataQualityCertifications.stream().map(AbstractContentNode::toContentNode).collect(Collectors.toList()));
        contentNodes.addAll(dataQualityWarnings.stream().map(AbstractContentNode::toContentNode).collect(Collectors.toList()));
        contentNodes.addAll(dqiAuthors.stream().map(AbstractContentNode::toContentNode).collect(Collectors.toList()));
        contentNodes.addAll(tags.stream().map(AbstractContentNode::toContentNode).collect(Collectors.toList()));
        m_subgraphlets.forEach(graphlet -> addSubgraphletNodes(contentNodes, graphlet));
        return contentNodes::iterator;
    }

    /**
     * Drains the subgraphlet's whole node sequence into the shared list, keeping the subgraphlet's
     * own order.
     */
    private void addSubgraphletNodes(List<ContentNode> contentNodes, IGraphletProducer graphlet) {
        Iterator<ContentNode> iterator = graphlet.nodeSequence().iterator();
        iterator.forEachRemaining(contentNodes::add);
    }

    /**
     * Same as addSubgraphletNodes, for edges.
     */
    private void addSubgraphletEdges(List<Edge> edges, IGraphletProducer graphlet) {
        Iterator<Edge> iterator = graphlet.edgeSequence().iterator();
        iterator.forEachRemaining(edges::add);
    }

    @VisibleForTesting
    protected static UserNode userNodeFromProtobuf(UserOuterClass.User user) {
        UserNode node = UserNode.builder()
            .uri(user.getUri())
            .vizportalId(user.getVizportalId())
            .username(user.getUsername())
            .name(user.getDisplayName())
            .domain(user.getDomain())
            .email(user.getEmail())
            .luid(user.getLuid())
            .build();

        // The guard skips building the message string when debug logging is off.
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("userNodeFrom: created node " + node);
        }
        return node;
    }

    /**
     * The getters below return the internal instances themselves, so a change made through them
     * also changes what nodeSequence and edgeSequence emit.
     */
    public PublishedConnectionNode getPublishedConnectionNode() {
        return publishedConnectionNode;
    }

    public UserNode getOwnerNode() {
        return ownerNode;
    }

    public Collection<DataQualityWarningNode> getDataQualityWarnings() {
        return dataQualityWarnings;
    }

    public Collection<DataQualityCertificationNode> getDataQualityCertificatons() {
        return dataQualityCertifications;
    }

    public Collection<UserNode> getDataQualityAuthors() {
        return dqiAuthors;
    }

    public Collection<TagNode> getTags() {
        return tags;
    }
}
