/*
 * Shared base for binners whose domain is a tuple of several column values. Counting is delegated
 * to a TuplePartitionManager: the query is built from the tuple expressions, startPartition gives
 * the manager a fresh TupleDomainCountProvider, update feeds it column batches, and getResult
 * hands it a BinCreator chosen by the subclass. The static helpers rewrite paging properties so
 * that list-valued tuple values become Object arrays.
 */
package com.vallalor.loom.analyzers.queryBinners.tuples;

import com.google.common.collect.ImmutableList;
import com.vallalor.loom.analyzers.api.AnalysisRange;
import com.vallalor.loom.analyzers.api.AnalysisResult;
import com.vallalor.loom.analyzers.baseBinners.BinCreator;
import com.vallalor.loom.analyzers.baseBinners.BinPagingProperties;
import com.vallalor.loom.analyzers.baseBinners.Binner;
import com.vallalor.loom.analyzers.baseBinners.BinnerHelpers;
import com.vallalor.loom.analyzers.baseBinners.BinnerProperties;
import com.vallalor.loom.analyzers.providerHelpers.ObjectDomainCountProvider;
import com.vallalor.loom.analyzers.providerHelpers.TupleDomainCountProvider;
import com.vallalor.loom.analyzers.providerHelpers.TupleResultsCombiner;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.model.providers.AbstractColumnProvider;
import com.vallalor.loom.lang.api.model.providers.TupleColumnProvider;
import com.vallalor.loom.lang.api.model.tuples.ProviderComparator;
import com.vallalor.loom.lang.api.model.tuples.ProviderComparators;
import com.vallalor.loom.lang.api.model.tuples.SimpleTupleAdaptor;
import com.vallalor.loom.lang.api.model.tuples.TupleAdaptor;
import com.vallalor.loom.lang.api.model.tuples.TupleComparator;
import com.vallalor.loom.lang.api.types.BasicType;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.vizportal.VizportalAdaptor;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

public abstract class TupleBinnerBase implements Binner {
    /**
     * Derives everything from the tuple expressions in their list order: one comparator per
     * element for the adaptor and the element types for the combiner. The same ascending flag goes
     * to both the combiner and the manager.
     */
    public static TuplePartitionManager createDefaultSortedPartitionManager(final String columnName, final List<TupleColumnMemberDef> tupleExpressions, boolean ascending){
        ProviderComparator[] providerComparators = ProviderComparators.fromTupleElements(tupleExpressions);
        TupleAdaptor tupleAdaptor = new SimpleTupleAdaptor(providerComparators);
        Stream<BasicType> streamOfBasicTypes = tupleExpressions.stream().map(tupleExpression -> tupleExpression.type);
        // ImmutableList.copyOf consumes the stream's iterator, so the stream cannot be reused
        // afterwards.
        List<BasicType> basicTypes = ImmutableList.copyOf(streamOfBasicTypes.iterator());
        TupleResultsCombiner combiner = new TupleResultsCombiner(columnName, basicTypes, ascending);

        return new TuplePartitionManager(combiner, ascending, tupleAdaptor);
    }

    private final List<TupleColumnMemberDef> tupleExpressions;
    private final TuplePartitionManager partitionManager;
    protected final String columnName;
    /**
     * Passed to every TupleDomainCountProvider created in startPartition; the public constructor
     * takes it as semanticRoleDomainIndex.
     */
    private final Integer domainValueIndex;
    protected final VizportalAdaptor vizportalAdaptor;

    public TupleBinnerBase(final String columnName, final List<TupleColumnMemberDef> tupleExpressions, final boolean ascending, Integer semanticRoleDomainIndex, final VizportalAdaptor vizportalAdaptor) {
        // Delegates with the default manager, which is built from the same column name,
        // expressions and sort direction.
        this(columnName, tupleExpressions, createDefaultSortedPartitionManager(columnName, tupleExpressions, ascending), semanticRoleDomainIndex, vizportalAdaptor);
    }

