/*
 * Runs UserCapabilityFilterStage on a QueryPipelineContext built from a parsed filter, a parsed
 * sort and a user whose capabilities each test chooses. The stage either rewrites the request
 * context in place or throws InvalidQueryException. It rewrites by pruning sort clauses and adding
 * field excludes. Each test reads the same context object afterwards to see the changes.
 */
package com.vallalor.voltron.datastore.elastic.pipeline;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.collect.ImmutableSet;
import com.vallalor.voltron.authentication.User;
import com.vallalor.voltron.datastore.InvalidQueryException;
import com.vallalor.voltron.datastore.TermAggregation;
import com.vallalor.voltron.expressions.filter.FilterParser;
import com.vallalor.voltron.expressions.model.SortClause;
import com.vallalor.voltron.expressions.sort.SortParser;
import com.vallalor.voltron.request.QueryPipelineContext;
import com.vallalor.voltron.types.annotations.RequiredCapability;
import com.vallalor.voltron.types.registration.ReflectionContentRegistrationFactory;

import java.util.Collections;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/**
 * Owner fields need the UserVisibility capability: without it they are dropped from sorting and
 * results, and filtering on them is refused except on the user's own id.
 */
class UserCapabilityFilterStageTest {
    /**
     * The stage learns which fields are restricted from this registration, built by scanning the
     * types package.
     */
    private final UserCapabilityFilterStage stage =
            new UserCapabilityFilterStage(ReflectionContentRegistrationFactory.create("com.vallalor.voltron.types"));

    /**
     * The user id is always the string "7", which is what makes an ownerId:7 filter count as the
     * user's own id. With no capabilities passed, the user gets an empty capability set.
     */
    private static QueryPipelineContext context(String filter, String sort, RequiredCapability... capabilities) {
        QueryPipelineContext context = new QueryPipelineContext();
        context.getUserContext().setUser(new User.Builder().withUserId("7")
                .withCapabilities(ImmutableSet.copyOf(capabilities)).build());
        context.getRequestContext().setFilter(FilterParser.parse(filter));
        context.getRequestContext().setSort(SortParser.parse(sort));
        return context;
    }

    @Test
    void hiddenFieldsAreDroppedFromSortAndResults() {
        // The user has no capabilities here, so ownerName is hidden.
        QueryPipelineContext context = context("type:workbook", "ownerName,title");

        stage.executeStage(context);

        // Of the two sort clauses "ownerName,title", the restricted one is removed and only title
        // remains.
        assertEquals("[title]", context.getRequestContext().getSort().getClauses().stream()
                .map(SortClause::getField).collect(Collectors.toList()).toString());
        // An exclude for ownerName is added so result documents leave that field out.
        assertTrue(context.getRequestContext().getFieldRestriction().getFieldExcludes().stream()
                .anyMatch(f -> f.getName().equals("ownerName")));
    }

    @Test
    void filteringOnHiddenFieldsIsRefusedButTheUserMayAskForTheirOwnContent() {
        // Filtering on a restricted owner field is refused without the capability, and ownerId:8
        // is refused because 8 is not the user's id of 7.
        assertThrows(InvalidQueryException.class, () -> stage.executeStage(context("ownerName:Ann", "title")));
        assertThrows(InvalidQueryException.class, () -> stage.executeStage(context("ownerId:8", "title")));
        // ownerId:7 matches the user's own id and passes; adding UserVisibility lets even the
        // ownerName filter through.
        assertDoesNotThrow(() -> stage.executeStage(context("ownerId:7", "title")));
        assertDoesNotThrow(() -> stage.executeStage(context("ownerName:Ann", "title", RequiredCapability.UserVisibility)));
    }

    @Test
    void aggregatingOnHiddenFieldsIsRefused() {
        QueryPipelineContext context = context("type:workbook", "title");
        TermAggregation aggregation = new TermAggregation();
        aggregation.setField("ownerName");
        context.getRequestContext().setAggregations(Collections.singletonList(aggregation));

        // The filter and sort are acceptable here, so the refusal comes from the term aggregation
        // on ownerName alone.
        assertThrows(InvalidQueryException.class, () -> stage.executeStage(context));
    }
}
