package com.vallalor.loom.lang.operations;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.doc.fileformat.InputNode;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.TransformNode;
import com.vallalor.loom.doc.fileformat.future.LoadCsvInputUnion;
import com.vallalor.loom.doc.fileformat.future.LoadExcelInputUnion;
import com.vallalor.loom.doc.fileformat.future.LoadFileInputUnion;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.parameters.StringExpressionParameter;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;
import com.vallalor.loom.doc.fileformat.v1.ChangeColumnType;
import com.vallalor.loom.doc.fileformat.v1.ChangeColumnTypeDefinition;
import com.vallalor.loom.doc.fileformat.v1.FieldParameter;
import com.vallalor.loom.doc.fileformat.v1.FilterOperation;
import com.vallalor.loom.doc.fileformat.v1.LoadCsv;
import com.vallalor.loom.doc.fileformat.v1.LoadExcel;
import com.vallalor.loom.doc.fileformat.v1.LoadSql;
import com.vallalor.loom.doc.fileformat.v1.RemoveColumns;
import com.vallalor.loom.doc.fileformat.v1.RenameColumn;
import com.vallalor.loom.doc.fileformat.v2018_3_1.LoadSqlInputUnion;
import com.vallalor.loom.doc.fileformat.v2019_1_4.LoadSqlWithVariables;
import com.vallalor.loom.doc.fileformat.v2019_3_1.LoadSqlProxy;
import com.vallalor.loom.doc.fileformat.v2019_4_2.LoadStatInputUnion;
import com.vallalor.loom.doc.fileformat.v2020_2_1.IncrementalConfiguration;
import com.vallalor.loom.doc.fileformat.v2020_2_1.RefreshByOutput;
import com.vallalor.loom.exceptions.frontend.ExpressionError;
import com.vallalor.loom.exceptions.frontend.InputNodeExpressionError;
import com.vallalor.loom.exceptions.frontend.InvalidIncrementalConfiguration;
import com.vallalor.loom.exceptions.frontend.InvalidPrepParameterException;
import com.vallalor.loom.exceptions.frontend.NoFieldInputException;
import com.vallalor.loom.lang.api.CompiledExpression;
import com.vallalor.loom.lang.api.exceptions.frontend.ConflictingParameterTypes;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedEntityBuilder;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedField;
import com.vallalor.loom.lang.api.logicalmodel.CalculationType;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.EntityBuilder;
import com.vallalor.loom.lang.api.logicalmodel.IncrementalConfig;
import com.vallalor.loom.lang.api.logicalmodel.IncrementalMaxOutputStrategy;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.logicalmodel.PhysicalEntity;
import com.vallalor.loom.lang.api.logicalmodel.PhysicalEntityBuilder;
import com.vallalor.loom.lang.api.logicalmodel.SamplingConfig;
import com.vallalor.loom.lang.api.logicalmodel.UnionEntityBuilder;
import com.vallalor.loom.lang.api.logicalmodel.UserFilter;
import com.vallalor.loom.lang.api.runto.RunToInputNode;
import com.vallalor.loom.lang.api.runto.RunToSpecifier;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.SourceInfo;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.api.types.TypeRestrictions;
import com.vallalor.loom.lang.expressions.DataSourceInfoImpl;
import com.vallalor.loom.lang.expressions.EnvironmentTypeProvider;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.expressions.ExpressionType;
import com.vallalor.loom.lang.expressions.NodeProperty;
import com.vallalor.loom.lang.operationHelpers.ClosedOperationTypeProvider;
import com.vallalor.loom.lang.operationHelpers.InputExtractHelpers;
import com.vallalor.loom.lang.operationHelpers.ZeroInOneOutNodeCompiler;
import com.vallalor.loom.lang.operationRegistry.CreationFunction;
import com.vallalor.loom.lang.operationRegistry.NodeRegistration;
import com.vallalor.loom.lang.validation.OutputtableFileTypeInputValidator;
import com.vallalor.loom.lang.validation.PublishedDatasourceInputValidator;
import com.vallalor.loom.nodeLoaders.RestrictedFieldNames;
import com.vallalor.loom.utils.ConnectionUtils;
import com.vallalor.loom.utils.TableNameUtils;
import com.elverel.server.status.reporting.TableauErrorCode;

import java.io.File;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.BidiMap;
import org.apache.commons.collections.bidimap.DualHashBidiMap;

/**
 * Each instance pairs the shared expression compiler with one source-specific compiler. The
 * InternalStructure returned from feCompile is the state that beCompile,
 * collectLocalFileInputsOfOutputtableTypes and collectPublishedDatasourceInputs later read back.
 */
public class InputNodeCompiler extends ZeroInOneOutNodeCompiler<InputNodeCompiler.InternalStructure>
{
    /**
     * Used for every expression compiled here: the column reference behind each rename and each
     * filter's text, both in the per-action check and in the final compile.
     */
    private final ExpressionCompiler fedExprCompiler;

    /**
     * Source-specific compiler. It fills the source type environment in feCompile, builds the base
     * entity in beCompile and supplies source info. It is non-final and protected, with wider
     * visibility for tests.
     */
    @VisibleForTesting
    protected InputNodeCompilerInterface inputNodeCompiler;

    public InputNodeCompiler(ExpressionCompiler fedExprCompiler, InputNodeCompilerInterface inputNodeCompiler)
    {
        super(false);
        this.fedExprCompiler = fedExprCompiler;
        this.inputNodeCompiler = inputNodeCompiler;
    }

    /**
     * Maps each input node document class to the factory that builds its compiler. The v1 and
     * future variants of the CSV union class share one factory, as do the two Excel union classes,
     * and every other class has its own factory.
     */
    @NodeRegistration
    public static Map<Class, CreationFunction> register()
    {
        return ImmutableMap.<Class, CreationFunction>builder()
                .put(com.vallalor.loom.doc.fileformat.v1.LoadCsvInputUnion.class           , LoadCsvFastInputUnionCompiler::create)
                .put(com.vallalor.loom.doc.fileformat.v1.LoadExcelInputUnion.class         , LoadExcelFastInputUnionCompiler::create)
                .put(LoadCsvInputUnion.class           , LoadCsvFastInputUnionCompiler::create)
                .put(LoadExcelInputUnion.class         , LoadExcelFastInputUnionCompiler::create)
                .put(LoadSqlInputUnion.class           , LoadSqlInputUnionCompiler::create)
                .put(LoadStatInputUnion.class          , LoadStatInputUnionCompiler::create)
                .put(LoadCsv.class                     , LoadCsvCompiler::create)
                .put(LoadExcel.class                   , LoadExcelCompiler::create)
                .put(LoadSql.class                     , LoadSqlCompiler::create)
                .put(LoadSqlWithVariables.class        , LoadSqlWithVariablesCompiler::create)
                .put(LoadSqlProxy.class                , LoadSqlProxyCompiler::create)
                .build();
    }

