/*
 * Builds a date query binner whose input is a fixed list of date values, each paired with a count
 * of zero, instead of query results. The static factory assembles a date column and a count column
 * of equal length and joins them in one DateTimeDomainCountProvider. It then starts a partition
 * with that provider on a default sorted partition manager. The constructor passes this manager to
 * the DateQueryBinner constructor.
 */
package com.vallalor.loom.analyzers.queryBinners.dates;

import com.google.common.collect.ImmutableList;
import com.vallalor.loom.analyzers.providerHelpers.DateTimeDomainCountProvider;
import com.vallalor.loom.analyzers.providerHelpers.SortedPartitionManager;
import com.vallalor.loom.analyzers.remapBinner.RemapHelpers;
import com.vallalor.loom.lang.api.model.providers.DateColumnProvider;
import com.vallalor.loom.lang.api.model.providers.LongColumnProvider;
import com.vallalor.loom.vizportal.VizportalAdaptor;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.List;

/**
 * Just like the DateQueryBinner but with a
 * prepopulated list of values, each starting with a count of zero.
 */
public class DateWithPrepopulatedValuesQueryBinner extends DateQueryBinner {
    public static SortedPartitionManager createSortedPartitionManagerWithPrepopulatedValues(boolean ascending,
                                                                                            String columnName,
                                                                                            boolean byDomainOrder,
                                                                                            List<? extends Comparable> values) {
        SortedPartitionManager sortedPartitionManager = createDefaultSortedPartitionManager(ascending, columnName, byDomainOrder);
        DateTimeDomainCountProvider dateTimeDomainCountProvider = new DateTimeDomainCountProvider();

        // The cast succeeds only if the provider RemapHelpers returns is a DateColumnProvider;
        // otherwise it throws ClassCastException.
        DateColumnProvider dateColumnProvider =
                (DateColumnProvider) RemapHelpers.createWithPrepopulatedValuesColumnProvider(
                       "Dimension",
                        "date",
                        RemapHelpers.createNullMap(values, ImmutableList.of(values.size())),
                        values
                        );

        // One zero per value keeps the count column the same length as the date column. The BitSet
        // passed here has no bits set.
        LongColumnProvider countColumnProvider =
                (LongColumnProvider) RemapHelpers.createWithPrepopulatedValuesColumnProvider(
                        "Measure",
                        "integer",
                        new BitSet(values.size()),
                        new ArrayList<>(Collections.nCopies(values.size(), 0l))
                        );

        dateTimeDomainCountProvider.addProvider(dateColumnProvider, countColumnProvider);
        // The provider is registered as a started partition before the manager is returned, so the
        // binner receives it with its data already in place.
        sortedPartitionManager.startPartition(dateTimeDomainCountProvider);
        return sortedPartitionManager;
    }

    public DateWithPrepopulatedValuesQueryBinner(boolean ascending,
                                                 String columnName,
                                                 boolean byDomainOrder,
                                                 List<? extends Comparable> values,
                                                 VizportalAdaptor vizportalAdaptor) {
        // The manager is built through a static call because the super call must come first and
        // cannot use instance state.
        super(columnName,
                createSortedPartitionManagerWithPrepopulatedValues(ascending, columnName, byDomainOrder, values),
                vizportalAdaptor);
    }
}
