/*
 * Builds the graph fragment for one published datasource from its protobuf content objects.
 * fromDatasourceModel first gets permissions, or empty ones when permission checks are off, and
 * times that lookup. It then fetches and times the database subgraph, builds the central
 * datasource node, and links it with labeled edges to site, owner, tag and data-quality indicator
 * nodes. getNodes and getEdges later combine these nodes and edges with those of the nested
 * DatasourceGraphlet that owns the datasource node and subgraph.
 */
package com.vallalor.tabcontentprovider.datacatmodels;

import com.google.protobuf.Timestamp;
import com.vallalor.cms.metrics.timers.ISimpleMetricTimer;
import com.vallalor.cms.metrics.timers.MetricsContext;
import com.vallalor.container.v1.ContainerOuterClass.Container;
import com.vallalor.contentmodel.model.DatasourceModel;
import com.vallalor.datacat.graphletprovider.v2.Edge;
import com.vallalor.datacat.grpcGraphlet.AbstractContentNode;
import com.vallalor.datacatjavaclientinterfaces.impl.PublishedConnectionPersistenceSystemServiceClient;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass;
import com.vallalor.domain.content.dataquality.v1.Category;
import com.vallalor.domain.content.dataquality.v1.DataQualityIndicator;
import com.vallalor.domain.content.v1.DatasourceOuterClass.Datasource;
import com.vallalor.domain.content.v1.SiteOuterClass.Site;
import com.vallalor.domain.content.v1.UserOuterClass.User;
import com.vallalor.permissions.PermissionsClient;
import com.vallalor.permissions.models.AuthorizableType;
import com.vallalor.permissions.models.Permissions;
import com.vallalor.tabcontentprovider.grpc.PermissionsClientHelper;
import com.vallalor.tabcontentprovider.grpc.clients.IDatabaseServiceClient;
import com.vallalor.tabcontentprovider.service.TabContentConfig;
import com.vallalor.tabcontentprovider.telemetry.EventReporterAdapter;
import com.elverel.datacat.models.DataQualityCertificationNode;
import com.elverel.datacat.models.DataQualityWarningNode;
import com.elverel.datacat.models.TagNode;
import com.elverel.datacat.models.UserNode;
import com.elverel.datacat.nodes.NodeIdCalculator;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import org.apache.commons.lang3.tuple.Pair;
import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.CollectionUtils;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString
@Builder
public class PublishedDatasourceGraphlet extends AbstractContentGraphlet {
  public static final String DATASOURCE_TO_OWNER_LABEL = "owner";
  public static final String DATASOURCE_TO_TAGS_LABEL = "tags";
  public static final String DATASOURCE_TO_CERTIFIER_LABEL = "certifier";
  public static final String DATASOURCE_TO_SITE_LABEL = "site";
  public static final String DATASOURCE_TO_PROJECT_LABEL = "project";
  public static final String DATASOURCE_TO_DATA_QUALITY_CERTIFICATIONS_LABEL =
      "dataQualityCertifications";
  public static final String DATASOURCE_TO_DATA_QUALITY_WARNING_LABEL = "dataQualityWarning";
  /**
   * The plural label goes on an edge to every warning, while the singular label goes on at most
   * one extra edge to a single chosen warning.
   */
  public static final String DATASOURCE_TO_DATA_QUALITY_WARNINGS_LABEL = "dataQualityWarnings";
  public static final String DATA_QUALITY_INDICATOR_TO_AUTHOR_LABEL = "author";
  public static final String DATA_QUALITY_WARNING_CONTENT_TYPE = "datasource";

  /**
   * Holds the datasource node and database subgraph; getNodes and getEdges delegate to it for that
   * part of the graph.
   */
  private DatasourceGraphlet datasourceGraphlet;
  private SiteNode site;
  private UserNode dsOwner;
  /**
   * getNodes adds these sets with addAll, so they must be non-null; fromDatasourceModel always
   * supplies them, possibly empty.
   */
  private Set<DataQualityWarningNode> dataQualityWarnings;
  private Set<DataQualityCertificationNode> dataQualityCertifications;
  private Set<UserNode> dqiAuthors;
  private Set<TagNode> tags;
  /**
   * Only edges created here (site, owner, tags, indicators, authors); the nested graphlet's edges
   * are merged in by getEdges.
   */
  private Set<Edge> edges;

  private static final Logger LOGGER = LoggerFactory.getLogger(PublishedDatasourceGraphlet.class);

