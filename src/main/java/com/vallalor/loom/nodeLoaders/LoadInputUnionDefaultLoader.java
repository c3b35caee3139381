/*
 * Provides the shared loading steps for input-union nodes, which build one field list from several
 * matched inputs. fillOutDefaults merges the connection attributes, runs the subclass checks and
 * then calls fillOutDefaultsImpl, turning a no-file or no-table match into an empty field list.
 * refresh re-matches through getMatches and then calls load. reloadInputUnion either reuses fields
 * and generated inputs from InputNodeCacheService or falls back to refresh. buildUnionFields
 * merges the field lists of the inputs by name, reconciling types and string collations, and
 * helper methods append generated table-name and path fields under names checked against the
 * existing ones.
 */
package com.vallalor.loom.nodeLoaders;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.common.CollationUtils;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.doc.exceptions.MaestroDocumentException;
import com.vallalor.loom.doc.fileformat.InputNode;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.NodeProperty;
import com.vallalor.loom.doc.fileformat.parameters.BoolParameter;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;
import com.vallalor.loom.doc.fileformat.v1.FieldParameter;
import com.vallalor.loom.doc.fileformat.v1.InputUnionInput;
import com.vallalor.loom.doc.fileformat.v1.LoadInputUnion;
import com.vallalor.loom.doc.fileformat.v1.LoadSql;
import com.vallalor.loom.doc.fileformat.v1.SqlInputUnionInput;
import com.vallalor.loom.exceptions.NoTableMatchedException;
import com.vallalor.loom.exceptions.frontend.NoFileMatchedException;
import com.vallalor.loom.lang.api.exceptions.LangUserException;
import com.vallalor.loom.lang.api.types.BasicType;
import com.vallalor.loom.lang.api.types.DataSourceTypeRestriction;
import com.vallalor.loom.lang.api.types.SourceInfo;
import com.vallalor.loom.lang.api.types.TypeRestrictions;
import com.vallalor.loom.lang.api.utils.DataTypeCastUtils;
import com.vallalor.loom.lang.api.utils.LoomFileUtils;
import com.vallalor.loom.lang.expressions.DataSourceInfoImpl;
import com.vallalor.loom.nodeCache.InputNodeCacheService;
import com.vallalor.loom.utils.TableNameUtils;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Subclasses supply the node check, the connection-attribute check and the actual default filling;
 * this class sets the order in which they run and handles the no-match case.
 */
public abstract class LoadInputUnionDefaultLoader extends DefaultLoader
{
    private static final Logger s_logger = LoggerFactory.getLogger(LoadInputUnionDefaultLoader.class);

    /**
     * Fallbacks used by getMatchingPattern when no pattern is given: "*" for an inclusive pattern,
     * the empty pattern otherwise.
     */
    private static final String DEFAULT_MATCHING_ALL_PATTERN = "*";
    private static final String DEFAULT_MATCHING_NONE_PATTERN = "";

    /**
     * Receives connection attributes already merged with values from the node and scope. A
     * NoFileMatchedException or NoTableMatchedException thrown here is caught by fillOutDefaults
     * and does not propagate.
     */
    protected abstract LoadInputUnion fillOutDefaultsImpl(LoadInputUnion inputUnionNode,
                                                          ParameterScope parameterScope,
                                                          Map<String, String> connectionAttributes,
                                                          FlowEditSession flowEditSession) throws LoomException;

    protected abstract void checkNode(LoadInputUnion inputUnionNode);

    protected abstract void checkUnionConnectionAttributes(
        ParameterScope parameterScope,
        Map<String,String> connectionAttributes) throws LoomException;

    /**
     * Returns the node unchanged, so refresh only reloads unless a subclass overrides this to
     * recompute matches first.
     */
    public Node getMatches(Node node, ParameterScope parameterScope, Map<String,String> connectionAttributes,
            FlowEditSession flowEditSession) throws LoomException
    { return node; }

    /**
     * Matching runs before load so that the reloaded union fields come from the newly matched
     * inputs.
     */
    @Override
    public Node refresh(Node node, ParameterScope parameterScope, FlowEditSession flowEditSession,
                        Map<String,String> connectionAttributes) throws LoomException
    {
        // get new matches for node
        node = getMatches(node, parameterScope, connectionAttributes, flowEditSession);
        // get new union fields with re-matching file patterns or table names
        return load(node, parameterScope, flowEditSession, connectionAttributes);
    }

