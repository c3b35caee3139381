/*
 * Static helpers that translate query policy and expression protobuf messages into domain objects.
 * mapPolicy maps a whole policy by descending through template, row filter, columns, table
 * associations, column maps and entitlement relations, each mapper calling the next. Optional
 * message parts pass through optionalOf, so a missing submessage or empty repeated field becomes
 * Optional.empty. Enum values not listed in a switch raise ConversionException naming the field,
 * and malformed luid strings make UUID.fromString throw. mapLocale is the one mapper that falls
 * back instead of failing.
 */
package com.vallalor.querypolicy.application.converters;

import com.google.common.base.Strings;
import com.vallalor.expressionanalysis.v1.ExpressionProtobuf;
import com.vallalor.querypolicy.domainmodel.ColumnMap;
import com.vallalor.querypolicy.domainmodel.DataType;
import com.vallalor.querypolicy.domainmodel.Entitlement;
import com.vallalor.querypolicy.domainmodel.ModificationDetails;
import com.vallalor.querypolicy.domainmodel.QueryPolicy;
import com.vallalor.querypolicy.domainmodel.QueryPolicyColumn;
import com.vallalor.querypolicy.domainmodel.QueryPolicyTemplate;
import com.vallalor.querypolicy.domainmodel.RowFilter;
import com.vallalor.querypolicy.domainmodel.TableAssociation;
import com.vallalor.querypolicy.domainmodel.compiler.ExpressionField;
import com.vallalor.querypolicy.requestpipeline.exceptions.ConversionException;
import com.vallalor.querypolicy.v1.QueryPolicyProtobuf;
import com.vallalor.querypolicy.v1.QueryPolicyTemplateProtobuf;
import com.vallalor.querypolicy.v1.RowFilterProtobuf;

