package com.vallalor.querypolicy.application.validators;

import com.google.common.base.Strings;
import com.vallalor.grpc.context.v1.ProtobufActor;
import com.vallalor.querypolicy.application.Etag;
import com.vallalor.querypolicy.requestpipeline.validation.ValidationError;
import com.vallalor.querypolicy.requestpipeline.validation.ValidationResult;
import com.vallalor.querypolicy.v1.QueryPolicyCollectionProtobuf.QueryPolicyCollection;
import com.vallalor.querypolicy.v1.QueryPolicyProtobuf.ColumnMap;
import com.vallalor.querypolicy.v1.QueryPolicyProtobuf.Entitlement;
import com.vallalor.querypolicy.v1.QueryPolicyProtobuf.EntitlementRelation;
import com.vallalor.querypolicy.v1.QueryPolicyProtobuf.EntitlementRelationGroup;
import com.vallalor.querypolicy.v1.QueryPolicyProtobuf.EntitlementRelationOperation;
import com.vallalor.querypolicy.v1.QueryPolicyProtobuf.QueryPolicy;
import com.vallalor.querypolicy.v1.QueryPolicyProtobuf.TableAssociation;
import com.vallalor.querypolicy.v1.QueryPolicyTemplateProtobuf.QueryPolicyColumn;
import com.vallalor.querypolicy.v1.QueryPolicyTemplateProtobuf.QueryPolicyTemplate;
import com.vallalor.querypolicy.v1.RowFilterProtobuf.RowFilter;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

/**
 * Static helpers that either append checks to a ValidationChain (link*) or run one check directly
 * (validate*). Each validate* returns null on success and otherwise a ValidationError naming the
 * field.
 */
public class SharedValidations {
    private SharedValidations() {
    }

    /**
     * A handy shortcut for validating any supplied validation chain.
     * 
     * @param chain
     * @return A valid or invalid ValidationResult object.
     */
    public static ValidationResult executeValidationChain(ValidationChain chain) {
        // The linked suppliers run only now, in the order they were added, with short-circuit
        // items cutting off everything after them.
        return chain.validate();
    }

    /**
     * The collection LUID must parse as a UUID. Each policy then adds its checks to the same
     * chain, so all errors come back in one result.
     */
    public static void linkQueryPolicyCollectionValidations(ValidationChain chain, QueryPolicyCollection queryPolicyCollection) {
        chain.withValidation(
            () -> validateLuid(queryPolicyCollection.getLuid(), "LUID")
        );

        if (queryPolicyCollection.getPoliciesCount() > 0) {
            for (QueryPolicy queryPolicy : queryPolicyCollection.getPoliciesList()) {
                linkQueryPolicyValidations(chain, queryPolicy);
            }
        }
    }

    /**
     * This is the second-level validation function for QueryPolicy entities. It
     * reads the attributes and check for correctness. It also invokes the
     * validation methods of the QueryPolicy's template, table associations and
     * entitlement if QueryPolicy has any.
     * 
     * @param chain
     *            the containing validation chain
     * @param queryPolicy
     *            the entity that has not been validated
     */
    public static void linkQueryPolicyValidations(ValidationChain chain, QueryPolicy queryPolicy) {
        // The policy luid must be a non-empty UUID. The template, associations and entitlement are
        // checked only when present.
        chain.withValidation(
            () -> validateNotEmptyLuid(queryPolicy.getLuid(), "QueryPolicy's LUID")
        );

        if (queryPolicy.hasTemplate()) {
            linkQueryPolicyTemplateValidations(chain, queryPolicy.getTemplate());
        }

        if (queryPolicy.getTableAssociationsCount() > 0) {
            for (TableAssociation tableAssociation : queryPolicy.getTableAssociationsList()) {
                linkTableAssociationValidations(chain, tableAssociation);
            }
        }

        if (queryPolicy.hasEntitlement()) {
            linkQueryPolicyEntitlementValidations(chain, queryPolicy.getEntitlement());
        }
    }

