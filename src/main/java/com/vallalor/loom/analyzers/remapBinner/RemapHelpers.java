/*
 * Prepares data for remap binning, where chosen values of a column are marked 1 ("in") and every
 * other value 0 ("out"). On the query side, a search filter is added to an entity, and then a
 * calculated remap column, built as an IF/ELSEIF expression, is added under a per-load random
 * name; createColumnElements pairs that column with the source column as tuple members. On the
 * value side, a raw list of known column values goes through processPrepopulatedValues: it is
 * typed and sorted by datatype, then filtered by search text, then cut to the range given by
 * defined bin intervals. createNullMap and createWithPrepopulatedValuesColumnProvider then turn
 * such sorted lists into column providers. Every helper sorts or compares through getComparator,
 * so sorting and range tests share one ordering.
 */
package com.vallalor.loom.analyzers.remapBinner;

import com.google.common.collect.ImmutableList;
import com.vallalor.loom.analyzers.baseBinners.SearchFilterHelpers;
import com.vallalor.loom.analyzers.baseBinners.SearchOptions;
import com.vallalor.loom.analyzers.baseBinners.SearchType;
import com.vallalor.loom.analyzers.queryBinners.definedInterval.DefinedBinIntervals;
import com.vallalor.loom.analyzers.queryBinners.tuples.TupleColumnMemberDef;
import com.vallalor.loom.common.CollationBasedComparator;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.exceptions.frontend.ExpressionError;
import com.vallalor.loom.lang.api.exceptions.frontend.ConflictingExpressionType;
import com.vallalor.loom.lang.api.exceptions.frontend.ConflictingParameterTypes;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.model.providers.AbstractColumnProvider;
import com.vallalor.loom.lang.api.model.providers.BoolColumnProvider;
import com.vallalor.loom.lang.api.model.providers.DateColumnProvider;
import com.vallalor.loom.lang.api.model.providers.DateTimeColumnProvider;
import com.vallalor.loom.lang.api.model.providers.DoubleColumnProvider;
import com.vallalor.loom.lang.api.model.providers.LongColumnProvider;
import com.vallalor.loom.lang.api.model.providers.StringColumnProvider;
import com.vallalor.loom.lang.api.types.BasicType;
import com.vallalor.loom.lang.expressionBuilders.RemapExpressionBuilder;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.interactionOps.EntityTransformer;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import org.apache.commons.lang3.ArrayUtils;

