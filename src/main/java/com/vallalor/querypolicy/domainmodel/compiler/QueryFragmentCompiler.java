package com.vallalor.querypolicy.domainmodel.compiler;

import com.google.common.collect.Sets;
import com.vallalor.datacomposition.queryresolution.api.converters.protobuf.FieldUtils;
import com.vallalor.datacomposition.queryresolution.api.model.Condition;
import com.vallalor.datacomposition.queryresolution.api.model.ConditionType;
import com.vallalor.datacomposition.queryresolution.api.model.Query;
import com.vallalor.datacomposition.queryresolution.api.model.schema.Alias;
import com.vallalor.datacomposition.queryresolution.api.model.template.Template;
import com.vallalor.querypolicy.domainmodel.Entitlement;
import com.vallalor.querypolicy.domainmodel.QueryPolicy;
import com.vallalor.querypolicy.domainmodel.RowFilter;
import com.vallalor.querypolicy.domainmodel.TableAssociation;
import com.vallalor.querypolicy.domainmodel.exceptions.PolicyResolutionException;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Compiles a query policy against a target table into a SQL query. The query will
 * always project only those columns that are defined in the template's column mappings.
 * If no column mappings exist then it will return all the available columns in the target table
 */
public class QueryFragmentCompiler {

    /**
     * Filter text used for showNothing so that every row is excluded.
     */
    private static final String FALSE_EXPRESSION = "FALSE";
    private final FilterExpressionCompiler filterExpressionCompiler;    
    
    /**
     * Creates a new QueryFragmentCompiler that uses the provided expression
     * compiler for compiling expressions into filter predicates.
     * 
     * @param filterExpressionCompiler
     */
    public QueryFragmentCompiler(FilterExpressionCompiler filterExpressionCompiler) {
        this.filterExpressionCompiler = filterExpressionCompiler;
    }
    
    /**
     * Compiles a SQL query that applies any filter and projection rules
     * defined for the entitlements assigned to each target table in the
     * query policy. 
     * 
     * @param policy
     * @param tableId
     * @return the SQL Query equivalent to executing a query against a target table assigned
     * to an entitlement (if an entitlement exists and has a table association to the target
     * table).
     * @throws PolicyResolutionException if the QueryPolicy compilation process generates
     * errors.
     */
    public Query<Template> from(QueryPolicy policy, String tableId) {
        // Compilation errors abort with an exception, so no partial query is ever built.
        CompilableQueryPolicy.Try attempt = CompilableQueryPolicy.from(policy, tableId, filterExpressionCompiler);
        
        // check for errors encountered during compilation
        if (attempt.compilationErrors.isPresent()) {
            throw new PolicyResolutionException("Errors found in query policy.", tableId, attempt.compilationErrors.get().errors);
        }
        
        // Reached only when no compilation errors were reported, and relies on the attempt then
        // holding a compiled policy.
        CompileContext context = new CompileContext(attempt.compilablePolicy.get());
        
        Query<Template> queryFragment = compileQueryFragment(tableId, context);
        
        return queryFragment;
    }
    
    /**
     * Compiles a query fragment for the specified table.
     *  
     * @param tableId
     * @param context
     * @return the compiled query fragment.
     */
    private Query<Template> compileQueryFragment(String tableId, CompileContext context) {
        // The entitlement join is built only when entitlements are defined for this table.
        // Otherwise only projection and filter apply.
        Query<Template> queryFragment = context.policy.hasEntitlementsDefinedFor(tableId) ?
                                        compileEntitlementAwareTableQuery(tableId, context.policy.getEntitlement().entitlementTableIdentifier, context) :
                                        compileBareTableQuery(tableId, context);    
                                        
        return queryFragment;
    }
    
