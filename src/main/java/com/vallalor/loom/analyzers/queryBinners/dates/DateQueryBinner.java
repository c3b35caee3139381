/*
 * Bins a date or date-time column through a partition manager chosen at construction.
 * queryForAnalysis turns the base model into a grouped count: one row per distinct value of the
 * column with the number of rows holding it. The query runner must then call startPartition before
 * the update calls of each partition. That call gives the manager a fresh
 * DateTimeDomainCountProvider for the partition's batches. getResult asks the manager to merge all
 * partitions and hand them to a BinCreator, and clear resets the manager. All state lives in the
 * manager, so these calls work on one shared set of counts.
 */
package com.vallalor.loom.analyzers.queryBinners.dates;

import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.analyzers.api.AnalysisResult;
import com.vallalor.loom.analyzers.baseBinners.BinCreator;
import com.vallalor.loom.analyzers.baseBinners.BinPagingProperties;
import com.vallalor.loom.analyzers.baseBinners.Binner;
import com.vallalor.loom.analyzers.baseBinners.BinnerProperties;
import com.vallalor.loom.analyzers.providerHelpers.DateTimeDomainCountProvider;
import com.vallalor.loom.analyzers.providerHelpers.DateTimeFrequencySortedResultsCombiner;
import com.vallalor.loom.analyzers.providerHelpers.DateTimeResultsCombiner;
import com.vallalor.loom.analyzers.providerHelpers.SortedPartitionManager;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.common.exceptions.LoomRuntimeException;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.model.providers.AbstractColumnProvider;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.vizportal.VizportalAdaptor;
import com.elverel.server.status.reporting.TableauErrorCode;

/**
 * Bins a date or date-time column: its query counts the rows of each of the column's values
 * ("Dimension", "Measure"), and the counts of all partitions are merged in value order, or in
 * frequency order.
 */
public class DateQueryBinner implements Binner {
    protected final String columnName;
    private final SortedPartitionManager<DateTimeDomainCountProvider> partitionManager;
    protected final VizportalAdaptor vizportalAdaptor;

    /**
     * Nulls sort first when ascending.
     */
    public static SortedPartitionManager createDefaultSortedPartitionManager(boolean ascending, String columnName,
                                                                             boolean byDomainOrder) {
        // The value-ordered combiner merges the partitions by date. The frequency combiner merges
        // them by count. Both take the same direction as the manager, so the merge order and the
        // null placement agree.
        return byDomainOrder
                ? new SortedPartitionManager<>(new DateTimeResultsCombiner(columnName, ascending), ascending)
                : new SortedPartitionManager<>(new DateTimeFrequencySortedResultsCombiner(columnName, ascending), ascending);
    }

    /**
     * Builds the default manager from the same ascending flag and column name, so callers need
     * only choose the order of the bins.
     */
    public DateQueryBinner(boolean ascending, String columnName, boolean byDomainOrder, VizportalAdaptor vizportalAdaptor) {
        this(columnName, createDefaultSortedPartitionManager(ascending, columnName, byDomainOrder), vizportalAdaptor);
    }

    /**
     * The manager comes in as a raw type, so the assignment is unchecked. It must accept
     * DateTimeDomainCountProvider partitions, because startPartition gives it exactly those.
     */
    @SuppressWarnings("unchecked")
    public DateQueryBinner(String columnName, SortedPartitionManager partitionManager, VizportalAdaptor vizportalAdaptor) {
        this.columnName = columnName;
        this.partitionManager = partitionManager;
        this.vizportalAdaptor = vizportalAdaptor;
    }

    /**
     * Only the base model and the compiler shape the query; the row grouping depends only on
     * columnName.
     */
    @Override
    public LogicalModel queryForAnalysis(LogicalModel base, LogicalModel baseWithoutBrushingFilter, BinnerProperties props,
                                         BinPagingProperties binPagingProperties, ExpressionCompiler expressionCompiler) {
        try {
            // Grouping on the column with a COUNT(1) measure gives one row per distinct value. For
            // example, values d1, d1, d2 give (d1, 2) and (d2, 1).
            Entity counts = com.vallalor.loom.lang.interactionOps.EntityTransformer.addAggregation(
                    OutputEndpoint.of("DateQueryBinner"), base.getEntity(), expressionCompiler,
                    ImmutableMap.of("Dimension", LogicalField.nameToExpression(columnName)),
                    ImmutableMap.of("Measure", "COUNT(1)"));
            return new LogicalModel(counts);
        } catch (LoomException e) {
            // This method declares no checked exceptions, so a failed aggregation is rethrown as a
            // runtime exception with the original as its cause.
            throw new LoomRuntimeException(new TableauErrorCode(-1430672198), e);
        }
    }

    @Override
    public void startPartition(LogicalModel model, BinnerProperties binnerProperties) {
        // A new provider per partition keeps each partition's counts apart until the combiner
        // merges them.
        partitionManager.startPartition(new DateTimeDomainCountProvider());
    }

    @Override
    public void update(AbstractColumnProvider[] columns) {
        // Each batch goes to the provider of the partition most recently started.
        partitionManager.update(columns);
    }

    /** The bins of the partitions so far, or null when no partition was started. */
    public AnalysisResult getResult(BinCreator<DateTimeDomainCountProvider> binCreator) {
        return partitionManager.getResult(binCreator);
    }

    @Override
    public void clear() {
        // Clearing the manager drops every partition, so a later getResult has nothing to merge
        // until a partition is started again.
        partitionManager.clear();
    }
}
