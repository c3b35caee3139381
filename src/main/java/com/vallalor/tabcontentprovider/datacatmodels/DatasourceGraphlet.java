/*
 * Assembles the data catalog nodes and edges for one datasource. fromDatasourceModel takes a
 * datasource model and its prebuilt node, derives field, parameter and filter nodes through
 * DatasourceContentHelper, and pools every edge into one set before building the graphlet.
 * getDatabaseSubgraph is a separate step that fetches custom SQL tables and columns with retries.
 * Its result, possibly null, is then passed into fromDatasourceModel. The collection getters hand
 * out copies, so callers cannot alter the stored state.
 */
package com.vallalor.tabcontentprovider.datacatmodels;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.vallalor.cms.metrics.timers.MetricsContext;
import com.vallalor.contentmodel.model.DatasourceModel;
import com.vallalor.datacat.graphletprovider.v2.Edge;
import com.vallalor.datacat.grpcGraphlet.AbstractContentNode;
import com.vallalor.datacatjavaclientinterfaces.impl.PublishedConnectionPersistenceSystemServiceClient;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass;
import com.vallalor.domain.content.v1.SiteOuterClass;
import com.vallalor.permissions.models.Permissions;
import com.vallalor.tabcontentprovider.ConnectionHelper;
import com.vallalor.tabcontentprovider.datacatmodels.fieldmodels.AbstractFieldNode;
import com.vallalor.tabcontentprovider.grpc.clients.IDatabaseServiceClient;
import com.vallalor.tabcontentprovider.service.RelationsToRemoteDatasources;
import com.vallalor.tabcontentprovider.service.TabContentConfig;
import com.vallalor.tabcontentprovider.telemetry.EventReporterAdapter;
import com.elverel.datacat.models.ColumnNode;
import com.elverel.datacat.models.CustomSqlTableNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import lombok.Builder;
import lombok.Getter;
import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang3.tuple.Pair;
import org.jetbrains.annotations.NotNull;

/**
 * A grouping of nodes and edges gathered from a datasource and its tables
 */
@Builder
@Slf4j
@Getter
public class DatasourceGraphlet extends AbstractContentGraphlet {

  /**
   * Defaults to an empty set when the builder leaves it unset, which the early return for
   * unsupported connections relies on, since getNodes calls addAll on it and would fail on null.
   */
  @Builder.Default
  private Set<CustomSqlTableNode> customSqlTables = Collections.emptySet();

  @Builder.Default
  private Set<ColumnNode> columns = Collections.emptySet();

  /**
   * Has no default: it is set from the datasourceNode argument, and getNodes adds it as is, so a
   * null here becomes a null element in the node list.
   */
  private AbstractDatasourceNode datasource;

  @Builder.Default
  private Set<DatasourceFilterNode> datasourceFilters = Collections.emptySet();

  @Builder.Default
  private Map<String, AbstractFieldNode> nameToFieldNodeMap = Collections.emptyMap();

  @Builder.Default
  private Map<String, ParameterNode> nameToParameterNodeMap = Collections.emptyMap();

  /**
   * Filled in fromDatasourceModel from a HashSet, so edges equal under Edge.equals appear only
   * once.
   */
  @Builder.Default
  private Set<Edge> edges = Collections.emptySet();

  /**
   * The reference name of this datasource.
   */
  @Getter
  private final String datasourceReferenceName;

  /**
   * ImmutableList.copyOf gives callers an unmodifiable snapshot and throws NullPointerException if
   * the set holds a null element.
   */
  public Collection<CustomSqlTableNode> getCustomSqlTables() {
    return ImmutableList.copyOf(customSqlTables);
  }

  public Collection<ColumnNode> getColumns() {
    return ImmutableList.copyOf(columns);
  }

  public Collection<DatasourceFilterNode> getDatasourceFilters() {
    return ImmutableList.copyOf(datasourceFilters);
  }

