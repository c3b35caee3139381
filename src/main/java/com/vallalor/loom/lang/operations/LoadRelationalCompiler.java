/*
 * Compiles a relational input node (a table or a query on a connection) in two phases. feCompile
 * merges node and connection attributes, checks and rewrites any input file path, reads the
 * source's field list, picks each field's collation and registers every field type in the output
 * type environment, returning an InternalStructure. beCompile turns that structure into a physical
 * model (a connection plus a table or query relation) and an entity whose fields keep the field
 * order. Two collation flags set in feCompile tell beCompile which collation rewrites to apply to
 * the entity; refineTypes changes nothing in between.
 */
package com.vallalor.loom.lang.operations;

import com.google.common.base.Preconditions;
import com.vallalor.loom.common.ConfigUtils;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.config.LoomLangConfig;
import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.exceptions.LoomIOException;
import com.vallalor.loom.doc.fileformat.InputNode;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.v1.FieldParameter;
import com.vallalor.loom.doc.fileformat.v1.LoadRelational;
import com.vallalor.loom.exceptions.InvalidConnectionReferenceException;
import com.vallalor.loom.exceptions.frontend.InvalidPrepParameterException;
import com.vallalor.loom.lang.AqlCollationUtils;
import com.vallalor.loom.lang.LoomCompiler;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.logicalmodel.PhysicalEntity;
import com.vallalor.loom.lang.api.logicalmodel.PhysicalField;
import com.vallalor.loom.lang.api.physicalmodel.Connection;
import com.vallalor.loom.lang.api.physicalmodel.PhysicalModel;
import com.vallalor.loom.lang.api.physicalmodel.QueryRelation;
import com.vallalor.loom.lang.api.physicalmodel.Relation;
import com.vallalor.loom.lang.api.physicalmodel.TableRelation;
import com.vallalor.loom.lang.api.types.BasicType;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.SourceInfo;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.api.types.TypeRestrictions;
import com.vallalor.loom.lang.api.types.TypeUnion;
import com.vallalor.loom.lang.api.utils.LoomFileUtils;
import com.vallalor.loom.lang.expressions.DataSourceInfoImpl;
import com.vallalor.loom.lang.frontend.FrontendResults;
import com.vallalor.loom.runtime.ConnectionMetadataProvider;
import com.vallalor.loom.utils.ConnectionUtils;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang3.NotImplementedException;

/**
 * Its front and back phases are reused unchanged by LoadSqlCompiler, which only adds a check
 * before feCompile.
 */
public class LoadRelationalCompiler implements InputNodeCompilerInterface<LoadRelationalCompiler.InternalStructure> {


    /**
     * Supplies the merged connection attributes and the source field list in feCompile, and the
     * raw connection attributes read by both file-path checks.
     */
    private ConnectionMetadataProvider metadataProvider;

    /**
     * Connection classes, matched exactly against the "class" attribute, for which
     * createPhysicalModel replaces the connection name with a random UUID. A missing "class" gives
     * null, which this set does not contain, so no federation is forced.
     */
    static final HashSet<String> CONNECTIONS_NEEDING_FORCED_FEDERATION =
            new HashSet<>(Arrays.asList("mysql", "saphana", "kyvos"));

    public LoadRelationalCompiler(ConnectionMetadataProvider metadataProvider) {
        this.metadataProvider = metadataProvider;
    }

    /**
     * Carries everything feCompile learns to beCompile; connectionId holds the hashed id from
     * generateConnectionIdForTableau, not the node's raw connection id.
     */
    static class InternalStructure {

        String nodeId;
        String nodeName;
        String connectionId;
        List<FieldType> declaredFields;
        List<String> fieldNames;
        boolean changedRootCollationToBinary;
        boolean changedUnknownCollationToBinary;
        /**
         * The merged node and connection attributes; the constructor writes into this map, and the
         * same map later becomes the connection's attributes.
         */
        protected Map<String, String> connectionAttributes;

        /**
         * Table or query text already resolved against the parameter scope, with the relation's
         * own attributes.
         */
        protected RelationForCompiler relation;

        /**
         * Simplified view of a document relation (table or query) used by this compiler.
         */
        static class RelationForCompiler {

            String tablename;
            String query;
            String displayName;
            Map<String, String> connectionAttributes;
            /**
             * Fixed at construction; only the setter matching this type may be called, so the
             * other of tablename and query stays null.
             */
            com.vallalor.loom.doc.fileformat.v1.Relation.Type type;

