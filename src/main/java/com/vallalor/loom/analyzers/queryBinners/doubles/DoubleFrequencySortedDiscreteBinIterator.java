/*
 * Groups the domains of a container, in the order the container yields them, into fixed-size
 * discrete bins, one per next() call. The constructor fixes the bin size and bin count from the
 * number of domains left at that moment. next() then walks the shared cursor through one bin's
 * worth of domains, summing counts and optionally gathering per-value child bins under a paging
 * quota, and ends by stepping the cursor onto the first domain of the following bin. Every cursor
 * move goes through updateMinMax, so the smallest and largest non-null domains seen so far are
 * kept for getMinVal and getMaxVal.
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

public class DoubleFrequencySortedDiscreteBinIterator extends BinIteratorBase {

    private final long totalDomains;
    private final int totalBins;
    private final int binSize;
    /**
     * Set to -1 when the caller gives no limit; childrenReturned starts at 0, so createChildList,
     * keepChild and keepNull are then all false and no child bins are built at all.
     */
    private final long childrenToReturn;
    /**
     * Only compared against when startChildSpecified is true; otherwise it is set to the infinity
     * at the start of the iteration direction and never read.
     */
    private final double childStartVal;
    private final boolean returnAllChildrenInBin;
    final boolean ascending;
    /**
     * Becomes true at the first non-null value within DEFAULT_FLOATING_EPSILON of childStartVal,
     * or at the first non-null value checked when no start was given, as long as quota remains;
     * until then no child counts toward the quota and next() drops each bin's children.
     */
    private boolean foundFirstChild = false;
    private boolean startChildSpecified = false;
    /**
     * Stays null until a non-null domain reaches the cursor, so getMinVal and getMaxVal return
     * null for an all-null domain set.
     */
    private Double minVal = null;
    private Double maxVal = null;
    long childrenReturned = 0;
    DomainCountProviderContainer<DoubleDomainCountProvider> orderedDomainCounts;
    // java double precision should be able to handle about 15 digits of precision. Setting it at 14
    // to avoid issues at the boundary.
    public final static Double DEFAULT_FLOATING_EPSILON = Math.pow(10.0, -14.0);

    /**
     * Index of the bin the next call to next() will produce; hasNext stops once it reaches
     * totalBins.
     */
    int currIndex = 0;

    public DoubleFrequencySortedDiscreteBinIterator(
            final int maxBins,
            final DomainCountProviderContainer<DoubleDomainCountProvider> orderedDomainCounts,
            final boolean ascending,
            @Nullable final Long childrenToReturn,
            @Nullable final Double childStartVal,
            @Nullable final Boolean returnAllChildrenInBin) {
        this.orderedDomainCounts = orderedDomainCounts;
        int numKeys = orderedDomainCounts.domainsLeft();
        int calcMaxBins = Math.min(maxBins, numKeys);
        // Example: 10 domains and maxBins 4 give calcMaxBins 4, binSize ceil(2.5) = 3 and
        // totalBins ceil(10/3) = 4, with the remainder bin holding one domain. With no domains,
        // both 0/0 divisions yield NaN, which casts to 0, so totalBins is 0 and hasNext is false.
        this.binSize = (int) Math.ceil( (double) numKeys / (double) calcMaxBins);
        this.totalBins = (int) Math.ceil( (double) numKeys / (double) binSize);
        this.childrenToReturn = (childrenToReturn == null) ? -1 : childrenToReturn;
        this.startChildSpecified =
                (childStartVal != null);
        this.childStartVal = startChildSpecified
                 ? childStartVal :
                  (ascending) ? Double.NEGATIVE_INFINITY : Double.POSITIVE_INFINITY;
        this.returnAllChildrenInBin = (returnAllChildrenInBin == null) ? false : returnAllChildrenInBin;
        this.ascending = ascending;
        this.totalDomains = orderedDomainCounts.domainsLeft();
        // Records the first domain now, because next() reads it before any advance and would
        // otherwise never pass it through updateMinMax.
        updateMinMax();
    }


    @Override
    public boolean hasNext() {
        // Stops when all planned bins are produced or when the cursor has run out of domains,
        // whichever comes first.
        return currIndex < totalBins && !orderedDomainCounts.pastEnd();
    }

    protected final boolean createChildList(final int binLen) {
        return childrenReturned < childrenToReturn && binLen > 1;
    }

    /**
     * A null can use up quota but never marks the start child, so a null before the start value is
     * found is not kept.
     */
    private boolean keepNull(final int binLen) {
        if(childrenReturned >= childrenToReturn) {
            return false;
        } else if(startChildSpecified && !foundFirstChild) {
            return false;
        }

        return binLen > 1;
    }

    /**
     * Order matters: an exhausted quota overrides everything, and once the start is found every
     * value in a multi-value bin is kept. Example: with childStartVal 2.5, a value of 2.5 + 1e-15
     * is within epsilon and becomes the first child, while 2.49 is rejected and leaves
     * foundFirstChild false.
     */
    private boolean keepChild(final int binLen, final Double value) {
        if(childrenReturned >= childrenToReturn) {
            return false;
        } else if(foundFirstChild) {
            return binLen > 1;
        } else if(startChildSpecified && !(Math.abs(value.doubleValue() - childStartVal) <= DEFAULT_FLOATING_EPSILON)) {
            return false;
        }

        foundFirstChild = true;
        return binLen > 1;
    }
    
    private void maybeAddChild(
            final int binLen, 
            double value,
            long count,
            final Boolean hasSemanticRole,
            final List<Bin> children){
        // keepChild runs even when children is null, so the start value can be found in a bin
        // whose children are not collected. returnAllChildrenInBin lists every value, but only
        // kept values count toward childrenReturned.
        boolean keepThisChild = keepChild(binLen, value);
        if(children != null && (returnAllChildrenInBin || keepThisChild)) {
            children.add(BinnerHelpers.createSingleValueBin(Double.valueOf(value), count, hasSemanticRole));
            if(keepThisChild) {
                childrenReturned++;
            }
        }
    }
    
    private void maybeAddNull(
            final int binLen, 
            long count,
            final Boolean hasSemanticRole,
            final List<Bin> children){
        // Same rule as for values: with returnAllChildrenInBin set, every null is listed, but only
        // a kept null uses up quota.
        boolean keep = keepNull(binLen);
        if(children != null && (returnAllChildrenInBin || keep)){
            children.add(BinnerHelpers.createSingleValueBin(null, count, hasSemanticRole));
            
            if(keep) {
                childrenReturned++;
            }
        }
    }
    
    private boolean isLastBin(){
        // The bin that takes the remainder is the highest-index bin when ascending, and index 0
        // (the first bin produced) when descending.
        return ascending ? currIndex == totalBins-1 : currIndex == 0;
    }
    
    void updateMinMax(){
        // A null domain or a cursor past the end leaves the min and max untouched.
        if(orderedDomainCounts.pastEnd() || orderedDomainCounts.peekIsNull()){
            return;
        }
        double val = orderedDomainCounts.getDomainCountProvider().peekDomain();
        if(minVal == null){
            minVal = new Double(val);
            maxVal = new Double(val);
        }
        if(minVal > val){
            minVal = val;
        }
        if(maxVal < val){
            maxVal = val;
        }
    }
    
    void incrementIteratorAndUpdateMinMax(){
        // Prevents advancing past the end twice, since next() advances once more after its loop.
        if(orderedDomainCounts.pastEnd()){
            return;
        }
        orderedDomainCounts.next();
        updateMinMax();
    }
    
    private Boolean tryGetSemanticRoleLabel(){
       // Only this container type carries the extended value; any other container, or an absent
       // value, yields null.
       if(orderedDomainCounts instanceof SemanticRoleLabelDomainCountProviderWithFilter){
           Object extendedDomainValue = ((SemanticRoleLabelDomainCountProviderWithFilter) orderedDomainCounts).peekExtendedDomainValue();
           if(extendedDomainValue != null){
               return (Boolean) extendedDomainValue;
           }
       }
       return null;
    }

    @Override
    public Bin next() {
        int len = binSize;
        if(isLastBin()){
            // Example: 10 domains with binSize 3 leave remainder 1, so this bin holds one domain;
            // if the domains divide evenly the remainder is 0 and the bin keeps its full size.
            // Capping by domainsLeft keeps len within what the cursor can still supply.
            long remainder = totalDomains % binSize;
            if(remainder != 0){
                len = (int) Math.min(remainder, orderedDomainCounts.domainsLeft());
            } 
        }
        // Null when no children are wanted for this bin; maybeAddChild and maybeAddNull then only
        // update the paging state.
        List<Bin> children = createChildList(len) ? new ArrayList<>(len) : null;
        long count = orderedDomainCounts.peekCount();
        // set both min counts and max counts to be the first value
        long minCount = count;
        long maxCount = count;

        // Read even when the first domain is null; firstValueNull later replaces it with null in
        // the returned bin.
        final double firstValue = orderedDomainCounts.getDomainCountProvider().peekDomain();
        Boolean firstValueSemanticRoleLabel = catchSemanticRoleLabellingError(this::tryGetSemanticRoleLabel);
        boolean firstValueNull = false;
        if(orderedDomainCounts.peekIsNull()){
            maybeAddNull(len, count, firstValueSemanticRoleLabel, children);
            firstValueNull = true;
        } else {
            maybeAddChild(len, firstValue, count, firstValueSemanticRoleLabel, children);
        }
        boolean lastValueNull = false;
        // Starts equal to the first value so a one-value bin has matching ends. Later null domains
        // do not overwrite it; only lastValueNull records them.
        double lastValue = firstValue;
        for (int i = 1; i < len; i++) {
            // The cursor still sits on the previous domain, so each later value is reached by
            // advancing first; the loop stops early if the cursor runs out.
            incrementIteratorAndUpdateMinMax();
            if (orderedDomainCounts.pastEnd()) {
                break;
            }
            long currCount = orderedDomainCounts.peekCount();
            minCount = Math.min(minCount, currCount);
            maxCount = Math.max(maxCount, currCount);
            count += currCount;
            if(orderedDomainCounts.peekIsNull()){
                maybeAddNull(len, currCount, catchSemanticRoleLabellingError(this::tryGetSemanticRoleLabel), children);
                lastValueNull = true;
            } else {
                lastValue = orderedDomainCounts.getDomainCountProvider().peekDomain();
                maybeAddChild(len, lastValue, currCount, catchSemanticRoleLabellingError(this::tryGetSemanticRoleLabel), children);
                lastValueNull = false;
            }
        }
        
        // A label is reported only for one-value bins, and it comes from the domain under the
        // cursor, which is then the bin's only domain.
        Boolean semanticRoleLabel = (len == 1) ? catchSemanticRoleLabellingError(this::tryGetSemanticRoleLabel) : null;

        int numValuesInBin = len;
        // If we reached the end of the iterator
        if (orderedDomainCounts.pastEnd() && children != null) {
            if (children.size() > 1) {
                numValuesInBin = children.size();
            } else {
                // if we hit the end midway through the bin, but the cursor is set such that the childlist
                // ends up with a single bin: we should actually instead return it as a memberbin
                // and just set the children to null.
                numValuesInBin = 1;
                children = null;
                semanticRoleLabel = firstValueSemanticRoleLabel;
            }
        }
        // Moves the cursor onto the first domain of the next bin, so the following call can read
        // it without advancing.
        incrementIteratorAndUpdateMinMax();
        currIndex++;
        // Children gathered before the start value has been seen are dropped, so paging begins
        // only at the requested start.
        if (children != null && !foundFirstChild) {
            children = null;
        }
        BinStat binStat = new BinStat(minCount, maxCount);
        return new Bin(
                (firstValueNull) ? null : Double.valueOf(firstValue),
                true,
                (lastValueNull) ? null : Double.valueOf(lastValue),
                true,
                count,
                numValuesInBin,
                children,
                binStat,
                semanticRoleLabel);
    }

    @Override
    public Object getMinVal() {
        return minVal;
    }

    @Override
    public Object getMaxVal() {
        return maxVal;
    }
}
