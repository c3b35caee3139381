/*
 * Converts query-policy domain objects and error-check results into gRPC protobuf messages.
 * mapQueryPolicyCollectionResult is the top-level path: each policy goes through mapPolicy, which
 * fans out to the template, table association, entitlement and modification-detail mappers.
 * Optional domain fields pass through mapIfPresent, so absent values leave the protobuf field
 * unset. Error-check issues are grouped by policy luid into string-keyed maps, and a separate path
 * maps expression analysis errors and expression function signatures. Members are static and hold
 * no state. Unknown enum constants throw ConversionException, except expression function types,
 * which fall back to UNKNOWN_DATA_TYPE.
 */
package com.vallalor.querypolicy.application.converters;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.protobuf.Int32Value;
import com.google.protobuf.StringValue;
import com.google.protobuf.Timestamp;
import com.vallalor.expressionanalysis.v1.ExpressionAnalysisServiceProtobuf;
import com.vallalor.expressionanalysis.v1.ExpressionErrorProtobuf;
import com.vallalor.expressionanalysis.v1.ExpressionLocationProtobuf;
import com.vallalor.expressionanalysis.v1.ExpressionProtobuf;
import com.vallalor.expressions.lang.expressions.api.types.BasicType;
import com.vallalor.expressions.lang.expressions.api.types.ExpressionFunction;
import com.vallalor.querypolicy.application.Etag;
import com.vallalor.querypolicy.domainmodel.ColumnMap;
import com.vallalor.querypolicy.domainmodel.DataType;
import com.vallalor.querypolicy.domainmodel.Entitlement;
import com.vallalor.querypolicy.domainmodel.ModificationDetails;
import com.vallalor.querypolicy.domainmodel.QueryPolicy;
import com.vallalor.querypolicy.domainmodel.QueryPolicyCollection;
import com.vallalor.querypolicy.domainmodel.QueryPolicyColumn;
import com.vallalor.querypolicy.domainmodel.QueryPolicyTemplate;
import com.vallalor.querypolicy.domainmodel.RowFilter;
import com.vallalor.querypolicy.domainmodel.TableAssociation;
import com.vallalor.querypolicy.domainmodel.compiler.ErrorCheck;
import com.vallalor.querypolicy.requestpipeline.exceptions.ConversionException;
import com.vallalor.querypolicy.v1.QueryPolicyCollectionProtobuf;
import com.vallalor.querypolicy.v1.QueryPolicyProtobuf;
import com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf;
import com.vallalor.querypolicy.v1.QueryPolicyTemplateProtobuf;
import com.vallalor.querypolicy.v1.RowFilterProtobuf;
import lombok.val;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

@SuppressWarnings({"WeakerAccess", "unused"})
public class DomainToGrpcMapper {
    private DomainToGrpcMapper() {
        // this class should not be constructed.
    }

    // Sets the published flag, the etag string, the collection luid and every mapped policy. The
    // error-check message is attached only when errorCheck reports issues, so a check with no
    // issues leaves that field unset rather than sending an empty result.
    public static QueryPolicyServiceProtobuf.QueryPolicyCollectionResult mapQueryPolicyCollectionResult(
            QueryPolicyCollection from,
            boolean isPublished,
            ErrorCheck.Result.ForPolicyCollection errorCheck,
            Etag etag) {
        val result = QueryPolicyServiceProtobuf.QueryPolicyCollectionResult.newBuilder()
                .setPublished(isPublished)
                .setEtag(etag.toString())
                .setQueryPolicyCollection(QueryPolicyCollectionProtobuf.QueryPolicyCollection.newBuilder()
                        .setLuid(from.luid.toString())
                        .addAllPolicies(mapPolicies(from.getPolicies())));
        if (errorCheck.hasIssues()) {
            result.setPolicyErrorCheckResult(mapQueryPolicyValidationCheckResult(errorCheck));
        }
        return result.build();
    }

    // Maps policies in the iteration order of the given collection; an empty collection yields an
    // empty list.
    public static Collection<QueryPolicyProtobuf.QueryPolicy> mapPolicies(
            Collection<QueryPolicy> from) {
        val to = from.stream()
                .map(DomainToGrpcMapper::mapPolicy)
                .collect(Collectors.toList());
        return to;
    }