    /**
     * The entitlement needs a UUID luid and a non-empty table luid. Each relation group then needs
     * a UUID data table luid and at least one relation.
     */
    public static void linkQueryPolicyEntitlementValidations(final ValidationChain chain, final Entitlement entitlement) {
        chain
                .withValidation(()-> validateNotEmptyLuid(entitlement.getLuid(), "Entitlement LUID") )
                .withValidation(()-> validateNotNullOrEmpty(entitlement.getEntitlementTableLuid(), "entitlement_table_luid") );

        if(entitlement.getRelationGroupsCount() > 0) {
            for (EntitlementRelationGroup entitlementRelationGroup : entitlement.getRelationGroupsList()) {
                // A group with no relations short-circuits the whole chain, so every check added
                // after it is skipped, including later groups and policies. The relation loop
                // below adds nothing for such a group.
                chain
                        .withValidation(()-> validateNotEmptyLuid(entitlementRelationGroup.getDataTableLuid(), "data_table_luid"))
                        .withShortCircuitValidation(()-> validatePresent(entitlementRelationGroup.getRelationsCount() > 0, "relations"));
                
                linkRelationsValidations(chain, entitlementRelationGroup.getRelationsList());
            }
        }
    }

    /**
     * Relation luids must be UUIDs, the column luids only need to be non-empty, and the operation
     * must not be the unknown value. None of these short-circuit.
     */
    private static void linkRelationsValidations(ValidationChain chain, List<EntitlementRelation> relations) {

        for (EntitlementRelation relation : relations) {
            chain
                    .withValidation(()-> validateNotEmptyLuid(relation.getLuid(), "Entitlement relation LUID"))
                    .withValidation(()-> validateNotNullOrEmpty(relation.getEntitlementTableColumnLuid(), "entitlement_table_column_luid"))
                    .withValidation(()-> validateNotNullOrEmpty(relation.getDataTableColumnLuid(), "data_table_column_luid "))
                    .withValidation(()-> validateNotEqual(relation.getOperation(), EntitlementRelationOperation.UNKNOWN_ENTITLEMENT_RELATION_OPERATION,  "entitlement relation operation"));

        }
    }

    public static void linkQueryPolicyTemplateValidations(ValidationChain chain, QueryPolicyTemplate queryPolicyTemplate) {
        switch (queryPolicyTemplate.getNullableRowFilterCase()) {
        case ROW_FILTER:
            if (queryPolicyTemplate.hasRowFilter()) {
                linkRowFilterValidations(chain, queryPolicyTemplate.getRowFilter());
            }
            break;
        default:
            break;
        }

        if (queryPolicyTemplate.getColumnsCount() > 0) {
            for (QueryPolicyColumn queryPolicyColumn : queryPolicyTemplate.getColumnsList()) {
                linkQueryPolicyColumnValidations(chain, queryPolicyColumn);
            }
        }
    }

    /**
     * Only expression filters are checked; any other filter option adds nothing.
     */
    public static void linkRowFilterValidations(ValidationChain chain, RowFilter rowFilter) {
        switch (rowFilter.getFilterOptionCase()) {
        case EXPRESSION_FILTER:
            chain.withValidation(
                () -> validateNotNull(rowFilter.getExpressionFilter().getExpression(), "ExpressionFilter")
            );
            break;
        default:
            break;
        }
    }

    /**
     * The column luid must be a UUID and display_name must be non-empty.
     */
    public static void linkQueryPolicyColumnValidations(ValidationChain chain, QueryPolicyColumn queryPolicyColumn) {
        chain
            .withValidation(() -> validateNotEmptyLuid(queryPolicyColumn.getLuid(), "QueryPolicyColumn"))
            .withValidation(() -> validateNotNull(queryPolicyColumn.getType(), "QueryPolicyColumn's type"))
            .withValidation(() -> validateNotNullOrEmpty(queryPolicyColumn.getDisplayName(), "QueryPolicyColumn's display_name"));
    }

    public static void linkTableAssociationValidations(ValidationChain chain, TableAssociation tableAssociation) {
        chain.withValidation(
            () -> validateNotEmptyLuid(tableAssociation.getLuid(), "TableAssociation's LUID")
        );

        // The target table name is checked only when the one-of is set; an unset target adds no
        // check.
        switch (tableAssociation.getNullableTargetTableCase()) {
        case TARGET_TABLE:
            chain.withValidation(
                () -> validateNotNullOrEmpty(tableAssociation.getTargetTable().getTableResourceName(), "TableIdentifier")
            );
            break;
        default:
            break;
        }

        if (tableAssociation.getMappingsCount() > 0) {
            for (ColumnMap columnMap : tableAssociation.getMappingsList()) {
                linkColumnMapValidations(chain, columnMap);
            }
        }
    }