    /**
     * The node itself is checked before the connection attributes.
     */
    protected void preChecks(LoadInputUnion inputUnionNode,
                             ParameterScope parameterScope,
                             Map<String,String> connectionAttributes) throws LoomException
    {
        checkNode(inputUnionNode);
        checkUnionConnectionAttributes(parameterScope, connectionAttributes);
    }

    /**
     * Installs a new empty mutable list rather than null, which leaves the node with no fields
     * after a no-match.
     */
    protected void cleanNode(LoadInputUnion inputUnionNode)
    {
        List<FieldParameter> empty = new ArrayList();
        inputUnionNode.setFields(empty);
    }

    protected abstract void addTableNameAndPathFieldsImpl(LoadInputUnion loadInputUnion)
        throws LangUserException, MaestroDocumentException;

    /**
     * With a null or empty field list nothing is appended, so a node emptied by cleanNode gets no
     * table-name or path field.
     */
    protected void addTableNameAndPathFields(LoadInputUnion loadInputUnion)
        throws LangUserException, MaestroDocumentException
    {
        // Nothing to add when there are no fields.
        if (loadInputUnion.getFields() == null || loadInputUnion.getFields().isEmpty())
        {
            return;
        }

        addTableNameAndPathFieldsImpl(loadInputUnion);
    }

    /**
     * Collects every current field name as reserved, asks TableNameUtils for a table-name field
     * name against that set, and appends a string field under it. The list returned by getFields
     * is changed in place, so it must be modifiable. Returns the name actually used.
     */
    protected static String addTableNameField(LoadInputUnion loadInputUnion)
        throws LangUserException, MaestroDocumentException
    {
        List<FieldParameter> fields = loadInputUnion.getFields();
        Set<String> reservedFieldNames = new HashSet();
        for (FieldParameter fieldParam : fields)
        {
            String fieldName = fieldParam.getName().getValue(ParameterScope.EMPTY) ;
            reservedFieldNames.add(fieldName);
        }

        String tableNameFieldName = TableNameUtils.generateTableNameFieldName(reservedFieldNames);
        StringParameter fieldNameParam = new StringParameter(tableNameFieldName);
        StringParameter fieldTypeParam = new StringParameter(BasicType.Str.loomTypeStr);
        // Generated fields always get this fixed collation string.
        StringParameter collationParam = new StringParameter("LEN_RUS");
        FieldParameter fldParam = new FieldParameter(fieldNameParam, fieldTypeParam, collationParam, null, null);

        fields.add(fldParam);

        loadInputUnion.setFields(fields);

        return tableNameFieldName;
    }

    /**
     * Uses "File Paths" as the base name; the stored name is chosen by
     * TableNameUtils.generateFieldName against the existing names.
     */
    protected static String addPathField(LoadInputUnion loadInputUnion)
        throws LangUserException, MaestroDocumentException
    {
        return addNewField(loadInputUnion, "File Paths", BasicType.Str.loomTypeStr);
    }

    /**
     * Same steps as addTableNameField, but the base name and type come from the caller. Callers
     * should use the returned name, not newFieldName, to refer to the added field.
     */
    protected static String addNewField(LoadInputUnion loadInputUnion, String newFieldName, String datatype)
        throws LangUserException, MaestroDocumentException
    {

        List<FieldParameter> fields = loadInputUnion.getFields();
        Set<String> reservedFieldNames = new HashSet();
        for (FieldParameter fieldParam : fields)
        {
            String fieldName = fieldParam.getName().getValue(ParameterScope.EMPTY) ;
            reservedFieldNames.add(fieldName);
        }

        String retFieldName = TableNameUtils.generateFieldName(newFieldName, reservedFieldNames);
        StringParameter fieldNameParam = new StringParameter(retFieldName);
        StringParameter fieldTypeParam = new StringParameter(datatype);
        StringParameter collationParam = new StringParameter("LEN_RUS");
        FieldParameter fldParam = new FieldParameter(fieldNameParam, fieldTypeParam, collationParam, null, null);

        fields.add(fldParam);

        loadInputUnion.setFields(fields);

        return retFieldName;
    }

