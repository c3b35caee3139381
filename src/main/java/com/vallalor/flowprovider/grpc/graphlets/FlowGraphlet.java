/*
 * Assembles the catalog graph for one flow. The constructor builds the flow node, its site edge
 * and an optional owner, then passes the flow node and parts of the flow model to the tag,
 * data-quality, custom SQL, input and output subgraphlets. Last, it links input field nodes and
 * output field nodes in both directions. The custom SQL subgraphlet is built before the flow node
 * because its nodes decide the unsupported-custom-SQL flag stored on that node. nodeSequence and
 * edgeSequence only read the nodes and edges built here and chain them lazily.
 */
package com.vallalor.flowprovider.grpc.graphlets;

import com.google.common.base.Preconditions;
import com.google.common.collect.Streams;
import com.google.common.collect.Table;
import com.vallalor.contentmodel.model.DatasourceModel;
import com.vallalor.datacat.graphletprovider.v2.ContentNode;
import com.vallalor.datacat.graphletprovider.v2.Edge;
import com.vallalor.datacat.graphletprovider.v2.ScalarValue;
import com.vallalor.datacat.graphletprovider.v2.Value;
import com.vallalor.datacat.grpcGraphlet.IGraphletProducer;
import com.vallalor.domain.content.dataquality.v1.DataQualityIndicator;
import com.vallalor.domain.content.v1.UserOuterClass;
import com.vallalor.flowprovider.grpc.clients.IDatabaseServiceClient;
import com.vallalor.flowprovider.spring.EventReporterAdapter;
import com.vallalor.modules.customsql.basetable.BaseTableContext;
import com.vallalor.permissions.models.Permissions;
import com.elverel.datacat.models.PermissionsAdapter;
import com.elverel.datacat.models.UserNode;
import com.elverel.datacat.nodes.NodeIdCalculator;
import com.elverel.loom.content.flow.CustomSqlQuery;
import com.elverel.loom.content.flow.FlowField;
import com.elverel.loom.content.flow.FlowModel;
import com.elverel.loom.content.flow.FlowOutputStep;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import kotlin.sequences.Sequence;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Class representing all the flow graph nodes and the edges joining them.
 */
public class FlowGraphlet implements IGraphletProducer {

  public static final String SITE_NODE_TYPE = "TableauSite";
  public static final String FLOW_TO_SITE_EDGE_LABEL = "site";
  public static final String FLOW_TO_OWNER_EDGE_LABEL = "owner";
  public static final String INPUT_FIELD_TO_CHILD_FIELDS_EDGE_LABEL = "childFields";
  public static final String OUTPUT_FIELD_TO_PARENT_FIELDS_EDGE_LABEL = "parentFields";

  private static final Logger LOGGER = LoggerFactory.getLogger(FlowGraphlet.class);

  private final FlowNode flowNode;
  private final UserNode ownerNode;

  private final Edge flowToSiteEdge;
  private final Edge flowToOwnerEdge;

  private final Collection<Edge> flowInputFieldToChildFieldEdges;
  private final Collection<Edge> flowOutputFieldToParentFieldEdges;

  private final TagSubgraphlet tagSubgraphlet;
  private final DataQualitySubgraphlet dataQualitySubgraphlet;
  private final CustomSqlSubgraphlet customSqlSubgraphlet;
  private final VirtualConnectionMapping virtualConnectionMapping;
  private final FlowInputSubgraphlet flowInputSubgraphlet;
  private final FlowOutputSubgraphlet flowOutputSubgraphlet;