    public static void linkColumnMapValidations(ValidationChain chain, ColumnMap columnMap) {
        chain
            .withValidation(() -> validateNotEmptyLuid(columnMap.getLuid(), "ColumnMap"))
            .withValidation(() -> validateNotEmptyLuid(columnMap.getQueryPolicyColumnLuid(), "ColumnMap's query_policy_column_luid"));

        // One of `table_column_luid` or `table_column_identifier` must be set
        if (!Strings.isNullOrEmpty(columnMap.getTableColumnLuid())) {
            // A non-empty table_column_luid must also parse as a UUID. Otherwise
            // table_column_identifier must be non-empty, so when both are missing the error names
            // the identifier.
            chain.withValidation(
                () -> validateNotEmptyLuid(columnMap.getTableColumnLuid(), "ColumnMap's table_column_luid")
            );
        } else {
            chain.withValidation(
                () -> validateNotNullOrEmpty(columnMap.getTableColumnIdentifier(), "ColumnMap's table_column_identifier")
            );
        }
    }

    public static void linkActorValidations(ValidationChain chain, ProtobufActor actor) {
        chain
            // short-circuit
            .withShortCircuitValidation(() -> validateNotNull(actor, "Actor"))
            .withValidation(() -> validateLuid(actor.getUserLuid(), "User LUID"))
            .withValidation(() -> validateLuid(actor.getSiteLuid(), "Site LUID"))
            .withValidation(() -> validateNotNullOrEmpty(actor.getUsername(), "User Name"));
    }

    /**
     * Link etag validation methods to current validation chain
     * 
     * @param chain
     *            The validation chain to append the validation to.
     * @param etagString
     *            The etag
     * @param fieldName
     *            This is the name
     */
    public static void linkEtagValidation(ValidationChain chain, String etagString, String fieldName) {
        // Validate preconditions
        linkPresenceRequiredValidation(chain, !Strings.isNullOrEmpty(etagString), fieldName);

        // This runs only if the presence check above passed, so an empty etag gives one not-set
        // error rather than a format error as well.
        chain.withValidation(() -> {
            return validateEtagString(etagString, fieldName);
        });
    }

    private static ValidationError validateEtagString(String etagString, String fieldName) {
        ValidationError result = null;

        try {
            Etag.validateString(etagString);
        } catch (Throwable ex) {
            result = new ValidationError(
                String.format("Required field `%s` was not in valid format for an etag because: %s", fieldName, ex.getMessage()),
                fieldName
            );
        }

        return result;
    }

    /**
     * Link validation methods for an expression to current validation chain
     * 
     * @param chain
     *            The validation chain to append the validation to.
     * @param expression
     *            The actual expression (not used at this level)
     * @param fieldName
     *            This is the name to associate violations with
     */
    public static void linkExpressionValidation(ValidationChain chain, String expression, String fieldName) {
        // Validate preconditions
        linkPresenceRequiredValidation(chain, expression != null, fieldName);
    }

    /**
     * Link validation methods for a field that must be present in a request to
     * the current validation chain
     * 
     * @param chain
     *            The validation chain to append the validation to.
     * @param isPresent
     *            A flag that indicates the presence of the field in the request
     * @param fieldName
     *            This is the name to associate violations with
     */
    public static void linkPresenceRequiredValidation(ValidationChain chain, Boolean isPresent, String fieldName) {
        // short-circuit
        chain.withShortCircuitValidation(() -> {
            // isPresent is unboxed only when the chain runs, so a null Boolean throws
            // NullPointerException there rather than producing an error.
            return validatePresent(isPresent, fieldName);
        });
    }

    /**
     * Link validation methods for a field that cannot be set
     * 
     * @param chain
     *            The validation chain to append the validation to.
     * @param isPresent
     *            A flag that indicates the field was in the request
     * @param fieldName
     *            This is the name to associate violations with
     */
    public static void linkFieldNotSupportedValidation(ValidationChain chain, Boolean isPresent, String fieldName) {
        // short-circuit
        chain.withShortCircuitValidation(() -> {
            // This short-circuits like the presence check, so a field set when it must stay empty
            // stops all later checks. A null Boolean throws when unboxed.
            return validateNotPresent(isPresent, fieldName);
        });
    }