    /**
     * Front-end result handed to beCompile: the source compiler's own structure plus the
     * selection, renames, filters, sampling and incremental settings applied on top of it. The
     * type parameter is the source compiler's structure type; the rest of this class uses the type
     * raw.
     */
    static class InternalStructure<T1>
    {
        /**
         * Filter texts after later renames were applied, one per collected filter action, read by
         * position alongside compiledFilterExpression.
         */
        List<String> filterExpr;
        /**
         * Filled by processFiltersForFeCompile; the back end turns each entry into a UserFilter on
         * the calculated entity.
         */
        List<CompiledExpression> compiledFilterExpression;
        /**
         * Restricted-safe names of the fields kept, or null when nothing was removed, which the
         * back end treats as keep every field.
         */
        String[] selectedFields;
        T1 inputNodeInternalStructure;
        /**
         * Recorded on each UserFilter and renamed field and added to the entity's associated node
         * ids in the back end.
         */
        String nodeId;
        /**
         * Source types after user type changes. beCompile passes them to the source compiler and
         * uses their names to decide which fields to drop.
         */
        TypeEnvironment sourceTypeEnvironment;
        /**
         * Original field name to new name. Because the map is bidirectional, a second put with the
         * same new name replaces the earlier original.
         */
        BidiMap fieldRenames;
        // map of restrictedFieldNames (ie, [Number of Records]) to allowed fieldName ie, [Number of Records-1])
        Map<String, String> restrictedFields;
        /**
         * Keyed by original name; each value is the compiled column reference that the renamed
         * calculated field materializes.
         */
        Map<String, CompiledExpression> fieldRenameExpressions;
        SamplingConfig samplingConfig;
        /**
         * Null when the node has no incremental refresh property, or when that property is
         * disabled, incomplete or unusable.
         */
        IncrementalConfig incrementalConfig;
        /**
         * Both rename maps start empty; processFieldRenamesForFeCompile fills them through
         * addFieldRename after construction.
         */
        public InternalStructure(String nodeId, String[] selectedFields, List<String> exprs, List<CompiledExpression> ce,
                                 T1 inputNodeInternalStructure, TypeEnvironment sourceTypeEnvironment,
                                 Map<String,                                                   String> restrictedFields, SamplingConfig samplingConfig, IncrementalConfig incrementalConfig)
        {
            this.nodeId = nodeId;
            this.filterExpr = exprs;
            this.compiledFilterExpression = ce;
            this.selectedFields            = selectedFields;
            this.inputNodeInternalStructure = inputNodeInternalStructure;
            this.sourceTypeEnvironment = sourceTypeEnvironment;
            this.restrictedFields = restrictedFields;
            fieldRenames = new DualHashBidiMap();
            fieldRenameExpressions = new HashMap<String, CompiledExpression>();
            this.samplingConfig = samplingConfig;
            this.incrementalConfig = incrementalConfig;
        }

        /**
         * Writes both maps under the same original name, so the back end can pair each rename with
         * its expression.
         */
        void addFieldRename(String originalFieldName, String newFieldName, CompiledExpression expr)
        {
            fieldRenames.put(originalFieldName, newFieldName);
            fieldRenameExpressions.put(originalFieldName, expr);
        }

        T1     getInputNodeInternalStructure() {
            return inputNodeInternalStructure;
        }

        List<String> getFilterExpressions() {
            return filterExpr;
        }

        List<CompiledExpression> getCompiledFilterExpressions() {
            return compiledFilterExpression;
        }

        String[] getSelectedFields() {
            return selectedFields;
        }
        String getNodeId()
        {
            return nodeId;
        }
        BidiMap getFieldRenames()
        {
            return fieldRenames;
        }

        Map<String, String> getRestrictedFields()
        {
            return restrictedFields;
        }
        Map<String, CompiledExpression> getFieldRenameExpressions()
        {
            return fieldRenameExpressions;
        }
    }

    // This method takes in a fieldName, say "Number of Records", and returns
    // new field name like "Number of Records-1" that is not colling with
    // any of the FE2 restricted field names such as "Number of Records",
    // and is not used in this flow before
    private String getAllowedFieldName(Collection<FieldType> fields,
            Map<String, String> restrictedFields,
            String fieldName)
    {
        // Names outside the restricted set pass through unchanged.
        if(!RestrictedFieldNames.isRestrictedFieldName(fieldName))
        {
            return fieldName;
        }
        // A substitute stored on the node is reused first, so a field keeps the same substitute
        // across compiles whenever the check below lets it.
        if (restrictedFields != null && restrictedFields.containsKey(fieldName))
        {
            String mappingFieldName = restrictedFields.get(fieldName);
            if (!fields.contains(mappingFieldName))
            {
                return mappingFieldName;
            }
        }
        // If cannot find the mapping field name that is not used in the flow
        // let's pick a brand new one
        int fieldNameDisambiguator = -1;
        // The fallback appends a negative counter. For "Number of Records" the first candidate is
        // "Number of Records-1", then "-2", "-3" and so on, for as long as the candidate is found
        // in fields.
        String mappingFieldName = fieldName + Integer.toString(fieldNameDisambiguator--);
        while (fields.contains(mappingFieldName))
        {
            mappingFieldName = fieldName + Integer.toString(fieldNameDisambiguator--);
        }
        return mappingFieldName;
    }

    /**
     * Returns the user's current name for a field, or the name itself when the map is null or has
     * no entry for it.
     */
    private String getUserRenamedFieldName(Map<String, String> userRenamedFields,
            String fieldName)
    {
        if (userRenamedFields != null && userRenamedFields.containsKey(fieldName))
        {
            return userRenamedFields.get(fieldName);
        }
        return fieldName;
    }

    /**
     * Applies restricted-name substitution and user renames to an environment used only to check
     * one filter action. The filter then compiles against the names in force at that point in the
     * action list. Unlike processFieldRenamesForFeCompile, it records no rename expressions.
     */
    private void processFieldRenameForFilterCompilation(Map<String, String> userRenamedFields,
            Map<String, String> restrictedFields,
            Collection<FieldType> fields,
            TypeEnvironment outputTypeEnvironment,
            OutputEndpoint endpoint) throws ExpressionError
    {
        for (FieldType ft : fields)
        {
            String newFieldName = getAllowedFieldName(fields,
                                                      restrictedFields,
                                                      ft.name);
            //Now check if any of the fields has been renamed
            newFieldName = getUserRenamedFieldName(userRenamedFields, newFieldName);
            if (!ft.name.equals(newFieldName))
            {
                // The renamed type keeps the original's collation, type restrictions and field id,
                // and links back to the original as its previous field.
                FieldType originalFieldType = outputTypeEnvironment.getType(ft.name);
                FieldType renamedFieldType = new FieldType(newFieldName,
                                                           originalFieldType.collation,
                                                           originalFieldType.typeRestrictions,
                                                           originalFieldType, endpoint,
                                                           ft.fieldId);
                // Both the source name and its restricted-safe alternative are removed and marked
                // not present, leaving only the final name in the environment.
                outputTypeEnvironment.removeTypeAndMarkNotPresent(ft.name);
                outputTypeEnvironment.removeTypeAndMarkNotPresent(getExpectedSelectedField(ft.name, fields, restrictedFields));
                outputTypeEnvironment.addNewType(renamedFieldType);
            }
        }
    }

    /**
     * Front-end rename step. For each field whose final name differs from its source name, it
     * compiles a reference to the source column, records that reference in the InternalStructure,
     * and swaps the type in the output environment to the new name. A failing compile can throw
     * ExpressionError out of this method.
     */
    private void processFieldRenamesForFeCompile(String nodeId,
            Map<String, String> userRenamedFields,
            Map<String, String> restrictedFields,
            Collection<FieldType> fields,
            EnvironmentTypeProvider sourceTypeProvider,
            TypeEnvironment outputTypeEnvironment,
            InternalStructure is,
            OutputEndpoint endpoint,
            List<NodePropertyError> errors) throws ExpressionError
    {
        // Errors from these compiles are reported against the node's /expression property.
        NodeProperty nodeProperty = new NodeProperty(nodeId, "/expression");
        for (FieldType ft : fields)
        {
            String newFieldName = getAllowedFieldName(fields,
                                                      restrictedFields,
                                                      ft.name);
            newFieldName = getUserRenamedFieldName(userRenamedFields, newFieldName);
            if (!ft.name.equals(newFieldName))
            {
                // The expression is the bracketed source name, compiled against the type-changed
                // source types, so its type reflects any user type change.
                CompiledExpression            compiledColumnExpression = fedExprCompiler.compileExpression(LogicalField.nameToExpression(ft.name),
                        nodeProperty,
                        sourceTypeProvider,
                        ExpressionType.Scalar,
                        errors);
                is.addFieldRename(ft.name, newFieldName, compiledColumnExpression);
                FieldType originalFieldType = outputTypeEnvironment.getType(ft.name);
                FieldType renamedFieldType = new FieldType(newFieldName,
                                                           originalFieldType.collation,
                                                           originalFieldType.typeRestrictions,
                                                           originalFieldType, endpoint,
                                                           ft.fieldId);
                outputTypeEnvironment.removeTypeAndMarkNotPresent(ft.name);
                outputTypeEnvironment.removeTypeAndMarkNotPresent(getExpectedSelectedField(ft.name, fields, restrictedFields));
                outputTypeEnvironment.addNewType(renamedFieldType);
            }
        }
    }

