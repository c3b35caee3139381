package com.vallalor.querypolicy.domainmodel.compiler;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.vallalor.querypolicy.domainmodel.ColumnMap;
import com.vallalor.querypolicy.domainmodel.QueryPolicy;
import com.vallalor.querypolicy.domainmodel.QueryPolicyCollection;
import com.vallalor.querypolicy.domainmodel.QueryPolicyColumn;
import com.vallalor.querypolicy.domainmodel.RowFilter;
import com.vallalor.querypolicy.domainmodel.TableAssociation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

/**
 * Allows verification of a QueryPolicy so that it may be used to
 * create a CompilableQueryPolicy and used in compilation. QueryPolicy
 * objects may contain collections indicating where issues have been
 * encountered during checking including issues for specific moeities
 * referenced by the edited policy (columns, table associations, etc...).
 */
public abstract class ErrorChecker {    
    
    /**
     * Shared base so the single-policy and collection checkers report duplicate target tables with
     * the same code and details.
     */
    private static abstract class ErrorCheckerBase {
        /**
         * Creates a new duplicate target table issue for the specified table association.
         * 
         * @param tableAssociationLuid
         * @return a new duplicate target table issue for the specified table association.
         */
        protected ErrorCheck.Issue newDuplicateTargetTableIssue(UUID tableAssociationLuid) {
            // The issue identifies the table association, not the table, so one issue is produced
            // per offending association.
            return new ErrorCheck.Issue(ErrorCheck.Issue.Code.DUPLICATE_TARGET_TABLE, 
                    new ErrorCheck.Issue.Details.TableAssociation(tableAssociationLuid));
        }
    }
    
    /**
     * A non-publicly created instance of an ErrorChecker that checks a single policy.
     */
    public static class ForSinglePolicy extends ErrorCheckerBase {
        private final QueryPolicy policy;
        
        /**
         * Instances are made only through ErrorChecker.createFor, which rejects a null policy.
         */
        private ForSinglePolicy(QueryPolicy policy) {
            this.policy = policy;
        }
        
        /**
         * Checks the template rules for this QueryPolicy.
         * 
         * @param expressionCompiler
         * @return Returns the result of performing a QueryPolicy check.
         */
        public ErrorCheck.Result.ForSinglePolicy checkTemplateRules(FilterExpressionCompiler expressionCompiler) {
            // Issues accumulate in one result, so a policy can report row filter, column and
            // mapping issues together.
            ErrorCheck.Result.ForSinglePolicy checkResult = new ErrorCheck.Result.ForSinglePolicy(policy);
            
            // A missing template yields only MISSING_TEMPLATE. Every later check reads the
            // template, and checkColumnMappingRules calls template.get(), so it must stay inside
            // the else branch.
            if (!policy.template.isPresent()) {
                checkResult.addIssue(newMissingTemplateIssue());
            }
            else {
                // check row filter template rules for warnings and errors 
                checkRowFilterRules(policy.template.get().rowFilter, checkResult, expressionCompiler);                
                
                // check the <policy column> template rules for warnings and errors
                checkPolicyColumnRules(policy.template.get().columns, checkResult);
                
                // check the <table association> template rules for warnings and errors 
                checkColumnMappingRules(policy.getTableAssociations(), checkResult);
            }
              
            return checkResult;
        }        
        
        /**
         * Checks the table-specific rules for this QueryPolicy against the specified
         * target table.
         * 
         * @param tableId
         * @param expressionCompiler
         * @return Returns the result of checking the specified table against the 
         * schema rules for this QueryPolicy.
         */
        public ErrorCheck.Result.ForSinglePolicy checkForTable(String tableId, FilterExpressionCompiler expressionCompiler) {
            // The row filter is checked before the table rules, so its issues are reported even
            // when the table association is missing or duplicated.
            ErrorCheck.Result.ForSinglePolicy checkResult = new ErrorCheck.Result.ForSinglePolicy(policy);
            
            if (!policy.template.isPresent()) {
                checkResult.addIssue(newMissingTemplateIssue());
            }
            else {
                // check row filter template rules for warnings and errors 
                checkRowFilterRules(policy.template.get().rowFilter, checkResult, expressionCompiler);
                
                // Step 1: check the <table association> rule for the target table 
                boolean hasTableAssociationError = checkTableAssociationRules(policy, tableId, checkResult);
                
                // Step 2: check the <column mapping> rules for the target table
                if (!hasTableAssociationError) {
                    // Index 0 exists here because checkTableAssociationRules returns false only
                    // when exactly one association targets tableId.
                    TableAssociation tableAssociation = policy.getTableAssociations(tableId).get(0);
                    checkColumnMappingRulesForTableAssociation(policy.template.get().columns, tableAssociation, checkResult);
                }
            }
            
            return checkResult;
        }
        
