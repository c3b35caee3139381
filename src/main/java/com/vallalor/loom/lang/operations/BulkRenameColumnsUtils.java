/*
 * Static helpers for renaming many columns at once. getAffectedColumns narrows the input columns
 * to an optional included list, keeps those matching a prefix, suffix or substring rule, then
 * removes exempted names. getNewColumnName maps one name through whichever of five rename
 * operations it receives; an unrecognized operation, or one whose text does not occur, leaves the
 * name unchanged. generateRenamedColumns takes a map from source name to new name and returns an
 * output field type per source column. For each, it also stores a compiled reference to the source
 * column, keyed by the new name, into a map the caller supplies. No helper keeps state between
 * calls.
 */
package com.vallalor.loom.lang.operations;

import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.doc.fileformat.v2021_2_1.BulkRenameColumnsOperation.AddColumnPrefixOperation;
import com.vallalor.loom.doc.fileformat.v2021_2_1.BulkRenameColumnsOperation.AddColumnSuffixOperation;
import com.vallalor.loom.doc.fileformat.v2021_2_1.BulkRenameColumnsOperation.BulkRenameColumnsOperation;
import com.vallalor.loom.doc.fileformat.v2021_2_1.BulkRenameColumnsOperation.ReplaceColumnAllSubStringOperation;
import com.vallalor.loom.doc.fileformat.v2021_2_1.BulkRenameColumnsOperation.ReplaceColumnPrefixOperation;
import com.vallalor.loom.doc.fileformat.v2021_2_1.BulkRenameColumnsOperation.ReplaceColumnSuffixOperation;
import com.vallalor.loom.doc.fileformat.v2021_2_1.BulkRenameColumnsSelection.BulkRenameColumnSelectionRule;
import com.vallalor.loom.doc.fileformat.v2021_2_1.BulkRenameColumnsSelection.BulkRenameColumnsSelection;
import com.vallalor.loom.doc.fileformat.v2021_2_1.BulkRenameColumnsSelection.ContainsBasedColumnsSelection;
import com.vallalor.loom.doc.fileformat.v2021_2_1.BulkRenameColumnsSelection.PrefixBasedColumnsSelection;
import com.vallalor.loom.doc.fileformat.v2021_2_1.BulkRenameColumnsSelection.SuffixBasedColumnsSelection;
import com.vallalor.loom.exceptions.frontend.EmptyColumnNameForBulkRenameColumns;
import com.vallalor.loom.exceptions.frontend.ExpressionError;
import com.vallalor.loom.lang.api.CompiledExpression;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.expressions.ExpressionType;
import com.vallalor.loom.lang.expressions.NodeProperty;
import com.vallalor.loom.lang.operationHelpers.OpenOperationTypeProvider;
import com.elverel.server.status.reporting.TableauErrorCode;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

public class BulkRenameColumnsUtils {

    /**
     * Adds the matching names into the given set and returns that same set. Matching is
     * case-sensitive. An empty pattern matches every column, since every string starts with, ends
     * with and contains "". A rule of any other type adds nothing.
     */
    public static HashSet<String> getAffectedColumnsBasedOnSelectionType(BulkRenameColumnSelectionRule bulkRenameColumnSelectionRule, HashSet<String> affectedColumns, Set<String> toConsider) {
        if (bulkRenameColumnSelectionRule instanceof PrefixBasedColumnsSelection) {
            PrefixBasedColumnsSelection prefixBasedColumnsSelection = (PrefixBasedColumnsSelection) bulkRenameColumnSelectionRule;
            String prefix = prefixBasedColumnsSelection.getColumnNamePrefix();
            for (String col : toConsider) {
                if (col.startsWith(prefix)) {
                    affectedColumns.add(col);
                }
            }
        } else if (bulkRenameColumnSelectionRule instanceof SuffixBasedColumnsSelection) {
            SuffixBasedColumnsSelection suffixBasedColumnsSelection = (SuffixBasedColumnsSelection) bulkRenameColumnSelectionRule;
            String suffix = suffixBasedColumnsSelection.getColumnNameSuffix();
            for (String col : toConsider) {
                if (col.endsWith(suffix)) {
                    affectedColumns.add(col);
                }
            }
        } else if (bulkRenameColumnSelectionRule instanceof ContainsBasedColumnsSelection) {
            ContainsBasedColumnsSelection containsBasedColumnsSelection = (ContainsBasedColumnsSelection) bulkRenameColumnSelectionRule;
            String substring = containsBasedColumnsSelection.getColumnNameSubStr();
            for (String col : toConsider) {
                if (col.contains(substring)) {
                    affectedColumns.add(col);
                }
            }
        }
        return affectedColumns;
    }

