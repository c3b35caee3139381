package com.vallalor.loom.analyzers.providerHelpers;

import com.vallalor.loom.lang.api.model.providers.DateTimeColumnProvider;

import java.util.BitSet;

/**
 * A combiner to combine DateTimeDomainCountProvider results
 */
public class DateTimeResultsCombiner extends LongResultsCombinerBase<DateTimeDomainCountProvider, DateTimeColumnProvider> {
	
	/**
	 * @param batchSize
	 * 		Number of results to request from the underlying measure provider
	 * @param columnName
	 * 		The column containing the domain we want to group by (dimension)
	 * @param sortByDomainASC
	 * 		Whether the domain should be sorted in ascending order
	 */
	public DateTimeResultsCombiner(int batchSize, String columnName, boolean sortByDomainASC) {
		// sortByDomainASC fills both slots, so the fourth argument follows the sort direction,
		// unlike the frequency-sorted combiner, which fixes it to true.
		super(batchSize, columnName, sortByDomainASC, sortByDomainASC);
	}

	/**
	 * Uses the default batch size
	 *
	 * @param columnName
	 * 		The column containing the domain we want to group by (dimension)
	 * @param sortByDomainASC
	 * 		Whether the domain should be sorted in ascending order
	 */
	public DateTimeResultsCombiner(String columnName, boolean sortByDomainASC) {
		// Same argument pattern as the batch-size constructor.
		super(columnName, sortByDomainASC, sortByDomainASC);
	}

	@Override
	public DateTimeDomainCountProvider createDomainCountProvider() {
		return new DateTimeDomainCountProvider();
	}

	@Override
	protected DateTimeColumnProvider createColumnProvider(final String name, final String type, final int size,
		final BitSet nullMap, final long[] values, final int batchNumber) {
		// Wraps the merged long values back into a date-time column.
		return new DateTimeColumnProvider(name, type, size, nullMap, values, batchNumber);
	}
}
