package com.vallalor.loom.augmenteddataprep.analyzers;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.vallalor.loom.augmenteddataprep.api.inputs.types.ADPDataType;
import com.vallalor.loom.augmenteddataprep.api.inputs.types.Field;
import com.vallalor.loom.augmenteddataprep.api.inputs.types.Value;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

/**
 * Determine locations of whitespace ('rivers') in the field input. This can be used to determine if the
 * field can be split on a particular space of the whitespace river.
 */
public class WhitespaceRiverAnalyzer<T extends WhitespaceRiverAnalyzerResult> extends SingleFieldAnalyzer {
    /**
     * When padding, each value's first whitespace is aligned to this column. It is also added to
     * the end marker in countsToSplits.
     */
    private static final int PADDING_SHIFT = 32;
    private static final double RIVER_THRESHOLD = 0.99;
    private static final int MIN_VALUES = 4;
    /**
     * Below this many rows, every row must have whitespace at a position for it to count as a
     * river.
     */
    private static final int MIN_VALUES_FOR_RIVER_THRESHOLD = 8;
    /**
     * Limits the per-position count arrays to at most 3000 + PADDING_SHIFT longs.
     */
    private static final int MAX_VALUE_LENGTH = 3000;

    /**
     * @param analysisData - the data to be analyzed
     */
    public WhitespaceRiverAnalyzer(Field analysisData) {
        super(analysisData);
    }

    @Override
    public void analyze() {
        Field field = analysisData;
        // MIN_VALUES is compared against distinct values (map entries), not total row count.
        if (field.getDatatype() != ADPDataType.STRING || field.getValueCounts().size() < MIN_VALUES) {
            setEmptyResult();
            return;
        }

        final Map<Value<String>, Long> valueCounts = field.getValueCounts();
        SampleProperties sampleProperties = getSampleProperties(valueCounts);

        if (sampleProperties.maxLineLength > MAX_VALUE_LENGTH) {
            setEmptyResult();
            return;
        }

        // Null values are dropped here and in getSampleProperties, so sampleSize counts only
        // non-null rows.
        final List<WhitespaceCounts> whitespaceIndexes = valueCounts.entrySet().stream()
                .filter(e -> e.getKey().getValue() != null)
                .map(e -> whitespaceIndexes(e.getKey().getValue(), e.getValue()))
                .collect(Collectors.toList());

        final long[] countsNoPadding = sumWhitespaceIndexes(whitespaceIndexes, sampleProperties.maxLineLength, null);
        List<Integer> splits = countsToSplits(countsNoPadding, getRiverThreshold(sampleProperties.sampleSize));
        Integer padFirstSpaceTo = null;

        // Padding is tried only if at least one value has its first whitespace before
        // PADDING_SHIFT.
        if (canPadWhitespace(whitespaceIndexes)) {
            final long[] countsPadded = sumWhitespaceIndexes(whitespaceIndexes, sampleProperties.maxLineLength, PADDING_SHIFT);
            final List<Integer> splitsPadded = countsToSplits(countsPadded, getRiverThreshold(sampleProperties.sampleSize));
            // Padded splits replace unpadded ones only when they yield at least two more entries,
            // end marker included.
            if (usePaddedSplits(splits, splitsPadded)) {
                splits = splitsPadded;
                padFirstSpaceTo = PADDING_SHIFT;
            }
        }

        if (splits.isEmpty()) {
            setEmptyResult();
            return;
        }

        // partitioningBy always creates both true and false keys, so the get calls below never
        // return null.
        final Map<Boolean, List<WhitespaceCounts>> splitSamples = splitSamples(whitespaceIndexes, splits, padFirstSpaceTo);
        // Match ratio weighted by row count; for example, 99 matching rows out of 100 gives 0.99.
        analyzerResult = (T) new WhitespaceRiverAnalyzerResult(analysisData.getName(),
                (double) splitSamples.get(true).stream().mapToLong(wc -> wc.count).sum() / sampleProperties.sampleSize,
                splits,
                toSampleArray(splitSamples.get(false)),
                toSampleArray(splitSamples.get(true)),
                padFirstSpaceTo);
    }

    private void setEmptyResult() {
        analyzerResult = (T) new WhitespaceRiverAnalyzerResult(analysisData.getName(),
                0,
                ImmutableList.of(), new Object[0], new Object[0],
                null);
    }

    /**
     * @param s value
     * @param count count of value
     * @return instance of whitespace counts for a given value and count
     */
    static WhitespaceCounts whitespaceIndexes(String s, long count) {
        final List<Integer> whitespace = IntStream.range(0, s.length())
                .filter(i -> Character.isWhitespace(s.charAt(i)))
                .boxed().collect(Collectors.toList());
        return new WhitespaceCounts(whitespace, count, s);
    }