    public static String getNewColumnNameForAddPrefixOperation(String columnName, AddColumnPrefixOperation addColumnPrefixOperation) {
        String prefix = addColumnPrefixOperation.getColumnNamePrefix();
        // A null, empty or whitespace-only prefix leaves the name unchanged; otherwise "Q1_" on
        // "Sales" gives "Q1_Sales".
        return StringUtils.isNotBlank(prefix) ? prefix + columnName : columnName;
    }

    public static String getNewColumnNameForReplacePrefixOperation(String columnName, ReplaceColumnPrefixOperation replaceColumnPrefixOperation) {
        String existingPrefix = replaceColumnPrefixOperation.getExistingPrefix();
        String newPrefix = replaceColumnPrefixOperation.getNewPrefix();
        // Only a leading occurrence is replaced: with "old_" to "new_", "old_price" becomes
        // "new_price", while "x_old_price" is unchanged.
        if (columnName.startsWith(existingPrefix)) {
            return newPrefix + columnName.substring(existingPrefix.length());
        }

        return columnName;
    }

    public static String getNewColumnNameForAddSuffixOperation(String columnName, AddColumnSuffixOperation addColumnSuffixOperation) {
        String suffix = addColumnSuffixOperation.getColumnNameSuffix();
        // As with prefixes, a blank suffix leaves the name as is; "_2023" on "Sales" gives
        // "Sales_2023".
        return StringUtils.isNotBlank(suffix) ? columnName + suffix : columnName;
    }

    public static String getNewColumnNameForReplaceSuffixOperation(String columnName, ReplaceColumnSuffixOperation replaceColumnSuffixOperation) {
        String existingSuffix = replaceColumnSuffixOperation.getExistingSuffix();
        String newSuffix = replaceColumnSuffixOperation.getNewSuffix();
        // Cuts the existing suffix by length, then appends the new one: "price_usd" with "_usd" to
        // "_eur" keeps the first 9 - 4 = 5 characters, "price", and returns "price_eur".
        if (columnName.endsWith(existingSuffix)) {
            return columnName.substring(0, columnName.length()-existingSuffix.length()) + newSuffix;
        }

        return columnName;
    }

    public static String getNewColumnNameForReplaceSubstringOperation(String columnName, ReplaceColumnAllSubStringOperation replaceColumnAllSubStringOperation) {
        String existingSubstring = replaceColumnAllSubStringOperation.getExistingSubString();
        String newSubstring = replaceColumnAllSubStringOperation.getNewSubString();
        // String.replace substitutes every non-overlapping literal occurrence, left to right:
        // "a_b_c" with "_" to " " gives "a b c".
        if (columnName.contains(existingSubstring)) {
            return columnName.replace(existingSubstring, newSubstring);
        }
        return columnName;
    }

    /**
     * Returns the names to rename for one selection. The result is always a new set, never the
     * environment's own key set.
     */
    public static Set<String> getAffectedColumns(TypeEnvironment inputEnv, BulkRenameColumnsSelection columnsSelection) {
        HashSet<String> affectedColumns = new HashSet<>();

        BulkRenameColumnSelectionRule bulkRenameColumnSelectionRule = columnsSelection.getSelectionRule();
        Set<String> toConsider = new HashSet<>();
        // An empty included list means every input column is considered; otherwise included names
        // absent from the input are dropped, e.g. included ["A", "Z"] over inputs {A, B} considers
        // only A.
        if (columnsSelection.getIncludedColumns().isEmpty()) {
            toConsider = inputEnv.getTypes().keySet();
        } else {
            toConsider = columnsSelection.getIncludedColumns().stream()
                    .filter(colName -> inputEnv.getTypes().containsKey(colName))
                    .collect(Collectors.toSet());
        }
        List<String> exemptedColumns = columnsSelection.getExemptedColumns();

        // Based different selection rule types, add the corresponding columns to the affectedColumns.
        affectedColumns = getAffectedColumnsBasedOnSelectionType(bulkRenameColumnSelectionRule, affectedColumns, toConsider);

        // Remove all exempted columns from the affected columns set.
        if (exemptedColumns != null && exemptedColumns.size() != 0) {
            // Iterate on affected columns and remove the ones that should be exempted.
            for (String exemptedColumn : exemptedColumns) {
                if (affectedColumns.contains(exemptedColumn)) {
                    affectedColumns.remove(exemptedColumn);
                }
            }
            return affectedColumns;
        }

        return affectedColumns;
    }

