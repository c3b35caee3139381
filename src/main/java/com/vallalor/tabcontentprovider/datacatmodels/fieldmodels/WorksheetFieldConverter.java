/*
 * Builds nodes for fields that belong to a worksheet. Only calculated fields become nodes, and
 * their id is computed from the field name and the worksheet id. Every other case returns an empty
 * Optional.
 */
package com.vallalor.tabcontentprovider.datacatmodels.fieldmodels;

import com.vallalor.contentmodel.model.field.CalculatedField;
import com.vallalor.contentmodel.model.field.DatasourceField;
import com.vallalor.tabcontentprovider.Validator;
import com.elverel.datacat.nodes.NodeIdCalculator;

import java.util.Optional;

import org.apache.commons.lang3.tuple.Pair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Converter for worksheet fields
 */
public final class WorksheetFieldConverter {
    private static final Logger LOGGER = LoggerFactory.getLogger(WorksheetFieldConverter.class);

    /**
     * Throws so that the class cannot be instantiated, even through reflection.
     */
    private WorksheetFieldConverter() {
        throw new AssertionError("static class");
    }

    public static Optional<AbstractFieldNode> createFieldNode(DatasourceField field, String worksheetId) {

        // When validation of the field name or the worksheet id fails, the method returns empty
        // and calculates no id.
        if (!Validator.validate("Field", Pair.of("fieldName", field.getFieldName()), Pair.of("worksheetId", worksheetId))) {
            return Optional.empty();
        }

        // Any field that is not a CalculatedField is only logged, with no details, and yields
        // Optional.empty().
        if (field instanceof CalculatedField) {
            // Use the shared utility class to create IDs
            String fieldId = NodeIdCalculator.calculateWorksheetFieldNodeId(field.getFieldName(), worksheetId).toString();

            return Optional.of(CalculatedFieldNode.from((CalculatedField) field, fieldId));
        } else {
            LOGGER.warn("Attempted to model non-calculated type");
            return Optional.empty();
        }
    }

}