        /**
         * Checks a row filter for errors. 
         * @param rowFilter
         * @param checkResult
         * @param expressionCompiler
         */
        private void checkRowFilterRules(Optional<RowFilter> rowFilter, 
                                         ErrorCheck.Result.ForSinglePolicy checkResult,
                                         FilterExpressionCompiler expressionCompiler) {
            // An absent row filter is an issue. Non-expression filters such as showAll or
            // showNothing pass without any issue.
            if (!rowFilter.isPresent()) {
                checkResult.addIssue(newMissingRowFilterIssue());                
            }
            else if (rowFilter.get() instanceof RowFilter.Expression) {                    
                RowFilter.Expression expressionFilter = (RowFilter.Expression)rowFilter.get();
                
                // Only null and "" are caught here. A whitespace-only expression passes on to
                // ForExpression, where isBlank reports EMPTY_EXPRESSION with expression location
                // details.
                if (Strings.emptyToNull(expressionFilter.expression) == null) {
                    checkResult.addIssue(newEmptyExpressionIssue());
                }
                else {
                    // The expression is non-null here, so the null check in createFor cannot fail.
                    ForExpression checker = ErrorChecker.createFor(expressionFilter.expression);
                    ErrorCheck.Result.ForExpression expressionCheckResult = checker.checkUntyped(expressionCompiler);                        
                    // Only the expression result's errors are copied into the policy result.
                    expressionCheckResult.errors.forEach(checkResult::addIssue);                        
                }
            }
        }
        
        /**
         * Checks <policy column> rules for errors.
         * 
         * @param policyColumns
         * @param checkResult
         */
        private void checkPolicyColumnRules(Optional<List<QueryPolicyColumn>> policyColumns, 
                                            ErrorCheck.Result.ForSinglePolicy checkResult) {
            // check the <policy column> rule for errors
            if (policyColumns.isPresent()) {
                // detect duplicate ids in policy columns

                // Set of encountered policy column ids. Will contain all ids and is used 
                // to detect duplicate ids while permitting detection of ids encountered 
                // multiple times.
                Set<UUID> policyColumnsSet = new HashSet<UUID>();
            
                // List of <policy column> ids encountered multiple times.
                List<UUID> duplicateColumnLuids = new ArrayList<UUID>();
                
                // Detect duplicate identifiers in the <policy column> collection
                for (QueryPolicyColumn column : policyColumns.orElseGet(Collections::emptyList)) {
                    // A luid seen n times is added n - 1 times, so three columns sharing one luid
                    // give two DUPLICATE_POLICY_COLUMN issues for that luid.
                    if (policyColumnsSet.contains(column.luid)) {
                        duplicateColumnLuids.add(column.luid);
                    }
                    policyColumnsSet.add(column.luid);
                }
                
                for (UUID duplicateColumnLuid : duplicateColumnLuids) {
                    checkResult.addIssue(newDuplicatePolicyColumnIssue(duplicateColumnLuid));
                }
            }
        }
        
        /**
         * Checks <column mapping> rules for errors.
         * 
         * @param tableAssociations
         * @param checkResult
         */
        private void checkColumnMappingRules(Optional<List<TableAssociation>> tableAssociations,
                                             ErrorCheck.Result.ForSinglePolicy checkResult) {
            // check the <column mappings> rules for each table association for errors
            if (tableAssociations.isPresent()) {
                for (TableAssociation tableAssociation : tableAssociations.get()) {
                    // Reads the template directly, so this method must only be called when the
                    // template is present, as checkTemplateRules ensures.
                    checkColumnMappingRulesForTableAssociation(policy.template.get().columns, tableAssociation, checkResult);
                }
            }
        }
                