    /**
     * Dispatches on the operation's runtime type and delegates to the matching helper above.
     */
    public static String getNewColumnName(String colName, BulkRenameColumnsOperation bulkRenameColumnsOperation) {
        if (bulkRenameColumnsOperation instanceof AddColumnPrefixOperation) {
            return getNewColumnNameForAddPrefixOperation(colName, (AddColumnPrefixOperation) bulkRenameColumnsOperation);
        } else if (bulkRenameColumnsOperation instanceof AddColumnSuffixOperation) {
            return getNewColumnNameForAddSuffixOperation(colName, (AddColumnSuffixOperation) bulkRenameColumnsOperation);
        } else if (bulkRenameColumnsOperation instanceof ReplaceColumnPrefixOperation) {
            return getNewColumnNameForReplacePrefixOperation(colName, (ReplaceColumnPrefixOperation) bulkRenameColumnsOperation);
        } else if (bulkRenameColumnsOperation instanceof ReplaceColumnSuffixOperation) {
            return getNewColumnNameForReplaceSuffixOperation(colName, (ReplaceColumnSuffixOperation) bulkRenameColumnsOperation);
        } else if (bulkRenameColumnsOperation instanceof ReplaceColumnAllSubStringOperation) {
            return getNewColumnNameForReplaceSubstringOperation(colName, (ReplaceColumnAllSubStringOperation) bulkRenameColumnsOperation);
        }

        return colName;
    }

    /**
     * Returns output field types keyed by source column name and fills renamedColumnExpressions
     * keyed by the new name. A blank new name adds an error and leaves that column out of both
     * maps. If two sources map to the same new name, the later one in the map's iteration order
     * overwrites the first's expression.
     */
    public static Map<String, FieldType> generateRenamedColumns(Map<String, String> resultColumnNames,
                                                   OpenOperationTypeProvider operationTypeProvider,
                                                   String nodeId,
                                                   ExpressionCompiler fedExprCompiler,
                                                   Map<String, CompiledExpression> renamedColumnExpressions,
                                                   List<NodePropertyError> errors) throws LoomException {

        // renamedColumnExpressions is an OUT parameter, must include compiled expression for every renamed column including columns with no change

        // Generate a field type for every renamed column.
        // Generate a compiled expression for every renamed column.

        Map<String, FieldType> changedColumns = new HashMap<>();

        TypeEnvironment inputTypeEnv = operationTypeProvider.getInTypeEnv();
        OutputEndpoint endpoint = OutputEndpoint.of(nodeId, "Default");
        // All renamed columns share one "/expression" property of the node, so their compile
        // errors point to the same property.
        NodeProperty nodeProperty = new NodeProperty(nodeId, "/expression");

        // Process the column renames
        for (Map.Entry<String, String> resultColumnNameEntry : resultColumnNames.entrySet()) {
            String sourceColumnName = resultColumnNameEntry.getKey();
            String renamedColumnName = resultColumnNameEntry.getValue();
            if (StringUtils.isBlank(renamedColumnName)) {
                // Recorded as a node error rather than thrown, so the remaining columns are still
                // processed.
                EmptyColumnNameForBulkRenameColumns error = new EmptyColumnNameForBulkRenameColumns(
                        new TableauErrorCode(-1588967741),
                        "BulkRenameColumns",
                        sourceColumnName,
                        renamedColumnName);
                errors.add(error);
                continue;
            }
            // The output column's expression is simply a reference to the source column, compiled
            // as a scalar; compile errors go straight into the shared errors list.
            String nameExpression = LogicalField.nameToExpression(sourceColumnName);

            CompiledExpression compiledColumnExpression = null;
            // If the reference throws an ExpressionError, a NULL literal is compiled as a
            // placeholder so the renamed column still has an expression.
            try {
                compiledColumnExpression = fedExprCompiler.compileExpression(
                        nameExpression,
                        nodeProperty,
                        operationTypeProvider,
                        ExpressionType.Scalar,
                        errors);

            } catch (ExpressionError e) {
                // place holder in invalid expression
                compiledColumnExpression = fedExprCompiler.compileExpression(
                        "NULL",
                        nodeProperty,
                        operationTypeProvider,
                        ExpressionType.Scalar,
                        errors);
            }

            // The source name must exist in the input environment; the field type's properties are
            // read directly below.
            FieldType inputFieldType = inputTypeEnv.getType(sourceColumnName);

            // Process the output type for the renamed column.
            FieldType outputFieldType = new FieldType(renamedColumnName, sourceColumnName,
                    inputFieldType.collation, inputFieldType.typeRestrictions, inputFieldType, endpoint, inputFieldType.fieldId,
                    Collections.singletonList(inputFieldType));

            changedColumns.put(sourceColumnName, outputFieldType);
            renamedColumnExpressions.put(renamedColumnName, compiledColumnExpression);
        }
        return changedColumns;
    }
}
