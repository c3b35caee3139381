package com.vallalor.loom.analyzers.providerHelpers;

import com.vallalor.loom.lang.api.model.providers.DateTimeColumnProvider;

import java.util.BitSet;

/**
 * A frequency sorted combiner to combine DateTimeDomainCountProvider results
 */
public class DateTimeFrequencySortedResultsCombiner
		extends LongFrequencySortedResultsCombinerBase<DateTimeDomainCountProvider, DateTimeColumnProvider> {
	/**
	 * @param batchSize
	 *            Number of results to request from the underlying measure provider
	 * @param columnName
	 *            The column containing the domain we want to group by (dimension)
	 * @param sortByDomainASC
	 *            Whether the domain should be sorted in ascending order
	 */
	public DateTimeFrequencySortedResultsCombiner(int batchSize, String columnName, boolean sortByDomainASC) {
		// The fourth argument is always true here, whatever sortByDomainASC is;
		// DateTimeResultsCombiner passes sortByDomainASC in that slot instead.
		super(batchSize, columnName, sortByDomainASC, true);
	}

	/**
	 * Uses the default batch size
	 *
	 * @param columnName
	 *            The column containing the domain we want to group by (dimension)
	 * @param sortByDomainASC
	 *            Whether the domain should be sorted in ascending order
	 */
	public DateTimeFrequencySortedResultsCombiner(String columnName, boolean sortByDomainASC) {
		// Same fixed fourth argument as the batch-size constructor, so both constructors configure
		// the base class alike.
		super(columnName, sortByDomainASC, true);
	}

	@Override
	public DateTimeDomainCountProvider createDomainCountProvider() {
		return new DateTimeDomainCountProvider();
	}

	@Override
	protected DateTimeColumnProvider createColumnProvider(final String name, final String type, final int size,
			final BitSet nullMap, final long[] values, final int batchNumber) {
		// Wraps the long values gathered by the base class in a date-time column, so merged
		// batches stay typed as date-time.
		return new DateTimeColumnProvider(name, type, size, nullMap, values, batchNumber);
	}
}
