/*
 * Groups an ordered stream of double domain values and their counts into consecutive discrete bins
 * of equal size, returning one bin per next() call. The constructor fixes the bin size and the
 * number of bins from how many domains remain in the shared container. Each next() consumes the
 * bin's values from that container, summing counts, tracking the smallest and largest single
 * count, and optionally collecting single-value child bins, then advances once more so the
 * container peeks the first value of the following bin. The minimum and maximum domain values are
 * tracked as the cursor moves, and a counter shared across bins caps how many children are kept.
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

public class DoubleDiscreteBinIterator extends BinIteratorBase {

    /**
     * Snapshot of the starting domain count, used in next() to size the shorter remainder bin.
     */
    private final long totalDomains;
    private final int totalBins;
    private final int binSize;
    /**
     * Holds -1 when not given, so childrenReturned < childrenToReturn is never true and no
     * children are collected.
     */
    private final long childrenToReturn;
    private final double childStartVal;
    private final boolean returnAllChildrenInBin;
    private Double minVal = null;
    private Double maxVal = null;
    final boolean ascending;
    private boolean startChildSpecified = false;

    /**
     * Running count of kept children across all bins, compared against childrenToReturn.
     */
    long childrenReturned = 0;
    DomainCountProviderContainer<DoubleDomainCountProvider> orderedDomainCounts;

    /**
     * Index of the bin the next call to next() returns; hasNext stops once it reaches totalBins.
     */
    int currIndex = 0;

    public DoubleDiscreteBinIterator (
            int maxBins,
            DomainCountProviderContainer<DoubleDomainCountProvider> orderedDomainCounts,
            boolean ascending,
            @Nullable Long childrenToReturn,
            @Nullable Double childStartVal,
            @Nullable Boolean returnAllChildrenInBin) {
        this.orderedDomainCounts = orderedDomainCounts;

        // Example: 10 domains and maxBins 4 give calcMaxBins 4, binSize ceil(2.5)=3 and totalBins
        // ceil(10/3)=4, so the bins hold 3, 3, 3 and 1 values. With 0 domains both divisions yield
        // NaN, which casts to 0, so hasNext is false from the start.
        int numKeys = orderedDomainCounts.domainsLeft();
        int calcMaxBins = Math.min(maxBins, numKeys);
        this.binSize = (int) Math.ceil(numKeys / (double)calcMaxBins);
        this.totalBins = (int) Math.ceil(numKeys / (double)binSize);

        this.childrenToReturn = childrenToReturn == null ? -1 : childrenToReturn;

        this.startChildSpecified = childStartVal != null;
        // Without a start value, the matching infinity lets every value pass keepChildValue.
        this.childStartVal = this.startChildSpecified ? childStartVal : ascending ? Double.NEGATIVE_INFINITY : Double.POSITIVE_INFINITY;
        this.returnAllChildrenInBin = returnAllChildrenInBin == null ? false : returnAllChildrenInBin.booleanValue();

        this.ascending = ascending;

        this.totalDomains = orderedDomainCounts.domainsLeft();

        // Seeds minVal and maxVal from the value the container already points at.
        if (!orderedDomainCounts.pastEnd())
            updateMinMax();
    }

    @Override
    public boolean hasNext () {
        return currIndex < totalBins && !orderedDomainCounts.pastEnd();
    }

    /**
     * A child list is built only while the paging budget remains and the bin holds more than one
     * value; single-value bins carry a semantic role label instead.
     */
    protected final boolean createChildList (int binLen) {
        return  childrenReturned < childrenToReturn && binLen > 1;
    }

    /**
     * Example: with ascending order and start 5.0, the value 5.0 and values above it are kept.
     * With descending order, 5.0 and values below it are kept.
     */
    protected final boolean keepChildValue (double val) {
        return ascending ? val >= childStartVal : val <= childStartVal;
    }

    private boolean keepChild (int binLen, double value) {
        return childrenReturned < childrenToReturn && binLen > 1 && keepChildValue(value);
    }

    private void maybeAddChild (int binLen, double value, long count, @Nullable Boolean hasSemanticRole, List<Bin> children) {
       // a child is kept if the paging limit is not reached, the bin holds more than one value
       // and the value lies on the requested side of the child start value
       boolean keepThisChild = keepChild(binLen, value);
       // when all children of the bin are requested, every value is added; otherwise only kept ones
       if (children != null && (this.returnAllChildrenInBin || keepThisChild)) {
          children.add(BinnerHelpers.createSingleValueBin(value, count, hasSemanticRole));
          // Only children that pass keepChild use up the budget, so children added just because
          // returnAllChildrenInBin is set do not count.
          if (keepThisChild)
             childrenReturned++;
       }
    }

    /**
     * The bin that may be shorter is the final index when ascending but index 0 when descending.
     */
    private boolean isLastBin () {
       return ascending ? currIndex == totalBins - 1 : currIndex == 0;
    }

    void updateMinMax () {
        // Null and past-end peeks are skipped, so nulls never change the tracked bounds.
        if (!orderedDomainCounts.pastEnd() && !orderedDomainCounts.peekIsNull()) {
            double val = orderedDomainCounts.getDomainCountProvider().peekDomain();

            // The first non-null value sets both bounds before the comparisons below.
            if (minVal == null) {
                minVal = new Double(val);
                maxVal = new Double(val);
            }
            if (minVal > val) {
                minVal = val;
            }
            else if (maxVal < val) {
                maxVal = val;
            }
        }
    }

    /**
     * This does nothing once past the end, so extra calls at the end of the stream are harmless.
     */
    private void incrementIteratorAndUpdateMinMax () {
        if (this.orderedDomainCounts.pastEnd())
            return;

        this.orderedDomainCounts.next();
        this.updateMinMax();
    }


    /**
     * Returns null unless the container is the semantic-role type and supplies a non-null extended
     * value, which is cast to Boolean.
     */
    private Boolean tryGetSemanticRoleLabel() {
       if (orderedDomainCounts instanceof SemanticRoleLabelDomainCountProviderWithFilter) {
          Object extendedDomainValue = ((SemanticRoleLabelDomainCountProviderWithFilter) orderedDomainCounts).peekExtendedDomainValue();
          if (extendedDomainValue != null)
             return (Boolean) extendedDomainValue;
       }
       return null;
    }

    @Override
    public Bin next () {

        int len = binSize;
        if (isLastBin()) {
            // Example: 10 domains with binSize 3 leave a remainder of 1, so the short bin has
            // length 1. An exact multiple keeps the full binSize.
            long remainder = totalDomains % binSize;
            if (remainder != 0)
                len = (int)remainder;
        }

        // this could be null if we only want bin-level info and not the values actually in the bins
        List<Bin> children = createChildList(len) ? new ArrayList<Bin>(len) : null;

        long count = orderedDomainCounts.peekCount();
        long minCount = count;
        long maxCount = count;
        // The cursor already points at this bin's first value, left there by the constructor or by
        // the previous next().
        double firstValue = orderedDomainCounts.getDomainCountProvider().peekDomain();

        Boolean firstValueSemanticRoleLabel = catchSemanticRoleLabellingError(this::tryGetSemanticRoleLabel);

        maybeAddChild(len, firstValue, count, firstValueSemanticRoleLabel, children);

        double lastValue = firstValue;

        // Each pass advances before it reads, so i counts the values after the first. The loop
        // stops early if the stream runs out.
        for (int i = 1; i < len; i++) {
            incrementIteratorAndUpdateMinMax();
            if (orderedDomainCounts.pastEnd())
                break;

            double domain = orderedDomainCounts.getDomainCountProvider().peekDomain();
            lastValue = domain;
            long currCount = orderedDomainCounts.peekCount();

            minCount = Math.min(minCount, currCount);
            maxCount = Math.max(maxCount, currCount);

            count += currCount;

            maybeAddChild(len, domain, currCount, catchSemanticRoleLabellingError(this::tryGetSemanticRoleLabel), children);
        }


        // a single-value bin carries the semantic role label of its value
        Boolean semanticRoleLabel = (len == 1) ? catchSemanticRoleLabellingError(this::tryGetSemanticRoleLabel) : null;

        // If the stream ended inside this bin, the value count comes from the children when there
        // are several. Otherwise the bin collapses to one value, drops its list and takes the
        // first value's label.
        int numValuesInBin = len;

        if (orderedDomainCounts.pastEnd() && children != null) {
            if (children.size() > 1) {
                numValuesInBin = children.size();
            } else {
                numValuesInBin = 1;
                children = null;
                semanticRoleLabel = firstValueSemanticRoleLabel;
            }
        }

        // incrementing again sets peek to first val in next bin
        incrementIteratorAndUpdateMinMax();
        // The bin index advances after the cursor so that hasNext sees both the new index and the
        // past-end state.
        currIndex++;

        // children may have already been added, so the child list is dropped
        // once the bin slides off the range of children to keep
        if (children != null && !keepChildValue(lastValue))
            children = null;

        // Holds the smallest and largest per-value count seen in this bin, not the domain values.
        BinStat binStat = new BinStat(minCount, maxCount);

        // Both bounds are inclusive because the bin spans exactly the discrete values from
        // firstValue to lastValue.
        Bin nextBin = new Bin(
                firstValue,
                true,
                lastValue,
                true,
                count,
                numValuesInBin,
                children,
                binStat,
                semanticRoleLabel);


        return nextBin;
    }

    @Override
    public Object getMinVal () {
        // Null when the container held no non-null value.
        return minVal;
    }

    @Override
    public Object getMaxVal () {
        return maxVal;
    }
}