    /**
     * Back-end rename step. Each renamed field still present in the builder is replaced by a
     * materialized calculated field under its new name. The field keeps the original's field id
     * and ordinal, and its datatype is the basic type of the compiled reference, so a user type
     * change carries through.
     */
    private void processFieldRenamesForBeCompile(Entity inputNodeEntity, CalculatedEntityBuilder ceb, InternalStructure internalStructure)
    {
        Map<String, CompiledExpression>      fieldRenameExpressions        = internalStructure.getFieldRenameExpressions();
        Map<String, String> fieldRenames = internalStructure.getFieldRenames();
        for (Map.Entry<String, String> fieldRenameEntry : fieldRenames.entrySet())
        {
            String originalFieldName = fieldRenameEntry.getKey();
            // Originals already removed from the builder during selection handling are skipped.
            if (ceb.getFields().containsKey(originalFieldName))
            {
                String newFieldName = fieldRenames.get(originalFieldName);
                LogicalField field = ceb.getFields().get(originalFieldName);
                CompiledExpression           compiledExpression = fieldRenameExpressions.get(originalFieldName);
                TypeRestrictions typeRestrictions = compiledExpression.getType();
                String                       dataType           = typeRestrictions.coerceToBasicType().loomTypeStr;
                String fieldId = ceb.getFields().get(originalFieldName).getFieldId();
                // Lookup fields come from the source entity, which still holds the original name
                // that the expression refers to.
                LogicalField calculatedField = CalculatedField
                                               .builder()
                                               .setContainsNulls(true)
                                               .setCalculationType(CalculationType.materialize)
                                               .setCompiledExpression(compiledExpression)
                                               .setDatatype(dataType)
                                               .setExpression(LogicalField.nameToExpression(originalFieldName))
                                               .setFieldId(fieldId)
                                               .setLookupFields(inputNodeEntity.getFields())
                                               .setName(newFieldName)
                                               .setOriginalNodeId(internalStructure.getNodeId())
                                               .setNodeId(internalStructure.getNodeId())
                                               .setOriginalOrdinal(field.getOriginalOrdinal())
                                               .build();
                // The original entry is removed before the renamed one is added, so the builder
                // never holds the column under both names.
                ceb.removeField(originalFieldName);
                ceb.addField(newFieldName, calculatedField);
            }
        }
    }

    /**
     * Final filter compile. Every collected filter text is compiled against the output types,
     * which by now carry the renames but not yet the selection removals. Successful compiles are
     * appended in order to compiledExpressions; a filter that fails to compile adds nothing.
     */
    private void processFiltersForFeCompile(List<FilterOperation>        filterOperations,
                                            ArrayList<CompiledExpression> compiledExpressions,
                                            TypeEnvironment      outputTypeEnvironment,
                                            InternalStructure   is,
                                            OutputEndpoint endpoint,
                                            ParameterScope ps,
                                            List<NodePropertyError> errors) throws LoomException
    {
        // The filters compile against a new environment filled with the same field types as the
        // output environment.
        TypeEnvironment filterTypeEnvironment = new TypeEnvironment(false);
        for (Map.Entry<String, FieldType> entry : outputTypeEnvironment.getTypes().entrySet())
        {
            filterTypeEnvironment.addNewType(entry.getValue());
        }

        EnvironmentTypeProvider outputTypeProvider = new ClosedOperationTypeProvider(
            endpoint, filterTypeEnvironment);

        for (FilterOperation filterOperation : filterOperations)
        {
            List<NodePropertyError> compileErrors = new ArrayList<>();
            try
            {
                CompiledExpression comp = CompilerUtilities.compileFilterExpression(fedExprCompiler,
                                                                          filterOperation.getFilterExpression()
                                                                          .getValue(ps),
                                                                          outputTypeProvider,
                                                                          compileErrors,
                                                                          endpoint);
                compiledExpressions.add(comp);
            }
            catch(ExpressionError e)
            {
                for (NodePropertyError compileError : compileErrors)
                {

                    // Only conflicting parameter type errors are reported here.
                    // processFilterOperation reports every other kind while walking the actions,
                    // so each kind of error comes from one place.
                    if (compileError instanceof ConflictingParameterTypes)
                    {
                       errors.add(new InputNodeExpressionError(new TableauErrorCode(-1973984652),
                                                    compileError,
                                                    filterOperation.getId()));
                    }

                }
            }
        }
        // This is the same list object that feCompilerHelper passed to the constructor, now
        // filled.
        is.compiledFilterExpression = compiledExpressions;
    }

    /**
     * Adds one UserFilter per compiled filter, pairing each compiled expression with the filter
     * text at the same position, so both lists must be in the same order. Each filter takes the
     * builder's fields through assureFieldsImmutable at the moment it is added, after selection
     * and renames.
     */
    private void processFiltersForBeCompile(CalculatedEntityBuilder ceb, InternalStructure internalStructure)
    {
        List<CompiledExpression>   compiledFilterExpressions = internalStructure.getCompiledFilterExpressions();
        if ((compiledFilterExpressions != null) && !compiledFilterExpressions.isEmpty())
        {
            int exprIndex = 0;
            List<String> exprs = internalStructure.getFilterExpressions();
            for (CompiledExpression ce : compiledFilterExpressions)
            {
                String expr = exprs.get(exprIndex++);
                UserFilter uf = new UserFilter(internalStructure.getNodeId(), ce, expr, ceb.assureFieldsImmutable());
                ceb.addFilter(uf);
            }
        }
    }

    /**
     * Yields the name under which a source field is listed in the selection: the restricted-safe
     * alternative from getAllowedFieldName, or the name itself.
     */
    private String getExpectedSelectedField(String      fieldName,
                                            Collection<FieldType> fields,
                                            Map<String, String> restrictedFields)
    {
        String allowedFieldName = getAllowedFieldName(fields, restrictedFields, fieldName);
        if(allowedFieldName != fieldName)
        {
            return allowedFieldName;
        }
        return fieldName;
    }

    /*!
     * This function should only be used for FE Compile
     *
     * Remove selected fields from output type environment for FE Compile 
     */
    private void processSelectedFieldsForFeCompile(String[] selectedFields,
                                                   Map<String, String> userRenamedFields,
                                                   Map<String, String> restrictedFields,
                                                   TypeEnvironment sourceTypeEnvironment,
                                                   TypeEnvironment outputTypeEnvironment)
    {
        // A null selection means every field is kept, so nothing is removed.
        if (selectedFields != null)
        {
            List<String> selectedFieldsList = Arrays.asList(selectedFields);
            Collection<FieldType> fields = sourceTypeEnvironment.getTypes().values();
            for (String originalFieldName : sourceTypeEnvironment.getTypes().keySet())
            {
                // Selection entries use restricted-safe names, so each source name is translated
                // before the lookup.
                String expectedSelectedField = getExpectedSelectedField(originalFieldName, fields, restrictedFields);
                if (!selectedFieldsList.contains(expectedSelectedField))
                {
                    // The output environment already holds renamed types, so an unselected field
                    // is removed under its current user name.
                    String userRenamedFieldName = getUserRenamedFieldName(userRenamedFields, expectedSelectedField);
                    outputTypeEnvironment.removeTypeAndMarkNotPresent(userRenamedFieldName);
                }
            }

        }
    }

