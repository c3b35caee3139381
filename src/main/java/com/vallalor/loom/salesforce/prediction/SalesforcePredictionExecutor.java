/*
 * Runs a Salesforce prediction definition over a data set and appends the results as new columns.
 * The constructor checks the settings up front. getOutputSchema fetches the definition's remote
 * fields and checks that every remote field is a mapping target. It also checks that every mapped
 * input column exists, is not boolean and has the remote field's compatible type. run renames the
 * mapped columns to their remote names and sends them to the batch runner, requiring one result
 * per input row. It then builds the extra columns in a fixed order: outcome, then predictor pairs,
 * then improvement pairs. Both schema and data derive these columns from the same helper, so their
 * names and order agree.
 */
package com.vallalor.loom.salesforce.prediction;

import static com.vallalor.loom.plugin.schema.ColumnType.BOOL;
import static com.vallalor.loom.plugin.schema.ColumnType.DECIMAL;
import static com.vallalor.loom.plugin.schema.ColumnType.STRING;
import static com.vallalor.loom.salesforce.prediction.SalesforcePredictionExecutionUtils.getImpactDetailsAt;
import static com.vallalor.loom.salesforce.prediction.SalesforcePredictionSchemaUtils.uniqueName;
import static com.vallalor.loom.salesforce.prediction.SalesforcePredictionSchemaUtils.uniqueValueImpactNames;

import com.google.common.base.Preconditions;
import com.google.common.collect.Sets;
import com.vallalor.loom.doc.fileformat.v2021_1_3.SalesforceField;
import com.vallalor.loom.doc.fileformat.v2021_1_3.SalesforcePredictionSettings;
import com.vallalor.loom.plugin.PluginExecutor;
import com.vallalor.loom.plugin.schema.Column;
import com.vallalor.loom.plugin.schema.ColumnType;
import com.vallalor.loom.plugin.schema.DataSet;
import com.vallalor.loom.plugin.schema.DataSets;
import com.vallalor.loom.plugin.schema.LoomDataSet;
import com.vallalor.loom.salesforce.prediction.SalesforcePredictionExecutionUtils.Impact;
import com.vallalor.loom.salesforce.prediction.SalesforcePredictionSchemaUtils.ValueImpact;
import com.vallalor.loom.salesforce.prediction.exceptions.SalesforcePredictionException;
import com.vallalor.loom.salesforce.prediction.service.BatchPredictionRunner;
import com.vallalor.loom.salesforce.prediction.service.SalesforcePredictionService;
import com.vallalor.loom.salesforce.prediction.service.model.DefinitionField;
import com.vallalor.loom.salesforce.prediction.service.model.PredictionResult;
import com.vallalor.loom.salesforce.prediction.service.model.PredictionSettings;
import com.vallalor.loom.salesforce.security.model.SalesforceConnectionKey;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

public class SalesforcePredictionExecutor implements PluginExecutor {

    /**
     * Name of the outcome column when the settings give no outcome name.
     */
    public static final String DEFAULT_PREDICTION_COLUMN = "Prediction";

    /**
     * Formatted with a 1-based index, for example "Predictor 1", then made unique against existing
     * column names.
     */
    public static final String PREDICTOR_COLUMN_FORMAT = "Predictor %d";
    public static final String IMPROVEMENT_COLUMN_FORMAT = "Improvement %d";

    /**
     * A prediction result counts as successful only when its status equals this text exactly.
     */
    public static final String SUCCESS_RESULT = "Success";

    private final SalesforcePredictionSettings settings;
    private final BatchPredictionRunner predictionRunner;
    private final SalesforceConnectionKey connectionKey;
    private final SalesforcePredictionService predictionService;

    /**
     * The connection key and service are stored before validation; settings and runner are stored
     * only if every check passes.
     */
    public SalesforcePredictionExecutor(
            SalesforcePredictionSettings settings,
            SalesforceConnectionKey connectionKey,
            SalesforcePredictionService predictionService,
            BatchPredictionRunner predictionRunner) {
        this.connectionKey = connectionKey;
        this.predictionService = predictionService;
        // A null settings object is reported with an empty field name.
        if (settings == null) {
            throw new SalesforcePredictionException("", "UnsupportedConfiguration");
        }

        // A null count is allowed and means no such columns; otherwise it must be 0 to 3, so 4 or
        // -1 is rejected.
        if (settings.getTopImprovements() != null) {
            if (settings.getTopImprovements() < 0 || settings.getTopImprovements() > 3) {
                throw new SalesforcePredictionException("topImprovements", "UnsupportedConfiguration");
            }
        }

        if (settings.getTopPredictors() != null) {
            if (settings.getTopPredictors() < 0 || settings.getTopPredictors() > 3) {
                throw new SalesforcePredictionException("topPredictors", "UnsupportedConfiguration");
            }
        }

        // The definition must be non-blank, since it identifies the remote definition for both
        // field lookup and prediction.
        if (StringUtils.isBlank(settings.getPredictionDefinition())) {
            throw new SalesforcePredictionException("predictionDefinition", "MissingDefinition");
        }

        // The mapping has input column names as keys and SalesforceField targets as values; it
        // must have at least one entry.
        if (settings.getFieldMappings() == null || settings.getFieldMappings().isEmpty()) {
            throw new SalesforcePredictionException("fieldMappings", "MissingMappings");
        }

        this.settings = settings;
        this.predictionRunner = predictionRunner;
    }

