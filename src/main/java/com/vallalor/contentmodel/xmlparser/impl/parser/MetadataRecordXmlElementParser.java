/*
 * Builds the model's column list from datasource metadata records. The working list starts with
 * the metadata's records and adds the connection's records of class "measure". If the connection
 * has a pivot relation, its "Pivot Field" records become per-table pivot columns, and if it has a
 * union, each record under the union becomes one column per child relation. Records used by those
 * steps are taken off the working list, and every record left over becomes a plain column. Columns
 * collect in an insertion-ordered set, so any column equal to one already added is kept only once.
 */
package com.vallalor.contentmodel.xmlparser.impl.parser;

import com.google.common.base.Preconditions;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Multimap;
import com.google.common.collect.Multimaps;
import com.google.common.collect.SetMultimap;
import com.vallalor.contentmodel.model.Column;
import com.vallalor.contentmodel.model.DatasourceModel;
import com.vallalor.contentmodel.xmlparser.IDatasourceXmlElementParser;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.DatasourceXmlElement;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.FieldXmlElement;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.GroupXmlElement;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.MetadataRecordXmlElement;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.RelationXmlElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MetadataRecordXmlElementParser implements IDatasourceXmlElementParser {

    private static final Logger LOGGER = LoggerFactory.getLogger(MetadataRecordXmlElementParser.class);
    /**
     * Matches a full "[table].[column]" name, for example "[Orders].[Sales]" gives table "Orders"
     * and column "Sales". Both groups are greedy, so "[a].[b].[c]" gives table "a].[b" and column
     * "c".
     */
    private static final Pattern QUALIFIED_NAME_PATTERN = Pattern.compile("\\[(.*)]\\.\\[(.*)]");
    /**
     * Matches only when the whole string starts with "[" and ends with "]", for example "[Orders]"
     * captures "Orders".
     */
    private static final Pattern NAME_PATTERN = Pattern.compile("\\[(.*)]");
    private static final String MEASURE_CLASS = "measure";
    private static final String PIVOT_FIELD_NAMES = "Pivot Field Names";
    private static final String PIVOT_FIELD_VALUES = "Pivot Field Values";

    // The RemoteTypeName property is set in the metadata record attribute element in the data
    // source xml for data sources coming from a Web Data Connector.
    private static final String REMOTE_TYPE_NAME = "RemoteTypeName";

    @Override
    public void parseAndDecorate(DatasourceXmlElement datasourceXmlElement,
                                 DatasourceDocumentMetadata metadata, DatasourceModel model) {

        // Insertion order puts pivot and union columns ahead of plain ones in the final list.
        final Set<Column> columns = new LinkedHashSet<>();
        // This is a copy, so the removals made further down leave the metadata's map untouched.
        final List<MetadataRecordXmlElement> metadataRecords = new ArrayList<>(metadata.getMetadataRecordElements().values());

        // Without a connection element, only the metadata's own records become columns.
        if (datasourceXmlElement.getConnectionXmlElement() != null) {
            // Add the connection's measure records to the list of metadata records for processing.
            final List<MetadataRecordXmlElement> measuresMetadataElements =
                    datasourceXmlElement.getConnectionXmlElement().getMetadataRecordXmlElements()
                                        .stream()
                                        .filter(element -> MEASURE_CLASS.equals(element.getClassAttribute()))
                                        .collect(Collectors.toList());
            // Measure records are appended after the metadata records, so they are also matched by
            // the pivot and union steps.
            metadataRecords.addAll(measuresMetadataElements);

            // Pivot field names and values are special, the values of the pivot field names become "columns".
            datasourceXmlElement
                .getConnectionXmlElement()
                .getRelationXmlElements()
                .stream()
                .filter(r -> RelationXmlElementMap.PIVOT_RELATION_TYPE.equals(r.getType()))
                .findAny()
                .ifPresent(pivot -> parsePivotColumns(pivot, metadataRecords, columns));

            // The corresponding fields in the metadata record of a union refer to the
            // relations where the field is originally found.
            datasourceXmlElement
                .getConnectionXmlElement()
                .getRelationXmlElements()
                .stream()
                .filter(r -> RelationXmlElementMap.UNION_RELATION_TYPE.equals(r.getType()))
                .findAny()
                .ifPresent(union -> parseUnionColumns(union, metadataRecords, columns));
        }

        // Add each column which is still unaccounted for above to the list of columns.
        for (MetadataRecordXmlElement metadataRecord : metadataRecords) {
            // These are only the records the pivot and union steps did not consume, or that failed
            // in the union step.
            columns.add(buildColumn(metadataRecord));
        }

        model.setColumns(Lists.newArrayList(columns));
    }

    /**
     * Parse the pivot columns of a datasource and adds the corresponding pivot specific columns to
     * the output. Also, move the "Pivot Field..." metadata records to the list of columns for
     * decoration.
     *
     * @param pivot the pivot relation
     * @param metadataRecords a list of unparsed metadata records for correlation of columns
     * @param columns the set of columns to decorate with parsed columns
     */
    private static void parsePivotColumns(
            RelationXmlElement pivot, List<MetadataRecordXmlElement> metadataRecords, Set<Column> columns) {

        // Selects records whose parent name, with brackets stripped, equals the pivot's name, for
        // example parent "[Pivot]" for a pivot named "Pivot".
        final Collection<MetadataRecordXmlElement> pivotMetadataRecords = metadataRecords.stream()
            .filter(r -> pivot.getName().equals(denormalizeName(r.getParentName())))
            .collect(Collectors.toList());

        final Optional<MetadataRecordXmlElement> optionalPivotFieldNames = pivotMetadataRecords.stream()
            .filter(r -> PIVOT_FIELD_NAMES.equals(r.getRemoteName()))
            .findAny();

        final Optional<MetadataRecordXmlElement> optionalPivotFieldValues = pivotMetadataRecords.stream()
            .filter(r -> PIVOT_FIELD_VALUES.equals(r.getRemoteName()))
            .findAny();

        // Without a group or either "Pivot Field" record, nothing is added or removed, and the
        // pivot's records later fall through as plain columns.
        if (!pivot.getGroups().isEmpty() && optionalPivotFieldNames.isPresent() && optionalPivotFieldValues.isPresent()) {
            final MetadataRecordXmlElement pivotFieldNames = optionalPivotFieldNames.get();
            final MetadataRecordXmlElement pivotFieldValues = optionalPivotFieldValues.get();

            // The "Pivot Field Values" metadata record determines the remote-type of the pivot
            // columns. Individual pivot columns are restricted to what the group element describes.
            final RemoteType remoteType = buildRemoteType(pivotFieldValues);
            // Only the first group of the pivot feeds the table/column mapping.
            final GroupXmlElement group = pivot.getGroups().get(0);
            final PivotColumnMap pivotColumnMap = PivotColumnMap.from(remoteType, group);

            // Maps a set of column names for each relation name. This is specific to the pivot
            // relation, and provides a mapping between pivot columns and the full relation.
            final SetMultimap<String, String> relationToPivotColumnNames = HashMultimap.create();

            // Use the pivotColumnMap to create corresponding columns for each relation.
            for (RelationXmlElement relation : pivot.getRelations()) {
                // Each direct child of the pivot is mapped on its own, so one that throws, for
                // example on an unsupported relation type, is logged and skipped without losing
                // the others.
                final Collection<Column> pivotColumns;
                try {
                    pivotColumns = pivotColumnMap.mapRelation(relation);
                } catch (RuntimeException e) {
                    LOGGER.warn("Could not parse relation element \"{}\" Error: {}", relation, e);
                    continue;
                }

                for (Column pivotColumn : pivotColumns) {
                    columns.add(pivotColumn);
                    // The set multimap stores each distinct relation/column name pair once, even
                    // if two child relations produce the same pair.
                    relationToPivotColumnNames.put(pivotColumn.getRelationName(), pivotColumn.getName());
                }
            }

            // Remove the "Pivot Field ..." records from the metadata records and add them to parsed
            // set of columns.
            metadataRecords.remove(pivotFieldNames);
            // List.remove(Object) drops the first equal element, so both records are gone before
            // the union step and the leftover loop run.
            metadataRecords.remove(pivotFieldValues);
            // Both "Pivot Field" columns carry the same relation-to-pivot-name map gathered from
            // every child relation.
            columns.add(buildColumn(pivotFieldNames, relationToPivotColumnNames));
            columns.add(buildColumn(pivotFieldValues, relationToPivotColumnNames));
        }
    }

    /**
     * For each record whose stripped parent name is the union's name, builds one column per union
     * child that holds a column of that remote name. It also adds a column for the record itself
     * that lists those child relations.
     */
    private static void parseUnionColumns(
            RelationXmlElement union, List<MetadataRecordXmlElement> metadataRecords, Set<Column> columns) {
        // An explicit iterator lets matched records be removed while the list is being scanned.
        final Iterator<MetadataRecordXmlElement> iterator = metadataRecords.iterator();
        while (iterator.hasNext()) {
            final MetadataRecordXmlElement metadataRecord = iterator.next();
            final String parentName = denormalizeName(metadataRecord.getParentName());
            if (union.getName().equals(parentName)) {
                try {
                    final UnionColumnMap unionColumnMap = UnionColumnMap.from(metadataRecord);
                    // Goes through mapUnionRelation, which maps every child. For example, remote
                    // name "Sales" with children A and B that both hold "Sales" gives (Sales, A)
                    // and (Sales, B).
                    final List<Column> unionColumns = unionColumnMap.mapRelation(union);

                    columns.addAll(unionColumns);
                    columns.add(buildColumn(metadataRecord, unionColumns));
                    // Removal happens only after both columns are added, so a record that throws
                    // stays in the list and later becomes a plain column.
                    iterator.remove();
                } catch (RuntimeException e) {
                    LOGGER.warn("Could not parse relation element \"{}\" Error: {}", union, e);
                }
            }
        }
    }

    private static Column buildColumn(MetadataRecordXmlElement metadataRecord) {
        final Column.ColumnBuilder builder = Column.builder();
        addCommonProperties(builder, metadataRecord);
        return builder.build();
    }

    /**
     * A null map is simply not set, so the column is built with the common properties alone.
     */
    private static Column buildColumn(MetadataRecordXmlElement metadataRecord, SetMultimap<String, String> relationToPivotColumnNames) {
        final Column.ColumnBuilder builder = Column.builder();
        addCommonProperties(builder, metadataRecord);
        if (relationToPivotColumnNames != null) {
            builder.relationToPivotColumnNames(relationToPivotColumnNames);
        }
        return builder.build();
    }

    private static Column buildColumn(MetadataRecordXmlElement metadataRecord, List<Column> columns) {
        final Column.ColumnBuilder builder = Column.builder();
        addCommonProperties(builder, metadataRecord);
        for (Column column : columns) {
            // Called once per mapped union column, in list order, with that column's relation
            // name.
            builder.unionRelationName(column.getRelationName());
        }
        return builder.build();
    }

    /**
     * The column's name is the record's remote name, and its relation name is the parent name with
     * surrounding brackets stripped.
     */
    private static void addCommonProperties(Column.ColumnBuilder builder, MetadataRecordXmlElement metadataRecord) {
        builder.name(metadataRecord.getRemoteName());
        builder.remoteType(buildRemoteType(metadataRecord));
        builder.localName(metadataRecord.getLocalName());
        builder.relationName(denormalizeName(metadataRecord.getParentName()));
        builder.classAttribute(metadataRecord.getClassAttribute());
        builder.isLayered(metadataRecord.isLayered());
        builder.isNullable(metadataRecord.isNullable());
    }

    private static RemoteType buildRemoteType(MetadataRecordXmlElement metadataRecord) {
        // The record's numeric remote type code is converted first, and the attribute fallback
        // below is used only when that gives EMPTY.
        RemoteType remoteType = RemoteType.fromInt(metadataRecord.getRemoteType());
        if (remoteType == RemoteType.EMPTY) {
            // The initial value was empty, so we tried checking the data source for the RemoteTypeName attribute
            // and if it's set we use that value to match against the available WDC remote types. If the specific
            // value is found, we use that to get the corresponding remote type to return.
            remoteType = metadataRecord.getAttributes().stream()
                    .filter(x -> REMOTE_TYPE_NAME.equals(x.getName()))
                    .findFirst()
                    .map(attribute -> WDCRemoteType.fromStringValue(attribute.getValue()).getRemoteType())
                    .orElse(remoteType);
        }

        return remoteType;
    }

    /**
     * Removes the brackets that sometimes delimit a name. If the name does not match the pattern,
     * the input string is returned unmodified.
     */
    private static String denormalizeName(String name) {
        if (name == null) {
            return null;
        }

        final Matcher matcher = NAME_PATTERN.matcher(name);
        if (matcher.matches()) {
            // On a full match, replacing with group 1 returns just the bracketed content. For
            // "[a].[b]" the whole string also matches, giving "a].[b".
            return matcher.replaceAll("$1");
        }

        return name;
    }

    /**
     * A table and column name pair parsed from a pivot group field named "[table].[column]".
     */
    private static class PivotColumn {
        final String table;
        final String column;

        PivotColumn(String table, String column) {
            this.table = table;
            this.column = column;
        }

        static PivotColumn from(FieldXmlElement field) {
            if (field.getName() != null) {
                final Matcher matcher = QUALIFIED_NAME_PATTERN.matcher(field.getName());

                // The pattern has exactly two groups, so only the match result decides here.
                if (matcher.matches() && matcher.groupCount() == 2) {
                    return new PivotColumn(matcher.group(1), matcher.group(2));
                }
            }

            LOGGER.warn("failed to parse pivot column from field element {}", field);
            // Returning null lets PivotColumnMap.from drop the field with a nonNull filter instead
            // of failing the whole group.
            return null;
        }
    }

    /**
     * Table and query relations hand off to mapColumns. A join maps exactly its two children, a
     * pivot maps its first child only, and a union maps all of its children, concatenating the
     * results.
     */
    private abstract static class AbstractColumnMap extends RelationXmlElementMap<List<Column>> {
        abstract List<Column> mapColumns(RelationXmlElement relation);

        @Override
        List<Column> nullValue() {
            // The empty list is immutable, which is why joins and unions copy child results into
            // their own ArrayList instead of adding to the returned one.
            return Collections.emptyList();
        }

        @Override
        List<Column> mapTableRelation(RelationXmlElement relation) {
            Preconditions.checkNotNull(relation);
            return mapColumns(relation);
        }

        @Override
        List<Column> mapQueryRelation(RelationXmlElement relation) {
            Preconditions.checkNotNull(relation);
            return mapColumns(relation);
        }

        @Override
        List<Column> mapJoinRelation(RelationXmlElement relation) {
            Preconditions.checkNotNull(relation);
            final List<Column> columns = new ArrayList<>();
            final List<RelationXmlElement> relations = relation.getRelations();
            // A join with any number of children other than two yields an empty list.
            if (relations != null && relations.size() == 2) {
                columns.addAll(mapRelation(relations.get(0)));
                columns.addAll(mapRelation(relations.get(1)));
            }
            return columns;
        }

        @Override
        List<Column> mapPivotRelation(RelationXmlElement relation) {
            Preconditions.checkNotNull(relation);
            final List<RelationXmlElement> relations = relation.getRelations();
            // A pivot with no child relations yields the empty value.
            if (relations != null && !relations.isEmpty()) {
                return mapRelation(relations.get(0));
            }
            return nullValue();
        }

        @Override
        List<Column> mapUnionRelation(RelationXmlElement relation) {
            Preconditions.checkNotNull(relation);
            final List<Column> columns = new ArrayList<>();
            for (RelationXmlElement childRelation : relation.getRelations()) {
                columns.addAll(mapRelation(childRelation));
            }
            return columns;
        }
    }

    /**
     * Holds pivot columns grouped by table name, and emits them for any table or query relation
     * with a matching name.
     */
    private static class PivotColumnMap extends AbstractColumnMap {
        final RemoteType remoteType;
        final Multimap<String, PivotColumn> relationToPivotColumn;

        PivotColumnMap(RemoteType remoteType, Multimap<String, PivotColumn> relationToPivotColumn) {
            this.remoteType = remoteType;
            this.relationToPivotColumn = relationToPivotColumn;
        }

        @Override
        List<Column> mapColumns(RelationXmlElement relation) {
            Preconditions.checkNotNull(relation);
            // A relation named after no table in the group contributes no columns.
            if (!relationToPivotColumn.containsKey(relation.getName())) {
                return nullValue();
            }

            List<Column> columns = new ArrayList<>();
            // For example, fields "[A].[x]", "[A].[y]" and "[B].[z]" give relation A the columns x
            // and y, each tagged with relation A and the shared remote type.
            final Collection<PivotColumn> pivotColumns = relationToPivotColumn.get(relation.getName());

            for (PivotColumn pivotColumn : pivotColumns) {
                final Column column = Column.builder()
                                            .name(pivotColumn.column)
                                            .relationName(pivotColumn.table)
                                            .remoteType(remoteType)
                                            .build();

                columns.add(column);
            }
            return columns;
        }

        static PivotColumnMap from(RemoteType remoteType, GroupXmlElement group) {
            Collection<PivotColumn> pivotColumns = group.getFields()
                                                        .stream()
                                                        .map(PivotColumn::from)
                                                        .filter(Objects::nonNull)
                                                        .collect(Collectors.toList());

            return new PivotColumnMap(
                remoteType, Multimaps.index(pivotColumns, pc -> pc.table));
        }
    }

    /**
     * For one union record, maps each child relation to columns named after the record's remote
     * name, all with the record's remote type.
     */
    private static class UnionColumnMap extends AbstractColumnMap {
        final String remoteName;
        final RemoteType remoteType;

        UnionColumnMap(String remoteName, RemoteType remoteType) {
            this.remoteName = remoteName;
            this.remoteType = remoteType;
        }

        @Override
        List<Column> mapColumns(RelationXmlElement relation) {
            Preconditions.checkNotNull(relation);
            return relation
                    .getColumns()
                    .stream()
                    .filter(column -> remoteName.equals(column.getName()))
                .map(column ->
                    Column
                        .builder()
                        .name(remoteName)
                        .relationName(relation.getName())
                        .remoteType(remoteType)
                        .build())
                    .collect(Collectors.toList());
        }

        static UnionColumnMap from(MetadataRecordXmlElement metadataRecord) {
            return new UnionColumnMap(
                metadataRecord.getRemoteName(), buildRemoteType(metadataRecord));
        }
    }
}
