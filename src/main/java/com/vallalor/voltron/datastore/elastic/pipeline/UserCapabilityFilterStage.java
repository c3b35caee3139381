/*
 * Hides content fields the user lacks capabilities for and rejects requests that filter or
 * aggregate on them. executeStage walks the registration's visibility-restricted fields and
 * removes sort clauses on each hidden field. It then checks the filter tree and the term
 * aggregations. Only if both checks pass are the hidden fields added to the request's field
 * excludes. Sort is edited in place before the checks, so a rejected request has already lost
 * those clauses. The stage is skipped for cross-site scope.
 */
package com.vallalor.voltron.datastore.elastic.pipeline;

import com.google.common.collect.Sets;
import com.vallalor.voltron.datastore.FieldRestriction;
import com.vallalor.voltron.datastore.InvalidQueryException;
import com.vallalor.voltron.datastore.TermAggregation;
import com.vallalor.voltron.expressions.model.ClauseGroup;
import com.vallalor.voltron.expressions.model.Comparison;
import com.vallalor.voltron.expressions.model.FieldFilterClause;
import com.vallalor.voltron.expressions.model.FilterClause;
import com.vallalor.voltron.expressions.model.Sort;
import com.vallalor.voltron.expressions.model.SortClause;
import com.vallalor.voltron.request.QueryPipelineContext;
import com.vallalor.voltron.request.QueryPipelineStage;
import com.vallalor.voltron.types.annotations.RequiredCapability;
import com.vallalor.voltron.types.registration.ContentField;
import com.vallalor.voltron.types.registration.IContentRegistration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

public class UserCapabilityFilterStage extends QueryPipelineStage {

    private final IContentRegistration registration;

    public UserCapabilityFilterStage(IContentRegistration registration) {
        this.registration = registration;
    }

    @Override
    protected void executeStage(QueryPipelineContext context) {

        QueryPipelineContext.RequestContext requestContext = context.getRequestContext();
        String userId = context.getUserContext().getUser().getId();
        // containsAll is called on this set below, so the user's capabilities must not be null.
        Set<RequiredCapability> capabilities = context.getUserContext().getUser().getCapabilities();

        List<ContentField> excludedFieldList = new ArrayList<>();
        for (ContentField field : registration.getAllVisibilityRestrictedFields()) {
            // Include unprotected fields or if the user has capabilities
            if (field.getRequiredCapabilities() == null ||
                    capabilities.containsAll(field.getRequiredCapabilities())) {
                continue;
            }
            // Exclude fields if the user lacks the capability
            excludedFieldList.add(field);
            // The sort is pruned here, before any of the checks below can throw.
            removeFieldFromSort(field, requestContext.getSort());
        }

        // Created lazily so the excludes can be added below.
        if (requestContext.getFieldRestriction() == null) {
            requestContext.setFieldRestriction(new FieldRestriction());
        }

        // A null filter matches neither instanceof test in throwOnMatchedField, so nothing is
        // thrown.
        throwIfAnyFieldAreInQuery(excludedFieldList, requestContext.getFilter(), userId);
        throwIfAnyFieldAreInAggregations(excludedFieldList, requestContext.getAggregations());

        // Reached only when neither check threw.
        requestContext.getFieldRestriction().getFieldExcludes().addAll(excludedFieldList);
    }

    @Override
    public boolean stageEnabled(QueryPipelineContext context) {
        // Cross-site scope skips every step: no sort pruning, no checks and no excludes.
        if (context.getUserContext().isCrossSiteScope()) {
            return false;
        }
        return true;
    }

    private void removeFieldFromSort(ContentField field, Sort sort) {
        // Matches are collected first and removed afterwards, so the clause collection is not
        // changed while it is iterated. Names match case-sensitively here.
        Set<SortClause> toRemove = Sets.newHashSet();

        if(sort == null || sort.getClauses() == null){
            return;
        }

        for(SortClause clause : sort.getClauses()){
            if(field.getName().equals(clause.getField())){
                toRemove.add(clause);
            }
        }

        for(SortClause clauseToRemove : toRemove){
            sort.getClauses().remove(clauseToRemove);
        }
    }

    private void throwIfAnyFieldAreInQuery(Collection<ContentField> fields, FilterClause filter, String userId) {
        // Lowercased so throwOnMatchedField can lowercase the filter's field and look it up in the
        // set.
        Set<String> fieldNames = fields.stream()
                .map(ContentField::getName)
                .map(name -> name.toLowerCase())
                .collect(Collectors.toSet());

        throwOnMatchedField(fieldNames, filter, userId);
    }

    private void throwIfAnyFieldAreInAggregations(List<ContentField> fields, List<TermAggregation> aggregations) {
        if (aggregations == null) {
            return;
        }
        Set<String> aggregationFields = aggregations.stream()
                .map(TermAggregation::getField)
                .collect(Collectors.toSet());

        // Aggregation names keep their case and are compared ignoring case; the first hidden field
        // found is reported in lowercase.
        Optional<String> matchedField = fields.stream().map(ContentField::getName)
                .map(String::toLowerCase)
                .filter(name -> aggregationFields.stream().anyMatch(name::equalsIgnoreCase))
                .findFirst();

        if (matchedField.isPresent()) {
            throw new InvalidQueryException("aggregation is not allowed on field:" + matchedField.get());
        }
    }

    private void throwOnMatchedField(Set<String> fields, FilterClause clause, String userId) {
        // Dispatches on runtime type; any other clause type is ignored. The casts pick the
        // overloads at compile time.
        if (clause instanceof ClauseGroup) {
            throwOnMatchedField(fields, (ClauseGroup) clause, userId);
        }
        if (clause instanceof FieldFilterClause) {
            throwOnMatchedField(fields, (FieldFilterClause) clause, userId);
        }
    }

    private void throwOnMatchedField(Set<String> fields, ClauseGroup group, String userId) {
        // Recurses depth-first through nested groups; the first restricted field met throws.
        for (FilterClause clause : group.getClauses()) {
            throwOnMatchedField(fields, clause, userId);
        }
    }

    private void throwOnMatchedField(Set<String> fields, FieldFilterClause fieldFilter, String userId) {
        if (fields.contains(fieldFilter.getField().toLowerCase()))
        {
            // The one exception is ownerId with EQUAL_TO and exactly one value equal to the user's
            // id. For user u1, ownerId = [u1] passes, while [u1, u2] or NOT_EQUAL throws.
            if(fieldFilter.getField().equalsIgnoreCase("ownerId") &&
               fieldFilter.getComparison() == Comparison.EQUAL_TO &&
               fieldFilter.getValues().size() == 1 &&
               fieldFilter.getValues().contains(userId)
            )
            {
                // Specifically allow the user knowing details about themselves.
                return;
            }

            throw new InvalidQueryException("filtering is not allowed on field:" + fieldFilter.getField());
        }
    }
}
