/*
 * Sorts the values of a domain count container into bins whose edges are fixed before the values
 * are seen, and does all of this work in the constructor. The constructor reads the whole
 * container once, drops null values and places every other value with binOf. It then builds the
 * bins in the requested direction, with their counts and children, into a list. hasNext and next
 * only walk that list. The same read also tracks the smallest and largest non-null value. These
 * cover values that fall outside every interval as well.
 */
package com.vallalor.loom.analyzers.queryBinners.doubles;

import com.vallalor.loom.analyzers.api.Bin;
import com.vallalor.loom.analyzers.api.BinStat;
import com.vallalor.loom.analyzers.baseBinners.BinnerHelpers;
import com.vallalor.loom.analyzers.providerHelpers.DomainCountProviderContainer;
import com.vallalor.loom.analyzers.providerHelpers.DoubleDomainCountProvider;
import com.vallalor.loom.analyzers.providerHelpers.SemanticRoleLabelDomainCountProviderWithFilter;
import com.vallalor.loom.analyzers.queryBinners.BinIteratorBase;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

/**
 * Bins the domain values into intervals given in advance: bin i runs from edge i (included) to
 * edge i + 1 (left out), the first bin's start and the last bin's end being included as the
 * intervals say. Values outside every interval are in no bin. The bins come in ascending or
 * descending interval order; each bin's children (single value bins, when asked for) come in the
 * order the provider holds its values.
 */
public class DoublePredefinedBinIterator extends BinIteratorBase {
    /**
     * Filled once by the constructor, in the order next returns the bins.
     */
    private final List<Bin> bins = new ArrayList<>();
    private int currIndex = 0;
    /**
     * Stays null until a non-null value is read; both bounds are boxed so "none seen" can be told
     * apart from any number.
     */
    private Double minVal = null;
    private Double maxVal = null;

    /** A value of one interval, with its count and label. */
    private static class Member {
        /**
         * label is null when the container has no labels or the lookup failed.
         */
        final double value;
        final long count;
        final Boolean label;

        Member(double value, long count, Boolean label) {
            this.value = value;
            this.count = count;
            this.label = label;
        }
    }