    /**
     * @param whitespaceCounts Whitespace indexes for the values
     * @param maxLength Maximum length of the values
     * @param padFirstSpaceToHere Desired shift, if any
     * @return an array containing, for each character position, the total number of whitespace characters
     * positioned at that location across all the lines + shift value
     */
    static long[] sumWhitespaceIndexes(List<WhitespaceCounts> whitespaceCounts, int maxLength, Integer padFirstSpaceToHere) {
        // Zero is accepted despite the message; only negative shifts are rejected.
        Preconditions.checkArgument(padFirstSpaceToHere == null || padFirstSpaceToHere >= 0, "River alignment shift must be positive");

        // Each shift is at most padFirstSpaceToHere and each index is below maxLength, so shifted
        // indexes stay in bounds.
        final int paddedLength = padFirstSpaceToHere == null ? maxLength : maxLength + padFirstSpaceToHere;
        long[] result = new long[paddedLength];

        for (WhitespaceCounts wc : whitespaceCounts) {
            if (wc.whitespaceIndexes.isEmpty()) {
                continue;
            }
            // Moves the first whitespace exactly onto padFirstSpaceToHere. With the first space at
            // 5 and a pad of 32, the shift is 27, so spaces at 5 and 9 land at 32 and 36.
            int shiftBy = (padFirstSpaceToHere != null && padFirstSpaceToHere > wc.whitespaceIndexes.get(0))
                    ? padFirstSpaceToHere - wc.whitespaceIndexes.get(0)
                    : 0; // If first space comes after shift, leave values unshifted
            // Each distinct value adds its full row count, not 1.
            wc.whitespaceIndexes.forEach(wsi -> result[wsi + shiftBy] += wc.count);
        }

        return result;
    }

    /**
     * @param whitespaceCounts whitespace Counts for values
     * @return whether or not we can pad whitespace
     */
    static boolean canPadWhitespace(List<WhitespaceCounts> whitespaceCounts) {
        return whitespaceCounts.stream().anyMatch(wc -> wc.whitespaceIndexes.size() > 0 && wc.whitespaceIndexes.get(0) < PADDING_SHIFT);
    }

    /**
     * @param valueCounts map of string value to counts
     * @return summary stats such as string length and sample size for value counts
     */
    static SampleProperties getSampleProperties(Map<Value<String>, Long> valueCounts) {
        // Identity is (0, 0.0, 0). mergeOther is used only when the stream is combined in
        // parallel.
        return valueCounts.entrySet().stream()
                .filter(e -> e.getKey().getValue() != null)
                .reduce(new SampleProperties(0, 0.0, 0),
                        SampleProperties::mergeValueCount, SampleProperties::mergeOther);
    }

    /**
     * @param counts - Array containing count of whitespace at each location
     * @param threshold - minimum amount of lines that must contain a whitespace to be a river
     * @return positions in which to split string identified as a 1-wide river.
     */
    static List<Integer> countsToSplits(long[] counts, int threshold) {
        // A split is the last position of a run of river positions with non-river positions on
        // both sides. Runs touching index 0 or the array end never split. For counts [5,0,5,5,0,5]
        // with threshold 5, the result is [3, 38].
        final List<Integer> splits = new ArrayList<>();
        Integer lastIsland = null;
        Integer lastRiver = null;
        for (int i = 0; i < counts.length; i++) {
            boolean isRiver = counts[i] >= threshold;
            if (isRiver) {
                lastRiver = i;
            } else {
                if (lastRiver != null && lastIsland != null && lastRiver == i - 1) {
                    splits.add(lastRiver);
                }
                lastIsland = i;
            }
        }
        if (!splits.isEmpty()) {
            // End marker, used to know how much of the right side is padding
            splits.add(counts.length + PADDING_SHIFT);
        }
        return splits;
    }

    /**
     * @param totalValues Total count of all lines
     * @return threshold for number of lines needed to reach to qualify as a river
     */
    static int getRiverThreshold(long totalValues) {
        // For 100 rows the threshold is 99; for 8 rows, 7.92 truncates to 7. With fewer than 8
        // rows, all rows are required.
        return totalValues < MIN_VALUES_FOR_RIVER_THRESHOLD ? (int) totalValues : (int) (totalValues * RIVER_THRESHOLD);
    }

    /**
     * @param unpaddedSplits - split points without padding
     * @param paddedSplits - split points with padding
     * @return whether or not to use the padded splits
     */
    static boolean usePaddedSplits(List<Integer> unpaddedSplits, List<Integer> paddedSplits) {
        // If padded columns split more columns than non-padded columns: use padded columns
        return paddedSplits.size() > 2 && paddedSplits.size() >= unpaddedSplits.size() + 2;
    }