            public String getDisplayName() {
                return displayName;
            }

            public void setDisplayName(String displayName) {
                this.displayName = displayName;
            }

            public Map<String, String> getConnectionAttributes() {
                return connectionAttributes;
            }

            public void setConnectionAttributes(Map<String, String> connectionAttributes) {
                this.connectionAttributes = connectionAttributes;
            }

            public RelationForCompiler(com.vallalor.loom.doc.fileformat.v1.Relation.Type relationType) {
                this.type = relationType;
            }

            public com.vallalor.loom.doc.fileformat.v1.Relation.Type getType() {
                return type;
            }

            public void setTable(String tablename) {
                // Guava's checkArgument throws IllegalArgumentException when the relation is a
                // query, so a table name can never be set on a query relation.
                Preconditions.checkArgument(com.vallalor.loom.doc.fileformat.v1.Relation.Type.Table.equals(type), "Relation is not of type table, cannot set tablename.");
                this.tablename = tablename;
            }

            public void setQuery(String query) {
                Preconditions.checkArgument(com.vallalor.loom.doc.fileformat.v1.Relation.Type.Query.equals(type), "Relation is not of type query, cannot set query.");
                this.query = query;
            }

            public String getTable() {
                return tablename;
            }

            public String getQuery() {
                return query;
            }

        }

        /**
         * Also marks the connection attributes with the prep reader protocol role.
         */
        public InternalStructure(String nodeId,
                                 String nodeName,
                                 String connectionId,
                                 List<FieldType> declaredFields,
                                 List<String> fieldNames,
                                 Map<String, String> connectionAttributes,
                                 RelationForCompiler relation,
                                 boolean changedRootCollationToBinary,
                                 boolean changedUnknownCollationToBinary) {
            this.nodeId = nodeId;
            this.connectionId = connectionId;
            this.nodeName = nodeName;
            this.declaredFields = declaredFields;
            this.fieldNames = fieldNames;
            this.connectionAttributes = connectionAttributes;
            this.relation = relation;
            this.changedRootCollationToBinary = changedRootCollationToBinary;
            this.changedUnknownCollationToBinary = changedUnknownCollationToBinary;
            // Writes into the caller's map rather than a copy, so the map must be mutable. Because
            // createPhysicalModel hands this same map to the connection builder, the reader role
            // reaches the built connection.
            connectionAttributes.put("prep-protocol-role", ":prep-protocol-reader");
        }
    }

    private PhysicalModel createPhysicalModel(LoadRelationalCompiler.InternalStructure internalStructure,
                                              String connectionName) {

        // The relation is named after the node id, cut to the database identifier limit; for
        // example, an id two characters longer than MAX_DB_IDENTIFIER_LEN loses its last two
        // characters. Ids within the limit are used whole.
        String relationName = internalStructure.nodeId;
        if (relationName.isEmpty() == false && relationName.length() > LoomCompiler.MAX_DB_IDENTIFIER_LEN) {
            relationName = internalStructure.nodeId.substring(0, LoomCompiler.MAX_DB_IDENTIFIER_LEN);
        }
        Relation physicalRelation;

        // The relation gets the relation's own attributes, not the connection's, plus either the
        // table name or the query text, depending on the type chosen in buildRelationForCompiler.
        switch (internalStructure.relation.getType()) {
            case Table:
                physicalRelation = TableRelation.builder(relationName)
                        .setAttributes(internalStructure.relation.getConnectionAttributes())
                        .setTable(internalStructure.relation.getTable())
                        .build();
                break;
            case Query:
                physicalRelation = QueryRelation.builder(relationName)
                        .setAttributes(internalStructure.relation.getConnectionAttributes())
                        .setQueryText(internalStructure.relation.getQuery())
                        .build();
                break;
            default:
                // The message uses the Java class name of the relation holder, not the relation
                // type.
                throw new NotImplementedException("createPhysicalModel for " + internalStructure.relation.getClass().getName());
        }

        // By default the connection name is the hashed id, so nodes with the same connection id
        // and dbname share one connection name. For the forced-federation classes a fresh UUID is
        // used instead, so every compile yields a connection name no other node shares.
        String connectionUniqueName = internalStructure.connectionId;
        boolean forceFederation = CONNECTIONS_NEEDING_FORCED_FEDERATION.contains(
                internalStructure.connectionAttributes.get("class")
        );
        if (forceFederation) {
            connectionUniqueName = UUID.randomUUID().toString();   //generate new uuid for connection in order to force federation
        }

        // The caption is the connectionName argument, which stays the hashed id even when the name
        // was replaced by a UUID.
        Connection connection = Connection.builder()
                .setName(connectionUniqueName)
                .setCaption(connectionName)
                .setConnectionAttributes(internalStructure.connectionAttributes)
                .build();

        PhysicalModel physicalModel = PhysicalModel.builder()
                .setConnection(connection)
                .setRelation(physicalRelation)
                .build();

        return physicalModel;
    }

