/*
 * Exercises the date binning pipeline. GeneralSortedPartitionManager receives partitions of
 * (datetime value, count) batches, merges them in domain order and sums their null entries, then
 * hands the merged provider and null total to a callback that builds the result. The callback here
 * cuts the merged values into discrete bins two values wide. Further tests cover calendar-aligned
 * boundaries from BinnerDateTimeRangeIncrementer and how RemapHelpers sorts, searches and clips
 * prepopulated values.
 */
package com.vallalor.loom.analyzers;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.vallalor.loom.analyzers.api.AnalysisRange;
import com.vallalor.loom.analyzers.api.Bin;
import com.vallalor.loom.analyzers.api.BinResultProperties;
import com.vallalor.loom.analyzers.api.BinStat;
import com.vallalor.loom.analyzers.api.BinningResult;
import com.vallalor.loom.analyzers.baseBinners.SearchOptions;
import com.vallalor.loom.analyzers.baseBinners.SearchType;
import com.vallalor.loom.analyzers.providerHelpers.DateTimeDomainCountProvider;
import com.vallalor.loom.analyzers.providerHelpers.DateTimeResultsCombiner;
import com.vallalor.loom.analyzers.providerHelpers.DomainCountProviderContainer;
import com.vallalor.loom.analyzers.providerHelpers.GeneralSortedPartitionManager;
import com.vallalor.loom.analyzers.queryBinners.LongDiscreteBinIteratorBase;
import com.vallalor.loom.analyzers.queryBinners.dates.BinnerDateTimeRangeIncrementer;
import com.vallalor.loom.analyzers.queryBinners.definedInterval.DefinedBinIntervals;
import com.vallalor.loom.analyzers.remapBinner.RemapHelpers;
import com.vallalor.loom.common.datetimes.DateGranularity;
import com.vallalor.loom.lang.api.model.providers.AbstractColumnProvider;
import com.vallalor.loom.lang.api.model.providers.DateTimeColumnProvider;
import com.vallalor.loom.lang.api.model.providers.LongColumnProvider;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Binning a date column: partitions of domain counts merged, then cut into bins. */
class BinningTest {

  /**
   * Builds one partition's batch. Dimension holds epoch-millisecond values and Measure the count
   * for each value, and row 0 is marked null so its Measure is the partition's null count.
   */
  private static AbstractColumnProvider[] batch(long[] values, long[] counts) {
    BitSet nulls = new BitSet();
    nulls.set(0); // each partition's first entry is its null entry
    return new AbstractColumnProvider[] {
        new DateTimeColumnProvider("Dimension", "datetime", values.length, nulls, values, 0),
        new LongColumnProvider("Measure", "integer", counts.length, new BitSet(), counts, 0)};
  }

  @Test
  void partitionsAreMergedInDomainOrderAndBinned() {
    // The combiner merges partitions in domain order. startPartition must come before each update
    // so the batch goes to a fresh provider.
    GeneralSortedPartitionManager<DateTimeDomainCountProvider> manager =
        new GeneralSortedPartitionManager<>(new DateTimeResultsCombiner("d", true), true);
    manager.startPartition(new DateTimeDomainCountProvider());
    // The first partition has 2 nulls and 1000:5, 3000:1. The second has 1 null and 2000:3,
    // 4000:4. Merged, this gives 1000:5, 2000:3, 3000:1, 4000:4 with 3 nulls.
    manager.update(batch(new long[] {0, 1000, 3000}, new long[] {2, 5, 1}));
    manager.startPartition(new DateTimeDomainCountProvider());
    manager.update(batch(new long[] {0, 2000, 4000}, new long[] {1, 3, 4}));

    long[] nullsSeen = new long[1];
    BinningResult result = (BinningResult) manager.getAnalysisResult((version, provider, numNulls) -> {
      nullsSeen[0] = numNulls;
      // Two distinct values per bin, so the merged values form [1000,2000] with 5+3=8 and
      // [3000,4000] with 1+4=5. Each BinStat pairs the smaller and larger per-value count of its
      // bin.
      LongDiscreteBinIteratorBase<DateTimeDomainCountProvider, DateTimeColumnProvider> bins =
          new LongDiscreteBinIteratorBase<>(2, new DomainCountProviderContainer<>(provider), true,
              value -> value, null, null, null);
      List<Bin> retVal = new ArrayList<>();
      bins.forEachRemaining(retVal::add);
      return new BinningResult(version, retVal, BinResultProperties.DISCRETE);
    });

    assertEquals(3L, nullsSeen[0]);
    assertEquals(Arrays.asList(
        new Bin(1000L, true, 2000L, true, 8, 2, null, new BinStat(3, 5), null),
        new Bin(3000L, true, 4000L, true, 5, 2, null, new BinStat(1, 4), null)), result.getBins());
  }

