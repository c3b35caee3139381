/*
 * Turns a DatasourceField into an optional field node. The field name and datasource id are
 * validated first, then a node id is computed from the two. The field then becomes either a plain
 * DatasourceFieldNode or whatever the shared FieldNodeTransformer returns.
 */
package com.vallalor.tabcontentprovider.datacatmodels.fieldmodels;

import com.vallalor.contentmodel.model.field.DatasourceField;
import com.vallalor.tabcontentprovider.Validator;
import com.elverel.datacat.nodes.NodeIdCalculator;

import java.util.Optional;

import lombok.val;

import org.apache.commons.lang3.tuple.Pair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class DatasourceFieldConverter {
  private static final Logger LOGGER = LoggerFactory.getLogger(DatasourceFieldConverter.class);

  private static final FieldNodeTransformer FIELD_NODE_TRANSFORMER = new FieldNodeTransformer();

  /**
   * Throwing here blocks instantiation even through reflection, so the class is used only through
   * its static method.
   */
  private DatasourceFieldConverter() {
    throw new AssertionError("static class");
  }

  public static Optional<AbstractFieldNode> createFieldNode(
      final DatasourceField field, final String datasourceId) {
    // When validation reports false, the result is empty and no node id is computed.
    if (!Validator.validate(
        "Field",
        Pair.of("fieldName", field.getFieldName()),
        Pair.of("datasourceId", datasourceId))) {
      return Optional.empty();
    }

    val fieldId =
        NodeIdCalculator.calculateFieldNodeId(field.getFieldName(), datasourceId).toString();

    // Layered fields always get a generic DatasourceFieldNode. All other fields go to the
    // transformer, whose Optional is returned unchanged.
    return field.isLayered()
        ? Optional.of(DatasourceFieldNode.from(field, fieldId))
        : FIELD_NODE_TRANSFORMER.transform(fieldId, field);
  }
}