    /**
     * Builds one PhysicalField per name in fieldNames, in that order, reading each type back from
     * typeEnv, which feCompile filled through addNewType. Ordinals run 0, 1, 2 and so on in the
     * same order.
     */
    private PhysicalEntity createPhysicalEntity(PhysicalModel physicalModel,
                                                LoadRelationalCompiler.InternalStructure internalStructure,
                                                String entityName,
                                                TypeEnvironment typeEnv,
                                                boolean changedRootCollationToBinary) throws LoomIOException {

        int ordinal = 0;
        Map<String, LogicalField> fields = new LinkedHashMap<>();
        for (String fieldName : internalStructure.fieldNames) {
            FieldType fieldType = typeEnv.getType(fieldName);
            // Collapses the type restrictions to a single basic type; its loomTypeStr becomes the
            // physical datatype.
            BasicType fieldBasicType = fieldType.typeRestrictions.coerceToBasicType();

            String fieldCollation = fieldType.collation;

            // When feCompile rewrote a root collation to binary, string fields marked binary are
            // given "LROOT" here. For example, a hyper field declared LROOT_S1 was stored as
            // binary and comes back as LROOT, not LROOT_S1. A field made binary only because it
            // lacked a collation also gets LROOT once the root flag is set.
            if (fieldBasicType.equals(BasicType.Str) && fieldType.collation != null && fieldType.collation.equals("binary")
                    && changedRootCollationToBinary) {
                fieldCollation = "LROOT";
            }

            // The LinkedHashMap keeps insertion order, so map order matches the ordinals. A
            // repeated field name would replace the earlier entry while the ordinal still
            // advances.
            fields.put(fieldName, PhysicalField.builder()
                    .setName(fieldName)
                    .setDatatype(fieldBasicType.loomTypeStr)
                    .setContainsNulls(true)   // todo how does this get set correctly?
                    .setEntityName(entityName)
                    .setFieldId(fieldType.fieldId)
                    .setOriginalNodeId(internalStructure.nodeId)
                    .setOriginalOrdinal(ordinal)
                    .setNodeId(internalStructure.nodeId)
                    .setCollation(fieldCollation)
                    .build()
            );
            ordinal++;
        }

        // The entity is tied back to its input node by nodeId, and its name matches the relation
        // name passed in from beCompile.
        return PhysicalEntity.builder()
                .setName(entityName)
                .setPhysicalModel(physicalModel)
                .setFields(fields)
                .addAssociatedNodeId(internalStructure.nodeId)
                .build();
    }


    /**
     * Concatenates the connection's dbname attribute to the connection id and
     * returns the hash of the result as the connection id used for Tableau.
     */
    String generateConnectionIdForTableau(String connectionId, Map<String, String> completeNodeAttributes) {
        // Appends the dbname attribute to the connection id, so the same connection pointing at
        // different databases gets different ids. A missing dbname appends the text "null". The
        // result is the decimal hashCode, which can be negative, and it is the same for the same
        // input on every compile.
        String connectionIdForTableau = connectionId + completeNodeAttributes.get("dbname");
        return Integer.toString(connectionIdForTableau.hashCode());
    }