  @Test
  void trailingNullsAreCountedInEveryResult() {
    GeneralSortedPartitionManager<DateTimeDomainCountProvider> manager =
        new GeneralSortedPartitionManager<>(new DateTimeResultsCombiner("d", false), false);
    BitSet lastIsNull = new BitSet();
    // Here the null is the last row rather than the first, so its count of 2 is still taken as the
    // null count.
    lastIsNull.set(1);
    manager.startPartition(new DateTimeDomainCountProvider());
    manager.update(new AbstractColumnProvider[] {
        new DateTimeColumnProvider("Dimension", "datetime", 2, lastIsNull, new long[] {3000, 0}, 0),
        new LongColumnProvider("Measure", "integer", 2, new BitSet(), new long[] {1, 2}, 0)});

    // One slot per read, so the test can show the count is unchanged by reading twice and then
    // grows when a new partition arrives.
    long[] nullsSeen = new long[3];
    manager.getAnalysisResult((version, provider, numNulls) -> { nullsSeen[0] = numNulls; return null; });
    manager.getAnalysisResult((version, provider, numNulls) -> { nullsSeen[1] = numNulls; return null; });
    // A later partition's nulls add to those removed before.
    manager.startPartition(new DateTimeDomainCountProvider());
    manager.update(new AbstractColumnProvider[] {
        new DateTimeColumnProvider("Dimension", "datetime", 2, lastIsNull, new long[] {4000, 0}, 0),
        new LongColumnProvider("Measure", "integer", 2, new BitSet(), new long[] {1, 3}, 0)});
    // 2 from the first partition plus 3 from the second gives 5.
    manager.getAnalysisResult((version, provider, numNulls) -> { nullsSeen[2] = numNulls; return null; });

    assertEquals(Arrays.asList(2L, 2L, 5L), Arrays.asList(nullsSeen[0], nullsSeen[1], nullsSeen[2]));
  }

  @Test
  void dateRangeIsCutAtCalendarBoundaries() {
    // A one-year half-open range [2020-01-01, 2021-01-01) asked for 12 bins at DAY granularity.
    long start = ZonedDateTime.of(2020, 1, 1, 0, 0, 0, 0, ZoneOffset.UTC).toInstant().toEpochMilli();
    long end = ZonedDateTime.of(2021, 1, 1, 0, 0, 0, 0, ZoneOffset.UTC).toInstant().toEpochMilli();
    BinnerDateTimeRangeIncrementer boundaries = BinnerDateTimeRangeIncrementer.create(
        new AnalysisRange<>(start, true, end, false), 12, DateGranularity.DAY);

    List<Integer> months = new ArrayList<>();
    while (boundaries.hasNext()) {
      ZonedDateTime boundary = DateTimeColumnProvider.valueToDate(boundaries.next());
      assertEquals(1, boundary.getDayOfMonth());
      // The year and month are encoded as one number, so March 2020 becomes 202003.
      months.add(boundary.getYear() * 100 + boundary.getMonthValue());
    }
    // A leap year is a bit more than 12 average months, so the bins span two months each.
    assertEquals(Arrays.asList(202001, 202003, 202005, 202007, 202009, 202011, 202101), months);
  }

  @Test
  void prepopulatedValuesAreSortedSearchedAndRestrictedToTheIntervals() {
    List<Object> values = Arrays.asList("pear", null, "Apple", "apricot", "banana", "grape");
    // Clips to Apple..grape, with Apple itself excluded and grape included.
    DefinedBinIntervals intervals = new DefinedBinIntervals()
        .setBinIntervals(Arrays.asList("Apple", "grape"))
        .setIsStartValueOfFirstBinInclusive(false)
        .setIsEndValueOfLastBinInclusive(true);

    // The CONTAINS search for "AP" also matches lowercase "ap", which is why apricot and grape
    // survive alongside Apple.
    List<? extends Comparable> result = RemapHelpers.processPrepopulatedValues(true, "binary", "string", intervals,
        RemapHelpers.PRE_VALUES_NOT_REMAP, true, new SearchOptions("AP", SearchType.CONTAINS), values);

    // The search keeps Apple, apricot and grape (in sorted order, null dropped); the range then
    // drops Apple, its exclusive start.
    assertEquals(Arrays.asList("apricot", "grape"), result);
  }
}