  /**
   * Returns the map of field names and reference names to FieldNodes
   *
   * @return Map of field names and reference names to FieldNodes
   */
  public Map<String, AbstractFieldNode> getNameToFieldNodeMap() {
    // ImmutableMap.copyOf rejects null keys or values, so a null entry surfaces here on read
    // rather than when the graphlet is built.
    return ImmutableMap.copyOf(nameToFieldNodeMap);
  }

  /**
   * Returns the map of parameter names to ParameterNodes
   *
   * @return Map of parameter names to ParameterNodes
   */
  public Map<String, ParameterNode> getNameToParameterNodeMap() {
    return ImmutableMap.copyOf(nameToParameterNodeMap);
  }

  @Override
  @NotNull
  public Collection<AbstractContentNode> getNodes() {
    // Builds a new mutable list on every call, with no deduplication across the node groups.
    Collection<AbstractContentNode> result = new ArrayList<>();
    result.addAll(columns);
    result.add(datasource);
    result.addAll(customSqlTables);
    result.addAll(datasourceFilters);
    result.addAll(nameToFieldNodeMap.values());
    result.addAll(nameToParameterNodeMap.values());
    return result;
  }

  @Override
  @NotNull
  public Collection<Edge> getEdges() {
    // A copy, so callers may modify the returned list without affecting the graphlet; its order
    // follows the stored set's iteration order.
    return new ArrayList<>(edges);
  }

  /**
   * Maps a datasource model to a data catalog datasource graphlet
   *
   * @param datasourceModel The datasource model
   * @return Return data catalog datasource graphlet
   */
  static DatasourceGraphlet fromDatasourceModel(
      DatasourceModel datasourceModel, AbstractDatasourceNode datasourceNode, IDatabaseSubgraph databaseSubgraph) {
    // Supplies a newly constructed RelationsToRemoteDatasources, so remote-field edges depend only
    // on what that fresh instance contains.
    return fromDatasourceModel(
        datasourceModel, datasourceNode, new RelationsToRemoteDatasources(), databaseSubgraph);
  }

  /**
   * Maps a datasource model to a data catalog datasource graphlet
   *
   * @param datasourceModel           The datasource model
   * @param relationsToRemoteDatasources represents a map of the relationships between remote datasources and their
   *                                     remote fields
   * @return Return data catalog datasource graphlet
   */
  static DatasourceGraphlet fromDatasourceModel(
      DatasourceModel datasourceModel,
      AbstractDatasourceNode datasourceNode,
      RelationsToRemoteDatasources relationsToRemoteDatasources,
      IDatabaseSubgraph databaseSubgraph) {

    // The datasource node and reference name are set before the connection check, so even the
    // early-returned graphlet identifies its datasource.
    final DatasourceGraphlet.DatasourceGraphletBuilder builder = DatasourceGraphlet.builder();
    builder.datasource(datasourceNode);
    builder.datasourceReferenceName(datasourceModel.getReferenceName());

    // Verify datasource is represented with a supported connection type
    if (ConnectionHelper.containsUnsupportedConnection(datasourceModel)) {
      // An unsupported connection yields a graphlet whose collections are all the empty defaults;
      // no field, parameter, filter or edge work is attempted.
      return builder.build();
    }

    final Set<Edge> edges = new HashSet<>();
    // Field nodes are built first because the parameter, filter and edge helpers below all look
    // fields up in this map.
    final Map<String, AbstractFieldNode> fieldNameToFieldNodeMap =
        DatasourceContentHelper.fieldsFromModel(datasourceModel.getAllFields(), datasourceNode.getId());

    final Pair<Map<String, ParameterNode>, Set<Edge>> parametersAndEdges =
        DatasourceContentHelper.parametersFromModel(datasourceModel, datasourceNode, fieldNameToFieldNodeMap);

    final Pair<Set<DatasourceFilterNode>, Set<Edge>> filtersAndEdges =
        DatasourceContentHelper.filtersFromModel(datasourceModel, datasourceNode, fieldNameToFieldNodeMap);

    // Collect fields and the edges between them
    builder.nameToFieldNodeMap(fieldNameToFieldNodeMap);
    builder.nameToParameterNodeMap(parametersAndEdges.getLeft());
    builder.datasourceFilters(filtersAndEdges.getLeft());
    // Edges come from several independent sources and are pooled in one set: datasource-to-field,
    // field-to-remote-field and field-to-field here, then database and parameter and filter edges
    // below.
    edges.addAll(
        DatasourceContentHelper.generateEdgesBetweenDatasourceAndFields(datasourceNode, fieldNameToFieldNodeMap.values()));
    edges.addAll(
        DatasourceContentHelper.generateEdgesBetweenFieldsAndRemoteFields(datasourceModel, fieldNameToFieldNodeMap,
            relationsToRemoteDatasources));
    edges.addAll(DatasourceContentHelper.fieldToFieldEdges(datasourceModel.getAllFields(), fieldNameToFieldNodeMap));

    // A null subgraph, as returned after all fetch attempts fail, leaves tables and columns at
    // their empty defaults and adds no column edges, so the graphlet is still built from the model
    // alone.
    if (databaseSubgraph != null) {
      builder.customSqlTables(databaseSubgraph.getCustomSqlTables());
      builder.columns(databaseSubgraph.getCustomSqlTableColumns());
      edges.addAll(databaseSubgraph.getEdges());
      edges.addAll(
          DatasourceContentHelper.generateEdgesBetweenFieldsAndColumns(fieldNameToFieldNodeMap, databaseSubgraph)
      );
    }
    edges.addAll(parametersAndEdges.getRight());
    edges.addAll(filtersAndEdges.getRight());

    builder.edges(edges);

    return builder.build();
  }