    @Override
    public Pair<Node, Map<String, NodeProperty>> fillOutDefaults(Node initialNode, ParameterScope parameterScope,
            FlowEditSession flowEditSession, Map<String,String> connectionAttributes) throws LoomException
    {
        // Only LoadInputUnion nodes are accepted; any other node type fails here with
        // ClassCastException.
        LoadInputUnion loadInputUnion = (LoadInputUnion) initialNode;

        // A null map fails with NullPointerException and an empty one with
        // IllegalArgumentException, before any other work is done.
        Preconditions.checkNotNull(connectionAttributes, "connection attributes must not be null");
        Preconditions.checkArgument(!connectionAttributes.isEmpty(), "connection attributes must not be empty");

        // The local flow-file path attribute is removed from the caller's attributes before they
        // are merged with attributes taken from the node and scope.
        Map<String,String> combinedConnectionAttributes =
            DefaultLoaderUtils.getCombinedConnectionAttributes (
                DefaultLoaderUtils.stripLocalFlowFilePathAttribute(connectionAttributes),
                loadInputUnion, parameterScope);

        // Checks see the same combined map that fillOutDefaultsImpl receives.
        preChecks(loadInputUnion, parameterScope, combinedConnectionAttributes);

        try
        {
            loadInputUnion =
                fillOutDefaultsImpl(loadInputUnion, parameterScope, combinedConnectionAttributes, flowEditSession);
        }
        catch (LangUserException e)
        {
            // When the exception is thrown the assignment does not complete, so loadInputUnion is
            // still the input node, and that node is cleaned. Every other LangUserException is
            // rethrown unchanged.
            if (e instanceof NoFileMatchedException || e instanceof NoTableMatchedException)
            {
                // found no matches
                cleanNode(loadInputUnion);
            }
            else
            {
                throw e;
            }
        }

        // No node properties are produced, so the map is always empty.
        return Pair.of(loadInputUnion, ImmutableMap.of());
    }

    /**
     * The node is passed both as the cache key and as the loaded value, so reloadInputUnion can
     * later read its fields and generated inputs back.
     */
    protected void cacheLoadInputUnion(
        LoadInputUnion inputUnion,
        ParameterScope parameterScope,
        Map<String,String> attrsFromConnection,
        FlowEditSession flowEditSession)
        throws MaestroDocumentException
    {
        InputNodeCacheService.putLoadedInputNode(
            inputUnion,      // the node
            attrsFromConnection,  // A map of connection/session attributes
            inputUnion,        // a loaded load file or table node to add to cache
            flowEditSession,
            parameterScope);
    }

    public LoadInputUnion reloadInputUnion(
        LoadInputUnion inputUnion,
        ParameterScope parameterScope,
        Path docPath,
        Map<String,String> attrsFromConnection,
        FlowEditSession flowEditSession,
        boolean useCache) throws LoomException
    {
        // The cache is read even when useCache is false, and the result is then ignored.
        LoadInputUnion cached = (LoadInputUnion)InputNodeCacheService.
            getLoadedInputNode(
                inputUnion, // the node
                attrsFromConnection,  // A map of connection/session attributes
                flowEditSession,
                parameterScope);
        // A cache entry counts only if it has at least one field. A null or empty field list
        // forces a full refresh.
        if (!useCache || cached == null || cached.getFields() == null || cached.getFields().isEmpty())
        {
            if (docPath != null)
            {
                // The canonical document path is written into the caller's attribute map, so that
                // map must be modifiable.
                File docFilePath = LoomFileUtils.canonicalize(docPath);
                if (StringUtils.isNotEmpty(docFilePath.getAbsolutePath())) {
                    attrsFromConnection.put(
                            LoomFileUtils.LOCAL_FLOW_FILE_PATH_ATTR,
                            docFilePath.getAbsolutePath());
                }
            }
            // The cast requires refresh to return a LoadInputUnion for a LoadInputUnion input.
            return (LoadInputUnion) refresh(inputUnion, parameterScope, flowEditSession, attrsFromConnection);
        }
        s_logger.info("Found a cached input union node in running a flow.");
        // On a cache hit the caller's node is updated in place, and no matching or loading takes
        // place.
        inputUnion.setFields(cached.getFields());
        inputUnion.setGeneratedInputs(cached.getGeneratedInputs());
        return inputUnion;
    }