    /**
     * If the connection refers to a file in an allowed input location, replaces its filename
     * attribute with the absolute path. Used to handle relative file paths in connections.
     */
    private void convertRelativeFilePathToAbsolute(LoadRelational node, Path docPath, FlowEditSession flowEditSession) {
        // An unknown connection reference leaves everything untouched; there is no path to
        // resolve.
        Map<String, String> connectionAttrs;
        try {
            connectionAttrs = metadataProvider.getAttributesFromConnection(node.getConnectionId());
        } catch (InvalidConnectionReferenceException icre) {
            return;
        }
        if (connectionAttrs.containsKey("filename")) {
            String sourceFileName = connectionAttrs.get("filename");
            try {
                // Resolves the filename relative to the document path and canonicalises it, so the
                // location check sees the real target.
                File realFile = LoomFileUtils.assureAbsoluteAndCannonical(sourceFileName, docPath);

                // Copies the session's allowed input directories; with no session, an empty list
                // is passed to the location check.
                List<String> allowedInputs = (flowEditSession != null) ? new LinkedList<>(flowEditSession.getAllowedFlowInputDirs()) : Collections.emptyList();

                if (!ConfigUtils.isInputFileLocationAllowed(realFile.getCanonicalPath(), allowedInputs)) {
                    throw new LoomIOException(new ServerStatusInfo(new TableauErrorCode(522382106), TableauErrorSource.Configuration, TableauStatusCode.PERMISSION_DENIED),
                                              "LoomIOAccessDeniedMsg", realFile.getCanonicalPath(), ConfigUtils.getAppConfig().toStr());
                }
                // Stores the absolute path in the attribute map returned by the provider.
                // feCompile runs this only after assureInputFileLocationAllowed has passed.
                connectionAttrs.put("filename", realFile.getAbsolutePath());
            } catch (LoomException | IOException e) {
            }
        }
    }

    /**
     * Fails with an access denied error if the connection refers to a file outside the allowed input locations.
     */
    private void assureInputFileLocationAllowed(LoadRelational node, Path docPath, FlowEditSession flowEditSession) throws LoomException {
        // A connection id the provider cannot resolve skips the check without error.
        Map<String, String> connectionAttrs;
        try {
            connectionAttrs = metadataProvider.getAttributesFromConnection(node.getConnectionId());
        } catch (InvalidConnectionReferenceException icre) {
            return;
        }
        // Only file-based connections carry a filename attribute; others need no location check.
        if (!connectionAttrs.containsKey("filename")) {
            return;
        }
        String canonicalPath;
        boolean allowed;
        try {
            // Resolves the file against the document path the same way
            // convertRelativeFilePathToAbsolute does, so both methods judge the same canonical
            // path.
            File realFile = LoomFileUtils.assureAbsoluteAndCannonical(connectionAttrs.get("filename"), docPath);
            List<String> allowedInputs = (flowEditSession != null) ? new LinkedList<>(flowEditSession.getAllowedFlowInputDirs()) : Collections.emptyList();
            canonicalPath = realFile.getCanonicalPath();
            allowed = ConfigUtils.isInputFileLocationAllowed(canonicalPath, allowedInputs);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            return;
        }
        // The denial is raised outside the try block above, so its catch clauses cannot absorb it.
        if (!allowed) {
            throw new LoomIOException(new ServerStatusInfo(new TableauErrorCode(522382106), TableauErrorSource.Configuration, TableauStatusCode.PERMISSION_DENIED),
                                      "LoomIOAccessDeniedMsg", canonicalPath, ConfigUtils.getAppConfig().toStr());
        }
    }

    /**
     * When compiling excel files we get a list of fields that may not match what is in the nodes field array.
     * Because we ignore the TypeEnvironment warnings as long as the new type is a subset of the source type.
     * Overriding the types here is better as it ensures the suggestions and sample are sane
     * @param fieldParameters
     * @param fieldOverrides
     */
    void updateFieldsWithOverrideTypes(List<FieldParameter> fieldParameters, List<FieldParameter> fieldOverrides) {
        // Nothing to override when either list is null or empty.
        if (fieldParameters == null || fieldParameters.size() == 0 ||
                fieldOverrides == null || fieldOverrides.size() == 0) {
            return;
        }
        for (FieldParameter dbField : fieldParameters) {
            // There shouldn't be more than a couple of fields so n^2 is acceptable.
            for (FieldParameter nodeField : fieldOverrides) {
                // For each source field, the first override with an equal name replaces its type;
                // source fields with no matching override keep the type the source reported.
                if (dbField.getName().equals(nodeField.getName())) {
                    dbField.setType(nodeField.getType());
                    break;
                }
            }
        }
    }

