/*
 * Static helpers that read a parsed filter clause to find the requested content type and the field
 * names it filters on, and check both against the content registration.
 */
package com.vallalor.voltron.resource;

import com.google.common.collect.ImmutableSet;
import com.vallalor.voltron.expressions.model.ClauseGroup;
import com.vallalor.voltron.expressions.model.FieldFilterClause;
import com.vallalor.voltron.expressions.model.FilterClause;
import com.vallalor.voltron.types.registration.ContentType;
import com.vallalor.voltron.types.registration.IContentRegistration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

public class ContentTypeValidator {
    /**
     * Types eligible in fieldsAndTypeAllowed; a type must also be registered to pass.
     */
    static Set<String> allowedTypes = ImmutableSet
            .of("lens", "unifieddatasource", "virtualconnection", "collection", "project", "flow",
                "datarole", "table", "database", "metric", "view", "workbook", "simulation");

    /**
     * Only a ClauseGroup that is not a no-filter is searched. Returns the first value across field
     * clauses on type, in order: for type in [view, workbook] the result is view.
     */
    static Optional<String> getType(FilterClause filterClause) {
        if (!filterClause.isNoFilter() && filterClause instanceof ClauseGroup) {
            return ((ClauseGroup)filterClause)
                    .getClauses()
                    .stream()
                    .filter(FieldFilterClause.class::isInstance)
                    .map(FieldFilterClause.class::cast)
                    .filter(clause -> "type".equals(clause.getField()))
                    .map(FieldFilterClause::getValues)
                    .flatMap(Collection::stream)
                    .findFirst();
        }
        return Optional.empty();
    }

    /**
     * Collects the field of every field clause, the type clause included, in order and with
     * duplicates; any other clause gives an empty list.
     */
    static List<String> getFieldNames(FilterClause filterClause) {
        if (!filterClause.isNoFilter() && filterClause instanceof ClauseGroup) {
            return ((ClauseGroup)filterClause)
                    .getClauses()
                    .stream()
                    .filter(FieldFilterClause.class::isInstance)
                    .map(FieldFilterClause.class::cast)
                    .map(FieldFilterClause::getField)
                    .collect(Collectors.toList());
        }
        return new ArrayList<>();
    }

    /**
     * An absent type counts as existing; a present one passes only if findType is non-null, since
     * Optional.map turns null into empty.
     */
    static boolean typeExists(Optional<String> type, IContentRegistration contentRegistration) {
        return (!type.isPresent()) || type.map(contentRegistration::findType).isPresent();
    }

    /**
     * Every filter field, the type clause's own field included, must be a field of the type; a
     * filter with no field clauses passes.
     */
    static boolean fieldsAndTypeAllowed(String type, IContentRegistration contentRegistration, FilterClause filterClause) {
        ContentType contentType = contentRegistration.findType(type);
        if (contentType != null && allowedTypes.contains(type)) {
            Set<String> fieldNames = contentType.getFields().stream().map(field -> field.getName()).collect(Collectors.toSet());
            List<String> filterFieldNames = ContentTypeValidator.getFieldNames(filterClause);
            return filterFieldNames.stream().allMatch(fieldNames::contains);
        }
        return false;
    }
}