  /**
   * Tags and dataQualityIndicators may be null or empty, which yields no tag or indicator nodes;
   * site, owner, container and datasource are dereferenced directly and must be present.
   */
  public static PublishedDatasourceGraphlet fromDatasourceModel(
      MetricsContext metricsContext,
      DatasourceModel model,
      Datasource datasource,
      Site site,
      Container container,
      User owner,
      TabContentConfig tabContentConfig,
      Collection<Pair<DataQualityIndicator, Optional<User>>> dataQualityIndicators,
      IDatabaseServiceClient databaseServiceClient,
      PublishedConnectionPersistenceSystemServiceClient publishedConnectionServiceClient,
      PermissionsClient permissionsClient,
      Collection<String> tags,
      EventReporterAdapter eventReporter) {
    // The timer spans both branches, so it is recorded even when permission checks are disabled.
    ISimpleMetricTimer datasourcePermissionsTimer =
        metricsContext.createAndStartMetricTimer("getDatasourcePermissions");

    Permissions publishedDatasourcePermissions;
    if (tabContentConfig.isPermissionsEnabled()) {
      publishedDatasourcePermissions =
          PermissionsClientHelper.getPermissions(
              tabContentConfig,
              permissionsClient,
              datasource.getSiteUri(),
              AuthorizableType.DATASOURCE,
              datasource.getUri());
    } else {
      // The same Permissions object is passed to the subgraph fetch, the datasource node and every
      // indicator node, so disabling checks empties permissions for all of them.
      publishedDatasourcePermissions = Permissions.builder().build();
    }
    datasourcePermissionsTimer.end();

    String datasourceNodeId =
        NodeIdCalculator.calculatePublishedDatasourceNodeId(datasource.getUri()).toString();

    ISimpleMetricTimer getDatabaseSubgraphTimer =
        metricsContext.createAndStartMetricTimer("getDatabaseSubgraph");
    IDatabaseSubgraph databaseSubgraph =
        DatasourceGraphlet.getDatabaseSubgraph(
            databaseServiceClient,
            publishedConnectionServiceClient,
            tabContentConfig,
            publishedDatasourcePermissions,
            datasource.getUri(),
            DatabaseServiceOuterClass.SourceType.DATASOURCE,
            datasourceNodeId,
            datasource.getUri(),
            model,
            metricsContext,
            eventReporter,
            site);
    getDatabaseSubgraphTimer.end();
    // Counts one subgraph fetch per call, separate from the timer above.
    metricsContext.meter("getDatabaseSubgraph.count", 1L);

    boolean containsUnsupportedCustomSql = false;
    // The subgraph can be null, in which case the flag stays false; otherwise one table with
    // isUnsupportedCustomSql set marks the whole datasource, e.g. three custom SQL tables with
    // only one unsupported still give true.
    if (databaseSubgraph != null) {
      containsUnsupportedCustomSql =
          databaseSubgraph.getCustomSqlTables().stream()
              .anyMatch(node -> node.isUnsupportedCustomSql);
    }

    // With several active certifications, findAny returns one of them; that same indicator drives
    // isCertified, the certification note, the certifier name and the certifier edge below, so
    // they stay consistent.
    Optional<DataQualityIndicator> certification = getActiveCertification(dataQualityIndicators);
    PublishedDatasourceGraphletBuilder builder = PublishedDatasourceGraphlet.builder();

    PublishedDatasourceNode.PublishedDatasourceNodeBuilder datasourceNodeBuilder =
        PublishedDatasourceNode.builder()
            .name(datasource.getName())
            .hasUserReference(model.hasUserReference())
            .luid(datasource.getLuid())
            .description(datasource.getDescription())
            .isCertified(certification.isPresent())
            .uri(datasource.getUri())
            .hasExtracts(datasource.getHasExtracts())
            .vizportalId(datasource.getVizportalId())
            .vizportalUrlId(datasource.getUnifiedDatasourceId())
            .permissions(publishedDatasourcePermissions)
            .projectVizportalUrlId(container.getVizportalId())
            .projectName(container.getName())
            .hasActiveWarning(containsActiveWarning(dataQualityIndicators))
            .containerType(container.getType().name())
            .containerName(container.getName())
            .containsUnsupportedCustomSql(containsUnsupportedCustomSql);

    // Without an active certification, note and certifier name are left at the builder's defaults.
    if (certification.isPresent()) {
      datasourceNodeBuilder.certificationNote(certification.get().getMessage());
      datasourceNodeBuilder.certifierDisplayName(certification.get().getOwnerDisplayName());
    }

    // Extract times are read only when the datasource reports extracts; each timestamp is copied
    // only if its field is set, so any subset may appear.
    if (datasource.getHasExtracts()) {
      if (datasource.hasExtractLastRefreshTime()) {
        datasourceNodeBuilder.extractLastRefreshTime(
            instantFromProtobufTimestamp(datasource.getExtractLastRefreshTime()));
      }
      if (datasource.hasExtractLastIncrementedTime()) {
        datasourceNodeBuilder.extractLastIncrementalUpdateTime(
            instantFromProtobufTimestamp(datasource.getExtractLastIncrementedTime()));
      }
      if (datasource.hasExtractLastUpdatedTime()) {
        datasourceNodeBuilder.extractLastUpdateTime(
            instantFromProtobufTimestamp(datasource.getExtractLastUpdatedTime()));
      }
    }

    PublishedDatasourceNode datasourceNode = datasourceNodeBuilder.build();

    SiteNode siteNode =
        new SiteNode(
            NodeIdCalculator.calculateSiteNodeId(site.getUri()).toString(),
            site.getUri(),
            site.getName(),
            site.getLuid());
    builder.site(siteNode);

    UserNode ownerNode = UserNode.from(owner);
    builder.dsOwner(ownerNode);

    // A null or empty tag collection gives an empty mutable set; collecting to a set keeps a
    // single node for tag values whose nodes compare equal.
    Set<TagNode> tagNodes =
        CollectionUtils.isEmpty(tags)
            ? new HashSet<>()
            : tags.stream().map(PublishedDatasourceGraphlet::buildTagNode).collect(Collectors.toSet());
    builder.tags(tagNodes);

    // Every edge here starts at the datasource node except the author edges, which start at
    // indicator nodes.
    Set<Edge> edges = new HashSet<>();
    edges.add(datasourceNode.edgeTo(siteNode, DATASOURCE_TO_SITE_LABEL));
    edges.add(datasourceNode.edgeTo(ownerNode, DATASOURCE_TO_OWNER_LABEL));

    for (TagNode tagNode : tagNodes) {
      edges.add(datasourceNode.edgeTo(tagNode, DATASOURCE_TO_TAGS_LABEL));
    }

    // The nested graphlet receives the node built above, so the datasource node has a single
    // instance that also carries the site, owner and tag edges.
    DatasourceGraphlet datasourceGraphlet =
        DatasourceGraphlet.fromDatasourceModel(model, datasourceNode, databaseSubgraph);
    builder.datasourceGraphlet(datasourceGraphlet);

    Set<DataQualityWarningNode> warningNodes = new HashSet<>();
    Set<DataQualityCertificationNode> certificationNodes = new HashSet<>();
    Set<UserNode> indicatorAuthorNodes = new HashSet<>();
    // With null indicators the three sets below stay empty but are still assigned, which keeps
    // getNodes from failing.
    if (dataQualityIndicators != null) {
      // Unlike containsActiveWarning, this pick ignores isActive, so if warning A is inactive and
      // B active, either may receive the singular warning edge.
      Optional<DataQualityIndicator> arbitraryWarning =
          dataQualityIndicators.stream()
              .map(Pair::getLeft)
              .filter(dqi -> Category.QUALITY_WARNING == dqi.getCategory())
              .findAny();

      for (Pair<DataQualityIndicator, Optional<User>> indicatorAndAuthor : dataQualityIndicators) {
        // Authors are collected before the category switch, so an author of an unrecognized
        // category still appears in dqiAuthors without any edge.
        UserNode authorNode = null;
        if (indicatorAndAuthor.getRight().isPresent()) {
          authorNode = UserNode.from(indicatorAndAuthor.getRight().get());
          indicatorAuthorNodes.add(authorNode);
        }

        switch (indicatorAndAuthor.getLeft().getCategory()) {
          case QUALITY_WARNING:
            DataQualityWarningNode warningNode =
                DataQualityWarningNode.from(
                    indicatorAndAuthor.getLeft(), datasourceNode.getId(), publishedDatasourcePermissions);
            edges.add(datasourceNode.edgeTo(warningNode, DATASOURCE_TO_DATA_QUALITY_WARNINGS_LABEL));
            warningNodes.add(warningNode);

            if (authorNode != null) {
              edges.add(warningNode.edgeTo(authorNode, DATA_QUALITY_INDICATOR_TO_AUTHOR_LABEL));
            }

            // The chosen warning is matched by equals on the indicator, so only the loop pass for
            // that indicator adds the singular edge.
            if (arbitraryWarning.isPresent()
                && arbitraryWarning.get().equals(indicatorAndAuthor.getLeft())) {
              edges.add(datasourceNode.edgeTo(warningNode, DATASOURCE_TO_DATA_QUALITY_WARNING_LABEL));
            }
            break;
          case QUALITY_CERTIFICATION:
            DataQualityCertificationNode certificationNode =
                DataQualityCertificationNode.from(
                    indicatorAndAuthor.getLeft(), datasourceNode.getId(), publishedDatasourcePermissions);
            edges.add(
                datasourceNode.edgeTo(
                    certificationNode, DATASOURCE_TO_DATA_QUALITY_CERTIFICATIONS_LABEL));
            certificationNodes.add(certificationNode);

            if (authorNode != null) {
              edges.add(certificationNode.edgeTo(authorNode, DATA_QUALITY_INDICATOR_TO_AUTHOR_LABEL));
              // The certifier edge needs both a known author and this indicator being the active
              // certification chosen earlier; an active certification without an author gives no
              // certifier edge even though isCertified is true.
              if (certification.isPresent()
                  && certification.get().equals(indicatorAndAuthor.getLeft())) {
                edges.add(datasourceNode.edgeTo(authorNode, DATASOURCE_TO_CERTIFIER_LABEL));
              }
            }
            break;
          // Other categories produce no node or edge, only a log line.
          default:
            LOGGER.warn("Unrecognized indicator category: " + indicatorAndAuthor.getLeft().getCategory());
        }
      }
    }

    builder.dataQualityWarnings(warningNodes);
    builder.dataQualityCertifications(certificationNodes);
    builder.dqiAuthors(indicatorAuthorNodes);
    builder.edges(edges);

    return builder.build();
  }