    /**
     * Output order is the order in which each name is first seen across the inputs. For example,
     * inputs with fields [a, b] and [b, c] give [a, b, c].
     */
    protected static List<FieldParameter> buildUnionFields(List<InputNode> inputNodes)
        throws LangUserException, MaestroDocumentException
    {
        // build union fields.
        // Fields are merged by name, reconciling conflicting types and collations.
        Map<String, FieldTypeCollation> fieldNameTypeCollationMap = new HashMap();
        // Keeps the first-seen order, which the HashMap does not preserve.
        List<String> datasourceFields = new ArrayList();
        for (InputNode inputNode : inputNodes)
        {
            // These assertions run only when assertions are enabled. Otherwise an input with an
            // empty list adds nothing, and a null list fails in the loop below.
            assert inputNode.getFields() != null;
            assert inputNode.getFields().size() > 0;
            List<FieldParameter> fields = inputNode.getFields();
            // The source info is keyed by the input's id and tags the type restriction built for
            // each of its fields.
            SourceInfo definedSourceInfo = new DataSourceInfoImpl(inputNode.getId(), "Type defined by user");
            for (FieldParameter fieldParam : fields)
            {
                String fieldName = fieldParam.getName().getValue(ParameterScope.EMPTY) ;
                String fieldCollation =
                    fieldParam.getCollation() != null?fieldParam.getCollation().getValue(ParameterScope.EMPTY):null;
                String fieldType = fieldParam.getType().getValue(ParameterScope.EMPTY) ;
                BasicType filedBasicType = BasicType.fromLoomType(fieldType);
                TypeRestrictions useFieldTypeRestriction =
                    new TypeRestrictions(
                        new DataSourceTypeRestriction(filedBasicType, definedSourceInfo));
                String useFieldCollation = null;

                if (!datasourceFields.contains(fieldName))
                {
                    datasourceFields.add(fieldName);
                }

                if (fieldNameTypeCollationMap.containsKey(fieldName))
                {
                    TypeRestrictions existingTypeRestriction = fieldNameTypeCollationMap.get(fieldName).getTypeRestrictions();
                    TypeRestrictions newTypeRestrictions = existingTypeRestriction.refineType(useFieldTypeRestriction);
                    // When refineType gives a new, empty restriction, the two types cannot agree,
                    // and DataTypeCastUtils reconciles them into one type string. Without a
                    // conflict, the stored restriction becomes this input's own restriction, not
                    // the refined one.
                    if (newTypeRestrictions != existingTypeRestriction && newTypeRestrictions.isEmpty())
                    {
                        // we do have a type conflict
                        String reconciledTypeStr = DataTypeCastUtils.reconcileTypes(existingTypeRestriction, useFieldTypeRestriction);
                        useFieldTypeRestriction = TypeRestrictions.fromLoomType(reconciledTypeStr, definedSourceInfo);
                    }
                    // The collation starts from the stored one and changes only for a string field
                    // that has a collation. It is adopted when none is stored and resolved through
                    // CollationUtils when the two differ: stored null with X gives X, stored X
                    // with Y gives resolveCollation(X, Y).
                    useFieldCollation = fieldNameTypeCollationMap.get(fieldName).getCollation();
                    // We have already seen this field.
                    if (filedBasicType.equals(BasicType.Str) && fieldCollation != null)
                    {
                        if (useFieldCollation == null)
                        {
                            useFieldCollation = fieldCollation;
                        }
                        else if (!useFieldCollation.equals(fieldCollation))
                        {
                            useFieldCollation =
                                CollationUtils.resolveCollation (useFieldCollation, fieldCollation);
                        }
                    }
                }
                else
                {
                    // On its first occurrence a field keeps its own collation, whatever its type.
                    useFieldCollation = fieldCollation;
                }
                // Each occurrence overwrites the entry, so the result after the last input is what
                // survives.
                fieldNameTypeCollationMap.put(fieldName, new FieldTypeCollation(useFieldTypeRestriction, useFieldCollation));
            }
        }

        // now build union fields
        List<FieldParameter> unionFields = new ArrayList();
        // The type string comes from the merged restriction's basic type, and a null collation
        // produces no collation parameter.
        for (int i = 0; i < datasourceFields.size(); i++)
        {
            String fieldName = datasourceFields.get(i);
            assert fieldNameTypeCollationMap.containsKey(fieldName);
            TypeRestrictions fieldType = fieldNameTypeCollationMap.get(fieldName).getTypeRestrictions();
            String collation = fieldNameTypeCollationMap.get(fieldName).getCollation();
            StringParameter fieldNameParam = new StringParameter(fieldName);
            StringParameter fieldTypeParam = new StringParameter(fieldType.getBasicType().loomTypeStr);
            StringParameter collationParam =
                collation != null ? new StringParameter(collation) : null;
            FieldParameter fldParam = new FieldParameter(fieldNameParam, fieldTypeParam, collationParam, null, null);

            unionFields.add(fldParam);
        }

        return unionFields;
    }