    /*!
     * This function should only be used for BE Compile
     *
     * Remove selected fields from Calculated Entity Builder that will be used to building the later logical model
     */
    protected void processSelectedFieldsForBeCompile(TypeEnvironment sourceTypeEnvironment, CalculatedEntityBuilder ceb, InternalStructure internalStructure)
    {
        String[] selectedFields = internalStructure.getSelectedFields();
        if (selectedFields != null)
        {
            PhysicalEntity physicalEntity = null;
            Map<String, LogicalField> physicalEntityFields = null;
            boolean removedField = false;
            // Only an underlying physical entity also has its own field list trimmed. For any
            // other kind, physicalEntity stays null and only the calculated builder loses fields.
            if (ceb.getUnderlyingEntity() instanceof PhysicalEntity)
            {
                physicalEntity = (PhysicalEntity)ceb.getUnderlyingEntity();
                // Edits go to this copy; the physical entity changes only through the rebuild
                // below.
                physicalEntityFields = new HashMap<String, LogicalField>(physicalEntity.getFields());
            }
            List<String> selectedFieldsList = Arrays.asList(selectedFields);            
            for (String outputFieldName : sourceTypeEnvironment.getTypes().keySet())
            {
                // Each source field is translated to its restricted-safe name before the selection
                // is checked, matching how the selection was stored.
                String expectedSelectedField = getExpectedSelectedField(outputFieldName, sourceTypeEnvironment.getTypes().values(), internalStructure.getRestrictedFields());

                if (!selectedFieldsList.contains(expectedSelectedField))
                {
                    BidiMap renamedFields = internalStructure.getFieldRenames();
                    // if fieldRenames map contains the outputFieldName we simpply remove the field from the 
                    // calculated entity builder because it will be added there again later during processFieldRenamesForBeCompile function.
                    if (renamedFields.containsKey(outputFieldName))
                    {
                        ceb.removeField(outputFieldName);
                    }
                    else
                    {
                        ceb.removeField(expectedSelectedField);
                        if (physicalEntityFields != null)
                        {
                            // removedField records that the physical copy changed, which triggers
                            // the rebuild below.
                            physicalEntityFields.remove(expectedSelectedField);
                            removedField = true;
                        }
                    }
                }
            }
            // Extract entities keep their full physical field list. Other physical entities are
            // rebuilt with the trimmed list and set back as the builder's underlying entity.
            if (removedField && !InputExtractHelpers.isExtractEntity(physicalEntity))
            {
                EntityBuilder physicalEntityBuilder = physicalEntity.toBuilder();
                physicalEntityBuilder.setFields(physicalEntityFields);
                ceb.setUnderlyingEntity(physicalEntityBuilder.build());
            }
        }
    }

    /**
     * Records one RenameColumn action; the action must be a RenameColumn. Every field starts
     * mapped to itself, so renaming a current name extends the chain: with A renamed to B and then
     * B to C, the entry for A goes from A to B to C. A name that matches no current value must be
     * an original field name; otherwise a NoFieldInputException is added and the action is
     * ignored.
     */
    private void addUserRenamedField(Map<String, String> userRenamedFields,
            TransformNode action,
            ParameterScope parameterScope,
            List<NodePropertyError> errors,
            Set<String> originalFieldSet) throws LoomException
    {
        RenameColumn renameColumn = (RenameColumn) action;
        boolean chainRename = false;
        // The first entry whose current name matches is updated, and the loop stops there.
        for (String name : userRenamedFields.keySet())
        {
            if (userRenamedFields.get(name).equals(renameColumn.getColumnName().getValue(parameterScope))) 
            {
                userRenamedFields.put(name, renameColumn.getRename().getValue(parameterScope));
                chainRename = true;
                break;
            }
        }
        if (!chainRename)
        {
            String columnName = renameColumn.getColumnName().getValue(parameterScope);
            // originalFieldSet holds restricted-safe source names, so a rename that targets a
            // substituted name is accepted here.
            if (!originalFieldSet.contains(columnName))
            {
                errors.add(new NoFieldInputException(new TableauErrorCode(-674690808),
                                                                 columnName,
                                                                 "/columnName",
                                                                 renameColumn.getId()));
                return;
            }
            userRenamedFields.put(columnName, renameColumn.getRename().getValue(parameterScope));
        }
    }

    /**
     * Applies one RemoveColumns action to the selection list. A column named by its current name
     * after a rename is removed under its original name; for example, with A renamed to B,
     * removing B drops A from the selection. A name found in neither place is ignored.
     */
    private void removeSelectedField(Map<String, String> userRenamedFields,
            TransformNode action,
            ParameterScope parameterScope,
            List<String> selectedFields,
            List<NodePropertyError> errors) throws LoomException
    {
        RemoveColumns removeColumn = (RemoveColumns) action;
        List<StringParameter> columnsToRemove = removeColumn.getColumnNames();
        for (StringParameter columnParam : columnsToRemove)
        {
            String columnToRemove = columnParam.getValue(parameterScope);
            // a renamed column is removed by its original name
            if(userRenamedFields.values().contains(columnToRemove))
            {
                for (String originalName : userRenamedFields.keySet())
                {
                    if (userRenamedFields.get(originalName).equals(columnToRemove)) 
                    {
                        // List.remove(Object) drops only the first matching entry.
                        selectedFields.remove(originalName);
                        break;
                    }
                }
            }
            else if(selectedFields.contains(columnToRemove))
            {
                selectedFields.remove(columnToRemove);
            }
        }
    }

    /**
     * Translates a source name to its restricted-safe substitute when the node's map has one, and
     * otherwise returns it unchanged. A null map is treated as empty.
     */
    private String getRestrictedField(String column, Map<String, String> restrictedFields)
    {
        if (restrictedFields != null)
        {
            if (restrictedFields.get(column) != null)
            {
                return restrictedFields.get(column);
            }
        }
        return column;
    }

    /**
     * Gives how many leading actions to apply. When a run-to specifier names one of this node's
     * actions, the count runs up to and including that action: for actions [a, b, c] and a run-to
     * on b, the result is 2. Only the first specifier is examined. With no usable specifier, or
     * when the id is not found, every action runs.
     */
    private int getIndexToRunTo(TransformNode[] actions, List<RunToSpecifier> runToSpecifiers)
    {
        int indexToRunTo = 0;
        if (runToSpecifiers != null && runToSpecifiers.size() > 0)
        {
            RunToSpecifier runToSpecifier = runToSpecifiers.get(0);
            if (runToSpecifier instanceof RunToInputNode)
            {
                RunToInputNode runToInputNode = (RunToInputNode)runToSpecifier;
                for (TransformNode action : actions)
                {
                    indexToRunTo++;
                    if (action.getId().equals(runToInputNode.getRunToNodeId()))
                    {
                        return indexToRunTo;
                    }
                }
            }
        }
        return actions.length;
    }

    /**
     * Applies one ChangeColumnType action to fieldMap. Each column is given by its current name,
     * so it is matched against the current values of userRenamedFields. The entry for the matching
     * original is then replaced by a copy that carries the new type but keeps the same name,
     * collation, caption and ordinal. A column with no match adds a NoFieldInputException.
     */
    private void processChangeColumnType(Map<String, String> userRenamedFields,
                                                   TransformNode action,
                                                   List<NodePropertyError> errors,
                                                   Map<String, FieldParameter> fields) throws LoomException
    {
        ChangeColumnType changeColumnType = (ChangeColumnType) action;
        HashMap<String, ChangeColumnTypeDefinition> fieldTypeMappings = changeColumnType.getFieldTypeMappings();
        for (String columnName : fieldTypeMappings.keySet())
        {
            boolean foundColumn = false;
            for (String originalColumn : userRenamedFields.keySet())
            {
                if (columnName.equals(userRenamedFields.get(originalColumn)))
                {
                    fields.put(originalColumn, new FieldParameter(fields.get(originalColumn).getName(), new StringParameter(fieldTypeMappings.get(columnName).getType()), fields.get(originalColumn).getCollation(), fields.get(originalColumn).getCaption(), fields.get(originalColumn).getOrdinal()));
                    foundColumn = true;
                    break;
                }
            }
            if (!foundColumn)
            {
                errors.add(new NoFieldInputException(new TableauErrorCode(1438100374),
                                                                 columnName,
                                                                 "/columnName",
                                                                 changeColumnType.getId()));
            }
        }

    }