  @Override
  @NotNull
  public Collection<AbstractContentNode> getNodes() {
    // A fresh list is built on every call; because it is an ArrayList, a user who is both owner
    // and indicator author is listed twice, and the datasource node itself comes from the nested
    // graphlet.
    Collection<AbstractContentNode> result = new ArrayList<>();
    result.add(site);
    result.add(dsOwner);
    result.addAll(dataQualityWarnings);
    result.addAll(dataQualityCertifications);
    result.addAll(dqiAuthors);
    result.addAll(tags);
    result.addAll(datasourceGraphlet.getNodes());
    return result;
  }

  @Override
  @NotNull
  public Collection<Edge> getEdges() {
    // Edges are concatenated without removing duplicates between the two sources.
    Collection<Edge> result = new ArrayList<>();
    result.addAll(edges);
    result.addAll(datasourceGraphlet.getEdges());
    return result;
  }

  private static Instant instantFromProtobufTimestamp(Timestamp timestamp) {
    // Only whole seconds are kept and the nanos field is dropped, so seconds 1000 with nanos
    // 900000000 becomes an Instant exactly 1000 seconds after the epoch.
    return Instant.ofEpochSecond(timestamp.getSeconds());
  }

  private static TagNode buildTagNode(String value) {
    return TagNode.builder().name(value).build();
  }

  private static boolean containsActiveWarning(
      Collection<Pair<DataQualityIndicator, Optional<User>>> indicators) {
    // This flag requires an active warning, whereas the singular warning edge goes to any warning,
    // active or not.
    return getActiveIndicator(indicators, Category.QUALITY_WARNING).isPresent();
  }

  private static Optional<DataQualityIndicator> getActiveCertification(
      Collection<Pair<DataQualityIndicator, Optional<User>>> indicators) {
    return getActiveIndicator(indicators, Category.QUALITY_CERTIFICATION);
  }

  private static Optional<DataQualityIndicator> getActiveIndicator(
      Collection<Pair<DataQualityIndicator, Optional<User>>> indicators, Category category) {
    // A null collection gives empty; otherwise the filters keep indicators of the category that
    // are active, and findAny returns one of them with no fixed order.
    return indicators == null
        ? Optional.empty()
        : indicators.stream()
            .map(Pair::getLeft)
            .filter(dqi -> category == dqi.getCategory())
            .filter(DataQualityIndicator::getIsActive)
            .findAny();
  }
}
