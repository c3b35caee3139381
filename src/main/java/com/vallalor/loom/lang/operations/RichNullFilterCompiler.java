package com.vallalor.loom.lang.operations;

import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.doc.exceptions.MaestroDocumentException;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.v2018_2_1.RichNullFilter;
import com.vallalor.loom.lang.NodeChangeInfo;
import com.vallalor.loom.lang.api.exceptions.LangUserException;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.logicalmodel.DisplayProps;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.expressionBuilders.FilterExpressionBuilder;
import com.vallalor.loom.lang.expressionBuilders.FilterExpressionComparators;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.operationRegistry.CreationFunction;
import com.vallalor.loom.lang.operationRegistry.NodeRegistration;
import com.vallalor.loom.runtime.Authentication;
import com.vallalor.loom.runtime.ConnectionMetadataProvider;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * FilterCompiler implementation for RichNullFilter nodes.
 */
public class RichNullFilterCompiler extends FilterCompiler
    implements FilterExpressionGenerator<FilterCompiler.InternalStructure> {

    /**
     * Default constructor
     * @param fedExprCompiler expression compiler
     */
    public RichNullFilterCompiler(ExpressionCompiler fedExprCompiler) {
        super(fedExprCompiler);
    }

    /**
     * Returns the filter expression held in the structure built by feCompile.
     */
    @Override
    public String getExpression(InternalStructure internalStructure) {
        return internalStructure.filterExpression;
    }

    /**
     * Register the filter node.
     * @return - map of class type -> creation function
     */
    @NodeRegistration
    public static Map<Class, CreationFunction> register() {
        return ImmutableMap.of(
                RichNullFilter.class,
                RichNullFilterCompiler::create
        );
    }

    /**
     * Standard creation function, returns one instance.
     * @param node base node
     * @param fedExprCompiler base expression compiler
     * @param connectionMetadataProvider base nodeMetadatProvider
     * @param displayProps base display props
     * @param authentication base authentication.
     * @return the temp filter compiler.
     */
    public static RichNullFilterCompiler create(Node node,
                                                ExpressionCompiler fedExprCompiler,
                                                ConnectionMetadataProvider connectionMetadataProvider,
                                                DisplayProps displayProps,
                                                Optional<Authentication> authentication) {
        // A new instance per call, so each one uses the expression compiler it was given.
        return new RichNullFilterCompiler(fedExprCompiler);
    }


    /**
     * Create an expression for the null filter compile step.
     * @param columnName name of column
     * @param filter filter type - 1 is includes, 2 is excludes, 0 and 3 are traditional
     * @return filter expression
     * @throws LangUserException if the filter type is unknown
     */
    public static String createExpression(String columnName, int filter) throws LangUserException {
        FilterExpressionBuilder expressionBuilder = new FilterExpressionBuilder();
        // Codes 0 and 3 join a not-equals-null and an equals-null comparison with OR, so both null
        // and non-null values pass. Code 1 keeps only null values, and code 2 keeps only non-null
        // values.
        switch(filter) {
            // Traditional
            case 0:
            case 3:
                expressionBuilder.addFieldValueComparison(columnName, FilterExpressionComparators.notEquals, null);
                expressionBuilder.addCombiner("OR");
                expressionBuilder.addFieldValueComparison(columnName, FilterExpressionComparators.equals, null);
                break;
            // Includes
            case 1:
                expressionBuilder.addFieldValueComparison(columnName, FilterExpressionComparators.equals, null);
                break;
            // Excludes
            case 2:
                expressionBuilder.addFieldValueComparison(columnName, FilterExpressionComparators.notEquals, null);
                break;
            // Any other code, negative values included, is rejected as an invalid argument.
            default:
                throw new LangUserException(
                    new ServerStatusInfo(
                        new TableauErrorCode(-801109773),
                        TableauErrorSource.Content,
                        TableauStatusCode.INVALID_ARGUMENT),
                    "Invalid NullFilter type");
        }
        return expressionBuilder.toString();
    }


    /**
     * Generate the final expression for the null filter
     * @param parameterScope variable scope
     * @param richNullFilter RichNullFilter object
     * @return filter expression
     * @throws LangUserException if the filter type is unknown
     * @throws MaestroDocumentException if a parameter cannot be read
     */
    public static String generateExpression(ParameterScope parameterScope, RichNullFilter richNullFilter)
        throws LangUserException, MaestroDocumentException {
        String columnName = richNullFilter.getColumnName().getValue(parameterScope);
        // The filter parameter must resolve to an Integer; a null value throws on unboxing.
        int filter = richNullFilter.getFilter().getValue(parameterScope);

        return createExpression(columnName, filter);
    }

    @Override
    protected RichNullFilterCompiler.InternalStructure feCompile(ParameterScope parameterScope,
                                                                 TypeEnvironment inputTypeEnv,
                                                                 TypeEnvironment outputTypeEnv,
                                                                 NodeChangeInfo nodeChangeInfo,
                                                                 List<NodePropertyError> errors,
                                                                 Node node, Path docPath) throws LoomException {

        // Cast without a type check; any other node type throws ClassCastException.
        RichNullFilter richNullFilter = (RichNullFilter) node;
        String expression = generateExpression(parameterScope, richNullFilter);
        // The generated expression is compiled against the input type environment; errors for the
        // node go into the errors list.
        return compileFilter(expression, inputTypeEnv, outputTypeEnv, errors, node);
    }

}