public class RemapHelpers {

/**
 * The random UUID suffix makes a clash with an existing field name unlikely; the value is fixed
 * once the class is loaded, so createLogicalModelForRemapAnalysis and createColumnElements both
 * name the same added column.
 */
static final String CALCULATED_COLUMN_NAME = "ReMap"+ UUID.randomUUID().toString();
/**
 * These flags match the 1 and 0 produced by the remap expression;
 * restrictPrepopulatedValuesToRange compares bin flags against them, and -1 there means the
 * intervals hold plain values with no flags.
 */
public static final long PRE_VALUES_IN_REMAP = 1;
public static final long PRE_VALUES_OUT_REMAP = 0;
public static final long PRE_VALUES_NOT_REMAP = -1;
/**
 * Adds the remap column to the model's entity and returns a new model around the result; the new
 * column takes the semantic role of the source column.
 */
static LogicalModel generateEntityWithSortColumnAdded(
        final LogicalModel base,
        final String newColumnName,
        final List sortByValues,
        final String sourceColumn,
        ExpressionCompiler expressionCompiler) throws ConflictingParameterTypes, ConflictingExpressionType, ExpressionError {
    // The expression is built from the current entity's field types, so the source column must
    // already be in the model.
    final String mapExpression = generateSortByExpression(base, sortByValues,sourceColumn);
    LogicalField sourceField = base.getEntity().getFields().get(sourceColumn);
    //Adding a remap column
    final Entity retVal =  EntityTransformer.addColumn(
        OutputEndpoint.of("ReMapBinner"), base.getEntity(), newColumnName, mapExpression,expressionCompiler,sourceField.getSemanticRole()
    );
    return new LogicalModel(retVal);
}

/**
 * Builds an expression that maps each of the given values to 1 and everything else to 0.
 * @return the new Map column expression - e.g. IF Column="VALUE1" THEN 1 ELSEIF Column="VALUE2" THEN 1 ......ELSE 0 END
 */
static String generateSortByExpression(LogicalModel inputLogicalModel, List<String> sortByValues, String columnName) {
    // With nothing chosen, the expression is the constant 0, so every row is "out" and the builder
    // gets no branches.
    if (sortByValues.isEmpty()) {
        return "0";
    }
    Entity entity = inputLogicalModel.getEntity();
    LogicalField field = entity.getFields().get(columnName);
    // The flags come from the field's datatype; any type other than "string" or "real" passes
    // false for both.
    RemapExpressionBuilder remapExpressionBuilder = new RemapExpressionBuilder(field.getDatatype().equals("string"),field.getDatatype().equals("real"));

    for (String value : sortByValues) {
        //The literal "null" stands for a null value
        value =  value.equals("null")?null:value;
        // Each value becomes one branch that yields 1, in list order; for ["A", "null"] the result
        // has a branch for "A", a branch for a null value, and then the else 0.
        remapExpressionBuilder.addCaseWhenOrIfElse(columnName, value, "1");
    }
    remapExpressionBuilder.addElseAndEnd(false, "0");
    return remapExpressionBuilder.toString();
}

/**
 * Returns two members in a fixed order: the calculated remap column as an Int with no collation
 * and a false flag, then the source column with the caller's key type, collation and a true flag.
 */
static List<TupleColumnMemberDef> createColumnElements(String columnName, String collation, BasicType  keyType)
{
    return ImmutableList.of(
            new TupleColumnMemberDef(
                    BasicType.Int,
                    false, 
                    null, 
                    LogicalField.nameToExpression(CALCULATED_COLUMN_NAME)
            ),
            new TupleColumnMemberDef(
                    keyType, 
                    true, 
                    collation, 
                    LogicalField.nameToExpression(columnName)
            )
        );
}
/**
 * Builds a provider whose row count is the list size, with values unboxed to a primitive array by
 * ArrayUtils.toPrimitive; null entries become false, Long.MIN_VALUE or Double.MIN_VALUE, so
 * nullMap must be what marks those rows as null. Only these five datatypes are handled; any other
 * returns null once assertions are off.
 */
public static AbstractColumnProvider createWithPrepopulatedValuesColumnProvider(String name, String datatype, BitSet nullMap,
        List<? extends Comparable> sortedValues) {
    switch (datatype) {
        case "boolean":
            return new BoolColumnProvider(name, datatype, sortedValues.size(), nullMap,
                    ArrayUtils.toPrimitive(sortedValues.toArray(new Boolean[sortedValues.size()]),
                            false),
                    -1);
        case "date":
            return new DateColumnProvider(name, datatype, sortedValues.size(), nullMap,
                    ArrayUtils.toPrimitive(sortedValues.toArray(new Long[sortedValues.size()]),
                            Long.MIN_VALUE),
                    -1);
        case "datetime":
            return new DateTimeColumnProvider(name, datatype, sortedValues.size(), nullMap,
                    ArrayUtils.toPrimitive(sortedValues.toArray(new Long[sortedValues.size()]),
                            Long.MIN_VALUE),
                    -1);
        case "integer":
            return new LongColumnProvider(name, datatype, sortedValues.size(), nullMap,
                    ArrayUtils.toPrimitive(sortedValues.toArray(new Long[sortedValues.size()]),
                            Long.MIN_VALUE),
                    -1);
        case "real":
            return new DoubleColumnProvider(name, datatype, sortedValues.size(),
                    nullMap, ArrayUtils.toPrimitive(sortedValues.toArray(new Double[sortedValues.size()]),
                    Double.MIN_VALUE),
                    -1);
        case "string":
            // Strings need no unboxing, so nulls stay in the array as they are.
            return new StringColumnProvider(name, datatype, sortedValues.size(), nullMap,
                    sortedValues.toArray(new String[sortedValues.size()]), -1);
        default:
            assert (false);
            return null;
    }
}
/**
 * Values is read as sublists laid end to end, with their lengths in subListSizes. Only the head
 * and tail of each sublist are checked, so a null in the middle of a sublist is not marked.
 * Example: values [null, a, b, c, null] with sizes [3, 2] gives heads 0 and 3 and tails 2 and 4,
 * so bits 0 and 4 are set.
 */
public static BitSet createNullMap(List<? extends Comparable> values, List<Integer> subListSizes) {
    int totalSize = values.size();
    BitSet nullMap = new BitSet(totalSize);
    int curPos = -1;
    for (Integer curSize : subListSizes) {
        // A zero-length sublist is skipped, because its head would lie past its tail and would
        // read into the next sublist.
        if (curSize == 0)
            continue;
        int curListHeadPos = curPos + 1;
        int curListTailPos = curPos + curSize;

        //if either the head or the tail of the list is a null, set the nullmap to true
        if (values.get(curListHeadPos) == null) {
            nullMap.set(curListHeadPos);
        }
        if (values.get(curListTailPos) == null) {
            nullMap.set(curListTailPos);
        }
        // The sizes must not add up to more than values.size(), or get throws
        // IndexOutOfBoundsException.
        curPos += curSize;
    }
    return nullMap;
}
/**
 * Each raw object is turned into the boxed type for the datatype. Reals and integers are parsed
 * from toString(), so numbers and numeric strings are both accepted, while other text throws
 * NumberFormatException. The typed list is then sorted with the same comparator that the range
 * filter uses.
 */
public static List<? extends Comparable> sortPrepopulatedValues(boolean ascending, String collation, String datatype, boolean nullsFirst,
        List<Object> values) {
    if (values.size() == 0) return new ArrayList<>();
    switch (datatype) {
        case "boolean":
            List<Boolean> booleanValues = values.stream().map(
                    object -> (object == null)? null: (Boolean) (object))
                    .collect(Collectors.toList());
            Collections.sort(booleanValues, getComparator(ascending, collation, datatype, nullsFirst));
            return booleanValues;

        case "real":
        case "localreal":
            List<Double> realValues = values.stream().map(
                    object -> (object == null) ? null : Double.valueOf(object.toString()))
                    .collect(Collectors.toList());
            Collections.sort(realValues, getComparator(ascending, collation, datatype, nullsFirst));
            return realValues;
        case "date":
        // Dates and datetimes are held as longs, which matches the Long arrays that the date
        // providers unbox.
        case "datetime":
        case "integer":
        case "localint":
            List<Long> longValues = values.stream().map(
                    object -> (object == null)? null : Long.valueOf(object.toString()))
                    .collect(Collectors.toList());
            Collections.sort(longValues, getComparator(ascending, collation, datatype, nullsFirst));
            return longValues;
        case "string":
        case "localstring":
            List<String> stringValues = values.stream().map(
                    object -> (object == null)?null: (String) object)
                    .collect(Collectors.toList());
            Collections.sort(stringValues, getComparator(ascending, collation, datatype, nullsFirst));
            return stringValues;
        default:
            assert (false);
            return new ArrayList<>();
    }
}

/**
 * Uses the comparator from the sort, so a value passes when it would sit between the bounds in the
 * sorted order.
 */
public static List<? extends Comparable> filterPrepopulatedValuesWithRange(
        boolean ascending,
        String collation,
        String datatype,
        Comparable intervalEndValue,
        Comparable intervalStartValue,
        boolean isEndValueInclusive,
        boolean isStartValueInclusive,
        boolean nullsFirst,
        boolean onlyRestrictEnd,
        boolean onlyRestrictStart,
        List<? extends Comparable> values){
        
        // Example, ascending integers [1, 2, 3, 4, 5] with start 2 exclusive and end 4 inclusive
        // keep [3, 4]. With nullsFirst, a null value passes the end test but fails a non-null
        // start test, so nulls are kept only when the start bound is unrestricted or is itself
        // null. If both only-flags are set, nothing is removed.
        Comparator comparator = getComparator(ascending, collation, datatype, nullsFirst);
        // With onlyRestrictEnd set, only the end bound is tested. With onlyRestrictStart set, only the start
        // bound is tested. Bounds are tested with the sort comparator, so in descending order the
        // start is the larger value and nulls compare according to nullsFirst.
        values = values.stream().filter(v -> (onlyRestrictEnd ||
                            (
                            isStartValueInclusive? comparator.compare(intervalStartValue,v)<=0: comparator.compare(intervalStartValue,v)<0
                        ))  && (
                            onlyRestrictStart || (
                            isEndValueInclusive? comparator.compare(v,intervalEndValue)<=0: comparator.compare(v,intervalEndValue)<0
                        )))
                    .collect(Collectors.toList());
        return values;
    }
    /**
     * Cuts sorted values to the span from the first to the last bin interval. When inOutRemap is
     * not -1, each bin is a list whose element 0 is an Integer remap flag and whose element 1 is
     * the value. The flags are checked first, and then the call recurses on the values alone with
     * -1.
     */
    public static List<? extends Comparable> restrictPrepopulatedValuesToRange(
            boolean ascending,
            String collation,
            String datatype,
            DefinedBinIntervals definedBinIntervals,
            long inOutRemap,
            boolean nullsFirst,
            boolean onlyRestrictEnd,
            boolean onlyRestrictStart,
            List<? extends Comparable> values) {
        Comparable intervalStartValue, intervalEndValue;
        List<Object> binIntervals = definedBinIntervals.getBinIntervals();
        int binIntervalSize = binIntervals.size();
        // Without intervals, the values come back unchanged.
        if (binIntervalSize <= 0) return values;
        if (inOutRemap != -1) {
            Long inOutRemapStartValue = ((Integer) ((List) binIntervals.get(0)).get(0)).longValue();
            Long inOutRemapEndValue = ((Integer) ((List) binIntervals.get(binIntervalSize - 1)).get(0)).longValue();
            // The comparator is descending, so the check below keeps inOutRemap only when endFlag
            // <= inOutRemap <= startFlag. Example: flags from 1 down to 0 accept 0 and 1; flags
            // from 0 down to 0 reject a request for 1, which returns an empty list.
            Comparator inOutRemapComparator = getComparator(false, collation, "integer", true);
            if (inOutRemapComparator.compare(inOutRemapStartValue, inOutRemap) > 0 || inOutRemapComparator.compare(inOutRemap, inOutRemapEndValue) > 0) { 
                return new ArrayList<>();
            } else {
                // Keeps element 1 of each bin, so the recursive call sees the plain values, with
                // the same inclusivity and null setting.
                List<Object> newBinIntervals = 
                    definedBinIntervals.getBinIntervals().stream()
                    .map(v -> ((List) v).get(1))
                    .collect(Collectors.toList());
                DefinedBinIntervals newDefinedBinIntervals =
                    new DefinedBinIntervals()
                    .setBinIntervals(newBinIntervals)
                    .setIsStartValueOfFirstBinInclusive(definedBinIntervals.isStartValueOfFirstBinInclusive())
                    .setIsEndValueOfLastBinInclusive(definedBinIntervals.isEndValueOfLastBinInclusive())
                    .setIncludeNulls(definedBinIntervals.isIncludeNulls());
                // When the bins run from "in" to "out", a request for "out" keeps only the end
                // bound and a request for "in" keeps only the start bound; with any other flags,
                // both bounds apply.
                return restrictPrepopulatedValuesToRange(ascending, collation, datatype, newDefinedBinIntervals, -1, nullsFirst,
                    (inOutRemap==PRE_VALUES_OUT_REMAP && inOutRemapStartValue==PRE_VALUES_IN_REMAP 
                            && inOutRemapEndValue ==PRE_VALUES_OUT_REMAP),//onlyRestrictEnd
                    (inOutRemap==PRE_VALUES_IN_REMAP && inOutRemapStartValue==PRE_VALUES_IN_REMAP 
                            && inOutRemapEndValue ==PRE_VALUES_OUT_REMAP),//onlyRestrictStart
                    values);//values            
            }
        }
       
        // Only the first and last bins matter here; the bins in between do not narrow the range.
        intervalStartValue = (Comparable) binIntervals.get(0);
        intervalEndValue = (Comparable) binIntervals.get(binIntervalSize - 1);
        // Bounds are converted to the same boxed types that sortPrepopulatedValues produces, so
        // the comparator compares like with like, for example a bound given as the string "5"
        // becomes Long 5.
        switch (datatype) {
            case "boolean":
                intervalStartValue = intervalStartValue == null ? null : (Boolean) intervalStartValue;
                intervalEndValue = intervalEndValue == null ? null : (Boolean) intervalEndValue;
                break;
            case "real":
            case "localreal":
                intervalStartValue = intervalStartValue == null ? null : Double.valueOf(intervalStartValue.toString());
                intervalEndValue = intervalEndValue == null ? null : Double.valueOf(intervalEndValue.toString());
                break;
            case "date":
            case "datetime":
            case "integer":
            case "localint":
                intervalStartValue = intervalStartValue == null ? null : Long.valueOf(intervalStartValue.toString());
                intervalEndValue = intervalEndValue == null ? null : Long.valueOf(intervalEndValue.toString());
                break;
            case "string":
            case "localstring":
                intervalStartValue = intervalStartValue == null ? null : (String) intervalStartValue;
                intervalEndValue = intervalEndValue == null ? null : (String) intervalEndValue;
                break;
            default:
                assert (false);
                // An unknown datatype leaves the values unfiltered.
                return values;
                        }
        // Arguments go end before start, matching the order in the filter's signature.
        return filterPrepopulatedValuesWithRange(
            ascending,
            collation,
            datatype,
            intervalEndValue,
            intervalStartValue,
            definedBinIntervals.isEndValueOfLastBinInclusive(),
            definedBinIntervals.isStartValueOfFirstBinInclusive(),
            nullsFirst,
            onlyRestrictEnd,//onlyRestrictEnd
            onlyRestrictStart,//onlyRestrictStart
            values);
            }
    


