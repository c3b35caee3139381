/*
 * Produces bucket boundaries for date-time binning as epoch milliseconds and hands them out one at
 * a time. create puts a range in ascending order and asks createRanges for calendar-aligned
 * boundaries, at a granularity chosen from the span and the bucket limit, then restores the
 * original direction. The iterator side walks the list once with a cursor and records the smallest
 * and largest boundary returned so far.
 */
package com.vallalor.loom.analyzers.queryBinners.dates;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.vallalor.loom.analyzers.api.AnalysisRange;
import com.vallalor.loom.analyzers.queryBinners.LongRangeIterator;
import com.vallalor.loom.common.datetimes.DateGranularity;
import com.vallalor.loom.common.datetimes.DateRangeIncrementer;
import com.vallalor.loom.common.datetimes.DateRounding;
import com.vallalor.loom.lang.api.model.providers.DateTimeColumnProvider;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

public class BinnerDateTimeRangeIncrementer implements LongRangeIterator {

    private final List<Long> values;
    private int curr = 0;
    /**
     * The fields start at opposite extremes so the first next() sets both; until then the getters
     * return these sentinels.
     */
    private long minVal = Long.MAX_VALUE;
    private long maxVal = Long.MIN_VALUE;

    public BinnerDateTimeRangeIncrementer(List<Long> values) {
        this.values = values;
    }

    @Override
    public final boolean hasNext() {
        return curr < values.size();
    }

    @Override
    public int totalBuckets() {
        // n boundaries enclose n-1 buckets. The max guards the empty list, where size-1 would be
        // -1.
        return Math.max(0, values.size() - 1);
    }

    void updateMinMax(long val)
    {
        if(val < minVal)
            minVal = val;
        if (val > maxVal)
            maxVal = val;
    }

    @Override
    public final long next() {
        long val = values.get(curr++);
        updateMinMax(val);
        return val;
    }

    /**
     * The reversed view gets a fresh cursor and fresh min and max, and it shares the underlying
     * list instead of copying it.
     */
    public final BinnerDateTimeRangeIncrementer reverse() {
        return new BinnerDateTimeRangeIncrementer(Lists.reverse(values));
    }

    public static BinnerDateTimeRangeIncrementer createEmpty() {
        return new BinnerDateTimeRangeIncrementer(ImmutableList.of());
    }

    public static BinnerDateTimeRangeIncrementer create(AnalysisRange<Long> rangeToInclude, long maxBuckets, DateGranularity minGranularity) {
        // A range whose end precedes its start is flipped so boundaries are always built low to
        // high, then reversed back at the end.
        boolean ascending = rangeToInclude.getEndValue() >= rangeToInclude.getStartValue();
        if(!ascending)
            rangeToInclude = rangeToInclude.reverse();

        // Moving an inclusive end up one millisecond keeps the end instant itself inside the span
        // that is rounded up.
        long endVal = rangeToInclude.getEndValue();
        if(rangeToInclude.isEndInclusive()) // inclusive on the top: add 1 millisecond
            ++endVal;

        ZonedDateTime startValue = DateTimeColumnProvider.valueToDate(rangeToInclude.getStartValue());
        ZonedDateTime endValue = DateTimeColumnProvider.valueToDate(endVal);
        List<Long> longs = createRanges(startValue, endValue, (int)maxBuckets, minGranularity);
        if(!ascending)
            longs = Lists.reverse(longs);

        return new BinnerDateTimeRangeIncrementer(longs);
    }

    static List<Long> createRanges(ZonedDateTime start, ZonedDateTime end, int maxBins, DateGranularity minGranularity) {
        long startMillis = start.toInstant().toEpochMilli();
        long endMillis = end.toInstant().toEpochMilli();

        long milliRange = endMillis - startMillis;
        // DateRangeIncrementer picks the granularity, and so the bucket width, from the
        // millisecond span and maxBins.
        DateRangeIncrementer incrementer = DateRangeIncrementer.create(milliRange, maxBins, minGranularity);

        // The start is truncated down and the end rounded up to that granularity, so boundaries
        // fall on calendar units and cover the whole span.
        ZonedDateTime startBucket = DateRounding.truncate(start, incrementer.dateGranularity);
        ZonedDateTime endBucket = DateRounding.roundUp(end, incrementer.dateGranularity);

        List<Long> retVal = new ArrayList<Long>();

        ZonedDateTime currRangeStart = startBucket;
        long currRangeStartEpoch = currRangeStart.toInstant().toEpochMilli();


        ZonedDateTime currRangeEnd = incrementer.next(startBucket);
        long currRangeEndEpoch = currRangeEnd.toInstant().toEpochMilli();

        retVal.add(currRangeStartEpoch);

        // Trace with one-day steps, startBucket day0 and endBucket day2: day0 is added first, then
        // the loop adds day1 and day2. It stops once the next end, day3, passes endBucket. Because
        // the last start equals endBucket nothing more is added, giving three boundaries and two
        // buckets.
        while (currRangeEnd.compareTo(endBucket) <= 0) {
            currRangeStart = currRangeEnd;
            currRangeStartEpoch = currRangeEndEpoch;

            currRangeEnd = incrementer.next(currRangeStart);
            currRangeEndEpoch = currRangeEnd.toInstant().toEpochMilli();

            retVal.add(currRangeStartEpoch);
        }

        // When a step jumps past endBucket without landing on it, the overshooting end is appended
        // so the last bucket still reaches the rounded-up end.
        if(currRangeStart.compareTo(endBucket) != 0 )
            retVal.add(currRangeEndEpoch);

        return retVal;
    }

    @Override
    public long getMinVal() {
        return  minVal;
    }

    @Override
    public long getMaxVal() {
        return maxVal;
    }
}