  static IDatabaseSubgraph getDatabaseSubgraph(IDatabaseServiceClient client,
                                               PublishedConnectionPersistenceSystemServiceClient publishedConnectionServiceClient,
                                               TabContentConfig config,
                                               Permissions permissions,
                                               String context,
                                               DatabaseServiceOuterClass.SourceType datasource,
                                               String datasourceNodeId,
                                               String datasourceUri,
                                               DatasourceModel datasourceModel,
                                               MetricsContext metricsContext,
                                               EventReporterAdapter eventReporter,
                                               SiteOuterClass.Site site) {
    //Add some retry logic to get the database subgraph
    int count = 1;
    // Makes up to MAX_GET_DATABASE_RETRY attempts, with no delay between them. With the value 3,
    // failures on attempts 1 and 2 followed by a success on attempt 3 return the third result.
    while(count <= MAX_GET_DATABASE_RETRY) {
      try {
        IDatabaseSubgraph databaseSubgraph = DatabaseContentHelper.createDatabaseSubgraph(client,
            publishedConnectionServiceClient,
            config,
            permissions,
            context,
            datasource,
            datasourceNodeId,
            datasourceModel,
            metricsContext,
            eventReporter,
            site);

        // Returns on the first attempt that does not throw, whatever value it produced.
        return databaseSubgraph;
      }
      catch (Exception e) {
        // Every failure increments the error meter, but only the first failure's message and
        // exception class are stored as properties, so later, different errors show up only in the
        // log.
        metricsContext.meter("createDatabaseSubgraph.error", 1L);
        if (count == 1) {
          metricsContext.addProperty("createDatabaseSubgraph.errorMessage",
              e.getMessage());
          metricsContext.addProperty("createDatabaseSubgraph.errorType", e.getClass().getName());
        }
        log.error("Error getting database subgraph for DATASOURCE uri : {}. Attempt {}", datasourceUri, count, e);
        count ++;
      }
    }

    // Reached only after every attempt threw; callers get null rather than an exception, and
    // fromDatasourceModel treats that as no database subgraph.
    return null;
  }

  /**
   * Inclusive upper bound on the attempt counter in getDatabaseSubgraph.
   */
  private static int MAX_GET_DATABASE_RETRY = 3;
}