    /**
     * Matches on each value's toString(), ignoring case, and keeps the incoming order. Example:
     * CONTAINS "AP" keeps "Apple" and "grape". For numbers the text form is matched, so "1."
     * matches 1.5. Nulls never match, even for NOT_CONTAINS, and an unknown search type returns
     * null once assertions are off.
     */
    public static List<? extends Comparable> searchOnPrepopulatedValues(SearchOptions searchOptions,
                                                                        List<? extends Comparable> values) {
        // remove null values from the list, if any (because null.toString() throws an NPE)
        List<? extends Comparable> valuesWithoutNull = values.stream().filter(v -> v != null).collect(Collectors.toList());
        switch (searchOptions.getSearchType()) {
            case CONTAINS:
                return valuesWithoutNull.stream().filter(v -> (v.toString()).toLowerCase().contains(searchOptions.getSearchText().toLowerCase()))
                        .collect(Collectors.toList());
            case END:
                return valuesWithoutNull.stream().filter(v -> (v.toString()).toLowerCase().endsWith(searchOptions.getSearchText().toLowerCase()))
                        .collect(Collectors.toList());
            case EXACT:
                return valuesWithoutNull.stream().filter(v -> (v.toString()).equalsIgnoreCase(searchOptions.getSearchText()))
                        .collect(Collectors.toList());
            case NOT_CONTAINS:
                return valuesWithoutNull.stream().filter(v -> !(v.toString()).toLowerCase().contains(searchOptions.getSearchText().toLowerCase()))
                        .collect(Collectors.toList());
            case START:
                return valuesWithoutNull.stream().filter(v -> (v.toString()).toLowerCase().startsWith(searchOptions.getSearchText().toLowerCase()))
                        .collect(Collectors.toList());
            default:
                assert (false);
                return null;
        }
    }
    