    // update filter expression to replace old name with new name
    private void processFilterRename(List<FilterOperation> filterOperations,
                                                   String oldName,
                                                   String newName,
                                                   ParameterScope ps) throws LoomException
    {
        // Each filter collected so far gets a new expression in which every occurrence of the
        // bracketed old name is replaced; for example, [Sales] > 0 becomes [Revenue] > 0 after
        // Sales is renamed to Revenue. The replacement is plain text, and the new parameter holds
        // the already resolved value.
        for(FilterOperation filterOperation : filterOperations)
        {
            filterOperation.setFilterExpression(new StringExpressionParameter(filterOperation.getFilterExpression().getValue(ps)
                                       .replace("[" + oldName + "]"
                                               , "[" + newName + "]"))
                                               );
        }
    }

    // Compiles filter expression after applying field rename to it.
    // This means that when the expression is compiled, a filed name is used
    // is the one shown in the data grid at the end of current flow.
    private void processFilterOperation(TransformNode action,
            List<NodePropertyError> errors,
            Map<String, String> userRenamedFields,
            Map<String, String> restrictedFields,
            TypeEnvironment sourceTypeEnvironment,
            List<FilterOperation> filterOperations,
            OutputEndpoint endpoint,
            ParameterScope ps) throws LoomException
    {
        // The filter is kept for the final compile. The compile here only checks the filter
        // against the names in force at this point in the action list.
        FilterOperation filterOperation = (FilterOperation) action;
        filterOperations.add(filterOperation);
        // A copy of the source types receives the current renames, and sourceTypeEnvironment
        // itself is left as it was.
        TypeEnvironment filterTypeEnvironment = new TypeEnvironment(false);
        for (Map.Entry<String, FieldType> entry : sourceTypeEnvironment.getTypes().entrySet())
        {
            filterTypeEnvironment.addNewType(entry.getValue());
        }
        processFieldRenameForFilterCompilation(userRenamedFields,
                                               restrictedFields,
                                               sourceTypeEnvironment.getTypes().values(),
                                               filterTypeEnvironment,
                                               endpoint);

        EnvironmentTypeProvider outputTypeProvider = new ClosedOperationTypeProvider(
            endpoint, filterTypeEnvironment);
        List<NodePropertyError> compileErrors = new ArrayList<>();
        try
        {
            // The compiled result is discarded; only the collected errors are used.
            CompilerUtilities.compileFilterExpression(fedExprCompiler, filterOperation.getFilterExpression()
                                                                      .getValue(ps), 
                                                      outputTypeProvider,
                                                      compileErrors,
                                                      endpoint);
        }
        catch(ExpressionError e)
        {
           for (NodePropertyError compileError : compileErrors)
           {
                // Conflicting parameter types are not reported here.
                if (!(compileError instanceof ConflictingParameterTypes))
                {
                   errors.add(new InputNodeExpressionError(new TableauErrorCode(1987908670),
                                                compileError,
                                                filterOperation.getId()));
                }
           }
        }
    }

    // Applies the node's actions up to the run-to index, collecting the
    // renamed fields, selected fields, type changes and filter operations.
    private void processTransformations(Map<String, String> userRenamedFields,
            Map<String, String> restrictedFields,
            List<FilterOperation> filterOperations,
            List<String> selectedFields,
            List<FieldParameter> fields,
            TransformNode[] actions,
            List<RunToSpecifier> runToSpecifiers,
            ParameterScope parameterScope,
            List<NodePropertyError> errors,
            TypeEnvironment sourceTypeEnvironment,
            OutputEndpoint endpoint,
            Map<String, FieldParameter> fieldMap) throws LoomException
    {
        // Without a field list nothing is collected, and the caller works with empty renames,
        // selection and filters.
        if (fields == null)
        {
            return;
        }
        Set<String> originalFieldSet = new HashSet<String>();
        // Every field starts selected under its restricted-safe name and is indexed in fieldMap
        // under that name, while the renames map starts with each raw name mapped to itself.
        for (FieldParameter field : fields)
        {
            String fieldName = getRestrictedField(field.getName().getValue(parameterScope)
                                                 ,restrictedFields);
            originalFieldSet.add(fieldName);
            selectedFields.add(fieldName);
            fieldMap.put(fieldName, field);
            //by default always assume no rename.
            userRenamedFields.put(field.getName().getValue(parameterScope), field.getName().getValue(parameterScope));
        }

        int indexToRunTo = getIndexToRunTo(actions, runToSpecifiers);

        // Actions after the run-to point are not applied, so their renames, removals, type changes
        // and filters have no effect on this pass.
        for (int i = 0 ; i < indexToRunTo; i++)
        {
            TransformNode action = actions[i];
            if (action instanceof RenameColumn)
            {
                addUserRenamedField(userRenamedFields, action, parameterScope, errors, originalFieldSet);
                RenameColumn renameColumn = (RenameColumn) action;
                // Update the field name in the filter expressions collected so far.
                String oldName = renameColumn.getColumnName().getValue(parameterScope);
                String newName = renameColumn.getRename().getValue(parameterScope);
                processFilterRename(filterOperations, oldName, newName, parameterScope);
            }
            else if (action instanceof RemoveColumns)
            {
                removeSelectedField(userRenamedFields, action, parameterScope, selectedFields, errors);
            }
            else if (action instanceof ChangeColumnType)
            {
                processChangeColumnType(userRenamedFields, action, errors, fieldMap);
            }
            else if (action instanceof FilterOperation)
            {
                processFilterOperation(action,
                                       errors,
                                       userRenamedFields,
                                       restrictedFields,
                                       sourceTypeEnvironment,
                                       filterOperations,
                                       endpoint,
                                       parameterScope);
            }
        }
        // Identity entries are dropped afterwards so that only real renames remain. A field
        // renamed and later renamed back to its own name also ends up unmapped.
        List <String> fieldsToRemove = new ArrayList<>();
        for (String userRenamedField : userRenamedFields.keySet())
        {
            if (userRenamedFields.get(userRenamedField).equals(userRenamedField))
            {
                fieldsToRemove.add(userRenamedField);
            }
        }

        for (String fieldToRemove : fieldsToRemove)
        {
            userRenamedFields.remove(fieldToRemove);
        }

        // The caller's list is rewritten in place with the possibly retyped parameters, in HashMap
        // iteration order rather than source order.
        fields.clear();
        fields.addAll(fieldMap.values());
    }