    /**
     * A non-empty pattern is returned as is. Otherwise an inclusive setting, which is also the
     * default when unset, gives "*", and an exclusive one gives the empty pattern.
     */
    protected String getMatchingPattern(String pattern, BoolParameter inclusiveFilePattern)
    {
        if (pattern != null && !pattern.isEmpty()) return pattern;
        return isInclusivePattern(inclusiveFilePattern) ?
            DEFAULT_MATCHING_ALL_PATTERN : DEFAULT_MATCHING_NONE_PATTERN;
    }

    /**
     * A null parameter or a null native value counts as inclusive; a non-Boolean native value
     * would fail the cast.
     */
    protected boolean isInclusivePattern(BoolParameter inclusiveFilePattern)
    {
        if (inclusiveFilePattern != null && inclusiveFilePattern.getNativeVal() != null)
            return (boolean) inclusiveFilePattern.getNativeVal();
        return true;
    }

    /**
     * Merge state kept per field name in buildUnionFields: the current type restriction and
     * collation, replaced as each input is read.
     */
    static class FieldTypeCollation
    {
        private TypeRestrictions typeRestrictions;
        private String collation;

        public FieldTypeCollation(TypeRestrictions typeRestrictions, String collation)
        {
            this.typeRestrictions = typeRestrictions;
            this.collation = collation;
        }

        public TypeRestrictions getTypeRestrictions()
        {
            return typeRestrictions;
        }

        public String getCollation()
        {
            return collation;
        }
    }

    /**
     * Pairs each LoadSql with the table name at the same index. The lists must be the same length,
     * or Preconditions throws IllegalArgumentException.
     */
    protected List<InputUnionInput> buildSqlInputUnionInputs(List<LoadSql> nodes, List<String> usedTables  )
    {
        List<InputUnionInput> inputs = new ArrayList();
        Preconditions.checkArgument(nodes.size() == usedTables.size());
        for(int i =0; i<nodes.size(); i++)
        {
            SqlInputUnionInput input = new SqlInputUnionInput(nodes.get(i), usedTables.get(i));
            inputs.add(input);
        }
        return inputs;
    }

    /**
     * Widens the LoadSql nodes to InputNode so they can share buildUnionFields.
     */
    protected List<FieldParameter> buildSqlInputUnionFields(List<LoadSql> loadSqlNodes) throws LangUserException, MaestroDocumentException
    {
        List<InputNode> inputNodes = new ArrayList();
        for(LoadSql node:loadSqlNodes)
        {
            inputNodes.add(node);
        }
        return buildUnionFields(inputNodes);
    }

    /**
     * Uses each union input's inputNode, in list order, as the source of fields.
     */
    protected List<FieldParameter> buildInputUnionFields(List<InputUnionInput> unionInputs) throws LangUserException, MaestroDocumentException
    {
        List<InputNode> inputNodes = new ArrayList();
        for (InputUnionInput input : unionInputs)
        {
            inputNodes.add(input.inputNode);
        }
        return buildUnionFields(inputNodes);
    }
}
