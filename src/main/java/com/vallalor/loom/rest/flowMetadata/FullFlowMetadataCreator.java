package com.vallalor.loom.rest.flowMetadata;

import com.vallalor.loom.lang.api.FlowMetadata;
import com.vallalor.loom.lang.api.IntermediateField;
import com.vallalor.loom.lang.api.NodeMetadata;
import com.vallalor.loom.rest.api.schema.FlowNodeMetadata;
import com.vallalor.loom.rest.api.schema.FullFlowMetadata;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Class to convert a {@link FlowMetadata} object to a {@link FullFlowMetadata} object
 */
public class FullFlowMetadataCreator {


  /**
   * Converts a {@link FlowMetadata} object to a {@link FullFlowMetadata} object
   *
   * @param flowMetadata The object to convert
   * @return {@link FullFlowMetadata}
   */
  public static FullFlowMetadata convert(FlowMetadata flowMetadata) {
    // uniqueFields and seenFields are shared by every node, so equal fields in different nodes get
    // the same index. seenFields maps each field to its position in uniqueFields.
    List<IntermediateField> uniqueFields = new ArrayList<>();
    HashMap<IntermediateField, Integer> seenFields = new HashMap<>();
    Map<String, FlowNodeMetadata> nodeMetadataMap = new HashMap<>();

    // Indexes are handed out in the iteration order of nodeMetadata, so another map order gives
    // other numbers that are still consistent within one result.
    for (Map.Entry<String, NodeMetadata> entry : flowMetadata.nodeMetadata.entrySet()) {
      FlowNodeMetadata currFlowNodeMetadata = convertNode(entry.getValue(), uniqueFields, seenFields);
      nodeMetadataMap.put(entry.getKey(), currFlowNodeMetadata);
    }

    return new FullFlowMetadata()
            .setIntermediateFields(uniqueFields)
            .setNodeToSchema(nodeMetadataMap);
  }

  /**
   * Converts a {@link NodeMetadata} object to a {@link FlowNodeMetadata} object
   *
   * @param nodeMetadata The object to convert
   * @param uniqueFields The list of unique fields already used. Is updated as the nodeMetadata is converted
   *                    to include the unique fields used
   * @param seenFields A hashmap of the same information from the uniqueFields list used to optimize attaining
   *                   the index of an IntermediateField object that has already been included in the list.
   *                   This is used to avoid running a .find() on the uniqueFields list for every field in each
   *                   list contained in the NodeMetadata class.
   * @return {@link FlowNodeMetadata}
   */
  private static FlowNodeMetadata convertNode(
          NodeMetadata nodeMetadata,
          List<IntermediateField> uniqueFields,
          HashMap<IntermediateField, Integer> seenFields
  ) {
    Map<String, List<Integer>> fieldIndexes = new HashMap<>();
    for (String namespace : nodeMetadata.outputIntermediateFields.keySet()) {
      List<IntermediateField> fields = nodeMetadata.outputIntermediateFields.get(namespace);
      List<Integer> indexes = convertFieldList(fields, uniqueFields, seenFields);

      fieldIndexes.put(namespace, indexes);
    }

    Map<String, List<Integer>> unchangedFieldIndexes = new HashMap<>();
    for (String namespace: nodeMetadata.unchangedFields.keySet()) {
      List<IntermediateField> unchangedFields = nodeMetadata.unchangedFields.get(namespace);
      List<Integer> indexes = convertFieldList(unchangedFields, uniqueFields, seenFields);
      unchangedFieldIndexes.put(namespace, indexes);
    }

    // Left null rather than empty when the node has no selection-dependent fields, so that absence
    // is passed through unchanged.
    Map<String, List<Integer>> selectionDependentFieldIndexes = null;
    if(nodeMetadata.selectionDependentOutputFields != null) {
      selectionDependentFieldIndexes = new HashMap<>();
      for (String namespace : nodeMetadata.selectionDependentOutputFields.keySet()) {
        List<IntermediateField> fields = nodeMetadata.selectionDependentOutputFields.get(namespace);
        List<Integer> indexes = convertFieldList(fields, uniqueFields, seenFields);

        selectionDependentFieldIndexes.put(namespace, indexes);
      }
    }

    return new FlowNodeMetadata()
            .setHash(nodeMetadata.hash)
            .setOutputIntermediateFields(fieldIndexes)
            .setUnchangedFields(unchangedFieldIndexes)
            .setPrevious(nodeMetadata.previous)
            .setImpliedExpression(nodeMetadata.impliedExpression)
            .setFieldDependencies(nodeMetadata.fieldDependencies)
            .setSelectionDependentOutputFields(selectionDependentFieldIndexes);
  }

  /**
   * Converts a List<{@link IntermediateField}> to a List<Integer> where each integer is
   * the index of the corresponding {@link IntermediateField} object.
   *
   * @param currFields   The {@link IntermediateField} list to be converted
   * @param uniqueFields The unique list of fields. This list is updated as fields are used
   * @param seenFields   A map of fields that have already been seen
   * @return List<Integer> The index of each field in the currFields list
   */
  private static List<Integer> convertFieldList(
          List<IntermediateField> currFields,
          List<IntermediateField> uniqueFields,
          HashMap<IntermediateField, Integer> seenFields
  ) {
    // Output keeps the length and order of currFields, and repeated fields map to the same index.
    // For example, [A, B, A] on an empty list gives [0, 1, 0] and uniqueFields [A, B], and a later
    // [B, C] gives [1, 2].
    List<Integer> output = new ArrayList<>(currFields.size());
    for (IntermediateField field : currFields) {
      Integer index = seenFields.get(field);
      // Field identity follows IntermediateField equals and hashCode.
      if (index == null) {
        // A new field's index is the list size before the add, which is its position once
        // appended. The add and the put must stay together or the map and list disagree.
        index = uniqueFields.size();
        uniqueFields.add(field);
        seenFields.put(field, index);
      }
      output.add(index);
    }

    return output;
  }
}