    /**
     * Runs one full front-end pass over the node's actions. It collects the transformations,
     * rebuilds the output types from the source types with user type changes applied, and writes
     * the updated field list back onto the node. It then compiles renames, then filters, then
     * removes unselected fields, so filters see renamed names before any field is removed.
     */
    private InternalStructure feCompilerHelper(ParameterScope   parameterScope,
                                                            TypeEnvironment     outputTypeEnvironment,
                                                            Node                node,
                                                            Map<String, com.vallalor.loom.doc.fileformat.NodeProperty>       nodeProperties,
                                                            List<NodePropertyError>         errors,
                                                            List<RunToSpecifier> runToSpecifiers,
                                                            InputNode inputNode,
                                                            List<FieldParameter> fields,
                                                            TypeEnvironment sourceTypeEnvironment,
                                                            OutputEndpoint endpoint,
                                                            Object inputNodeInternalStructure) throws LoomException
    {
        Map<String, String> userRenamedFields = new HashMap<String, String>();
        List<String> selectedFields = new ArrayList<String>();
        List<FilterOperation> filterOperations = new ArrayList<FilterOperation>();
        Map<String, String> restrictedFields = inputNode.getRestrictedFields();
        Map<String, FieldParameter> fieldMap = new HashMap<String, FieldParameter>();
        // The output types are cleared before the actions are walked, and cleared again before
        // they are rebuilt below.
        outputTypeEnvironment.setTypes(new HashMap<>());
        processTransformations(userRenamedFields,
                               restrictedFields,
                               filterOperations,
                               selectedFields,
                               fields,
                               inputNode.getActions(),
                               runToSpecifiers,
                               parameterScope,
                               errors,
                               sourceTypeEnvironment,
                               endpoint,
                               fieldMap);

        // We make a 'deep' copy of the sourceTypeEnvironment about to assist
        // with rename and filter processing.
        TypeEnvironment sourceTypeEnvironmentWithTypeChanges =
            new TypeEnvironment(outputTypeEnvironment.isOpen());
        outputTypeEnvironment.setTypes(new HashMap<>());
        
        // Handle type change for fields in source types.
        Set<String> supportedWildcardUnionIncrementalFields = new HashSet<>();
        for (Map.Entry<String, FieldType> entry : sourceTypeEnvironment.getTypes().entrySet())
        {
            String fieldName = entry.getKey();

            // fieldMap is keyed by restricted-safe names, so a restricted source name is looked up
            // through its substitute.
            if (fieldMap.get(fieldName) == null)
            {
                fieldName = restrictedFields.get(fieldName);
            }

            // if the user changed the type of the field then we want to associate the source info with this node and not with tfile.
            SourceInfo sourceInfo;
            // Source info stays with the source compiler when the chosen type equals the source's
            // basic type, and points at this node when the user picked another type.
            if (fieldMap.get(fieldName)
                .getType()
                .getValue(parameterScope)
                .equals(entry.getValue().typeRestrictions.coerceToBasicType().loomTypeStr)) 
            {
                sourceInfo = inputNodeCompiler.getSourceInfo(node.getId());
            }
            else
            {
                sourceInfo = new DataSourceInfoImpl(inputNode.getId(), "Type defined by user");
            }

            // The chosen type string becomes the restrictions used for the plain field type below.
            TypeRestrictions typeRestrictions = TypeRestrictions.fromLoomType(fieldMap.get(fieldName).getType().getValue(parameterScope), sourceInfo);

            FieldType currentFieldType = entry.getValue();
            FieldType newFieldType = null;

            // Special table-name and file field types are copied as their own subclasses, without
            // the restrictions computed above.
            if (currentFieldType instanceof TableNameUtils.TableNameFieldType)
            {
                newFieldType = new TableNameUtils.TableNameFieldType(currentFieldType);
            }
            else if (currentFieldType instanceof TableNameUtils.FilePathFieldType)
            {
                newFieldType = new TableNameUtils.FilePathFieldType(currentFieldType);
            }
            else if (currentFieldType instanceof TableNameUtils.FileCreationTimeFieldType)
            {
                newFieldType = new TableNameUtils.FileCreationTimeFieldType(currentFieldType);
                TableNameUtils.FileCreationTimeFieldType type = (TableNameUtils.FileCreationTimeFieldType) currentFieldType;
                // A file creation time field marks file creation time as usable for incremental
                // refresh; getIncrementalConfigForInputNode checks this marker.
                supportedWildcardUnionIncrementalFields.add("attrFileCreationTime");
            }
            else
            {
                newFieldType =
                    new FieldType(currentFieldType.name,
                    currentFieldType.originalName,
                    currentFieldType.collation,
                    typeRestrictions,
                    currentFieldType.previousField,
                    currentFieldType.endpointIntroduced, 
                    currentFieldType.fieldId,
                    currentFieldType.semanticRole,
                    currentFieldType.fieldLineage);
            }

            // The same new type goes into both environments: one is used to compile rename
            // expressions, the other becomes the node's output.
            sourceTypeEnvironmentWithTypeChanges.addNewType(newFieldType);
            outputTypeEnvironment.addNewType(newFieldType);
        }
        
        EnvironmentTypeProvider sourceTypeProvider = new ClosedOperationTypeProvider(
                endpoint,
                sourceTypeEnvironmentWithTypeChanges);

        ((InputNode)node).setFields(fields);

        // The selection is null when the node has no fields or nothing was removed. For example, 5
        // fields with one removed give an array of 4 names.
        String[] finalSelectedFields = ((inputNode.getFields() != null) && (selectedFields.size() != inputNode.getFields().size()))?
                                        selectedFields.toArray(new String[selectedFields.size()]):
                                        null;

        List<String> filterExprs = new ArrayList<String>();

        for (FilterOperation op : filterOperations)
        {
            filterExprs.add(op.getFilterExpression().getValue(parameterScope));
        }

        ArrayList<CompiledExpression> compiledExpressions = new ArrayList<CompiledExpression>();

        // The compiledExpressions list is shared with the structure and filled by
        // processFiltersForFeCompile below. Incremental settings are resolved against the
        // type-changed source types.
        InternalStructure is = new InternalStructure(node.getId(),
                                                finalSelectedFields,
                                                filterExprs,
                                                compiledExpressions,
                                                inputNodeInternalStructure,
                                                sourceTypeEnvironmentWithTypeChanges,
                                                restrictedFields,
                                                getSamplingConfigForInputNode(inputNode),
                                                getIncrementalConfigForInputNode(nodeProperties,
                                                                                 node,
                                                                                 errors,
                                                                                 supportedWildcardUnionIncrementalFields,
                                                                                 sourceTypeEnvironmentWithTypeChanges));

        // Renames must come before the filter compile, because after processFilterRename the
        // filter texts already use the final names.
        processFieldRenamesForFeCompile(node.getId(),
                                        userRenamedFields,
                                        restrictedFields,
                                        sourceTypeEnvironmentWithTypeChanges.getTypes().values(),
                                        sourceTypeProvider,
                                        outputTypeEnvironment,
                                        is,
                                        endpoint,
                                        errors);

        processFiltersForFeCompile(filterOperations,
                                    compiledExpressions,
                                    outputTypeEnvironment,
                                    is,
                                    endpoint,
                                    parameterScope,
                                    errors);
        // Selection removal runs last, against the original source types, using the rename
        // mappings to find each field's current name.
        processSelectedFieldsForFeCompile(finalSelectedFields,
                                          userRenamedFields,
                                          restrictedFields,
                                          sourceTypeEnvironment,
                                          outputTypeEnvironment);
        return is;
    }

