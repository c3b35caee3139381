/*
 * Rebuilds a model Query from a protobuf operation tree by recursive descent. The public convert
 * takes the fragment's root operation; the private overloads dispatch on which operation kind is
 * set, convert each input operation first, then apply the matching Query builder call to the
 * result. Only the FROM leaf is model-specific, handled by the function given to the constructor,
 * so one walker serves both templates and sources.
 */
package com.vallalor.datacomposition.queryresolution.api.converters.protobuf;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.vallalor.datacomposition.queryableresource.v1.QueryFragmentProtobuf;
import com.vallalor.datacomposition.queryresolution.api.model.Condition;
import com.vallalor.datacomposition.queryresolution.api.model.Query;
import com.vallalor.datacomposition.queryresolution.api.model.schema.Alias;
import com.vallalor.datacomposition.queryresolution.api.model.schema.Calculated;
import com.vallalor.datacomposition.queryresolution.api.model.schema.Hidden;
import com.vallalor.datacomposition.queryresolution.api.model.schema.ProjectableColumn;

import java.util.Collections;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;

final class ProtobufToQueryConverter<T extends Query<T>> {
    /**
     * Turns a FROM leaf into the starting query; every branch of the tree ends in a call to it.
     */
    private final Function<QueryFragmentProtobuf.FromOperation, Query<T>> leafConverter;

    ProtobufToQueryConverter(Function<QueryFragmentProtobuf.FromOperation, Query<T>> leafConverter) {
        this.leafConverter = leafConverter;
    }

    /**
     * Connections in the fragment are ignored here; only the operation tree is converted.
     */
    public Query<T> convert(QueryFragmentProtobuf.QueryFragment fragment) {
        return convert(fragment.getOperation());
    }

    /**
     * Kinds are tested in a fixed order and the first one set wins; an operation with none of
     * these five set throws UnsupportedOperationException with the operation text.
     */
    private Query<T> convert(QueryFragmentProtobuf.Operation operation) {
        if (operation.hasFrom()) {
            return convert(operation.getFrom());
        }

        if (operation.hasFilter()) {
            return convert(operation.getFilter());
        }

        if (operation.hasProject()) {
            return convert(operation.getProject());
        }

        if (operation.hasJoin()) {
            return convert(operation.getJoin());
        }

        if (operation.hasLimit()) {
            return convert(operation.getLimit());
        }

        throw new UnsupportedOperationException(String.format("Operation is not supported: %s", operation));
    }

    private Query<T> convert(QueryFragmentProtobuf.FromOperation from) {
        Preconditions.checkNotNull(from.getTable());
        Preconditions.checkNotNull(from.getConnectionId());

        return leafConverter.apply(from);
    }

    /**
     * The filter's expression text is applied to the already converted input, so filters nest
     * outward from the leaf.
     */
    private Query<T> convert(QueryFragmentProtobuf.FilterOperation filter) {
        Query<T> inner = convert(filter.getInput());

        return inner.filter(filter.getExpression().getText());
    }

    /**
     * Renames are added before calculated columns, so the projection lists aliased or hidden
     * columns first, then computed ones.
     */
    private Query<T> convert(QueryFragmentProtobuf.ProjectOperation project) {
        Query<T> inner = convert(project.getInput());

        List<ProjectableColumn> aliases = convertMappingsToProjections(project.getRenamesList());
        List<Calculated> calculatedColumns = convertCalculatedColumns(project.getCalculatedColumnList());
        return inner.project(ImmutableList.<ProjectableColumn>builder().addAll(aliases).addAll(calculatedColumns).build());
    }

    /**
     * Both inputs are converted left first; the right side is given its conditions and imported
     * columns before being joined onto the left with the converted join type.
     */
    private Query<T> convert(QueryFragmentProtobuf.JoinOperation join) {
        Query<T> left = convert(join.getLeftInput());
        Query<T> right = convert(join.getRightInput());

        List<Alias> includes = convertMappingsToAlias(join.getImportsList());
        List<Condition> conditions = convertConditions(join);

        // An unmapped protobuf join type throws from JoinTypeConverter before any join is built.
        return left.join(JoinTypeConverter.convert(join.getJoinType()), right.on(conditions).include(includes));
    }

    /**
     * The limit value from the message is passed through unchanged to limitTo.
     */
    private Query<T> convert(QueryFragmentProtobuf.LimitOperation limit) {
        Query<T> inner = convert(limit.getInput());

        return inner.limitTo(limit.getLimit());
    }

    /**
     * Each wire condition keeps its two expression strings as they are; only the comparison type
     * is translated and may throw if unmapped.
     */
    private static List<Condition> convertConditions(QueryFragmentProtobuf.JoinOperation join) {
        if (join.getConditionsList() == null) {
            return Collections.emptyList();
        }

        return join.getConditionsList().stream()
                .map(c -> new Condition(
                        c.getLeftHandExpression(),
                        c.getRightHandExpression(),
                        JoinConditionTypeConverter.convert(c.getComparisonType())))
                .collect(Collectors.toList());
    }

    /**
     * A blank alias, including one made only of whitespace, yields a Hidden column; for example
     * column "id" with alias "  " becomes Hidden("id"), while alias "key" gives Alias("id",
     * "key").
     */
    private static List<ProjectableColumn> convertMappingsToProjections(List<QueryFragmentProtobuf.MappingExpression> mappings) {
        if (mappings == null) {
            return Collections.emptyList();
        }

        return mappings.stream()
                .map(rename -> {
                    String alias = rename.getAs().getValue();
                    if (StringUtils.isBlank(alias)) {
                        return new Hidden(rename.getColumn().getValue());
                    } else {
                        return new Alias(rename.getColumn().getValue(), alias);
                    }
                })
                .collect(Collectors.toList());
    }

    /**
     * Unlike projections, join imports always become Alias, even when the alias string is blank.
     */
    private static List<Alias> convertMappingsToAlias(List<QueryFragmentProtobuf.MappingExpression> mappings) {
        if (mappings == null) {
            return Collections.emptyList();
        }

        return mappings.stream()
                .map(rename -> new Alias(rename.getColumn().getValue(), rename.getAs().getValue()))
                .collect(Collectors.toList());
    }

    /**
     * Each calculated column pairs its expression with its output name, in message order.
     */
    private static List<Calculated> convertCalculatedColumns(List<QueryFragmentProtobuf.CalculatedColumn> calculatedColumns) {
        if (calculatedColumns == null) {
            return Collections.emptyList();
        }

        return calculatedColumns.stream()
                .map(calculatedColumn -> new Calculated(calculatedColumn.getExpression(), calculatedColumn.getName()))
                .collect(Collectors.toList());
    }
}