        /**
         * Checks <column mapping> rules for errors for a single <table association>.
         *  
         * @param policyColumns
         * @param tableAssociation
         * @param checkResult
         */
        private void checkColumnMappingRulesForTableAssociation(Optional<List<QueryPolicyColumn>> policyColumns, 
                                                                TableAssociation tableAssociation,
                                                                ErrorCheck.Result.ForSinglePolicy checkResult) {
            // An association without column mappings produces no mapping issues.
            if (tableAssociation.columnMappings.isPresent()) {                    
                // With no policy columns the luid set is empty, so every mapping of the
                // association is reported as invalid.
                List<QueryPolicyColumn> policyColumnList = policyColumns.orElseGet(Collections::emptyList);                
                Set<UUID> policyColumnLuids = policyColumnList.stream().map(c -> c.luid).collect(Collectors.toSet());                    
                List<ColumnMap> columnMappings = tableAssociation.columnMappings.orElseGet(Collections::emptyList);                    
                Set<UUID> columnMappingLuids = new HashSet<UUID>();
                List<UUID> duplicateColumnMappingLuids = new ArrayList<UUID>();
                
                // check the <column map> rules for errors - test the <policy column> reference
                // is valid and detect duplicate identifiers for <column map>
                for (ColumnMap columnMapping : columnMappings) {                        
                    // check to make sure that the <policy column> reference exists in the 
                    // <query policy column> collection; if it does not then this is an error.                        
                    if (!policyColumnLuids.contains(columnMapping.queryPolicyColumnLuid)) {
                        // Checked for every mapping, including duplicates, so a repeated invalid
                        // mapping is reported once per occurrence.
                        checkResult.addIssue(newInvalidColumnMappingIssue(columnMapping.luid));                            
                    }
                    
                    // detect duplicate identifiers for <column map>
                    if (columnMappingLuids.contains(columnMapping.luid)) {
                        duplicateColumnMappingLuids.add(columnMapping.luid);
                    }
                    else {
                        columnMappingLuids.add(columnMapping.luid);
                    }
                }
                
                // record any duplicate identifier rule violations
                for (UUID duplicateColumnMappingLuid: duplicateColumnMappingLuids) {
                    // The issue names both the association and the mapping, because mapping luids
                    // are only checked within one association.
                    checkResult.addIssue(newDuplicateColumnMappingIssue(tableAssociation.luid, duplicateColumnMappingLuid));
                }
            }
        }
        
        /**
         * Check the <table association> rules and record any errors.
         * 
         * @param policy
         * @param targetTableId
         * @param checkResult
         * @return true if the <table association> rules applied to this QueryPolicy and 
         * the target table were found to be invalid.
         */
        private boolean checkTableAssociationRules(QueryPolicy policy, String targetTableId,
                                                   ErrorCheck.Result.ForSinglePolicy checkResult) {
            // Returns true for zero or several matches, and callers then skip any check that needs
            // the single association.
            boolean hasError = false;
            List<TableAssociation> tableAssociations = policy.getTableAssociations(targetTableId);
            
            if (tableAssociations.size() == 0) {
                // report that there is no <table association> the for target table
                hasError = true;
                checkResult.addIssue(newMissingTableAssociationIssue());
            }
            
            // Every matching association gets its own issue. For example, two associations on one
            // table give two DUPLICATE_TARGET_TABLE issues.
            if (tableAssociations.size() > 1) {
                // report that there are too many <table associations> the for target table
                hasError = true;
                for (TableAssociation tableAssociation : tableAssociations) {
                    checkResult.addIssue(newDuplicateTargetTableIssue(tableAssociation.luid));
                }
            }            
            
            return hasError;
        }
        
        private ErrorCheck.Issue newDuplicatePolicyColumnIssue(UUID columnLuid) {
            return new ErrorCheck.Issue(ErrorCheck.Issue.Code.DUPLICATE_POLICY_COLUMN, 
                                        new ErrorCheck.Issue.Details.PolicyColumn(columnLuid));
        }        
        
        /**
         * The column map's luid is stored in PolicyColumn details.
         */
        private ErrorCheck.Issue newInvalidColumnMappingIssue(UUID columnLuid) {
            return new ErrorCheck.Issue(ErrorCheck.Issue.Code.INVALID_COLUMN_MAPPING, 
                                        new ErrorCheck.Issue.Details.PolicyColumn(columnLuid));
        }        
        
        private ErrorCheck.Issue newMissingRowFilterIssue() {
            return new ErrorCheck.Issue(ErrorCheck.Issue.Code.MISSING_ROW_FILTER, new ErrorCheck.Issue.Details.Template());
        }
        
        private ErrorCheck.Issue newEmptyExpressionIssue() {
            return new ErrorCheck.Issue(ErrorCheck.Issue.Code.EMPTY_EXPRESSION, new ErrorCheck.Issue.Details.Template());
        }
        
        private ErrorCheck.Issue newMissingTemplateIssue() {
            return new ErrorCheck.Issue(ErrorCheck.Issue.Code.MISSING_TEMPLATE, ErrorCheck.Issue.Details.empty);
        }
        
        private ErrorCheck.Issue newMissingTableAssociationIssue() {
            return new ErrorCheck.Issue(ErrorCheck.Issue.Code.MISSING_TABLE_ASSOCIATION, ErrorCheck.Issue.Details.empty);
        }                        
        