    /**
     * Creates an entitlements-aware SQL query for a data table and an entitlements table. 
     * The resulting SQL query joins the data table to the entitlements table and applies 
     * the configured filter predicate, if any.
     * 
     * @param dataTableIdentifier
     * @param entitlementTableIdentifier
     * @param context
     * @return the resulting SQL query fragment for the data table and its entitlements table.
     */
    private Query<Template> compileEntitlementAwareTableQuery(String dataTableIdentifier, 
                                                              String entitlementTableIdentifier, 
                                                              CompileContext context) {
        
        // create a 'from' on the target data source
        Query<Template> dataTableFrom = Query.template(dataTableIdentifier);
        
        // create a 'project' on the data source to apply column mapping renames 
        // to data source columns.
        Query<Template> dataTableProject = compileDataTableProjectOperation(dataTableFrom, dataTableIdentifier, context);
        
        // create a 'from' on the entitlement table
        Query<Template> entTableFrom = Query.template(entitlementTableIdentifier);
        
        // The compiled query join criteria over the data source and entitlements table
        List<Condition> conditions = mapJoinConditions(dataTableIdentifier, context);
        
        // The names of the columns defined ONLY in the entitlements table.
        //
        // These columns are included in a project since this is an optimal way of 
        // specifying the fields to join.
        List<Alias> filterExpressionRenames = getEntitlementColumnNames(dataTableIdentifier, context)
                                        .stream()
                                        .map(columnName -> new Alias(columnName, columnName)).collect(Collectors.toList());
        
        // create a left outer join on the column map queries for entitlements
        Query<Template> joinOperation = dataTableProject.leftOuterJoin(entTableFrom.on(conditions).include(filterExpressionRenames));
        
        // transform the join operation query using the row filter, if any is present.
        Query<Template> rootOperation = compileFilterOperation(joinOperation, context);
        
        // The join is left outer, so data rows without a matching entitlement row are kept. The
        // filter runs after the join so the expression can refer to the included entitlement
        // columns.
        return rootOperation;
    }
    
    /**
     * Maps the current entitlement relation definitions into a list of conditions. 
     * 
     * @param dataTableIdentifier
     * @param context
     * @return A list of conditions mapped from the available entitlement relations.
     */
    private List<Condition> mapJoinConditions(String dataTableIdentifier, CompileContext context) {
        // An empty relation list yields an empty condition list.
        List<Entitlement.Relation> relations = context.policy.getEntitlementRelationsFor(dataTableIdentifier);
        
        List<Condition> conditions = relations.stream().map(this::mapCondition).collect(Collectors.toList());
        
        return conditions;
    }
    
    /**
     * Creates a condition mapped from an entitlement relation.
     * 
     * @param relation
     * @return the SQL condition mapped from the the relation.
     */
    private Condition mapCondition(Entitlement.Relation relation) {
        // Data table column on the left and entitlement column on the right, in the relation's
        // operation.
        Condition condition = new Condition(FieldUtils.nameToExpression(relation.dataTableColumnIdentifier), 
                FieldUtils.nameToExpression(relation.entitlementTableColumnIdentifier), 
                mapOperation(relation.operation));
        
        return condition;
    }
    
    /**
     * Maps a relation operation to a condition type 
     * 
     * @param operation
     * @return the condition type mapped from the relation operation.
     */
    private ConditionType mapOperation(Entitlement.Relation.Operation operation) {
        // Only EQUAL and NOT_EQUAL map to a condition. Any other operation throws
        // UnsupportedOperationException, and a null one throws NullPointerException from the
        // switch.
        switch (operation) {
            case EQUAL: return ConditionType.EQUALS;
            case NOT_EQUAL: return ConditionType.NOT_EQUALS;
            default: throw new UnsupportedOperationException(String.format("Unsupported mapping operation [%s].", operation.name()));
        }
        
    }    
    
    /**
     * Creates a bare query for a target table. The query will only project columns
     * defined for the table and will only contain rows for the table resolved by 
     * applying the single filter expression (which may contain references that when 
     * resolved reference actual values).
     * 
     * @param dataTableId
     * @param context
     * @return the query fragment representing the table.
     */
    private Query<Template> compileBareTableQuery(String dataTableId, CompileContext context) {
        // create a from operation for the target data source
        Query<Template> fromOp = Query.template(dataTableId);

        // create a project operation. this will be a no-op if there are no specified <column map> 
        // entries.
        Query<Template> projectOp = compileDataTableProjectOperation(fromOp, dataTableId, context);
                    
        // create the filter operation. This may be a no-op if there is no row-specific filter.
        Query<Template> filterOp = compileFilterOperation(projectOp, context);
        
        return filterOp;
    }    
    