    /**
     * @param whitespaceCounts values encoded as whitespace counts
     * @param recommendedSplits split points
     * @param padFirstSpaceTo position to pad the first space to, if any
     * @return Split samples into those that fit the pattern (true) and that don't (false).
     */
    static Map<Boolean, List<WhitespaceCounts>> splitSamples(List<WhitespaceCounts> whitespaceCounts, List<Integer> recommendedSplits, Integer padFirstSpaceTo) {
        // remove end character, used only for shifting
        List<Integer> splitsWithoutEnd = recommendedSplits.subList(0, recommendedSplits.size() - 1);

        return whitespaceCounts.stream().collect(Collectors.partitioningBy(wc -> {
            // Using <= here and > in sumWhitespaceIndexes gives the same shift, since equality
            // yields 0 either way.
            int shiftBy = (padFirstSpaceTo != null && wc.whitespaceIndexes.size() > 0 && wc.whitespaceIndexes
                    .get(0) <= padFirstSpaceTo)
                    ? padFirstSpaceTo - wc.whitespaceIndexes.get(0)
                    : 0; // If first space comes after shift, leave values unshifted
            boolean isValid = true;
            for (Integer i : splitsWithoutEnd) {
                // A value fits only if it has whitespace at every split after its own shift is
                // undone. A value without whitespace gets shift 0 and fails any split.
                if (!wc.whitespaceIndexes.contains(i - shiftBy)) {
                    isValid = false;
                    break;
                }
            }
            return isValid;
        }));
    }

    /**
     * @param samples samples encoded as {@link WhitespaceCounts} instances
     * @return Unique string values that make up the list of whitespace counts
     */
    static Object[] toSampleArray(List<WhitespaceCounts> samples) {
        // Gives one entry per distinct value; row counts are dropped.
        return samples.stream().map(wc -> new Value<>(wc.value)).toArray();
    }

    /**
     * Helper class to keep track of value counts/properties during reduction.
     */
    static class SampleProperties {
        /**
         * sampleSize is the total row count (sum of value counts), not the number of distinct
         * values.
         */
        final long sampleSize;
        final double meanLineLength;
        final int maxLineLength;

        /**
         * Constructor for SampleProperties
         * @param sampleSize number of values in the sample
         * @param meanLineLength mean line length
         * @param maxLineLength max line length
         */
        public SampleProperties(long sampleSize, double meanLineLength, int maxLineLength) {
            this.sampleSize = sampleSize;
            this.meanLineLength = meanLineLength;
            this.maxLineLength = maxLineLength;
        }

        /**
         * @param other characteristics of other sample instances
         * @return an instance of SampleProperties combining this instance with the other
         */
        SampleProperties mergeOther(SampleProperties other) {
            return new SampleProperties(
                this.sampleSize + other.sampleSize,
                (this.meanLineLength * sampleSize + other.meanLineLength * other.sampleSize) / (sampleSize + other.sampleSize),
                    Math.max(this.maxLineLength, other.maxLineLength)
            );
        }

        /**
         * @param valueCount a value and its count
         * @return an instance of SampleProperties updated with the given value and count
         */
        SampleProperties mergeValueCount(Map.Entry<Value<String>, Long> valueCount) {
            // Requires a non-null string; callers filter out null values first. Merging "ab cd"×3
            // into the identity gives (3, 5.0, 5), then "x"×1 gives (4, 4.0, 5).
            final int thisLength = valueCount.getKey().getValue().length();
            return new SampleProperties(
                    sampleSize + valueCount.getValue(),
                    (meanLineLength * sampleSize + thisLength * valueCount.getValue()) / (sampleSize + valueCount.getValue()),
                    Math.max(thisLength, maxLineLength)
            );
        }

        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (o == null || getClass() != o.getClass())
                return false;
            SampleProperties that = (SampleProperties) o;
            return sampleSize == that.sampleSize && meanLineLength == that.meanLineLength && maxLineLength == that.maxLineLength;
        }

        @Override
        public int hashCode() {
            return Objects.hash(sampleSize, meanLineLength, maxLineLength);
        }

        @Override
        public String toString() {
            return "SampleProperties{" + "sampleSize=" + sampleSize + ", meanLineLength=" + meanLineLength
                    + ", maxLineLength=" + maxLineLength + '}';
        }
    }

    /**
     * Helper class to contain value/associated counts.
     */
    static class WhitespaceCounts {
        /**
         * Indexes are ascending because they come from IntStream.range, so get(0) is the first
         * whitespace, which the shifting logic relies on.
         */
        final List<Integer> whitespaceIndexes;
        final long count;
        final String value;

        /**
         * Constructor for whitespace counts.
         * @param whitespaceIndexes positions of whitespace characters in the value
         * @param count associated value count
         * @param value string value
         */
        WhitespaceCounts(List<Integer> whitespaceIndexes, long count, String value) {
            this.whitespaceIndexes = whitespaceIndexes;
            this.count = count;
            this.value = value;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (o == null || getClass() != o.getClass())
                return false;
            WhitespaceCounts that = (WhitespaceCounts) o;
            return count == that.count && Objects.equals(whitespaceIndexes, that.whitespaceIndexes) && Objects.equals(value, that.value);
        }

        @Override
        public int hashCode() {
            return Objects.hash(whitespaceIndexes, count, value);
        }

        @Override
        public String toString() {
            return "WhitespaceCounts{" + "whitespaceIndexes=" + whitespaceIndexes + ", count=" + count + ", value='" + value + '\'' + '}';
        }
    }
}