    public TupleBinnerBase(final String columnName,
                           final List<TupleColumnMemberDef> tupleExpressions,
                           final TuplePartitionManager partitionManager,
                           final Integer domainValueIndex,
                           final VizportalAdaptor vizportalAdaptor) {
        this.columnName = columnName;
        this.tupleExpressions = tupleExpressions;
        this.partitionManager = partitionManager;
        this.domainValueIndex = domainValueIndex;
        this.vizportalAdaptor = vizportalAdaptor;
    }

    @Override
    public LogicalModel queryForAnalysis(LogicalModel base, LogicalModel baseWithoutBrushingFilter, BinnerProperties props, BinPagingProperties binPagingProperties, ExpressionCompiler expressionCompiler) {
        return BinnerHelpers.createTupleCountQuery(tupleExpressions, base, baseWithoutBrushingFilter, props, binPagingProperties, expressionCompiler);
    }

    @Override
    public void startPartition(LogicalModel model, BinnerProperties binnerProperties) {
        // Creates a new provider for each partition, sharing the manager's adaptor; the model and
        // properties arguments are not used.
        this.partitionManager.startPartition(new TupleDomainCountProvider(partitionManager.getTupleAdaptor(), domainValueIndex));
    }

    @Override
    public void update(AbstractColumnProvider[] columns) {
        partitionManager.update(columns);
    }

    protected AnalysisResult getResult(BinCreator<ObjectDomainCountProvider<Comparable[], TupleColumnProvider>> binCreator){
        // Only the BinCreator differs between subclasses; the manager produces the result.
        return partitionManager.getResult(binCreator);
    }

    @Override
    public void clear() {
        partitionManager.clear();
    }
    
    public Comparator getTupleComparator(){
        // Builds a new comparator from the tuple expressions on every call. It is raw-typed, so
        // callers get no compile-time check of element types.
        return TupleComparator.fromTupleElements(tupleExpressions);
    }

    public List<TupleColumnMemberDef> getTupleExpressions(){
        // Returns the list this binner holds, not a copy.
        return tupleExpressions;
    }

    protected static BinPagingProperties convertProperties(BinPagingProperties pagingProperties) {
        Object childStartValue = pagingProperties.childrenStartValue;
        AnalysisRange<Object> restrictToRange = pagingProperties.restrictToRange;
        if (childStartValue != null) {
            childStartValue = convertToArray(childStartValue);
        }
        if (restrictToRange != null) {
            Object newStart = convertToArray(restrictToRange.getStartValue());
            Object newEnd = convertToArray(restrictToRange.getEndValue());
            // Raw constructor call; the inclusive flags are copied unchanged.
            restrictToRange = new AnalysisRange(newStart,
                    restrictToRange.isStartInclusive(),
                    newEnd,
                    restrictToRange.isEndInclusive());
        }
        // These are identity checks, so the original is returned only when nothing was replaced. A
        // non-null range is always rebuilt above, so the original survives only when
        // restrictToRange is null and the start value is null or not a List. For example, a start
        // value of List ["a", 1] becomes Object[] {"a", 1} and forces a new instance.
        if (childStartValue == pagingProperties.childrenStartValue
                && restrictToRange == pagingProperties.restrictToRange) {
            return pagingProperties;
        }
        // Only the start value and the range change; childrenToReturn and returnAllChildrenInBin
        // carry over.
        return new BinPagingProperties<>(restrictToRange,
                childStartValue,
                pagingProperties.childrenToReturn,
                pagingProperties.returnAllChildrenInBin);
    }

    /**
     * A List becomes an Object array of the same elements in the same order; null and any non-List
     * value, arrays included, pass through unchanged.
     */
    protected static Object convertToArray(Object obj) {
        if (obj == null) {
            return null;
        } else if (obj instanceof List) {
            List list = (List) obj;
            return list.toArray(new Object[list.size()]);
        }
        return obj;
    }
}