    private String getOutcomeName(SalesforcePredictionSettings settings) {
        // A blank outcome name, including null or whitespace, falls back to "Prediction".
        if (StringUtils.isBlank(settings.getOutcomeName())) {
            return DEFAULT_PREDICTION_COLUMN;
        }
        return settings.getOutcomeName();
    }

    /**
     * Makes one STRING value column and one DECIMAL impact column per index from 1 to quantity;
     * null or 0 yields no columns.
     */
    private static List<Column> createValueImpactColumns(Integer quantity, String baseFormat, final Set<String> existingColumns) {
        final List<Column> result = new ArrayList<>();

        if (quantity != null) {
            for (int i = 1; i <= quantity; i++) {
                // The base name is made unique against existingColumns; for example, with quantity
                // 2 the bases are "Predictor 1" and "Predictor 2".
                final ValueImpact uniqueNames = uniqueValueImpactNames(String.format(baseFormat, i), existingColumns);
                result.add(new Column(uniqueNames.value, STRING));
                result.add(new Column(uniqueNames.impact, DECIMAL));
            }
        }

        return result;
    }

    /**
     * Column order: outcome (DECIMAL), then predictor pairs, then improvement pairs; with 2
     * predictors and 1 improvement that is 1 + 4 + 2 = 7 columns.
     */
    private List<Column> createSalesforcePredictionColumns(final Collection<Column> inputSchema) {
        final List<Column> additionalColumns = new ArrayList<>();

        // Collected into a mutable set so the chosen outcome name can be added to it.
        final Set<String> existingColumns = inputSchema.stream().map(Column::getName).collect(Collectors.toSet());
        final String outputColumnName = uniqueName(getOutcomeName(settings), existingColumns);
        // Adding the outcome name lets the value and impact names avoid clashing with it.
        existingColumns.add(outputColumnName);

        additionalColumns.add(new Column(outputColumnName, DECIMAL));
        additionalColumns.addAll(createValueImpactColumns(settings.getTopPredictors(), PREDICTOR_COLUMN_FORMAT, existingColumns));
        additionalColumns.addAll(createValueImpactColumns(settings.getTopImprovements(), IMPROVEMENT_COLUMN_FORMAT, existingColumns));

        return additionalColumns;
    }

    private void ensureAllFieldsAreMapped(Map<String, String> remoteFields) {
        // all model fields should be mapped
        final Set<String> mappedFields = settings.getFieldMappings()
                .values()
                .stream()
                .map(SalesforceField::getName)
                .collect(Collectors.toSet());

        // Any remote field name that is not the target of some mapping fails; extra mappings to
        // unknown remote names are not caught here.
        if (!Sets.difference(remoteFields.keySet(), mappedFields).isEmpty()) {
            throw new SalesforcePredictionException("MissingMappings");
        }
    }

    /**
     * Builds a remote field name to type map; Collectors.toMap throws IllegalStateException if two
     * fields share a name.
     */
    private Map<String, String> fetchRemoteFields() {
        return predictionService
                .getDefinitionFields(settings.getPredictionDefinition(), connectionKey)
                .stream()
                .collect(Collectors.toMap(DefinitionField::getName, DefinitionField::getType));
    }

    /**
     * Picks the error message key from the remote type: blank gives generic, "string" gives text,
     * "date" gives date, and any other value gives number.
     */
    private String getIncompatibleTypeErrorResource(String expectedType) {
        if (StringUtils.isBlank(expectedType)) {
            return "UnsupportedGenericTypeMapping";
        }
        if ("string".equals(expectedType)) {
            return "UnsupportedTextTypeMapping";
        }
        if ("date".equals(expectedType)) {
            return "UnsupportedDateTypeMapping";
        } else {
            return "UnsupportedNumberTypeMapping";
        }
    }