  /**
   * Constructor to create the graphlet construction.
   */
  public FlowGraphlet(
      IDatabaseServiceClient databaseServiceClient,
      EventReporterAdapter eventReporterAdapter,
      BaseTableContext baseTableContext,
      FlowModel flowModel,
      Permissions permissions,
      UserOuterClass.User owner,
      Collection<IndicatorAndAuthor> indicatorAndAuthors,
      Map<String, DatasourceModel> datasourceModelByUri,
      Table<String, String, UUID> virtualConnectionTablesTable
  ) {
    // owner and virtualConnectionTablesTable are not checked here; a null owner is allowed and
    // only leaves out the owner node and edge.
    Preconditions.checkNotNull(databaseServiceClient);
    Preconditions.checkNotNull(eventReporterAdapter);
    Preconditions.checkNotNull(baseTableContext);
    Preconditions.checkNotNull(flowModel);
    Preconditions.checkNotNull(permissions);
    Preconditions.checkNotNull(indicatorAndAuthors);
    Preconditions.checkNotNull(datasourceModelByUri);

    // The model can return null lists, so they are replaced with empty ones before being handed to
    // subgraphlets that iterate them.
    List<CustomSqlQuery> customSqlQueries = flowModel.getCustomSqlQueries();
    if (customSqlQueries == null) {
      customSqlQueries = Collections.emptyList();
    }

    // Database input fields are used twice: the custom SQL subgraphlet receives them, and they
    // also go into the non-datasource input list below.
    Collection<FlowField> databaseInputFields =
        valuesFrom(flowModel.getDatabaseInputFieldsByNodeId());

    String flowUri = flowModel.getUri();
    // The id comes from the URI alone and is passed as a string, because the custom SQL
    // subgraphlet is built before any FlowNode exists.
    String flowNodeId = NodeIdCalculator.calculateFlowNodeId(flowUri).toString();

    customSqlSubgraphlet = new CustomSqlSubgraphlet(
        databaseServiceClient,
        eventReporterAdapter,
        baseTableContext,
        flowNodeId,
        PermissionsAdapter.from(permissions),
        flowUri,
        customSqlQueries,
        databaseInputFields);

    // Scans the custom SQL nodes already built and is true if any keyed node of type
    // CustomSQLTable has isUnsupportedCustomSql set to true. getFieldsOrThrow throws if such a
    // node lacks that property. This must run after customSqlSubgraphlet is constructed and before
    // FlowNode.from, which takes the flag.
    final boolean containsUnsupportedCustomSql = customSqlSubgraphlet.getNodeStream()
        .filter(n -> n.hasKey() && "CustomSQLTable".equals(n.getKey().getType()))
        .map(ContentNode::getProperties)
        .map(p -> p.getFieldsOrThrow("isUnsupportedCustomSql"))
        .map(Value::getScalarValue)
        .anyMatch(ScalarValue::getBoolValue);

    // Stops at the first active indicator; an empty collection gives false.
    final boolean hasActiveWarning = indicatorAndAuthors.stream()
        .map(IndicatorAndAuthor::getIndicator)
        .anyMatch(DataQualityIndicator::getIsActive);

    flowNode = FlowNode.from(
        flowModel,
        permissions,
        hasActiveWarning,
        containsUnsupportedCustomSql
    );

    // The site is addressed only by its computed id and type, so this graphlet emits the edge but
    // no site node.
    flowToSiteEdge = flowNode.edgeTo(
        NodeIdCalculator.calculateSiteNodeId(flowModel.getSiteUri()).toString(),
        FlowGraphlet.SITE_NODE_TYPE,
        FlowGraphlet.FLOW_TO_SITE_EDGE_LABEL
    );

    // When owner is null, both fields stay null, and the two sequence methods test for null before
    // adding them.
    if (owner != null) {
      ownerNode = UserNode.from(owner);
      flowToOwnerEdge = flowNode.edgeTo(ownerNode, FlowGraphlet.FLOW_TO_OWNER_EDGE_LABEL);
    } else {
      ownerNode = null;
      flowToOwnerEdge = null;
    }

    Collection<String> tags = flowModel.getTags();
    if (tags == null) {
      tags = Collections.emptySet();
    }
    // Tags may be null in the model, so an empty set stands in and the tag subgraphlet still gets
    // a non-null collection.
    tagSubgraphlet = new TagSubgraphlet(flowNode, tags);

    dataQualitySubgraphlet = new DataQualitySubgraphlet(flowNode, indicatorAndAuthors);

    Collection<FlowField> virtualConnectionInputFields =
        valuesFrom(
            flowModel.getVirtualConnectionInputFieldsByNodeId());

    if (virtualConnectionInputFields == null) {
      virtualConnectionInputFields = Collections.emptyList();
    }

    // The virtual connection input fields reach this mapping, which the input subgraphlet
    // receives, and are also merged into the non-datasource list below.
    virtualConnectionMapping = new VirtualConnectionMapping(virtualConnectionInputFields, virtualConnectionTablesTable);

    // Datasource input fields stay separate because they are resolved against
    // datasourceModelByUri. The other four kinds are merged into one list.
    Collection<FlowField> nonDatasourceInputFields = Streams.concat(
        databaseInputFields.stream(),
        valuesFrom(flowModel.getFileInputFieldsByNodeId()).stream(),
        valuesFrom(flowModel.getCloudFileInputFieldsByNodeId()).stream(),
        valuesFrom(flowModel.getVirtualConnectionInputFieldsByNodeId()).stream()
    ).collect(Collectors.toList());

    flowInputSubgraphlet = new FlowInputSubgraphlet(
        flowNode,
        customSqlSubgraphlet,
        nonDatasourceInputFields,
        valuesFrom(flowModel.getDatasourceInputFieldsByNodeId()),
        datasourceModelByUri,
        virtualConnectionMapping
    );

    // Null output steps become an empty list, matching the handling of the other model lists.
    Collection<FlowOutputStep> flowOutputSteps = flowModel.getFlowOutputSteps();
    if (flowOutputSteps == null) {
        flowOutputSteps = Collections.emptyList();
    }

    Collection<FlowField> fileAndDatabaseOutputFields =
        Stream.concat(
            valuesFrom(flowModel.getFileOutputFieldsByNodeId()).stream(),
            valuesFrom(flowModel.getDatabaseOutputFieldsByNodeId()).stream()
        ).collect(Collectors.toList());

    flowOutputSubgraphlet = new FlowOutputSubgraphlet(
        flowNode,
        flowOutputSteps,
        valuesFrom(flowModel.getDatasourceOutputFieldsByNodeId()),
        fileAndDatabaseOutputFields
    );

    // For each input field that got a node, adds one edge to each child field id that has an
    // output field node. Ids without a node are skipped. For example, an input field with child
    // ids [a, b] where only a has an output node yields a single edge.
    flowInputFieldToChildFieldEdges = new ArrayList<>();
    for (FlowField inputField : flowInputSubgraphlet.getInputFields()) {
      if (!flowInputSubgraphlet.containsFlowInputFieldNode(inputField)) {
        continue;
      }
      FlowInputFieldNode inputFieldNode =
          flowInputSubgraphlet.getFlowInputFieldNode(inputField);

      for (String childFieldId : inputField.getChildFieldIds()) {
        if (!flowOutputSubgraphlet.containsFlowOutputFieldNode(childFieldId)) {
          continue;
        }
        FlowOutputFieldNode outputFieldNode =
            flowOutputSubgraphlet.getFlowOutputFieldNode(childFieldId);

        flowInputFieldToChildFieldEdges.add(
            inputFieldNode.edgeTo(outputFieldNode, INPUT_FIELD_TO_CHILD_FIELDS_EDGE_LABEL)
        );
      }
    }

    // Mirrors the loop above in the other direction. A linked input/output pair therefore yields
    // two edges, one labelled childFields and one labelled parentFields.
    flowOutputFieldToParentFieldEdges = new ArrayList<>();
    for (FlowField outputField : flowOutputSubgraphlet.getOutputFields()) {
      if (!flowOutputSubgraphlet.containsFlowOutputFieldNode(outputField)) {
        continue;
      }
      FlowOutputFieldNode outputFieldNode =
          flowOutputSubgraphlet.getFlowOutputFieldNode(outputField);

      for (String parentFieldId : outputField.getParentFieldIds()) {
        if (!flowInputSubgraphlet.containsFlowInputFieldNode(parentFieldId)) {
          continue;
        }
        FlowInputFieldNode inputFieldNode =
            flowInputSubgraphlet.getFlowInputFieldNode(parentFieldId);

        flowOutputFieldToParentFieldEdges.add(
            outputFieldNode.edgeTo(inputFieldNode, OUTPUT_FIELD_TO_PARENT_FIELDS_EDGE_LABEL)
        );
      }
    }

  }

