/*
 * Holds static helpers shared by the input-union compilers. One set looks up the names of the
 * extra fields a union adds, namely the table name for Excel and SQL unions and the path and
 * creation time for file unions. Another set turns a single input's table name or file path into a
 * double-quoted literal. The rest builds the union's output fields in two passes. The first pass
 * makes nullable physical fields as lookups, and the second makes materialized calculated fields,
 * each carrying those lookups.
 */
package com.vallalor.loom.lang.operations;

import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.doc.fileformat.v1.ExcelInputUnionInput;
import com.vallalor.loom.doc.fileformat.v1.FileInputUnionInput;
import com.vallalor.loom.doc.fileformat.v1.InputUnionInput;
import com.vallalor.loom.doc.fileformat.v1.LoadExcelInputUnion;
import com.vallalor.loom.doc.fileformat.v1.LoadFileInputUnion;
import com.vallalor.loom.doc.fileformat.v1.LoadInputUnion;
import com.vallalor.loom.doc.fileformat.v1.LoadSqlInputUnion;
import com.vallalor.loom.doc.fileformat.v1.SqlInputUnionInput;
import com.vallalor.loom.lang.api.CompiledExpression;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedField;
import com.vallalor.loom.lang.api.logicalmodel.CalculationType;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.api.logicalmodel.PhysicalField;
import com.vallalor.loom.lang.api.logicalmodel.UnionEntityBuilder;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.api.utils.DataTypeCastUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class LoadInputUnionCompilerUtils {
    public static final int DEFAULT_INPUT_LIMIT = 3;


    /**
     * Only Excel and SQL unions have a table-name field. Every other union kind, including file
     * unions, gets null.
     */
    public static String getTableNameFieldName(LoadInputUnion loadInputUnion) {
        if (loadInputUnion instanceof LoadExcelInputUnion) {
            LoadExcelInputUnion excelInputUnion = (LoadExcelInputUnion)loadInputUnion;
            return excelInputUnion.getTableNameField();
        } else if (loadInputUnion instanceof LoadSqlInputUnion) {
            LoadSqlInputUnion sqlInputUnion = (LoadSqlInputUnion)loadInputUnion;
            return sqlInputUnion.getTableNameField();
        } else {
            return null;
        }
    }

    /**
     * Only file unions have a path field. Other union kinds get null.
     */
    public static String getPathFieldName(LoadInputUnion loadInputUnion) {
        if (loadInputUnion instanceof LoadFileInputUnion) {
            LoadFileInputUnion fileInputUnion = (LoadFileInputUnion)loadInputUnion;
            return fileInputUnion.getPathNameField();
        }
        return null;
    }

    public static String getTableNameFromUnionInput(InputUnionInput input) {
        // Inputs that are neither Excel nor SQL keep the empty default, so they still get a quoted
        // literal instead of null.
        String tableName = "";
        if (input instanceof ExcelInputUnionInput) {
            ExcelInputUnionInput excelInput = (ExcelInputUnionInput) input;
            tableName = excelInput.tableName;
        } else if (input instanceof SqlInputUnionInput) {
            SqlInputUnionInput sqlInput = (SqlInputUnionInput) input;
            tableName = sqlInput.tableName;
        }

        // The final string is wrapped in double quotes.
        return String.format("\"%s\"", tableName);
    }

    /**
     * The parameter uses the future-format union type, but the check is against the v1 file union.
     * Unions that fail that check get null.
     */
    public static String getFileCreationTimeFieldName(
            com.vallalor.loom.doc.fileformat.future.LoadFileInputUnion loadInputUnion) {
        if (loadInputUnion instanceof LoadFileInputUnion) {
            return loadInputUnion.getFileCreationTimeField();
        }
        return null;
    }

    public static String getFilePathFromUnionInput(InputUnionInput input) {
        String filePath = "";
        // Only file inputs carry a path. Any other input gets the empty default, wrapped in quotes
        // below.
        if (input instanceof FileInputUnionInput) {
            FileInputUnionInput fileInput = (FileInputUnionInput) input;
            filePath = fileInput.filePath;
        }

        // The final string is wrapped in double quotes.
        return String.format("\"%s\"", filePath);
    }

    public static void buildUnionEntityOutputFields(
            TypeEnvironment inputUnionOutputTypes,
            LoadInputUnionCompiler.InternalStructure internalStructure,
            UnionEntityBuilder unionEntityBuilder)
            throws LoomException {
        // The fields are added in the iteration order of the map that buildUnionOutputFields
        // returns.
        buildUnionOutputFields(inputUnionOutputTypes, internalStructure, unionEntityBuilder.getName())
                .entrySet().stream()
                .forEach(e -> unionEntityBuilder.addOutputField(e.getValue()));
    }

    public static Map<String, LogicalField> buildUnionOutputFields(TypeEnvironment inputUnionOutputTypes,
                                                                   LoadInputUnionCompiler.InternalStructure internalStructure,
                                                                   String unionNodeName)
            throws LoomException {
        // The insertion-ordered map keeps the physical fields in outputFieldNames order. Each one
        // is nullable, belongs to the union's entity name and carries the union node's id.
        Map<String, LogicalField> lookupFields = new LinkedHashMap<>();
        for (String fieldName : internalStructure.outputFieldNames) {
            // Every output name must have a type in the environment. A missing type makes
            // fieldType null and throws NullPointerException when typeRestrictions is read.
            FieldType fieldType = inputUnionOutputTypes.getType(fieldName);
            String outputDataType = DataTypeCastUtils.getLoomTypeString(fieldType.typeRestrictions);
            lookupFields.put(fieldName,
                    PhysicalField.builder()
                            .setName(fieldName)
                            .setDatatype(outputDataType)
                            .setContainsNulls(true)
                            .setEntityName(unionNodeName)
                            .setFieldId(fieldType.fieldId)
                            .setNodeId(internalStructure.inputUnion.getId())
                            .setCollation(fieldType.collation)
                            .build());
        }

        // This map does not keep insertion order, so each field's position is held only by its
        // original ordinal.
        Map<String, LogicalField> outputFields = new HashMap<>();
        int ordinal = 0;
        for (String fieldName : internalStructure.outputFieldNames) {
            CompiledExpression colCompiledExpr = internalStructure.columnCompiledExpressions.get(fieldName);
            String colExpr = internalStructure.columnExpressions.get(fieldName);
            // The calculated field's datatype comes from the compiled expression's type, while the
            // lookup field above took its type from the type environment.
            String dataType = DataTypeCastUtils.getLoomTypeString(colCompiledExpr.getType());
            FieldType fieldType = inputUnionOutputTypes.getType(fieldName);
            LogicalField outputEntry = CalculatedField.builder()
                    .setContainsNulls(true)
                    .setCalculationType(CalculationType.materialize)
                    .setCompiledExpression(colCompiledExpr)
                    .setDatatype(dataType)
                    .setExpression(colExpr)
                    .setFieldId(fieldType.fieldId)
                    .setOriginalNodeId(internalStructure.inputUnion.getId())
                    .setNodeId(internalStructure.inputUnion.getId())
                    .setOriginalOrdinal(ordinal++)
                    .setLookupFields(ImmutableMap.copyOf(lookupFields))
                    .setName(fieldName)
                    .build();
            // Fields are keyed by name, so a repeated output name keeps only its last calculated
            // field.
            outputFields.put(outputEntry.getName(), outputEntry);
        }
        return outputFields;
    }
}