    @Override
    public LoadRelationalCompiler.InternalStructure feCompile(ParameterScope parameterScope,
                                                              TypeEnvironment outputTypeEnvironment,
                                                              Map<String, FieldType> requiredFields,
                                                              Node node,
                                                              Path docPath,
                                                              List<NodePropertyError> errors,
                                                              FlowEditSession flowEditSession) throws LoomException {

        // Every field type created below is attached to this node's "Default" output.
        OutputEndpoint endpoint = OutputEndpoint.of(node.getId(), "Default");
        LoadRelational connNode = (LoadRelational) node;
        // Must contain a "class" attribute: the equals calls below are made on its value.
        Map<String, String> completeConnectionAttributes = metadataProvider.combineAndPreferAttributesFromConnection((InputNode) connNode,
                                                                                                                    parameterScope);

        // For these two connection classes no file checks run. For every other class the location
        // check runs first, so a disallowed file throws before any path is rewritten.
        if (!completeConnectionAttributes.get("class").equals("stat-direct")
                && !completeConnectionAttributes.get("class").equals("ogrdirect")) {
            assureInputFileLocationAllowed(connNode, docPath, flowEditSession);
            convertRelativeFilePathToAbsolute(connNode, docPath, flowEditSession);
        }

        // Used as the origin of every type restriction parsed from the source below.
        SourceInfo dbSourceInfo = this.getSourceInfo(node.getId());
        // Only the field list (the left side of the pair) is used; key information is ignored.
        List<FieldParameter> fieldParams = metadataProvider.getFieldsAndKeys((InputNode) connNode, parameterScope, flowEditSession).getLeft();
        // Need to overwrite by the node's types.  Table Input files
        // can set a field type to numeric that the Excel code will
        // infer as a String, but the node will be validated correctly
        // The TypeEnvironment logic takes care of coercing the 2 values together
        // and giving users hints as to what can be done.
        if (completeConnectionAttributes.get("class").equals("excel-direct")) {
            updateFieldsWithOverrideTypes(fieldParams, connNode.getFields());
            ConnectionUtils.rationalizeFileFieldCollations(fieldParams, connNode.getFields(), parameterScope);
        }

        List<FieldType> fields = new ArrayList<>();

        // True only for hyper connections while the global root-to-binary setting is off; that
        // setting itself handles every class when on.
        boolean changeRootCollationToBinary = false;

        if (!LoomLangConfig.getConvertAllRootCollationToBinary() && completeConnectionAttributes.get("class").equals("hyper")) {
            changeRootCollationToBinary = true;
        }

        boolean changedRootCollationToBinary = false;
        boolean changedUnknownCollationToBinary = false;
        // Collation is decided per field. With the global setting on, a declared collation is kept
        // only for string-capable types and a root one becomes binary. With it off, the declared
        // collation is always kept, and a root one becomes binary only for hyper. With no declared
        // collation, a string-capable type gets binary. For example, setting off, class hyper,
        // LROOT_S2 gives binary and sets changedRootCollationToBinary.
        for (FieldParameter fieldParam : fieldParams) {
            TypeRestrictions typeRestrictions = TypeRestrictions.fromLoomType(fieldParam.getType().getValue(parameterScope), dbSourceInfo);
            String fieldCollation = null;
            if (fieldParam.getCollation() != null) {

                if ((LoomLangConfig.getConvertAllRootCollationToBinary() && typeRestrictions.isSuperSetOf(TypeUnion.STRING_UNION))
                        || !LoomLangConfig.getConvertAllRootCollationToBinary()) {
                    fieldCollation = fieldParam.getCollation().getValue(parameterScope);
                }

                if (fieldCollation != null) {
                    // Exactly these three names count as root collations; any other value is kept
                    // as declared.
                    boolean isRootCollation = fieldCollation.equals("LROOT") ||
                            fieldCollation.equals("LROOT_S1") ||
                            fieldCollation.equals("LROOT_S2");

                    if (isRootCollation && (
                            (LoomLangConfig.getConvertAllRootCollationToBinary() && typeRestrictions.isSuperSetOf(TypeUnion.STRING_UNION))
                                    || (!LoomLangConfig.getConvertAllRootCollationToBinary() && changeRootCollationToBinary)
                    )) {
                        fieldCollation = "binary";
                        changedRootCollationToBinary = true;
                    }
                }

            } else if (typeRestrictions.isSuperSetOf(TypeUnion.STRING_UNION)) {
                fieldCollation = "binary";
                changedUnknownCollationToBinary = true;
            }
            fields.add(new FieldType(
                    fieldParam.getName().getValue(parameterScope),
                    fieldCollation,
                    typeRestrictions,
                    null,
                    endpoint,
                    null));
        }
        // Keeps field order for createPhysicalEntity, which reads each type back by these names
        // from the type environment it receives.
        List<String> fieldNames = new ArrayList<>(fields.size());
        for (FieldType fieldType : fields) {
            fieldNames.add(fieldType.name);
            outputTypeEnvironment.addNewType(fieldType);
        }

        // This hashed id, not the node's raw connection id, is what the structure and the built
        // connection carry.
        String connectionIdForTableau = generateConnectionIdForTableau(connNode.getConnectionId(), completeConnectionAttributes);

        InternalStructure.RelationForCompiler relationForCompiler;
        try {
            relationForCompiler = this.buildRelationForCompiler(connNode.getRelation(), parameterScope);
        } catch (InvalidMaestroDocumentException e) {
            // A relation whose table or query cannot be resolved from the parameters is reported
            // as an invalid "relation" parameter of this node.
            throw new InvalidPrepParameterException(new TableauErrorCode(-160926767), "relation", node.getId());
        }

        // The merged attribute map is handed over as is; the constructor adds the reader role to
        // it.
        return new InternalStructure(
                node.getId(),
                node.getName(),
                connectionIdForTableau,
                fields,
                fieldNames,
                completeConnectionAttributes,
                relationForCompiler,
                changedRootCollationToBinary,
                changedUnknownCollationToBinary);
    }