        private ErrorCheck.Issue newDuplicateColumnMappingIssue(UUID tableAssociationLuid, UUID columnMappingLuid) {
            return new ErrorCheck.Issue(ErrorCheck.Issue.Code.DUPLICATE_COLUMN_MAPPING, 
                                        new ErrorCheck.Issue.Details.ColumnMapping(tableAssociationLuid, columnMappingLuid));
        }        
    }
    
    /**
     * A non-publicly created instance of an ErrorChecker that checks a single collection, including
     * checking single policy errors.
     */
    public static class ForPolicyCollection extends ErrorCheckerBase {
        private final QueryPolicyCollection policyCollection;
        
        private ForPolicyCollection(QueryPolicyCollection policyCollection) {
            this.policyCollection = policyCollection;
        }
        
        /**
         * Checks the template rules of each policy in the collection and checks the
         * collection for duplicate target table errors. 
         * @param expressionCompiler
         * @return if no errors are detected, returns an empty result; otherwise, the
         * returned result contains the policy-specific and collection-specific errors
         * encountered when checking the specified collection. 
         */
        public ErrorCheck.Result.ForPolicyCollection check(FilterExpressionCompiler expressionCompiler) {
            // Each policy is checked on its own. Duplicate target tables are then found across all
            // associations of all policies, including two in the same policy.
            ErrorCheck.Result.ForPolicyCollection collectionCheckResult = new ErrorCheck.Result.ForPolicyCollection();
            Map<String, List<TableAssociationLocation>> targetTablePolicyLuidMap = new HashMap<>();
            
            Collection<QueryPolicy> allPolicies = policyCollection.getPolicies();
            
            for(QueryPolicy policy : allPolicies) {
                ErrorChecker.ForSinglePolicy policyChecker = ErrorChecker.createFor(policy);                
                ErrorCheck.Result.ForSinglePolicy policyCheckResult = policyChecker.checkTemplateRules(expressionCompiler);                
                
                // Policies without issues are left out, so a valid collection yields an empty
                // result.
                if (policyCheckResult.hasIssues()) {
                    collectionCheckResult.addPolicyCheckResult(policy, policyCheckResult);
                }                
                // Runs for every policy, including ones that failed their own checks, so duplicate
                // targets are still reported for them.
                mapTargetTableToTableAssociationLocation(targetTablePolicyLuidMap, policy);
            }            
            
            addDuplicateTargetTableErrors(targetTablePolicyLuidMap, collectionCheckResult);
            return collectionCheckResult;            
        }
        
        /**
         * Maps target table identifiers to their corresponding <table association> location. 
         * The <table association> location contains the QueryPolicy
         * containing the <table association> as well as the identifier of the <table association>.
         * 
         * @param targetTablePolicyLuidMap
         * @param policy
         */
        private void mapTargetTableToTableAssociationLocation(Map<String, List<TableAssociationLocation>> targetTablePolicyLuidMap,
                                                              QueryPolicy policy) {
            // get the <table associations> from the policy. if no <table associations> return 
            Optional<List<TableAssociation>> tableAssociations = policy.getTableAssociations();
            if (!tableAssociations.isPresent()) { return; }
            
            // for each association extract the target table identifier if it is present and
            // add a mapping from the target table identifier to a TableAssociationLocation                
            for (TableAssociation association : tableAssociations.get()) {
                // An association without a target table cannot collide with another and is
                // skipped.
                if (!association.targetTable.isPresent()) { continue; }  
                
                String candidateTable = association.targetTable.get();      
                
                // One list per target table id, holding its locations in policy iteration order.
                targetTablePolicyLuidMap.computeIfAbsent(candidateTable, 
                                                         z -> new ArrayList<TableAssociationLocation>())
                                        .add(new TableAssociationLocation(association.luid, policy));
            }                    
        }
        
        /**
         * Adds any duplicate target table errors that exist in the map of target table ids. 
         * 
         * @param targetTablePolicyLuidMap
         * @param checkResult
         * @return true if any duplicate target table errors were added.
         */
        private boolean addDuplicateTargetTableErrors(Map<String, List<TableAssociationLocation>> targetTablePolicyLuidMap,
                                                      ErrorCheck.Result.ForPolicyCollection checkResult) {
            boolean hasError = false;
            
            // HashMap iteration order is unspecified, so the order of issues across tables is too.
            for (Map.Entry<String, List<TableAssociationLocation>> table : targetTablePolicyLuidMap.entrySet()) {                    
                List<TableAssociationLocation> tableAssociationLocations = table.getValue();

                // A table used by three associations gives three issues, each attached to the
                // policy that holds that association.
                if (tableAssociationLocations.size() > 1) {
                    for (TableAssociationLocation location : tableAssociationLocations) {
                        hasError = true;                            
                        checkResult.addCollectionIssue(location.policy, 
                                                       newDuplicateTargetTableIssue(location.tableAssociationLuid));                            
                    }
                }                
            }
            
            return hasError;
        }
        