import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import org.apache.commons.lang3.LocaleUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class GrpcToDomainMapper {

    /**
     * No instances; every member is static.
     */
    private GrpcToDomainMapper() {}

    /**
     * Used only by mapLocale to report a locale it had to replace.
     */
    private static Logger logger = LoggerFactory.getLogger(GrpcToDomainMapper.class);

    /**
     * Only the luid is required and must parse as a UUID; every other part is wrapped in Optional.
     * For example, a policy with no template and zero table associations yields two empty
     * Optionals. modificationDetails is passed through unchanged.
     */
    public static QueryPolicy mapPolicy(QueryPolicyProtobuf.QueryPolicy policy, ModificationDetails modificationDetails){
        QueryPolicy result = new QueryPolicy(
                UUID.fromString(policy.getLuid()),
                optionalOf(policy.hasDisplayName(), () -> policy.getDisplayName().getValue()),
                optionalOf(policy.hasDescription(), () -> policy.getDescription().getValue()),
                optionalOf(policy.hasTemplate(), () -> mapTemplate(policy.getTemplate())),
                optionalOf(policy.getTableAssociationsCount() > 0, () -> mapTableAssociations(policy.getTableAssociationsList())),
                optionalOf(policy.hasEntitlement(), () -> mapEntitlement(policy.getEntitlement())),
                modificationDetails
        );

        return result;
    }

    public static List<TableAssociation> mapTableAssociations(List<QueryPolicyProtobuf.TableAssociation> protobufTableAssociations){
        // A null list maps to null rather than an empty list; reached through optionalOf, that
        // null becomes Optional.empty.
        if (protobufTableAssociations == null){
            return null;
        }
        return protobufTableAssociations.stream().map(x -> mapTableAssociation(x)).collect(Collectors.toList());
    }

    /**
     * Same pattern as mapPolicy: the luid is required, while target table and mappings are
     * optional. A missing target table gives Optional.empty.
     */
    public static TableAssociation mapTableAssociation(QueryPolicyProtobuf.TableAssociation protobufTableAssociation){
        TableAssociation result = new TableAssociation(
            UUID.fromString(protobufTableAssociation.getLuid()),
            optionalOf(protobufTableAssociation.hasTargetTable(), () -> mapTableIdentifier(protobufTableAssociation.getTargetTable())),
            optionalOf(protobufTableAssociation.getMappingsCount() > 0, () -> mapColumnMaps(protobufTableAssociation.getMappingsList()))
        );
        return result;
    }

    /**
     * The domain identifies a table by this resource name string alone.
     */
    public static String mapTableIdentifier(QueryPolicyProtobuf.TableIdentifier protobufTableIdentifier){
        return protobufTableIdentifier.getTableResourceName();
    }

    public static List<ColumnMap> mapColumnMaps(List<QueryPolicyProtobuf.ColumnMap> protobufColumnMaps){
        if (protobufColumnMaps == null){
            return null;
        }
        return protobufColumnMaps.stream().map(x -> mapColumnMap(x)).collect(Collectors.toList());
    }

    public static ColumnMap mapColumnMap(QueryPolicyProtobuf.ColumnMap protobufColumnMap){
        // The column reference prefers tableColumnIdentifier. When that is null or empty,
        // tableColumnLuid is used as a plain string and is not parsed. Both the map's own luid and
        // the query policy column luid must parse as UUIDs.
        ColumnMap columnMap = new ColumnMap(
            UUID.fromString(protobufColumnMap.getLuid()),
            Strings.isNullOrEmpty(protobufColumnMap.getTableColumnIdentifier()) ? protobufColumnMap.getTableColumnLuid() : protobufColumnMap.getTableColumnIdentifier(),
            UUID.fromString(protobufColumnMap.getQueryPolicyColumnLuid())
        );
        return columnMap;
    }

    /**
     * Row filter and columns are both optional; a template with neither gives two empty Optionals.
     */
    public static QueryPolicyTemplate mapTemplate(QueryPolicyTemplateProtobuf.QueryPolicyTemplate template){
        QueryPolicyTemplate result = new QueryPolicyTemplate(
                optionalOf(template.hasRowFilter(), () -> mapRowFilter(template.getRowFilter())),
                optionalOf(template.getColumnsCount() > 0, () -> mapPolicyColumns(template.getColumnsList()))
        );

        return result;
    }

    public static RowFilter mapRowFilter(RowFilterProtobuf.RowFilter protobufRowFilter){
        if (protobufRowFilter == null) {
            return null;
        }

        // The expression filter is checked first, so when it is set the predefined filter value is
        // never looked at.
        if (protobufRowFilter.hasExpressionFilter()) {
            return new RowFilter.Expression(protobufRowFilter.getExpressionFilter().getExpression());
        } else {
            // If no filter was set at all, the getter yields the enum's default value. That value
            // converts only if it is one of the two handled constants.
            final RowFilterProtobuf.PredefinedFilter filter = protobufRowFilter.getPredefinedFilter();
            switch (filter) {
                case SHOW_NO_ROWS:
                    // Returns the static RowFilter values rather than new objects.
                    return RowFilter.showNothing;
                case SHOW_ALL_ROWS:
                    return RowFilter.showAll;
                default:
                    // The second argument names the field path reported with the error.
                    throw new ConversionException(String.format("Unrecognized or unsupported row filter option [%s].", filter.toString()), "RowFilter.predefinedFilter");
            }
        }
    }

    public static List<QueryPolicyColumn> mapPolicyColumns(List<QueryPolicyTemplateProtobuf.QueryPolicyColumn> protobufColumns){
        if (protobufColumns == null){
            return null;
        }

        List<QueryPolicyColumn> columns = protobufColumns.stream()
               .map(x -> mapPolicyColumn(x))
               .collect(Collectors.toList());
        return columns;
    }

    public static QueryPolicyColumn mapPolicyColumn(QueryPolicyTemplateProtobuf.QueryPolicyColumn protobufColumn){
        QueryPolicyColumn column = new QueryPolicyColumn(
                UUID.fromString(protobufColumn.getLuid()),
                mapDataType(protobufColumn.getType()),
                protobufColumn.getDisplayName()
        );

        return column;
    }

    /**
     * Maps the template's six data types one-to-one. This enum spells INTEGER and DATE_TIME, while
     * the expression enum uses INT and DATETIME, so each enum has its own mapper.
     */
    public static DataType mapDataType(QueryPolicyTemplateProtobuf.DataType protobufDataType){
        switch (protobufDataType){
            case INTEGER: return DataType.Integer;
            case REAL: return DataType.Real;
            case BOOLEAN: return DataType.Boolean;
            case STRING: return DataType.String;
            case DATE: return DataType.Date;
            case DATE_TIME: return DataType.DateTime;
            default:
                throw new ConversionException(String.format("Unrecognized or unsupported data type [%s].", protobufDataType.toString()), "dataType");
        }
    }

    public static Entitlement mapEntitlement(QueryPolicyProtobuf.Entitlement protobufEntitlement){
        // Only the entitlement's own luid is parsed as a UUID; entitlementTableLuid stays a
        // string. Relation groups are optional.
        Entitlement result = new Entitlement(
                UUID.fromString(protobufEntitlement.getLuid()),
                protobufEntitlement.getEntitlementTableLuid(),
                optionalOf(protobufEntitlement.getRelationGroupsCount() > 0, () -> mapEntitlementRelations(protobufEntitlement.getRelationGroupsList()))
        );

        return result;
    }

    public static java.util.Map<UUID, List<Entitlement.Relation>> mapEntitlementRelations(List<QueryPolicyProtobuf.EntitlementRelationGroup> protobufEntitlementRelationGroups){
        // Groups are keyed by their data table luid. Collectors.toMap throws IllegalStateException
        // on a duplicate key, so two groups for the same data table fail the conversion rather
        // than merge. The resulting map gives no ordering guarantee.
        java.util.Map<UUID, List<Entitlement.Relation>> result = protobufEntitlementRelationGroups.stream()
                .collect(Collectors.toMap(
                        x -> UUID.fromString(x.getDataTableLuid()),
                        x -> mapRelations(x.getRelationsList())
                ));

        return result;
    }

    public static List<Entitlement.Relation> mapRelations(List<QueryPolicyProtobuf.EntitlementRelation> protobufRelations){
        List<Entitlement.Relation> result = protobufRelations.stream().map(x -> mapRelation(x)).collect(Collectors.toList());

        return result;
    }

    public static Entitlement.Relation mapRelation(QueryPolicyProtobuf.EntitlementRelation protobufRelation){
        // Both column luids are kept as strings. The operation goes through mapOperation, which
        // throws for any value other than EQUAL or NOT_EQUAL.
        Entitlement.Relation result = new Entitlement.Relation(
                UUID.fromString(protobufRelation.getLuid()),
                protobufRelation.getEntitlementTableColumnLuid(),
                protobufRelation.getDataTableColumnLuid(),
                mapOperation(protobufRelation.getOperation())
        );

        return result;
    }

    /**
     * The field name is copied as is; the type goes through the expression DataType mapper, which
     * throws on an unknown type.
     */
    public static ExpressionField mapExpressionField(ExpressionProtobuf.Field from){
        ExpressionField expressionField = new ExpressionField(
                from.getFieldName(),
                mapExpressionFieldDataType(from.getFieldType()));

        return expressionField;
    }

    public static Locale mapLocale(String localeStr) {
        // A string such as en_US becomes that locale. Any exception from LocaleUtils is caught, so
        // a malformed string yields Locale.US rather than an error.
        try {
            return LocaleUtils.toLocale(localeStr);
        } catch (Exception ex) {
            // Passing ex as the last argument after the placeholder makes SLF4J log its stack
            // trace.
            logger.warn("Failed to convert locale string {} to valid locale.", localeStr, ex);
            return Locale.US;
        }
    }

    private static DataType mapExpressionFieldDataType(ExpressionProtobuf.DataType protobufDataType){
        switch (protobufDataType){
            case INT: return DataType.Integer;
            case REAL: return DataType.Real;
            case BOOLEAN: return DataType.Boolean;
            case STRING: return DataType.String;
            case DATE: return DataType.Date;
            case DATETIME: return DataType.DateTime;
            default:
                throw new ConversionException(String.format("Unrecognized or unsupported data type [%s].", protobufDataType.toString()), "dataType");
        }
    }

    private static Entitlement.Relation.Operation mapOperation(QueryPolicyProtobuf.EntitlementRelationOperation protobufOperation){
        Entitlement.Relation.Operation result;
        switch (protobufOperation){
            case EQUAL: result = Entitlement.Relation.Operation.EQUAL;
                break;
            case NOT_EQUAL: result = Entitlement.Relation.Operation.NOT_EQUAL;
                break;
            default:
                throw new ConversionException(String.format("Unrecognized or unsupported relation operation [%s].", protobufOperation.toString()), "entitlementRelationOperation");
        }
        return result;
    }

    /**
     * The supplier runs only when hasValue is true, so getters of absent submessages and the
     * nested mappers are never called. For example, hasTemplate false gives Optional.empty without
     * calling mapTemplate. Optional.ofNullable turns a null from the supplier into an empty
     * Optional.
     */
    public static <T> Optional<T> optionalOf(boolean hasValue, Supplier<T> supplier){
        return hasValue ? Optional.ofNullable(supplier.get()) : Optional.<T>empty();
    }
}