    // Policy-level errors and cross-policy issues are merged per policy luid into the errors map,
    // while only policy-level warnings feed the warnings map, so cross-policy issues never appear
    // as warnings. Example: a policy with 2 policy-level errors and 1 cross-policy issue ends up
    // with 3 errors.
    public static QueryPolicyCollectionProtobuf.QueryPolicyErrorCheckResult
    mapQueryPolicyValidationCheckResult(ErrorCheck.Result.ForPolicyCollection from) {
        val to = QueryPolicyCollectionProtobuf.QueryPolicyErrorCheckResult.newBuilder();

        //  mapping TPC errors, grouping error by policy
        val allPolicyErrors = from.policyLevelIssues.entrySet().stream()
                .collect(Collectors.toMap(x -> x.getKey().luid,
                        x -> x.getValue().errors));
        // Collectors.toMap needs distinct luids among the keys of each source map; two keys with
        // the same luid throw IllegalStateException.
        val allCrossPolicyErrors = from.crossPolicyIssues.entrySet().stream()
                .collect(Collectors.toMap(x -> x.getKey().luid,
                        Map.Entry::getValue));

        // A luid present in both maps gets one concatenated list with policy-level errors first,
        // because that map is streamed first; a luid in only one map keeps its list unchanged.
        Map<UUID, List<ErrorCheck.Issue>> allErrors = Stream.of(allPolicyErrors, allCrossPolicyErrors)
                .flatMap(m -> m.entrySet().stream())
                // concatenate the lists on duplicate keys
                .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue,
                        (left, right) -> Lists.newArrayList(Iterables.concat(left, right))));

        //  mapping TPC warnings, grouping warnings by policy.
        val allWarnings = from.policyLevelIssues.entrySet().stream()
                .collect(Collectors.toMap(x -> x.getKey().luid,
                        x -> x.getValue().warnings));
        // Both results are keyed by the luid's string form, since protobuf map keys here are
        // strings.
        to.putAllErrors(mapErrorCheckIssues(allErrors));
        to.putAllWarnings(mapErrorCheckIssues(allWarnings));
        return to.build();
    }

    // Builds one ErrorCheckIssues message per luid, keeping the order of issues within each list.
    // An empty input map gives an empty result, and the HashMap gives no meaningful key order.
    public static Map<String, QueryPolicyCollectionProtobuf.ErrorCheckIssues> mapErrorCheckIssues(Map<UUID, List<ErrorCheck.Issue>> from) {
        val to = new HashMap<String, QueryPolicyCollectionProtobuf.ErrorCheckIssues>();

        for (val entry : from.entrySet()) {
            val issues = QueryPolicyCollectionProtobuf.ErrorCheckIssues.newBuilder()
                    .addAllErrorCheckIssues(
                            entry.getValue().stream()
                                    .map(DomainToGrpcMapper::mapErrorCheckIssue)
                                    .collect(Collectors.toList())
                    )
                    .build();
            to.put(entry.getKey().toString(), issues);
        }
        return to;
    }

    // Copies the issue code and message, then attaches at most one detail message chosen by the
    // runtime type of details. Any other details type, or null, leaves the details unset.
    public static QueryPolicyCollectionProtobuf.ErrorCheckIssue mapErrorCheckIssue(ErrorCheck.Issue from) {
        val to = QueryPolicyCollectionProtobuf.ErrorCheckIssue.newBuilder();
        to.setErrorCode(from.code.code);
        to.setMessage(from.code.message);

        val issueDetails = from.details;
        if (issueDetails instanceof ErrorCheck.Issue.Details.TableAssociation) {
            val tableAssociation = (ErrorCheck.Issue.Details.TableAssociation) issueDetails;
            to.setTableAssociationErrorDetails(QueryPolicyCollectionProtobuf.TableAssociationErrorDetails.newBuilder()
                    .setTableAssociationLuid(tableAssociation.tableAssociationLuid.toString())
                    .build());
        } else if (issueDetails instanceof ErrorCheck.Issue.Details.ColumnMapping) {
            val columnMapping = (ErrorCheck.Issue.Details.ColumnMapping) issueDetails;
            to.setColumnMappingErrorDetails(QueryPolicyCollectionProtobuf.ColumnMappingErrorDetails.newBuilder()
                    .setTableAssociationLuid(columnMapping.tableAssociationLuid.toString())
                    .setColumnMappingLuid(columnMapping.columnMappingLuid.toString())
                    .build());
        } else if (issueDetails instanceof ErrorCheck.Issue.Details.Template) {
            // Template details carry no fields, so the presence of this empty message is what
            // marks the issue as template-related.
            to.setTemplateErrorDetails(QueryPolicyCollectionProtobuf.TemplateErrorDetails.newBuilder().build());
        } else if (issueDetails instanceof ErrorCheck.Issue.Details.PolicyColumn) {
            val policyColumn = (ErrorCheck.Issue.Details.PolicyColumn) issueDetails;
            to.setPolicyColumnErrorDetails(QueryPolicyCollectionProtobuf.PolicyColumnErrorDetails.newBuilder()
                    .setColumnLuid(policyColumn.columnLuid.toString())
                    .build());
        }
        return to.build();
    }

    // The luid is always set; display name, description, template, table associations and
    // entitlement are set only when present. Modification details are always mapped and must be
    // non-null, because mapModificationDetails reads their fields directly.
    public static QueryPolicyProtobuf.QueryPolicy mapPolicy(QueryPolicy from) {
        val to = QueryPolicyProtobuf.QueryPolicy.newBuilder()
                .setLuid(from.luid.toString());
        // StringValue wrappers let a client tell an absent name apart from an empty one.
        mapIfPresent(from.displayName, to::setDisplayName, StringValue::of);
        mapIfPresent(from.description, to::setDescription, StringValue::of);
        mapIfPresent(from.template, to::setTemplate, DomainToGrpcMapper::mapTemplate);
        mapIfPresent(from.getTableAssociations(), to::addAllTableAssociations, DomainToGrpcMapper::mapTableAssociations);
        mapIfPresent(from.getEntitlement(), to::setEntitlement, DomainToGrpcMapper::mapEntitlement);
        to.setModificationDetails(mapModificationDetails(from.getModificationDetails()));
        return to.build();
    }

    // The entitlement table identifier is sent as its string form, and relation groups are added
    // only when maybeGetRelations returns a value.
    public static QueryPolicyProtobuf.Entitlement mapEntitlement(com.vallalor.querypolicy.domainmodel.Entitlement from) {
        val to = QueryPolicyProtobuf.Entitlement.newBuilder()
                .setLuid(from.luid.toString())
                .setEntitlementTableLuid(from.entitlementTableIdentifier.toString());
        mapIfPresent(from.maybeGetRelations(), to::addAllRelationGroups, DomainToGrpcMapper::mapRelationGroups);
        return to.build();
    }

    // Produces one group per map entry, in the map's entry iteration order.
    public static List<QueryPolicyProtobuf.EntitlementRelationGroup> mapRelationGroups(Map<UUID, List<com.vallalor.querypolicy.domainmodel.Entitlement.Relation>> from) {
        val to = from.entrySet()
                .stream()
                .map(DomainToGrpcMapper::mapRelationGroup)
                .collect(Collectors.toList());
        return to;
    }

    // The entry key becomes the data table luid, and the value becomes the relations that join to
    // that table.
    public static QueryPolicyProtobuf.EntitlementRelationGroup mapRelationGroup(
            Map.Entry<UUID, List<com.vallalor.querypolicy.domainmodel.Entitlement.Relation>> relationGroup) {
        val to = QueryPolicyProtobuf.EntitlementRelationGroup.newBuilder()
                .setDataTableLuid(relationGroup.getKey().toString())
                .addAllRelations(mapRelations(relationGroup.getValue()));
        return to.build();
    }

    public static List<QueryPolicyProtobuf.EntitlementRelation> mapRelations(List<com.vallalor.querypolicy.domainmodel.Entitlement.Relation> from) {
        val to = from.stream()
                .map(DomainToGrpcMapper::mapRelation)
                .collect(Collectors.toList());
        return to;
    }

    // Sends both column identifiers as strings together with the translated operation.
    public static QueryPolicyProtobuf.EntitlementRelation mapRelation(com.vallalor.querypolicy.domainmodel.Entitlement.Relation from) {
        val to = QueryPolicyProtobuf.EntitlementRelation.newBuilder()
                .setLuid(from.luid.toString())
                .setEntitlementTableColumnLuid(from.entitlementTableColumnIdentifier.toString())
                .setDataTableColumnLuid(from.dataTableColumnIdentifier.toString())
                .setOperation(mapEntitlementOperation(from.operation));
        return to.build();
    }

    // Only EQUAL and NOT_EQUAL are translated; any other constant throws ConversionException
    // tagged "operation", and a null value throws NullPointerException at the switch.
    public static QueryPolicyProtobuf.EntitlementRelationOperation mapEntitlementOperation(
            com.vallalor.querypolicy.domainmodel.Entitlement.Relation.Operation from) {
        QueryPolicyProtobuf.EntitlementRelationOperation to;
        switch (from) {
            case NOT_EQUAL:
                to = QueryPolicyProtobuf.EntitlementRelationOperation.NOT_EQUAL;
                break;

            case EQUAL:
                to = QueryPolicyProtobuf.EntitlementRelationOperation.EQUAL;
                break;
            default:
                throw new ConversionException(
                        String.format("Unexpected entitlement operation [%s].", from.name()),
                        "operation");
        }
        return to;
    }

    // The row filter and the columns are each set only when present, so a template with neither
    // becomes an empty message.
    public static QueryPolicyTemplateProtobuf.QueryPolicyTemplate mapTemplate(QueryPolicyTemplate from) {
        val to = QueryPolicyTemplateProtobuf.QueryPolicyTemplate.newBuilder();
        mapIfPresent(from.rowFilter, to::setRowFilter, DomainToGrpcMapper::mapRowFilter);
        mapIfPresent(from.columns, to::addAllColumns, DomainToGrpcMapper::mapTemplateColumns);
        return to.build();
    }

    public static List<QueryPolicyTemplateProtobuf.QueryPolicyColumn> mapTemplateColumns(List<QueryPolicyColumn> common) {
        return common.stream()
                .map(DomainToGrpcMapper::mapTemplateColumn)
                .collect(Collectors.toList());
    }

    // The display name must be non-null, because generated protobuf string setters reject null.
    public static QueryPolicyTemplateProtobuf.QueryPolicyColumn mapTemplateColumn(QueryPolicyColumn common) {
        val to = QueryPolicyTemplateProtobuf.QueryPolicyColumn.newBuilder()
                .setLuid(common.luid.toString())
                .setDisplayName(common.displayName)
                .setType(mapColumnType(common.type)).build();
        return to;
    }

    // Maps six domain types one-to-one; any other constant throws ConversionException tagged
    // "dataType".
    public static QueryPolicyTemplateProtobuf.DataType mapColumnType(com.vallalor.querypolicy.domainmodel.DataType type) {
        QueryPolicyTemplateProtobuf.DataType to;
        switch (type) {
            case Boolean:
                to = QueryPolicyTemplateProtobuf.DataType.BOOLEAN;
                break;
            case String:
                to = QueryPolicyTemplateProtobuf.DataType.STRING;
                break;
            case Integer:
                to = QueryPolicyTemplateProtobuf.DataType.INTEGER;
                break;
            case Real:
                to = QueryPolicyTemplateProtobuf.DataType.REAL;
                break;
            case DateTime:
                to = QueryPolicyTemplateProtobuf.DataType.DATE_TIME;
                break;
            case Date:
                to = QueryPolicyTemplateProtobuf.DataType.DATE;
                break;
            default:
                throw new ConversionException("Unexpected DataType: " + type, "dataType");
        }
        return to;
    }

    // An expression filter carries its text. Any other filter is compared by reference with the
    // shared showAll instance: only that instance gives SHOW_ALL_ROWS, and every other
    // non-expression filter, including a distinct but equal one, gives SHOW_NO_ROWS.
    public static RowFilterProtobuf.RowFilter mapRowFilter(RowFilter from) {
        val to = RowFilterProtobuf.RowFilter.newBuilder();
        if (from instanceof RowFilter.Expression) {
            to.setExpressionFilter(RowFilterProtobuf.ExpressionFilter.newBuilder()
                    .setExpression(((RowFilter.Expression) from).expression));
        } else if (from == RowFilter.showAll) {
            to.setPredefinedFilter(RowFilterProtobuf.PredefinedFilter.SHOW_ALL_ROWS);
        } else {
            to.setPredefinedFilter(RowFilterProtobuf.PredefinedFilter.SHOW_NO_ROWS);
        }
        return to.build();
    }

    public static List<QueryPolicyProtobuf.TableAssociation> mapTableAssociations(List<com.vallalor.querypolicy.domainmodel.TableAssociation> common) {
        val to = common.stream()
                .map(DomainToGrpcMapper::mapTableAssociation)
                .collect(Collectors.toList());
        return to;
    }


    // The target table string is wrapped as a TableIdentifier resource name, and column mappings
    // are added only when present.
    public static QueryPolicyProtobuf.TableAssociation mapTableAssociation(com.vallalor.querypolicy.domainmodel.TableAssociation from) {
        val to = QueryPolicyProtobuf.TableAssociation.newBuilder();
        to.setLuid(from.luid.toString());
        mapIfPresent(from.targetTable, to::setTargetTable, DomainToGrpcMapper::mapTableIdentifier);
        mapIfPresent(from.columnMappings, to::addAllMappings, DomainToGrpcMapper::mapColumnMappings);
        return to.build();
    }

    public static List<QueryPolicyProtobuf.ColumnMap> mapColumnMappings(List<com.vallalor.querypolicy.domainmodel.ColumnMap> common) {
        val to = common.stream()
                .map(DomainToGrpcMapper::mapColumnMap)
                .collect(Collectors.toList());
        return to;
    }

    // The raw table column identifier is always sent. The luid is additionally set only when that
    // identifier parses as a UUID, and the round-trip gives its canonical lowercase form. Example:
    // "3F2504E0-4F89-11D3-9A0C-0305E82C3301" sets the lowercase luid, while "orders.id" leaves the
    // luid unset.
    public static QueryPolicyProtobuf.ColumnMap mapColumnMap(com.vallalor.querypolicy.domainmodel.ColumnMap from) {
        val builder = QueryPolicyProtobuf.ColumnMap.newBuilder()
                .setLuid(from.luid.toString())
                .setQueryPolicyColumnLuid(from.queryPolicyColumnLuid.toString())
                .setTableColumnIdentifier(from.tableColumnId);

        try {
            builder.setTableColumnLuid(UUID.fromString(from.tableColumnId).toString());
        } catch (IllegalArgumentException e) {
            // not a UUID; leave the column luid unset
        }

        return builder.build();
    }

    public static QueryPolicyProtobuf.TableIdentifier mapTableIdentifier(String from) {
        return QueryPolicyProtobuf.TableIdentifier.newBuilder().setTableResourceName(from).build();
    }

    // Converts both times from epoch milliseconds and wraps both user names as display-name-only
    // User messages.
    public static QueryPolicyProtobuf.ModificationDetails mapModificationDetails(com.vallalor.querypolicy.domainmodel.ModificationDetails from) {
        val to = QueryPolicyProtobuf.ModificationDetails.newBuilder();
        to.setCreatedTime(convertMillisToTimestamp(from.createTimeMillis));
        to.setCreatedBy(mapUser(from.createUserName));
        to.setModifiedTime(convertMillisToTimestamp(from.modifyTimeMillis));
        to.setModifiedBy(mapUser(from.modifyUserName));
        return to.build();
    }

    public static QueryPolicyProtobuf.User mapUser(String from) {
        return QueryPolicyProtobuf.User.newBuilder().setDisplayName(from).build();
    }

    // Produces one Error per issue, in the same order as the issues.
    public static ExpressionAnalysisServiceProtobuf.ExpressionAnalysisResult
    mapExpressionAnalysisResult(
            ErrorCheck.Result.ForExpression from
    ) {
        val errors = from.errors.stream()
                .map(DomainToGrpcMapper::mapExpressionError)
                .collect(Collectors.toList());
        return ExpressionAnalysisServiceProtobuf.ExpressionAnalysisResult.newBuilder().addAllErrors(errors).build();
    }

    // The cast means every issue passed here must carry Expression details; any other details type
    // throws ClassCastException.
    private static ExpressionErrorProtobuf.Error mapExpressionError(ErrorCheck.Issue from) {
        val expressionIssueDetails = (ErrorCheck.Issue.Details.Expression) from.details;
        val to = ExpressionErrorProtobuf.Error.newBuilder()
                .setMessage(expressionIssueDetails.message)
                .setLocation(mapExpressionLocation(expressionIssueDetails.location));
        return to.build();
    }

    private static ExpressionLocationProtobuf.Location
    mapExpressionLocation(ErrorCheck.Issue.Details.Expression.ExpressionLocation from) {
        return createExpressionLocation(
                from.startOffset,
                from.startLine,
                from.endOffset,
                from.endLine
        );
    }

    private static ExpressionLocationProtobuf.Location createExpressionLocation(
            int startOffset,
            int startLine,
            int endOffset,
            int endLine
    ) {
        return ExpressionLocationProtobuf.Location.newBuilder()
                .setStartOffset(Int32Value.newBuilder().setValue(startOffset))
                .setStartLine(Int32Value.newBuilder().setValue(startLine))
                .setEndOffset(Int32Value.newBuilder().setValue(endOffset))
                .setEndLine(Int32Value.newBuilder().setValue(endLine))
                .build();
    }

    // Flattens every value of the multimap in its iteration order and drops the keys. Several
    // functions under one key become separate entries, and each keeps its own name.
    public static List<ExpressionProtobuf.ExpressionFunction>
    mapExpressionFunctions(
            ImmutableListMultimap<String, com.vallalor.expressions.lang.expressions.api.types.ExpressionFunction> from
    ) {
        return from.values().stream()
                .map(DomainToGrpcMapper::mapExpressionFunction)
                .collect(Collectors.toList());
    }

    private static ExpressionProtobuf.ExpressionFunction
    mapExpressionFunction(
            com.vallalor.expressions.lang.expressions.api.types.ExpressionFunction from
    ) {
        val returnType = mapExpressionFunctionDataType(from.returnType);
        val paramTypes = mapExpressionFunctionDataTypes(from.paramTypes);

        return ExpressionProtobuf.ExpressionFunction.newBuilder()
                .setName(from.name)
                .setReturnType(returnType)
                .addAllParamTypes(paramTypes)
                .build();
    }

    // Constants not listed fall through to UNKNOWN_DATA_TYPE instead of throwing, unlike
    // mapColumnType.
    private static ExpressionProtobuf.DataType
    mapExpressionFunctionDataType(BasicType from) {
        switch (from) {
            case Int:
                return ExpressionProtobuf.DataType.INT;
            case Real:
                return ExpressionProtobuf.DataType.REAL;
            case Str:
                return ExpressionProtobuf.DataType.STRING;
            case Bool:
                return ExpressionProtobuf.DataType.BOOLEAN;
            case Date:
                return ExpressionProtobuf.DataType.DATE;
            case Datetime:
                return ExpressionProtobuf.DataType.DATETIME;
        }

        return ExpressionProtobuf.DataType.UNKNOWN_DATA_TYPE;
    }

    private static List<ExpressionProtobuf.DataType>
    mapExpressionFunctionDataTypes(ImmutableList<BasicType> from) {
        return from.stream()
                .map(DomainToGrpcMapper::mapExpressionFunctionDataType)
                .collect(Collectors.toList());
    }

    //region timestamps

    private static Timestamp convertMillisToTimestamp(Long tValue) {
        // Splits epoch milliseconds into whole seconds and the remainder scaled to nanoseconds:
        // 1500 ms gives 1 second and 500000000 nanos. A null tValue throws NullPointerException on
        // unboxing.
        final long MILLIS_PRECISION = 1000;
        final long NANOS_PRECISION = 1000000;

        Timestamp timestamp = Timestamp.newBuilder()
                .setSeconds((tValue / MILLIS_PRECISION))
                .setNanos((int) ((tValue % MILLIS_PRECISION) * NANOS_PRECISION)).build();
        return timestamp;
    }

    //endregion

    public static <TValue, TMapped> void mapIfPresent(Optional<TValue> from, Consumer<TMapped> setter, Function<TValue, TMapped> mapper) {
        // The mapper runs only when the Optional holds a value, so it never sees an absent value;
        // an empty Optional leaves the builder untouched.
        from.ifPresent(value -> setter.accept(mapper.apply(value)));
    }

}