    public DoublePredefinedBinIterator(List<Object> binIntervals,
                                       boolean startValueOfFirstBinInclusive,
                                       boolean endValueOfLastBinInclusive,
                                       DomainCountProviderContainer<? extends DoubleDomainCountProvider> domainCounts,
                                       boolean ascending,
                                       @Nullable Long childrenToReturn,
                                       @Nullable Double childStartVal,
                                       @Nullable Boolean returnAllChildrenInBin) {
        // Every edge must be a Number. Any other object throws a ClassCastException here.
        double[] edges = binIntervals.stream().mapToDouble(edge -> ((Number) edge).doubleValue()).toArray();
        // Fewer than two edges give no bins at all. For example, edges [0, 10, 20] give 2 bins.
        int binCount = Math.max(0, edges.length - 1);
        List<List<Member>> members = new ArrayList<>();
        for (int i = 0; i < binCount; i++) {
            members.add(new ArrayList<>());
        }
        // The loop consumes the container fully. Null values only advance it, because these bins
        // have no null bin.
        while (!domainCounts.pastEnd()) {
            if (!domainCounts.peekIsNull()) {
                double value = domainCounts.getDomainCountProvider().peekDomain();
                // The bounds are updated before binOf, so values outside every interval still
                // count toward them.
                minVal = minVal == null ? value : Math.min(minVal, value);
                maxVal = maxVal == null ? value : Math.max(maxVal, value);
                int bin = binOf(value, edges, startValueOfFirstBinInclusive, endValueOfLastBinInclusive);
                if (bin >= 0) {
                    // The count and label are read at the current position, before next() moves
                    // past it. A failed label lookup leaves this value without a label.
                    members.get(bin).add(new Member(value, domainCounts.peekCount(),
                            catchSemanticRoleLabellingError(() -> label(domainCounts))));
                }
            }
            domainCounts.next();
        }

        // With no limit given, childLimit is -1, and the test childrenReturned < childLimit never
        // holds, so no bin gets children.
        long childLimit = childrenToReturn == null ? -1 : childrenToReturn;
        // The default start is the infinity at the start of the walk, so every value is at or past
        // it.
        double childStart = childStartVal != null ? childStartVal
                : ascending ? Double.NEGATIVE_INFINITY : Double.POSITIVE_INFINITY;
        boolean allChildren = returnAllChildrenInBin != null && returnAllChildrenInBin;
        // This counter is shared by all bins, so childLimit is a budget for the whole walk, spent
        // in bin order.
        long childrenReturned = 0;
        for (int n = 0; n < binCount; n++) {
            int i = ascending ? n : binCount - 1 - n;
            List<Member> inBin = members.get(i);
            long count = 0;
            long minCount = Long.MAX_VALUE;
            long maxCount = 0;
            // Children are made only while budget remains and only for bins of two or more values.
            // A bin with a single value reports that value's label on the bin itself.
            List<Bin> children = childrenReturned < childLimit && inBin.size() > 1 ? new ArrayList<>() : null;
            for (Member member : inBin) {
                count += member.count;
                minCount = Math.min(minCount, member.count);
                maxCount = Math.max(maxCount, member.count);
                // A value is kept when it lies at or past childStart in the direction of the walk.
                // For example, ascending with childStart 5 and a limit of 2, members 3, 5, 7 keep
                // 5 and 7, and 3 is skipped.
                boolean keep = childrenReturned < childLimit && inBin.size() > 1
                        && (ascending ? member.value >= childStart : member.value <= childStart);
                // With allChildren, skipped members are added too, but only kept members use up
                // the budget. In the example above 3 is also added, and the count stays at 2.
                if (children != null && (allChildren || keep)) {
                    children.add(BinnerHelpers.createSingleValueBin(member.value, member.count, member.label));
                    if (keep) {
                        childrenReturned++;
                    }
                }
            }
            // Inner edges belong to the bin that starts there, so only the first bin's start and
            // the last bin's end follow the flags.
            boolean startInclusive = i > 0 || startValueOfFirstBinInclusive;
            boolean endInclusive = i == binCount - 1 && endValueOfLastBinInclusive;
            // An empty bin has no BinStat, so the unchanged Long.MAX_VALUE of minCount is never
            // reported.
            BinStat binStat = inBin.isEmpty() ? null : new BinStat(minCount, maxCount);
            Boolean label = inBin.size() == 1 ? inBin.get(0).label : null;
            // Descending bins swap their edges and flags. Edges [0, 10] then report a bin from 10
            // (end flag) down to 0 (start flag).
            bins.add(ascending
                    ? new Bin(edges[i], startInclusive, edges[i + 1], endInclusive, count, inBin.size(), children, binStat, label)
                    : new Bin(edges[i + 1], endInclusive, edges[i], startInclusive, count, inBin.size(), children, binStat, label));
        }
    }

    /**
     * The interval holding the value, or -1.
     */
    static int binOf(double value, double[] edges, boolean startInclusive, boolean endInclusive) {
        // A linear scan over the intervals. With fewer than two edges, last is negative, the loop
        // never runs and the result is -1. For example, edges [0, 10, 20] put 10 in bin 1, because
        // bin 0 leaves out 10. Bin 1 takes 20 only when endInclusive is set, and without
        // startInclusive 0 is in no bin.
        int last = edges.length - 2;
        for (int i = 0; i <= last; i++) {
            boolean afterStart = i == 0 && !startInclusive ? value > edges[i] : value >= edges[i];
            boolean beforeEnd = i == last && endInclusive ? value <= edges[i + 1] : value < edges[i + 1];
            if (afterStart && beforeEnd) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Only a filtered semantic-role container supplies labels. A value that is not a Boolean
     * throws here, and the caller's error handling turns that into a missing label.
     */
    private static Boolean label(DomainCountProviderContainer<?> domainCounts) {
        if (domainCounts instanceof SemanticRoleLabelDomainCountProviderWithFilter) {
            return (Boolean) ((SemanticRoleLabelDomainCountProviderWithFilter<?>) domainCounts).peekExtendedDomainValue();
        }
        return null;
    }

    @Override
    public boolean hasNext() {
        return currIndex < bins.size();
    }

    @Override
    public Bin next() {
        // Returns the precomputed bins in walk order; no further reading of the container happens
        // here.
        return bins.get(currIndex++);
    }

    @Override
    public Object getMinVal() {
        // Null when the container held no non-null value.
        return minVal;
    }

    @Override
    public Object getMaxVal() {
        return maxVal;
    }
}