    /**
     * Sorting comes first because both later steps only filter and keep order, so the result stays
     * sorted. A null searchOptions or definedBinIntervals skips that step. The range step starts
     * with both bounds active; only the remap flags can turn one off.
     */
    public static List<? extends Comparable> processPrepopulatedValues(
        boolean ascending, 
        String collation, 
        String datatype, 
        DefinedBinIntervals definedBinIntervals,
        long inOutRemap,
        boolean nullsFirst, 
        SearchOptions searchOptions, 
        List<Object> values) {
        List<? extends Comparable> returnValues =
            sortPrepopulatedValues(ascending, collation, datatype, nullsFirst,values );
        if (searchOptions != null) {
            returnValues = searchOnPrepopulatedValues(searchOptions, returnValues );
        }
        if (definedBinIntervals != null) {
            returnValues = restrictPrepopulatedValuesToRange(ascending, collation, datatype, definedBinIntervals, inOutRemap,
                    nullsFirst, false, false, returnValues);
        }        
        return returnValues;
    }


    /**
     * Builds the order for a datatype. Non-strings use natural order or its reverse, while strings
     * use a collation comparator. Null placement is applied outside the reversal, so it does not
     * depend on direction. Example: descending with nullsFirst sorts [3, null, 1] into [null, 3,
     * 1].
     */
    private static Comparator getComparator(boolean ascending, String collation, String datatype, boolean nullsFirst) {
        switch (datatype) {
            case "boolean":
                if (nullsFirst)
                    return ascending? Comparator.nullsFirst(Boolean::compareTo): Comparator.nullsFirst(Collections.reverseOrder());
                else
                    return ascending? Comparator.nullsLast(Boolean::compareTo): Comparator.nullsLast(Collections.reverseOrder());
            case "real":
            case "localreal":
                if (nullsFirst)
                    return ascending? Comparator.nullsFirst(Double::compareTo): Comparator.nullsFirst(Collections.reverseOrder());
                else
                    return ascending? Comparator.nullsLast(Double::compareTo): Comparator.nullsLast(Collections.reverseOrder());
            case "date":
            case "datetime":
            case "integer":
            case "localint":
                if (nullsFirst)
                    return ascending? Comparator.nullsFirst(Long::compareTo): Comparator.nullsFirst(Collections.reverseOrder());
                else
                    return ascending? Comparator.nullsLast(Long::compareTo): Comparator.nullsLast(Collections.reverseOrder());
            case "string":
            case "localstring":
                if (nullsFirst)
                    return ascending? Comparator.nullsFirst(new CollationBasedComparator(collation)): Comparator.nullsFirst(new CollationBasedComparator(collation).reversed());
                else
                    return ascending? Comparator.nullsLast(new CollationBasedComparator(collation)):
                    Comparator.nullsLast(new CollationBasedComparator(collation).reversed());
            default:
                assert(false);
                return null;
        }
    }

    /**
     * The search filter goes on before the remap column, so the remap column is added to the
     * filtered entity. The column is named CALCULATED_COLUMN_NAME so that createColumnElements can
     * refer to it.
     */
    public static LogicalModel createLogicalModelForRemapAnalysis(Entity baseEntity,
                                                                     String columnName, String searchText, SearchType searchType,
                                                                     List sortByValues,  ExpressionCompiler expressionCompiler) throws ConflictingParameterTypes, ConflictingExpressionType, ExpressionError {

        // Searched entity model
        final Entity searchedEntity = SearchFilterHelpers.addSearchFilter(baseEntity, columnName, searchText, searchType);
        LogicalModel searchedEntityLogicalModel = new LogicalModel(searchedEntity);
        LogicalModel modelWithSortColumnAdded = RemapHelpers.generateEntityWithSortColumnAdded(searchedEntityLogicalModel,
                RemapHelpers.CALCULATED_COLUMN_NAME, sortByValues, columnName, expressionCompiler);
        return modelWithSortColumnAdded;
    }
}