    /**
     * Determines if two lists of field parameters are equal
     *
     * Two field parameters are considered equals if they have the same name and type.
     * Two lists are only equal if they have the same number of field params and every field param has matching field param
     * i.e., [a,b,c] != [a,b] - differsize.
     * [a,b,c] != [a,b,d] - differnames
     *
     * @param listOne Field Parameters to analyze
     * @param listTwo Field Parameters to analyze
     * @return True if the field parameter lists are equal and false if they are not
     */
    private boolean isFieldListsEqual(List<FieldParameter> listOne, List<FieldParameter> listTwo) {
        // Lists of different sizes differ at once.
        if (listOne.size() != listTwo.size())
        {
            return false;
        }
        for (FieldParameter parameter1:  listOne)
        {
            boolean isFound = false;
            for (FieldParameter parameter2: listTwo)
            {
                // Every occurrence of a name in the second list must match in type, and each name
                // of the first list must appear there at least once.
                if(parameter1.getName().equals(parameter2.getName()))
                {
                    isFound = true;
                    if (!parameter1.getType().equals(parameter2.getType()))
                    {
                        return false;
                    }
                }
            }
            if(!isFound)
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Sampling uses the node's debug row limit, with random sampling only when the flag is present
     * and true; a null flag means no random sampling.
     */
    protected SamplingConfig getSamplingConfigForInputNode(InputNode inputNode)
    {
        return new SamplingConfig(inputNode.getDebugModeRowLimit(), inputNode.getRandomSampling() != null && inputNode.getRandomSampling());
    }

    /**
     * Builds an incremental refresh strategy from the node's RefreshByOutput property. It returns
     * null without an error when the property is absent, when refresh is disabled, or when the
     * control field is not in the given types. It returns null and adds an error when the settings
     * are enabled but incomplete, or when the property is of another kind.
     */
    protected IncrementalConfig getIncrementalConfigForInputNode(Map<String, com.vallalor.loom.doc.fileformat.NodeProperty> nodeProperties,
            Node node,
            List<NodePropertyError> errors,
            Set<String> supportedWildcardUnionIncrementalFields,
            TypeEnvironment outputTypeEnvironment) {

        // Node properties are keyed by the IncrementalConfiguration type name.
        String propertiesKey = IncrementalConfiguration.class.getTypeName();

        if (!nodeProperties.containsKey(propertiesKey)) {
            return null;
        }
        com.vallalor.loom.doc.fileformat.NodeProperty incrementalConfig = nodeProperties.get(propertiesKey);
        if (incrementalConfig instanceof RefreshByOutput) {

            RefreshByOutput refreshByOutput = (RefreshByOutput)incrementalConfig;
            if (refreshByOutput.isIncrementalEnabled()) {
                // Enabled settings need a control field, an output field and an output node id; if
                // any of them is empty, an error is added.
                if (refreshByOutput.getControlFieldName().isEmpty() ||
                    refreshByOutput.getOutputFieldName().isEmpty() || 
                    refreshByOutput.getOutputNodeId().isEmpty()) {
                    errors.add(new InvalidIncrementalConfiguration(new TableauErrorCode(-475457938),
                                                                   incrementalConfig.getClass().toString()));
                    return null;
                }
            } else {
                return null;
            }

            String controlFieldName = refreshByOutput.getControlFieldName();
            // A control field missing from the types turns incremental refresh off without an
            // error.
            FieldType controlField = outputTypeEnvironment.getTypes().get(controlFieldName);
            if (controlField == null) {
                return null;
            }
            String outputFieldName = refreshByOutput.getOutputFieldName();
            // The output-side field takes the control field's type restrictions, previous field
            // and endpoint, under the output field's name.
            FieldType outputField = new FieldType(outputFieldName,
                                                  controlField.typeRestrictions,
                                                  controlField.previousField,
                                                  controlField.endpointIntroduced);

            Set<String> wildcardUnionIncrementalFields = new HashSet<>();
            // Only a file union whose control field is its file creation time field, and whose
            // source types held such a field, passes the file creation time marker on.
            if (node instanceof LoadFileInputUnion) {
                String fileCreationTimeField = ((LoadFileInputUnion) node).getFileCreationTimeField();

                if (controlFieldName.equals(fileCreationTimeField)&&
                    supportedWildcardUnionIncrementalFields.contains("attrFileCreationTime")) {
                    wildcardUnionIncrementalFields.add("attrFileCreationTime");
                }
            }
            return new IncrementalMaxOutputStrategy(controlFieldName,
                                                    refreshByOutput.getOutputNodeId(),
                                                    outputField,
                                                    node.getName(),
                                                    ImmutableSet.copyOf(wildcardUnionIncrementalFields));
        } else {
            errors.add(new InvalidIncrementalConfiguration(new TableauErrorCode(-1853144859),
                                                           incrementalConfig.getClass().toString()));
            return null;
        }
    }

    /**
     * Front-end entry point. It runs the source compiler, seeds the output types and a field list
     * from the source types, then runs feCompilerHelper over all actions. If that pass changed the
     * node's field names or types, the source is compiled again and the helper runs again. If a
     * run-to action stops short of the end, a further pass applies only the leading actions. The
     * InternalStructure from the last pass is returned.
     */
    @Override
    protected InternalStructure feCompile(ParameterScope parameterScope,
                                                 TypeEnvironment outputTypeEnvironment,
                                                 Map<String, FieldType> requiredFields,
                                                 Node node,
                                                 Map<String, com.vallalor.loom.doc.fileformat.NodeProperty> nodeProperties,
                                                 Path docPath,
                                                 List<NodePropertyError> errors,
                                                 List<RunToSpecifier> runToSpecifiers,
                                                 FlowEditSession flowEditSession) throws LoomException
    {
        InputNode inputNode = (InputNode)node;
        // Called before the source compiler reads the node's fields.
        ConnectionUtils.rationalizeFileFieldCollations(inputNode.getFields(),
                                             inputNode.getFields(),
                                             parameterScope);
        TypeEnvironment sourceTypeEnvironment = new TypeEnvironment(outputTypeEnvironment.isOpen());
        Object inputNodeInternalStructure =
            inputNodeCompiler.feCompile(parameterScope, sourceTypeEnvironment, requiredFields, node, docPath, errors, flowEditSession);

        List<FieldParameter> fields = new ArrayList<>();

        for (Map.Entry<String, FieldType> entry : sourceTypeEnvironment.getTypes().entrySet())
        {
            // The source types of the input node are also its initial output types.
            outputTypeEnvironment.addNewType(entry.getValue());
            // Each source type becomes a field parameter carrying its basic type string and
            // collation, with no caption or ordinal.
            fields.add(new FieldParameter(new StringParameter(entry.getKey()),
                    new StringParameter(entry.getValue().typeRestrictions.coerceToBasicType().loomTypeStr),
                    entry.getValue().collation == null ? null : new StringParameter(entry.getValue().collation),
                    null,
                    null));
        }

        // Built from the environments' current contents before any helper pass runs, for use by
        // the run-to pass at the end.
        TypeEnvironment sourceTypeEnvironmentSecondPass =
            new TypeEnvironment(sourceTypeEnvironment.isOpen(),
                                sourceTypeEnvironment.getTypes(),
                                sourceTypeEnvironment.getNotPresent(),
                                sourceTypeEnvironment.getAssumedFields(),
                                sourceTypeEnvironment.getPrevious());

        TypeEnvironment outputTypeEnvironmentSecondPass=
            new TypeEnvironment(outputTypeEnvironment.isOpen(),
                                outputTypeEnvironment.getTypes(),
                                outputTypeEnvironment.getNotPresent(),
                                outputTypeEnvironment.getAssumedFields(),
                                outputTypeEnvironment.getPrevious());


        // Copy of the field list the node held before compiling. The helper replaces the node's
        // list, and this copy is compared with the result.
        List<FieldParameter> oldFields = new ArrayList<FieldParameter>((inputNode.getFields() == null ? new ArrayList<FieldParameter>() : inputNode.getFields()));

        // Every pass reports against the node's Default endpoint.
        OutputEndpoint endpoint = OutputEndpoint.of(node.getId(), "Default");
        InternalStructure is = feCompilerHelper(parameterScope,
                                                        outputTypeEnvironment,
                                                        node,
                                                        nodeProperties,
                                                        errors,
                                                        null,
                                                        inputNode,
                                                        fields,
                                                        sourceTypeEnvironment,
                                                        endpoint,
                                                        inputNodeInternalStructure);

        // When names or types differ between the old and new field lists, the source compiler runs
        // again on the updated node with a fresh source environment. Errors from this repeat pass
        // go to a list that is then discarded.
        if (!isFieldListsEqual(oldFields, inputNode.getFields())) {
            sourceTypeEnvironment = new TypeEnvironment(outputTypeEnvironment.isOpen());
            inputNodeInternalStructure =
                inputNodeCompiler.feCompile(parameterScope, sourceTypeEnvironment, requiredFields, node, docPath, errors, flowEditSession);

            is = feCompilerHelper(parameterScope,
                                                outputTypeEnvironment,
                                                node,
                                                nodeProperties,
                                                new ArrayList<NodePropertyError>(),
                                                null,
                                                inputNode,
                                                inputNode.getFields(),
                                                sourceTypeEnvironment,
                                                endpoint,
                                                inputNodeInternalStructure);
        }

        int indexToRunTo = getIndexToRunTo(inputNode.getActions(), runToSpecifiers);
        boolean runFullNode = (indexToRunTo == inputNode.getActions().length);
        // When the run-to action is not the last action, a pass limited to the leading actions
        // uses the environments built before the first pass and replaces the result; its errors
        // are discarded.
        if (!runFullNode)
        {
            is = feCompilerHelper(parameterScope,
                                                outputTypeEnvironmentSecondPass,
                                                node,
                                                nodeProperties,
                                                new ArrayList<NodePropertyError>(),
                                                runToSpecifiers,
                                                inputNode,
                                                fields,
                                                sourceTypeEnvironmentSecondPass,
                                                endpoint,
                                                inputNodeInternalStructure);
        }
        return is;
    }

    /**
     * Back-end entry point. The source compiler builds the base entity, which then gets the node's
     * sampling, associated node id and incremental settings according to its kind. When the front
     * end recorded renames, filters or a selection, the entity is wrapped in a calculated entity
     * that applies them.
     */
    @Override
    protected LogicalModel beCompile(LogicalModel      logicalModelInput,
                                     TypeEnvironment    outputTypes,
                                     InternalStructure  internalStructure,
                                     FlowEditSession flowEditSession) throws LoomException
    {
        TypeEnvironment sourceTypeEnvironment = internalStructure.sourceTypeEnvironment;
        LogicalModel inputNodeLogicalModel =
            inputNodeCompiler.beCompile(logicalModelInput, sourceTypeEnvironment, internalStructure.getInputNodeInternalStructure(), flowEditSession);
        Entity inputNodeEntity = inputNodeLogicalModel.getEntity();

        EntityBuilder entityBuilder = inputNodeEntity.toBuilder();

        // A physical entity takes sampling, the node id and incremental settings, while a union
        // entity takes sampling only. A calculated entity gets these on its underlying entity only
        // when that entity is physical, and is then flagged as generated by an input node. Any
        // other kind is passed on unchanged.
        if (entityBuilder instanceof PhysicalEntityBuilder) {
            PhysicalEntityBuilder physicalEntityBuilder = (PhysicalEntityBuilder) inputNodeEntity.toBuilder();
            physicalEntityBuilder.setSamplingConfig(internalStructure.samplingConfig);
            physicalEntityBuilder.addAssociatedNodeId(internalStructure.nodeId);
            physicalEntityBuilder.setIncrementalConfig(internalStructure.incrementalConfig);
            inputNodeEntity = physicalEntityBuilder.build();
        } else if (entityBuilder instanceof UnionEntityBuilder) {
            UnionEntityBuilder unionEntityBuilder = (UnionEntityBuilder) inputNodeEntity.toBuilder();
            unionEntityBuilder.setSamplingConfig(internalStructure.samplingConfig);
            inputNodeEntity = unionEntityBuilder.build();
        } else if (entityBuilder instanceof CalculatedEntityBuilder) {
            CalculatedEntityBuilder calculatedEntityBuilder = (CalculatedEntityBuilder)entityBuilder;
            Entity underlyingEntity = calculatedEntityBuilder.getUnderlyingEntity();
            if (underlyingEntity instanceof PhysicalEntity) {
                PhysicalEntityBuilder physicalEntityBuilder = (PhysicalEntityBuilder) underlyingEntity.toBuilder();
                physicalEntityBuilder.setSamplingConfig(internalStructure.samplingConfig);
                physicalEntityBuilder.addAssociatedNodeId(internalStructure.nodeId);
                physicalEntityBuilder.setIncrementalConfig(internalStructure.incrementalConfig);
                calculatedEntityBuilder.setUnderlyingEntity(physicalEntityBuilder.build());
                calculatedEntityBuilder.setGeneratedByInputNode();
                inputNodeEntity = calculatedEntityBuilder.build();
            }
        }

        // With no renames, filters or selection, the decorated source entity is returned as it is.
        // The compiled filter list is not null here, because the front end always builds one.
        if (internalStructure.getFieldRenames().isEmpty() &&
                internalStructure.getCompiledFilterExpressions().isEmpty() &&
                internalStructure.getSelectedFields() == null)
        {
            return new LogicalModel(inputNodeEntity);
        }

        // The wrapper starts with the same fields and associated node ids as the source entity.
        CalculatedEntityBuilder        ceb = new CalculatedEntityBuilder(inputNodeEntity)
                                           .setAssociatedNodeIds(inputNodeEntity.getAssociatedNodeIds())
                                           .setFields(inputNodeEntity.getFields());

        ceb.setGeneratedByInputNode();

        // Selection runs first, so fields dropped there are skipped by rename handling. Filters
        // come last, so they capture the fields as they are after renames.
        processSelectedFieldsForBeCompile(sourceTypeEnvironment, ceb, internalStructure);

        processFieldRenamesForBeCompile(inputNodeEntity, ceb, internalStructure);

        processFiltersForBeCompile(ceb, internalStructure);

        // Random sampling is also flagged on the wrapper when the node asked for it.
        if(internalStructure.samplingConfig.getUseRandomSampling())
        {
            ceb.setRandomSampling(true);
        }

        return new LogicalModel(ceb.build());
    }

    /**
     * Returns local file inputs only when the structure came from this compiler and the source
     * compiler can list them; otherwise it returns an empty immutable list.
     */
    public List<File> collectLocalFileInputsOfOutputtableTypes(Object internalStructure)
            throws InvalidPrepParameterException
    {
        if (internalStructure instanceof InternalStructure && inputNodeCompiler instanceof OutputtableFileTypeInputValidator)
        {
            return ((OutputtableFileTypeInputValidator)inputNodeCompiler).collectLocalFileInputsOfOutputtableTypes(((InternalStructure)internalStructure).inputNodeInternalStructure);
        }
        return ImmutableList.of();
    }

    /**
     * Returns published data source inputs only when the structure came from this compiler and the
     * source compiler can list them; otherwise it returns an empty immutable list.
     */
    public List<String> collectPublishedDatasourceInputs(Object internalStructure)
    {
        if (internalStructure instanceof InternalStructure && inputNodeCompiler instanceof PublishedDatasourceInputValidator)
        {
            return ((PublishedDatasourceInputValidator)inputNodeCompiler)
                    .collectPublishedDatasourceInputs(((InternalStructure)internalStructure).inputNodeInternalStructure);
        }
        return ImmutableList.of();
    }

    /**
     * Feeds into the digest the ids of the actions that would run up to the run-to point, so the
     * hash changes when the run-to point or any applied action id changes. A null node or digest
     * leaves the digest untouched, and null actions or ids are skipped.
     */
    @Override
    public void updateHash(MessageDigest messageDigest, Node node, List<RunToSpecifier> runToSpecifiers)
    {
        if (node == null || messageDigest == null)
        {
            return;
        }
        InputNode inputNode = (InputNode) node;
        int indexToRunTo = getIndexToRunTo(inputNode.getActions(), runToSpecifiers);
        for (int i = 0; i < indexToRunTo; i++)
        {
            TransformNode transformNode = inputNode.getActions()[i];
            if (transformNode != null && transformNode.getId() != null)
            {
                // String.getBytes without arguments uses the platform default charset.
                messageDigest.update(transformNode.getId().getBytes());
            }
        }
    }
}