    /**
     * Resolves the table name or query text through the parameter scope, keeps the relation's
     * attributes unresolved and resolves the display name with the same scope.
     */
    private InternalStructure.RelationForCompiler buildRelationForCompiler(com.vallalor.loom.doc.fileformat.v1.Relation relation, ParameterScope parameterScope) throws InvalidMaestroDocumentException {
        InternalStructure.RelationForCompiler relationForCompiler = new InternalStructure.RelationForCompiler(relation.getType());
        switch (relationForCompiler.getType()) {
            case Table:
                relationForCompiler.setTable(relation.getTable().getValue(parameterScope));
                break;
            case Query:
                relationForCompiler.setQuery(relation.getQuery().getValue(parameterScope));
                break;
            default:
                throw new NotImplementedException("Build LoadRelationalCompiler Relation for " + relationForCompiler.getType() + " is not supported ");
        }

        relationForCompiler.setConnectionAttributes(relation.getAttributes());
        relationForCompiler.setDisplayName(relation.getDisplayName(parameterScope));

        return relationForCompiler;
    }

    @Override
    public boolean refineTypes(FrontendResults<LoadRelationalCompiler.InternalStructure> frontendResults, List<NodePropertyError> errors) {
        // Returns false without doing anything: the types fixed in feCompile are final.
        return false;
    }

    @Override
    public LogicalModel beCompile(LogicalModel logicalModelInput,
                                  TypeEnvironment outputTypes,
                                  LoadRelationalCompiler.InternalStructure internalResults,
                                  FlowEditSession flowEditSession) throws LoomException {
        // An input node starts the flow, so the model passed in must have no entity yet.
        Preconditions.checkArgument(logicalModelInput.getEntity() == null, "LogicalModel detected when there shouldn't be any");

        // The hashed id serves as the connection caption, and as its name too unless federation is
        // forced.
        String connectionName = internalResults.connectionId;
        PhysicalModel physicalModel = createPhysicalModel(internalResults, connectionName);
        // The entity takes the relation's name, which is the node id cut to the identifier limit.
        Entity resultEntity = createPhysicalEntity(physicalModel,
                                                   internalResults,
                                                   physicalModel.getRelation().getName(),
                                                   outputTypes,
                                                   internalResults.changedRootCollationToBinary);

        // Root rewriting runs before the unknown-collation cast, and both run when both flags are
        // set.
        if (internalResults.changedRootCollationToBinary) {
            resultEntity = AqlCollationUtils.changeRootCollationsToBinary(resultEntity);
        }

        if (internalResults.changedUnknownCollationToBinary) {
            resultEntity = AqlCollationUtils.castBinaryCollationsToBinary(resultEntity);
        }

        return new LogicalModel(resultEntity);
    }

    @Override
    public SourceInfo getSourceInfo(String nodeId) {
        // Labels types reported by the data source; feCompile uses it for every type restriction
        // it parses.
        return new DataSourceInfoImpl(nodeId, "Types from the database");
    }

}
