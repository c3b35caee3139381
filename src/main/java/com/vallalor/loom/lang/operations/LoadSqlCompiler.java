/*
 * Compiles a custom SQL input node by reusing both LoadRelationalCompiler phases, adding a
 * front-end check that a query relation has non-empty query text. An empty query becomes an error
 * entry and a null structure instead of an exception. It also lists the local database files
 * behind dataengine and hyper connections for output validation.
 */
package com.vallalor.loom.lang.operations;

import com.google.common.collect.ImmutableList;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.v1.LoadSql;
import com.vallalor.loom.doc.fileformat.v1.Relation;
import com.vallalor.loom.exceptions.frontend.InvalidCustomSqlQuery;
import com.vallalor.loom.exceptions.frontend.InvalidPrepParameterException;
import com.vallalor.loom.exceptions.frontend.RequiredPropertyMissing;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.logicalmodel.DisplayProps;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.validation.OutputtableFileTypeInputValidator;
import com.vallalor.loom.runtime.Authentication;
import com.vallalor.loom.runtime.ConnectionMetadataProvider;
import com.elverel.server.status.reporting.TableauErrorCode;

import java.io.File;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

public class LoadSqlCompiler extends LoadRelationalCompiler implements OutputtableFileTypeInputValidator<LoadRelationalCompiler.InternalStructure> {

    public LoadSqlCompiler(ConnectionMetadataProvider metadataProvider) {
        super(metadataProvider);
    }

    public static NodeCompiler
    create(Node node, ExpressionCompiler fedExprCompiler,
           ConnectionMetadataProvider connectionMetadataProvider,
           DisplayProps displayProps,
           Optional<Authentication> authentication) {
        return new InputNodeCompiler(fedExprCompiler, new LoadSqlCompiler(connectionMetadataProvider));
    }

    /**
     * Only query relations are checked; table relations always pass. StringUtils.isEmpty treats
     * both null and "" as empty, so either raises RequiredPropertyMissing.
     */
    public static void throwErrorOnEmptyCustomSqlQuery(LoadSql node, ParameterScope parameterScope)
            throws RequiredPropertyMissing, InvalidPrepParameterException{

        if (node.getRelation().getType().equals(Relation.Type.Query)) {
            try {
                if (StringUtils.isEmpty(node.getRelation().getQuery().getValue(parameterScope))) {
                    throw new RequiredPropertyMissing(new TableauErrorCode(2073109678),"/customSqlQuery",node.getId());
                }
            } catch (InvalidMaestroDocumentException e) {
                // A query that cannot be resolved from the parameters is reported as an invalid
                // "relation" parameter instead.
                throw new InvalidPrepParameterException(new TableauErrorCode(2103002634),"relation",
                        node.getId());
            }
        }
    }

    @Override
    public LoadRelationalCompiler.InternalStructure feCompile(ParameterScope parameterScope, TypeEnvironment outputTypeEnvironment, Map<String, FieldType> requiredFields,
                                                              Node node, Path docPath, List<NodePropertyError> errors, FlowEditSession flowEditSession) throws LoomException {
        LoadSql sqlNode = (LoadSql) node;

        // An empty query is recorded in errors and null is returned, so the base compile never
        // runs; InvalidPrepParameterException is not caught and propagates.
        try {
            throwErrorOnEmptyCustomSqlQuery(sqlNode,parameterScope);
        } catch (RequiredPropertyMissing requiredPropertyMissing) {
            errors.add(new InvalidCustomSqlQuery(new TableauErrorCode(-876710868),"/CustomSQL"));
            return null;
        }

        return super.feCompile(parameterScope, outputTypeEnvironment, requiredFields, node, docPath, errors, flowEditSession);
    }

    @Override
    public LogicalModel beCompile(LogicalModel logicalModelInput, TypeEnvironment outputTypes, LoadRelationalCompiler.InternalStructure internalStructure, FlowEditSession flowEditSession) throws LoomException {
        // Delegates unchanged to the base back end.
        return super.beCompile(logicalModelInput, outputTypes, internalStructure, flowEditSession);
    }

    @Override
    public List<File> collectLocalFileInputsOfOutputtableTypes(LoadRelationalCompiler.InternalStructure internalStructure) throws InvalidPrepParameterException {
        // A null structure, as returned by feCompile for an empty query, yields no files.
        if (internalStructure == null || internalStructure.connectionAttributes == null) {
            return ImmutableList.of();
        }
        String connectionClass = internalStructure.connectionAttributes.get("class");

        // For these two classes the dbname attribute is taken as the file path exactly as stored,
        // with no resolution against the document path; every other class yields an empty list.
        if(connectionClass.equals("dataengine") ||
                connectionClass.equals("hyper")) {
            return ImmutableList.of(new File(internalStructure.connectionAttributes.get("dbname")));
        }
        return ImmutableList.of();
    }
}