    /**
     * Creates a filter operation based on the specified row filter.
     * 
     * @param input
     * @param context
     * @return the query fragment representing the filter predicate, or the query if there
     * is no valid filter predicate.
     */
    private Query<Template> compileFilterOperation(Query<Template> input, CompileContext context) {
        RowFilter rowFilter = context.policy.getRowFilter();
        
        // These are identity comparisons against the shared instances. Any other filter is cast to
        // RowFilter.Expression, and another subtype would throw ClassCastException.
        if (rowFilter == RowFilter.showAll) {
            // do not add a filter predicate because the policy allows all rows to be seen
            return input;
        }
        else if (rowFilter == RowFilter.showNothing) {
            // return a filter predicate that filters out all rows
            return input.filter(FALSE_EXPRESSION);            
        }
        
        // return a filter predicate
        String expression = ((RowFilter.Expression)rowFilter).expression;
        // The expression text is passed through unchanged.
        return input.filter(expression);            
    }
    
    /**
     * Creates a project operation that renames columns to their assigned policy column name.
     * 
     * @param input
     * @param dataTableId
     * @param context
     * @return a query fragment representing the project, or the query if there is no valid
     * mapping for the specified data table identifier.
     */
    private Query<Template> compileDataTableProjectOperation(Query<Template> input, String dataTableId, CompileContext context) {
        // get the table association for the data table
        TableAssociation tableAssociation = context.policy.getTableAssociation(dataTableId);
        
        // Without column mappings nothing is projected or renamed, so all table columns remain.
        if (!tableAssociation.columnMappings.isPresent()) {
            return input;
        }
        
        // Each mapping renames its table column to the display name of the referenced policy
        // column, in mapping order.
        List<Alias> renames = tableAssociation.columnMappings.get()
            .stream()
            .map(x -> new Alias(x.tableColumnId, context.policy.getQueryPolicyColumnByLuid(x.queryPolicyColumnLuid).displayName))
            .collect(Collectors.toList());
        
        return input.project(renames);
    }
    
    
    /**
     * Returns the set of entitlement columns for this entitlement assignment
     * 
     * @param dataTableIdentifier
     * @param context
     * @return the names of the columns referenced by the row filter that are not mapped
     * from the data table.
     */
    private Set<String> getEntitlementColumnNames(String dataTableIdentifier, CompileContext context) {
        CompilableQueryPolicy policy = context.policy;
        
        // get the mapped columns for the table
        TableAssociation tableAssociation = policy.getTableAssociation(dataTableIdentifier);
        // Uses display names rather than table column ids, because the row filter sees columns
        // after the project renames them. With no mappings the set is empty.
        Set<String> dataTableColumnNames = tableAssociation.columnMappings
                .map(columnMappings -> columnMappings.stream()
                        .map(x -> policy.getQueryPolicyColumnByLuid(x.queryPolicyColumnLuid).displayName)
                        .collect(Collectors.toSet()))
                .orElse(Collections.emptySet());
        
        // use the full row filter if we are dealing with an expression
        Set<String> referencedColumnNames = getExpressionColumnNames(policy.getRowFilter());
        
        // determine the set of columns which are in the expression but not in the data table,
        // which are the entitlement columns
        Set<String> entitlementTableColumnNames = Sets.difference(referencedColumnNames, dataTableColumnNames);
        
        // Sets.difference returns an unmodifiable view. For example, referenced {Region, UserName}
        // minus mapped {Region} leaves {UserName}. With no mappings, every referenced name counts
        // as an entitlement column.
        return entitlementTableColumnNames;
    }
    
    /**
     * Gets the column names referenced in the row filter expression, if it is a row filter expression.
     * @param rowFilter
     * @return the referenced column names, or an empty set if the row filter is not an expression.
     */
    private Set<String> getExpressionColumnNames(RowFilter rowFilter) {
        // Only expressions reference fields, so showAll and showNothing include no entitlement
        // columns.
        if (rowFilter instanceof RowFilter.Expression) {
            return filterExpressionCompiler.getReferencedFieldNames(((RowFilter.Expression)rowFilter).expression);
        }
        
        return Collections.emptySet();
    }

    
    /**
     * Carries the compiled policy through one call to from.
     */
    private class CompileContext {
        public final CompilableQueryPolicy policy;

        public CompileContext(CompilableQueryPolicy policy) {
            this.policy = policy;
        }
    }   
}