  /**
   * Emits the flow node first, then the owner if present, then each subgraphlet's nodes in a fixed
   * order. The returned sequence wraps a single Java stream, so it can be iterated only once; call
   * the method again to get a fresh one.
   */
  @NotNull
  @Override
  public Sequence<ContentNode> nodeSequence() {
    final Stream.Builder<ContentNode> nodes = Stream.builder();
    nodes.accept(flowNode.toContentNode());

    if (ownerNode != null) {
      nodes.accept(ownerNode.toContentNode());
    }

    return Streams.concat(
        nodes.build(),
        tagSubgraphlet.getNodeStream(),
        dataQualitySubgraphlet.getNodeStream(),
        customSqlSubgraphlet.getNodeStream(),
        flowInputSubgraphlet.getNodeStream(),
        flowOutputSubgraphlet.getNodeStream()
    )::iterator;
  }

  /**
   * Emits the site edge, the owner edge if present, the two field-link lists, and then the
   * subgraphlet edges. Like nodeSequence, the result wraps one stream and supports a single
   * iteration.
   */
  @NotNull
  @Override
  public Sequence<Edge> edgeSequence() {
    final Stream.Builder<Edge> edgeBuilder = Stream.builder();
    edgeBuilder.accept(flowToSiteEdge);

    if (flowToOwnerEdge != null) {
      edgeBuilder.accept(flowToOwnerEdge);
    }

    return Streams.concat(
        edgeBuilder.build(),
        flowInputFieldToChildFieldEdges.stream(),
        flowOutputFieldToParentFieldEdges.stream(),
        tagSubgraphlet.getEdgeStream(),
        dataQualitySubgraphlet.getEdgeStream(),
        customSqlSubgraphlet.getEdgeStream(),
        flowInputSubgraphlet.getEdgeStream(),
        flowOutputSubgraphlet.getEdgeStream()
    )::iterator;
  }

  /**
   * Flattens every list in the map into one list in the map's iteration order, and returns an
   * empty list for a null map. For example, {n1:[f1,f2], n2:[f3]} becomes [f1,f2,f3].
   */
  private static <K, V> Collection<V> valuesFrom(
      Map<K, List<V>> map
  ) {
    if (map == null) {
      return Collections.emptyList();
    }

    return map.values().stream()
        .flatMap(Collection::stream)
        .collect(Collectors.toList());
  }

}