    /**
     * The remote field fetch and the coverage check happen first, so a missing remote mapping is
     * reported before any input-column problem.
     */
    @Override
    public Set<Column> getOutputSchema(Set<Column> inputSchema) {
        final Map<String, String> remoteFields = fetchRemoteFields();
        ensureAllFieldsAreMapped(remoteFields);

        // Input columns are keyed by name; two input columns with the same name would make toMap
        // throw.
        final Map<String, ColumnType> typeMapping = inputSchema
                .stream()
                .collect(Collectors.toMap(Column::getName, Column::getType));

        final HashSet<Column> result = new HashSet<>(inputSchema);

        // all mapped fields should exist and be of correct type
        for (String original : settings.getFieldMappings().keySet()) {
            final ColumnType typeToUse = typeMapping.get(original);
            if (typeToUse == null) {
                // A mapping key with no matching input column is reported with that key as the
                // message argument.
                throw new SalesforcePredictionException("MappingMismatch", new Object[]{original});
            } else if (typeToUse == BOOL) {
                throw new SalesforcePredictionException("UnsupportedBoolType");
            }

            final SalesforceField targetField = settings.getFieldMappings().get(original);
            final String remoteFieldType = remoteFields.get(targetField.getName());
            // The local column type is turned into a remote type name and must match the remote
            // type exactly; a missing remote type also fails.
            final String compatibleType = TypeUtils.getCompatibleType(typeToUse);

            if (StringUtils.isBlank(remoteFieldType) || !remoteFieldType.equals(compatibleType)) {
                throw new SalesforcePredictionException(
                        getIncompatibleTypeErrorResource(remoteFieldType),
                        new Object[]{targetField.getLabel()}
                );
            }
        }

        // Built from the same input schema that run later passes to createDataSetFromPredictions,
        // so the names agree.
        final List<Column> additionalColumns = createSalesforcePredictionColumns(inputSchema);
        result.addAll(additionalColumns);

        return result;
    }

    @Override
    public DataSet run(DataSet inputData, List<Column> outputSchema) {
        final List<Column> inputSchema = inputData.getColumns();

        final Map<Column, String> salesforceAliases = new HashMap<>();
        // Only input columns named in the mapping are sent; boolean columns are rejected here as
        // well as in getOutputSchema.
        for (Column column : inputSchema) {
            if (settings.getFieldMappings().containsKey(column.getName())) {
                if (column.getType() == BOOL) {
                    throw new SalesforcePredictionException("UnsupportedBoolType");
                }

                final SalesforceField targetField = settings.getFieldMappings().get(column.getName());

                salesforceAliases.put(column, targetField.getName());
            }
        }

        // The selected columns carry the remote field names as aliases, so the runner sees them
        // under the definition's names.
        final DataSet dataForToPredictOn = DataSets.select(inputData, salesforceAliases);
        final List<PredictionResult> predictions = predictionRunner.predict(
                settings.getPredictionDefinition(),
                dataForToPredictOn,
                new PredictionSettings(settings.getTopImprovements(), settings.getTopPredictors()),
                connectionKey);

        // Rows are matched to results by position, so a count mismatch throws
        // IllegalArgumentException rather than misaligning rows.
        Preconditions.checkArgument(predictions.size() == inputData.rowCount(), "Predictions and results must be of the same size");

        final DataSet predictionResults = createDataSetFromPredictions(predictions, inputSchema);
        // Prediction columns are placed after all of the original input columns.
        return DataSets.concatenateColumns(inputData, predictionResults);
    }

    private DataSet createDataSetFromPredictions(List<PredictionResult> predictions, final Collection<Column> inputSchema) {
        // The columns are recreated here, not taken from the outputSchema argument, so their order
        // matches the row layout below.
        final List<Column> columns = createSalesforcePredictionColumns(inputSchema);

        final List<List<Object>> data = new ArrayList<>(predictions.size());
        for (PredictionResult prediction : predictions) {
            final boolean isSuccess = SUCCESS_RESULT.equals(prediction.getStatus());

            final List<Object> row = new ArrayList<>(columns.size());
            // A failed row gets null for the outcome, and Impact.EMPTY for every predictor and
            // improvement slot, so each row keeps the column count.
            row.add(isSuccess ? prediction.getPrediction().getTotal() : null);
            if (settings.getTopPredictors() != null) {
                for (int j = 0; j < settings.getTopPredictors(); j++) {
                    // Predictors come from the prediction's middle values at index j;
                    // getImpactDetailsAt handles the case where there are fewer entries than
                    // requested.
                    final Impact impact = isSuccess ? getImpactDetailsAt(prediction.getPrediction().getMiddleValues(), j) : Impact.EMPTY;
                    row.add(impact.name);
                    row.add(impact.value);
                }
            }

            if (settings.getTopImprovements() != null) {
                for (int j = 0; j < settings.getTopImprovements(); j++) {
                    // Improvements come from the prescriptions in the same way, after all
                    // predictor pairs, matching the column order.
                    final Impact impact = isSuccess ? getImpactDetailsAt(prediction.getPrescriptions(), j) : Impact.EMPTY;
                    row.add(impact.name);
                    row.add(impact.value);
                }
            }

            data.add(row);
        }

        return new LoomDataSet(data, columns);
    }
}
