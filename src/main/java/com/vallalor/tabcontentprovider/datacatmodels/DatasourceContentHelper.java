package com.vallalor.tabcontentprovider.datacatmodels;

import com.vallalor.contentmodel.model.Column;
import com.vallalor.contentmodel.model.DatasourceModel;
import com.vallalor.contentmodel.model.Parameter;
import com.vallalor.contentmodel.model.field.CalculatedField;
import com.vallalor.contentmodel.model.field.DatasourceBin;
import com.vallalor.contentmodel.model.field.DatasourceField;
import com.vallalor.contentmodel.model.field.DatasourceSet;
import com.vallalor.contentmodel.model.field.IComposedOfFields;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.DatasourceFilterXmlElement;
import com.vallalor.datacat.graphletprovider.v2.ContentNodeKey;
import com.vallalor.datacat.graphletprovider.v2.Edge;
import com.vallalor.datacat.grpcGraphlet.AbstractContentNode;
import com.vallalor.tabcontentprovider.Validator;
import com.vallalor.tabcontentprovider.datacatmodels.fieldmodels.AbstractFieldNode;
import com.vallalor.tabcontentprovider.datacatmodels.fieldmodels.ContentNodeKeyTransformer;
import com.vallalor.tabcontentprovider.datacatmodels.fieldmodels.DatasourceColumnNode;
import com.vallalor.tabcontentprovider.datacatmodels.fieldmodels.DatasourceFieldConverter;
import com.vallalor.tabcontentprovider.service.RelationsToRemoteDatasources;
import com.elverel.datacat.nodes.NodeIdCalculator;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang3.tuple.Pair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class DatasourceContentHelper {

  public static final String DATASOURCE_TO_FIELD_LABEL = "fields";
  public static final String DATASOURCE_TO_PARAMETER_LABEL = "parameters";
  public static final String DATASOURCE_TO_FILTER_LABEL = "datasourceFilters";

  public static final String FIELD_TO_COLUMN_LABEL = "columns";
  public static final String FIELD_TO_FIELD_LABEL = "fields";
  public static final String FIELD_TO_PARAMETER_LABEL = "parameters";

  public static final String FILTER_TO_FIELD_LABEL = "field";

  public static final String FIELD_TO_REMOTE_FIELD_LABEL = "remoteField";

  private static final Logger LOGGER = LoggerFactory.getLogger(DatasourceContentHelper.class);
  /**
   * Greedy ".+" on both sides, so any name shaped like [x].[y] matches as a whole, even when x or
   * y holds brackets, e.g. "[Sheet1].[Sales]".
   */
  private static final Pattern QUALIFIED_PATTERN = Pattern.compile("\\[.+\\]\\.\\[.+\\]");
  private static final ContentNodeKeyTransformer FIELD_NODE_CONTENT_NODE_KEY_TRANSFORMER =
      new ContentNodeKeyTransformer();

  private DatasourceContentHelper() {
    // Throws even if the constructor is reached through reflection, so no instance can exist.
    throw new AssertionError("static class");
  }

  /**
   * From a list of DatasourceFields, generate a map of field names to AbstractFieldNodes.
   *
   * <p>AbstractFieldNodes are different from the passed in DatasourceFields because they contain the
   * field's ID to allow for more convenient graph traversals.
   *
   * @param fields a list of DatasourceFields
   * @param datasourceId the associated datasource ID
   * @return a map of field names to AbstractFieldNodes
   */
  static Map<String, AbstractFieldNode> fieldsFromModel(
      Collection<DatasourceField> fields, String datasourceId) {
    // Insertion order follows the input collection; a repeated field name keeps only the last
    // node.
    Map<String, AbstractFieldNode> fieldNameToNodeMap = new LinkedHashMap<>();
    for (DatasourceField f : fields) {
      Optional<AbstractFieldNode> fieldModel = DatasourceFieldConverter.createFieldNode(f, datasourceId);
      // Fields the converter cannot turn into nodes are left out, so later lookups by their name
      // return null.
      if (fieldModel.isPresent()) {
        AbstractFieldNode fieldNode = fieldModel.get();
        fieldNameToNodeMap.put(f.getFieldName(), fieldNode);
      }
    }
    return fieldNameToNodeMap;
  }

  /**
   * Generate edges between DatasourceFields in a datasource, including calculations.
   *
   * <p>Nodes in the graphlet will send the edges in the following directions:
   *
   * <p>1) Calculation -> Calculation
   *
   * <p>An edge is sent from a calculation to the calculations that compose it. Calculations are nodes
   * in the graphlet that depend on other fields within the same datasource, including other
   * calculations.
   *
   * <p>For example, the tuple (Calculation 1, Calculation 2) received as an edge means Calculation 2
   * depends on Calculation 1.
   *
   * @param fields a list of DatasourceFields
   * @param fieldNameToNodeMap a map of field names to AbstractFieldNodes
   * @return A set of edges between the passed in fields
   */
  static Set<Edge> fieldToFieldEdges(
      Collection<DatasourceField> fields, Map<String, AbstractFieldNode> fieldNameToNodeMap) {
    // A set, so an edge produced by two fields is kept once.
    Set<Edge> edges = new HashSet<>();
    for (DatasourceField f : fields) {
      edges.addAll(generateEdgesBetweenFields(f, fieldNameToNodeMap));
    }
    return edges;
  }

  /**
   * Produce a map of parameters and edges between them and the rest of the datasource graphlet.
   *
   * <p>Nodes in the graphlet will send the edges in the following directions:
   *
   * <p>1) Datasource -> Parameter
   *
   * <p>An edge is sent from the datasource to each of the parameters associated with it.
   *
   * <p>2) Calculation/Bin/Set -> Parameter
   *
   * <p>An edge is sent from the calculation, bin, or set to the parameter. Such edges exist only for
   * parameters referenced by calculations, bins or sets.
   *
   * @param model the parent DatasourceModel
   * @param datasourceNode the associated datasource node
   * @param fieldNameToNodeMap map of datasource field names to AbstractFieldNodes
   * @return a tuple detailing the parameters associated with this datasource, as well as edges
   */
  static Pair<Map<String, ParameterNode>, Set<Edge>> parametersFromModel(
      DatasourceModel model,
      AbstractDatasourceNode datasourceNode,
      Map<String, AbstractFieldNode> fieldNameToNodeMap) {
    Map<String, ParameterNode> parameterNameToParameterNodeMap = new HashMap<>();
    // Edges are resolved by reference name, but the returned map is keyed by display name; a
    // repeated name in either map keeps only the last parameter.
    Map<String, ParameterNode> parameterReferenceNameToParameterNodeMap = new HashMap<>();

    Set<Edge> edges = new HashSet<>();

    // Only calculations, bins and sets are scanned for parameter references; plain columns never
    // get parameter edges.
    Collection<DatasourceField> fieldsWithParameterReferences =
        Stream.of(
                model.getCalculatedFields(),
                model.getDatasourceBins(),
                model.getDatasourceSets())
            .flatMap(Collection::stream)
            .collect(Collectors.toList());

    for (Parameter parameter : model.getParameters()) {
      ParameterNode parameterNode = ParameterNode.from(parameter, datasourceNode.getId());
      parameterReferenceNameToParameterNodeMap.put(parameter.getReferenceName(), parameterNode);
      parameterNameToParameterNodeMap.put(parameter.getName(), parameterNode);

      edges.add(datasourceNode.edgeTo(parameterNode, DATASOURCE_TO_PARAMETER_LABEL));
    }

    // With no parameters no reference could resolve, so the per-field scan is skipped.
    if (!model.getParameters().isEmpty()) {
      for (DatasourceField fromField : fieldsWithParameterReferences) {
        edges.addAll(
            generateEdgesBetweenFieldsAndParameters(
                fromField, fieldNameToNodeMap, parameterReferenceNameToParameterNodeMap));
      }
    }

    return Pair.of(parameterNameToParameterNodeMap, edges);
  }

  /**
   * Produce a set of data source filters and edges between them and the rest of the datasource
   * graphlet.
   *
   * <p>A data source filter's ID is calculated from the filtered field's node ID and the datasource's
   * own ID.
   *
   * @param model the parent DatasourceModel
   * @param datasourceNode the associated datasource node
   * @param fieldNameToNodeMap map of datasource field names to AbstractFieldNodes
   * @return a tuple detailing the filters associated with this datasource, as well as edges
   */
  static Pair<Set<DatasourceFilterNode>, Set<Edge>> filtersFromModel(
      DatasourceModel model,
      AbstractDatasourceNode datasourceNode,
      Map<String, AbstractFieldNode> fieldNameToNodeMap) {
    Set<DatasourceFilterNode> filters = new HashSet<>();
    Set<Edge> edges = new HashSet<>();
    for (DatasourceFilterXmlElement filterXmlElement : model.getFilters()) {
      // The node is null when the filter's column has no entry in the field map, for example when
      // its conversion was skipped.
      AbstractFieldNode node = fieldNameToNodeMap.get(filterXmlElement.getColumn());
      if (Validator.validate("DatasourceFilter", Pair.of(FILTER_TO_FIELD_LABEL, node))) {
        // The ID depends only on the field node and the datasource, so two filters on the same
        // field produce the same ID.
        String filterId =
            NodeIdCalculator.calculateDatasourceFilterNodeId(node.getId(), datasourceNode.getId())
                .toString();
        DatasourceFilterNode filter = DatasourceFilterNode.builder().id(filterId).build();
        filters.add(filter);
        edges.add(datasourceNode.edgeTo(filter, DATASOURCE_TO_FILTER_LABEL));
        edges.add(filter.edgeTo(node, FILTER_TO_FIELD_LABEL));
      }
    }
    return Pair.of(filters, edges);
  }

  /**
   * Create edges from a datasource node to DatasourceFields.
   *
   * <p>Edge direction: Datasource -> AbstractFieldNode
   *
   * @param datasourceNode the datasource node from which edges emanate
   * @param fields a list of AbstractFieldNodes associated with this datasource
   * @return a set of edges from the datasource to its fields
   */
  static Set<Edge> generateEdgesBetweenDatasourceAndFields(
      AbstractDatasourceNode datasourceNode, Collection<AbstractFieldNode> fields) {
    // Repeated nodes in the input yield one edge each.
    return fields.stream()
        .distinct()
        .map(f -> datasourceNode.edgeTo(f, DATASOURCE_TO_FIELD_LABEL))
        .collect(Collectors.toSet());
  }

  /**
   * Create a link between DatasourceFields and their respective columns.
   *
   * <p>This method sends an edge from each column field to its associated DatabaseColumnNode via a
   * shared ID.
   *
   * <p>Edge direction: AbstractFieldNode -> DatabaseColumnNode
   *
   * @param fieldNameToNodeMap map of field names to AbstractFieldNodes
   * @param databaseSubgraph the subgraph containing database and column nodes
   * @return A set of edges from each field to its column
   */
  static Set<Edge> generateEdgesBetweenFieldsAndColumns(
      Map<String, AbstractFieldNode> fieldNameToNodeMap, IDatabaseSubgraph databaseSubgraph) {
    Set<Edge> edges = new HashSet<>();
    for (String name : fieldNameToNodeMap.keySet()) {
      AbstractContentNode field = fieldNameToNodeMap.get(name);
      // Only plain column field nodes are linked; calculations and other field kinds are skipped
      // even if the subgraph lists columns under their name.
      if ((field instanceof DatasourceColumnNode)
          && (databaseSubgraph.hasColumnNodeIdsForField(name))) {
        for (String columnNodeId : databaseSubgraph.getColumnNodeIdsForField(name)) {
          // The column is addressed by ID and the literal type "Column" because only its ID is
          // available from the subgraph.
          edges.add(field.edgeTo(columnNodeId, "Column", FIELD_TO_COLUMN_LABEL));
        }
      }
    }
    return edges;
  }

  /**
   * Create a link between DatasourceFields and their respective remote fields.
   *
   * <p>This method sends an edge from fields on the local datasource to
   * their remote counterparts with the same name.
   *
   * <p>Edge direction: AbstractFieldNode -> DatasourceFieldNode
   *
   * @param model the local DatasourceModel
   * @param fieldNameToFieldNodeMap map of local field names to AbstractFieldNodes
   * @param tablesToRemoteDatasources entry of the map of columns to remote datasources
   * @return A set of edges from each layered field to its remote field
   */
  static Set<Edge> generateEdgesBetweenFieldsAndRemoteFields(
      DatasourceModel model, Map<String, AbstractFieldNode> fieldNameToFieldNodeMap,
      RelationsToRemoteDatasources tablesToRemoteDatasources) {
    final Set<Edge> edges = new HashSet<>();
    // Only one layered column is used, so every layered field links into the single remote
    // datasource found for that column's relation.
    Optional<Column> layeredColumn = model.getColumns().stream()
        .filter(Column::isLayered)
        .findAny();

    // A datasource with no layered column has no remote fields, so there is nothing to link.
    if (layeredColumn.isEmpty()) {
      return edges;
    }

    final String relationName = layeredColumn.get().getRelationName();
    final boolean relationHasDatasourceId = tablesToRemoteDatasources.hasRemoteDatasourceIdForRelation(model, relationName);
    // Without a remote datasource ID no remote field ID can be computed, so no remote edges are
    // made.
    if (!relationHasDatasourceId) {
      LOGGER.warn("Missing data source ID for relation");
      return edges;
    }

    final String datasourceId = tablesToRemoteDatasources.getRemoteDatasourceIdFromRelation(model, relationName);
    model
        .getAllFields()
        .forEach(
            datasourceField -> {
              // Only layered fields link to a remote counterpart.
              if (!datasourceField.isLayered()) {
                return;
              }
              // The remote field ID comes from the local field's name and the remote datasource's
              // ID, so the link is by matching field name rather than by any stored remote
              // reference.
              final String remoteFieldId = NodeIdCalculator.calculateFieldNodeId(
                      datasourceField.getFieldName(), datasourceId
              ).toString();

              // Every layered field is expected to have an entry in this map; the node is
              // dereferenced without a check.
              final AbstractFieldNode fieldNode = fieldNameToFieldNodeMap.get(datasourceField.getFieldName());
              final ContentNodeKey fromKey = fieldNode.toContentNode().getKey();
              final ContentNodeKey toKey = FIELD_NODE_CONTENT_NODE_KEY_TRANSFORMER.transform(remoteFieldId, datasourceField);

              edges.add(
                      Edge.newBuilder()
                              .setFromKey(fromKey)
                              .setToKey(toKey)
                              .setEdgeLabel(FIELD_TO_REMOTE_FIELD_LABEL)
                              .build());
            });
    return edges;
  }

  /**
   * A null node maps to an empty key so that callers can skip references that did not resolve.
   */
  private static Optional<ContentNodeKey> getNodeKey(AbstractContentNode node) {
    if (node == null) {
      return Optional.empty();
    }
    ContentNodeKey nodeKey =
        ContentNodeKey.newBuilder().setType(node.getType()).setId(node.getId()).build();
    return Optional.of(nodeKey);
  }

  /**
   * Generate edges between the passed-in DatasourceField and other DatasourceFields.
   *
   * <p>See the documentation for {@link #fieldToFieldEdges} for more details.
   *
   * @param fromField the field model whose edges we are creating
   * @param fieldNameToNodeMap map of field names to their associated AbstractFieldNodes
   * @return A set of edges between the passed-in field and others (e.g. calculations)
   */
  private static Set<Edge> generateEdgesBetweenFields(
      DatasourceField fromField, Map<String, AbstractFieldNode> fieldNameToNodeMap) {
    // Layered fields get no field-to-field edges; they are linked to their remote counterparts
    // instead.
    if (fromField instanceof IComposedOfFields && !fromField.isLayered()) {
      if (fromField instanceof CalculatedField) {
        // A calculation that has no node produces no edges at all.
        if (!fieldNameToNodeMap.containsKey(fromField.getFieldName())) {
          return Collections.emptySet();
        }
        AbstractFieldNode fromFieldNode = fieldNameToNodeMap.get(fromField.getFieldName());
        Set<Edge> edges = new HashSet<>();

        CalculatedField calcField = (CalculatedField) fromField;
        // Only references into the calculation's own datasource are followed; references to other
        // datasources yield no field edges.
        Set<String> fieldRefs =
            calcField.getDatasourceToFieldReferences().get(calcField.getDatasourceName());
        for (String fieldRef : fieldRefs) {
          // Unknown names are dropped here without a log line, unlike the warning in createEdges.
          if (fieldNameToNodeMap.containsKey(fieldRef)) {
            AbstractFieldNode fieldNode = fieldNameToNodeMap.get(fieldRef);
            // The edge runs from the calculation to the field it references, matching the
            // direction described on fieldToFieldEdges.
            edges.add(
                fieldNode.edgeFrom(fromFieldNode.getId(), fromFieldNode.getType(), FIELD_TO_FIELD_LABEL));
          }
        }
        return edges;
      }
      // Bins, sets and other composed fields take their references from their composing fields.
      IComposedOfFields fromFieldThing = (IComposedOfFields) fromField;
      Set<String> fields = fromFieldThing.getAllComposingFields();
      if ((fields == null) || fields.isEmpty()) {
        return Collections.emptySet();
      }

      // skip qualified names of the form [a].[b]; they are not references to other fields
      Set<String> referencedFieldNames =
          fields.stream()
              .filter(
                  f -> {
                    Matcher m = QUALIFIED_PATTERN.matcher(f);
                    return !m.matches();
                  })
              .collect(Collectors.toSet());

      // A field whose composing names are all qualified [a].[b] names has no field references.
      if (referencedFieldNames.isEmpty()) {
        return Collections.emptySet();
      }

      Optional<ContentNodeKey> optionalFromFieldNodeKey =
          getNodeKey(fieldNameToNodeMap.get(fromField.getFieldName()));
      // The source field has no node, so no edge can start from it.
      if (optionalFromFieldNodeKey.isEmpty()) {
        return Collections.emptySet();
      }
      return createEdges(
          fromField,
          referencedFieldNames,
          fieldNameToNodeMap,
          optionalFromFieldNodeKey.get(),
          FIELD_TO_FIELD_LABEL);
    }

    return Collections.emptySet();
  }

  private static Set<Edge> generateEdgesBetweenFieldsAndParameters(
      DatasourceField fromField,
      Map<String, AbstractFieldNode> fieldNameToNodeMap,
      Map<String, ParameterNode> parameterNameToNodeMap) {
    if (fromField.isLayered()) {
      return Collections.emptySet();
    }

    Set<String> referencedParameterNames = new HashSet<>();
    // Exact class comparison, not instanceof, so only these two concrete classes take their own
    // branches.
    if (fromField.getClass() == CalculatedField.class) {
      CalculatedField calculatedField = (CalculatedField) fromField;
      Map<String, Collection<String>> paramRefMap =
          calculatedField.getDatasourceToParameterReferences().asMap();
      // No parameter reference map means no edges.
      if (paramRefMap == null) {
        return Collections.emptySet();
      }
      Collection<String> parameterReferences =
          paramRefMap.values().stream().findFirst().orElse(Collections.emptySet());
      if (parameterReferences.isEmpty()) {
        return Collections.emptySet();
      }
      referencedParameterNames.addAll(parameterReferences);
    } else if (fromField.getClass() == DatasourceBin.class) {
      DatasourceBin datasourceBin = (DatasourceBin) fromField;
      // A bin without a parameter reference produces no parameter edges.
      if (datasourceBin.getParameterReference() == null) {
        return Collections.emptySet();
      }
      referencedParameterNames.add(datasourceBin.getParameterReference());
    } else {
      // Callers pass only calculated fields, bins and sets, so anything reaching this branch is
      // treated as a set.
      DatasourceSet datasourceSet = (DatasourceSet) fromField;
      if (datasourceSet.getParameterReference() == null) {
        return Collections.emptySet();
      }
      referencedParameterNames.add(datasourceSet.getParameterReference());
    }

    // The lookup uses the field map, so a field without a node yields no parameter edges.
    Optional<ContentNodeKey> optionalFromFieldNodeKey =
        getNodeKey(fieldNameToNodeMap.get(fromField.getFieldName()));
    if (optionalFromFieldNodeKey.isEmpty()) {
      return Collections.emptySet();
    }
    return createEdges(
        fromField,
        referencedParameterNames,
        parameterNameToNodeMap,
        optionalFromFieldNodeKey.get(),
        FIELD_TO_PARAMETER_LABEL);
  }

  private static Set<Edge> createEdges(
      DatasourceField fromField,
      Set<String> referencedNames,
      Map<String, ? extends AbstractContentNode> nameToNodeMap,
      ContentNodeKey contentNodeKey,
      String edgeLabel) {
    // Names that do not resolve to a node are logged and dropped, and identical edges collapse in
    // the resulting set.
    return referencedNames.stream()
        .map(
            name -> {
              Optional<ContentNodeKey> optionalToNodeKey = getNodeKey(nameToNodeMap.get(name));
              if (optionalToNodeKey.isEmpty()) {
                LOGGER.warn("Ignoring an edge because referenced member field doesn't exist");
                return null;
              }
              return Edge.newBuilder()
                  .setFromKey(contentNodeKey)
                  .setToKey(optionalToNodeKey.get())
                  .setEdgeLabel(edgeLabel)
                  .build();
            })
        .filter(Objects::nonNull)
        .collect(Collectors.toSet());
  }
}