    /**
     * Validates the string value against UUID format
     * 
     * @param luid
     *            The luid to test
     * @param fieldName
     *            the name of the field being tested
     * @return either a ValidationError, or null if there were no errors
     */
    public static ValidationError validateNotEmptyLuid(final String luid, final String fieldName) {
        // defer to boilerplate null validation and the uuid variant below
        final ValidationError result = Optional
            .ofNullable(validateNotNullOrEmpty(luid, fieldName))
            .orElse(validateLuid(luid, fieldName));

        // orElse evaluates its argument eagerly, so the UUID parse has already run even when the
        // presence check failed, and the presence error takes precedence. For example, "" gives
        // the empty-string error, "abc" gives the format error, and a well-formed UUID gives null.
        return result;
    }

    /**
     * Validates the string value against UUID format
     * 
     * @param luid
     *            The luid to test
     * @param fieldName
     *            the name of the field being tested
     * @return either a ValidationError, or null if there were no errors
     */
    public static ValidationError validateLuid(final String luid, final String fieldName) {
        ValidationError result = null;
        try {
            // Only IllegalArgumentException becomes a validation error; a string that parses
            // leaves result null.
            UUID.fromString(luid);
        } catch (IllegalArgumentException ex) {
            // uuid validation failed
            result = new ValidationError(
                String.format("Required field `%s` was not in valid format for an Unique ID.", fieldName),
                fieldName
            );
        }
        return result;
    }

    /**
     * Validates that the supplied object is non-null.
     * 
     * @param obj
     *            The object to check
     * @param fieldName
     *            The name of the field we are testing
     * @return either a ValidationError, or null if there were no errors
     */
    public static ValidationError validateNotNull(final Object obj, final String fieldName) {
        ValidationError result = null;
        if (obj == null) {
            result = new ValidationError(
                String.format("Required field `%s` was not set in request.", fieldName),
                fieldName
            );
        }
        return result;
    }

    /**
     * Validates that the supplied text value non-null, non-empty string.
     * 
     * @param str
     *            The value to validate
     * @param fieldName
     *            The name of what we are testing.
     * @return either a ValidationError, or null if there were no errors
     */
    public static ValidationError validateNotNullOrEmpty(final String str, final String fieldName) {
        ValidationError result = validateNotNull(str, fieldName);
        // This also replaces the error from validateNotNull, so null and empty both end with the
        // empty-string message.
        if (Strings.isNullOrEmpty(str)) {
            result = new ValidationError(
                String.format("Required field `%s` was not set in request or is an empty string.", fieldName),
                fieldName
            );
        }
        return result;
    }

    /**
     * Validates that the supplied boolean value is true.
     * 
     * @param isPresent
     *            The value to validate
     * @param fieldName
     *            The name of what we are testing.
     * @return either a ValidationError, or null if there were no errors
     */
    public static ValidationError validatePresent(final boolean isPresent, final String fieldName) {
        ValidationError result = null;
        if (!isPresent) {
            result = new ValidationError(
                String.format("Required field `%s` was not set in request.", fieldName),
                fieldName
            );
        }

        return result;
    }

    /**
     * Validates that the supplied boolean value is false.
     * 
     * @param isPresent
     *            The value to validate
     * @param fieldName
     *            The name of what we are testing.
     * @return either a ValidationError, or null if there were no errors
     */
    public static ValidationError validateNotPresent(final boolean isPresent, final String fieldName) {
        ValidationError result = null;
        if (isPresent) {
            result = new ValidationError(
                String
                    .format("Field `%s` was set in request and is not yet supported so must remain empty.", fieldName),
                fieldName
            );
        }
        return result;
    }

    public static <TEnum extends Enum<TEnum>> ValidationError validateNotEqual(Enum<TEnum> actual,
            Object enumValue, String fieldName) {
        ValidationError result = null;
        // actual must not be null. enumValue is typed Object, so a value from another enum type
        // never matches and the check passes.
        if (actual.equals(enumValue)) {
            result = new ValidationError(String.format("Field `%s` was set in request.", fieldName), fieldName);
        }
        return result;
    }
}