        /**
         * A TableAssociationLocation identifies the location of a <table association> (as 
         * identified by the 'tableAssociationLuid' field) within a QueryPolicy (referenced 
         * by the 'policy' field).
         */
        private static class TableAssociationLocation {        
            /**
             * The identifier of the <table association>.
             */
            public final UUID tableAssociationLuid;
            
            /**
             * The QueryPolicy containing the <table association>.
             */
            public final QueryPolicy policy;            
            
            /**
             * Creates a new TableAssociationLocation encapsulating the specified data.
             * 
             * @param tableAssociationLuid
             * @param policy
             */
            private TableAssociationLocation(UUID tableAssociationLuid, QueryPolicy policy) {
                this.tableAssociationLuid = tableAssociationLuid;
                this.policy = policy;
            }
        }                
    }
    
    /**
     * A non-publicly created instance of an ErrorChecker that checks filter expressions.
     */
    public static class ForExpression extends ErrorCheckerBase {        
        /**
         * Message reported for blank expressions before the compiler is called.
         */
        private static final String EMPTY_EXPRESSION_ERROR = "Policy expression can't be empty.";

        public final String policyExpression;
        
        private ForExpression(String policyExpression) {
            this.policyExpression = policyExpression;
        }
        
        /**
         * Checks a policy expression without type checking.
         * 
         * @param compiler
         * @return the result of checking the expression.
         */
        public ErrorCheck.Result.ForExpression checkUntyped(FilterExpressionCompiler compiler) {            
            // The compiler only sees expressions that are not blank. A blank one returns just the
            // EMPTY_EXPRESSION error.
            ErrorCheck.Result.ForExpression result = createErrorCheckResult(policyExpression);            
            if (!result.hasErrors()) {
                List<ErrorCheck.Issue> issues = compiler.checkExpressionUntyped(policyExpression);
                result.addErrors(issues);
            }            
            return result;
        }
        
        /**
         * Checks a policy expression with type checking.
         * 
         * @param expectedFields
         * @param compiler
         * @param locale
         * @return the result of checking the expression.
         */
        public ErrorCheck.Result.ForExpression checkTyped(List<ExpressionField> expectedFields, FilterExpressionCompiler compiler, Locale locale) {
            // Same order as checkUntyped: the blank check runs first, and typed checking runs only
            // when it passes.
            ErrorCheck.Result.ForExpression result = createErrorCheckResult(policyExpression);
            if (!result.hasErrors()) {
                List<ErrorCheck.Issue> issues = compiler.checkExpressionTyped(policyExpression, expectedFields, locale);
                result.addErrors(issues);
            }
            return result;
        }        
        
        /**
         * Create an error check result containing any basic errors. This is used 
         * by type checked and untyped check methods which add errors providing
         * more context to the checker for them to be generated. Returned result
         * objects may already contain errors but may safely have results appended.
         * 
         * @param expression The expression to check for errors.
         * @return a result containing an empty expression error if the expression is blank,
         * otherwise an empty result.
         */
        private static ErrorCheck.Result.ForExpression createErrorCheckResult(String expression) {
            ErrorCheck.Result.ForExpression result = new ErrorCheck.Result.ForExpression();
            
            // isBlank treats null, "" and whitespace-only strings alike.
            if (StringUtils.isBlank(expression)) {
                result.addError(new ErrorCheck.Issue(ErrorCheck.Issue.Code.EMPTY_EXPRESSION,
                    new ErrorCheck.Issue.Details.Expression(EMPTY_EXPRESSION_ERROR,
                            new ErrorCheck.Issue.Details.Expression.ExpressionLocation(0, 1, 0, 1))));
                        
            }
            
            return result;
        }
    }    
    
    public static ForSinglePolicy createFor(QueryPolicy policy) {
        // Guava throws NullPointerException for a null argument.
        Preconditions.checkNotNull(policy);    
        
        return new ForSinglePolicy(policy);
    }
    
    public static ForPolicyCollection createFor(QueryPolicyCollection policyCollection) {
        Preconditions.checkNotNull(policyCollection);
        
        return new ForPolicyCollection(policyCollection);
    }
    
    /**
     * Empty and blank strings are accepted here. They are reported by the check methods instead.
     */
    public static ForExpression createFor(String expression) {
        Preconditions.checkNotNull(expression);
        
        return new ForExpression(expression);
    }
}
