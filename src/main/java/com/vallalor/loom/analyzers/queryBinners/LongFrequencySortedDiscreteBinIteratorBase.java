/*
 * Groups a frequency-ordered stream of long domains into consecutive bins of roughly equal size,
 * each summing the counts of the domains it covers. The constructor fixes bin size and bin count
 * from the domains left in the shared container. Each next call consumes one bin's worth of
 * domains from that container and leaves it on the first domain of the following bin. Optional
 * child bins list individual values, limited by a child budget and by an optional start value that
 * must be matched before any child is kept. The min and max domain are updated on every advance.
 */
package com.vallalor.loom.analyzers.queryBinners;

import com.vallalor.loom.analyzers.api.Bin;
import com.vallalor.loom.analyzers.api.BinStat;
import com.vallalor.loom.analyzers.baseBinners.BinnerHelpers;
import com.vallalor.loom.analyzers.providerHelpers.DomainCountProviderContainer;
import com.vallalor.loom.analyzers.providerHelpers.LongDomainCountProviderBase;
import com.vallalor.loom.analyzers.providerHelpers.SemanticRoleLabelDomainCountProviderWithFilter;
import com.vallalor.loom.lang.api.model.providers.LongColumnProvider;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public class LongFrequencySortedDiscreteBinIteratorBase<T extends LongDomainCountProviderBase<U>, U extends LongColumnProvider> extends BinIteratorBase {

    private final LongValueToBinObject valueToBinObject;
    private final long totalDomains;
    private final int totalBins;
    private int binSize;

    private final long childrenToReturn;
    private final long childStartVal;
    private final boolean returnAllChildrenInBin;
    private final boolean ascending;

    private long childrenReturned = 0;
    private int currIndex = 0;
    private boolean foundFirstChild = false;
    private boolean startChildSpecified = false;
    protected final DomainCountProviderContainer<T> orderedDomainCounts;

    private Long minVal = null;
    private Long maxVal = null;


    public LongFrequencySortedDiscreteBinIteratorBase(int maxBins, DomainCountProviderContainer<T> orderedDomainCounts,
                                                      boolean ascending, LongValueToBinObject valueToBinObject, @Nullable Long childrenToReturn,
                                                      @Nullable Long childStartVal, @Nullable Boolean returnAllChildrenInBin) {

        this.valueToBinObject = valueToBinObject;
        this.orderedDomainCounts = orderedDomainCounts;

        int numKeys = orderedDomainCounts.domainsLeft();
        int calcMaxBins = Math.min(maxBins, numKeys);

        // Example: 10 domains and maxBins 4 give binSize ceil(10/4)=3 and totalBins ceil(10/3)=4.
        // With no domains both divisions are 0.0/0.0, the NaN casts to 0, so totalBins is 0 and
        // hasNext is false.
        binSize = (int)Math.ceil((double)numKeys / (double)calcMaxBins);
        totalBins = (int)Math.ceil((double)numKeys / (double)binSize);

        // A null budget becomes -1, so childrenReturned, starting at 0, is never below it and no
        // child list is ever created.
        this.childrenToReturn = childrenToReturn == null ? -1 : childrenToReturn;

        this.startChildSpecified = childStartVal != null;
        // The default is only a placeholder, because childStartVal is compared only when
        // startChildSpecified is true.
        this.childStartVal =  startChildSpecified ? childStartVal : (ascending ? Long.MIN_VALUE : Long.MAX_VALUE);

        this.returnAllChildrenInBin = returnAllChildrenInBin != null && returnAllChildrenInBin;
        this.ascending = ascending;
        this.totalDomains = orderedDomainCounts.domainsLeft();

        // Records the domain the container is already positioned on, since later updates happen
        // only after each advance.
        updateMinMax();
    }

    /**
     * Folds the currently peeked domain into minVal and maxVal. Null domains and a container past
     * its end are skipped, so both stay null until a non-null domain is seen.
     */
    void updateMinMax() {
        if (orderedDomainCounts.pastEnd() || orderedDomainCounts.peekIsNull())
            return;

        Long value = orderedDomainCounts.getDomainCountProvider().peekDomain();
        if(minVal == null) {
            minVal = new Long(value);
            maxVal = new Long(value);
        }
        else {
            if(minVal > value)
                minVal = value;
            if (maxVal < value)
                maxVal = value;
        }
    }

    void incrementIteratorAndUpdateMinMax() {
        if (orderedDomainCounts.pastEnd())
            return;

        orderedDomainCounts.next();
        updateMinMax();
    }

    @Override
    public boolean hasNext() {
        return currIndex < totalBins && !orderedDomainCounts.pastEnd();
    }

    /**
     * A list is built only while the child budget remains and the bin holds more than one domain,
     * so a one-domain bin never has children.
     */
    protected final boolean createChildList(int binLen) {
        return childrenReturned < childrenToReturn && binLen > 1;
    }

    /**
     * Nulls follow the same budget and size rules as values, but they never count as the start
     * child, so they are dropped until the start value is found.
     */
    private boolean keepNull(int binLen) {
        if(childrenReturned >= childrenToReturn) // out of children
            return false;

        if(startChildSpecified && !foundFirstChild) // haven't reached start child yet
            return false;

        return binLen > 1;
    }

    /**
     * Once a value has satisfied the start condition, foundFirstChild stays true and only the
     * budget and bin size decide. With no start value given, the first non-null value satisfies
     * it; otherwise every value other than childStartVal is rejected until that value appears.
     */
    private boolean keepChild(int binLen, long value) {
        if(foundFirstChild)
            return childrenReturned < childrenToReturn && binLen > 1;

        if(startChildSpecified && value != childStartVal)
            return false;

        foundFirstChild = true;
        return childrenReturned < childrenToReturn && binLen > 1;
    }

    private void maybeAddChild(int binLen, long value, long count, Boolean hasSemanticRole, List<Bin> children) {
        boolean keepThisChild = keepChild(binLen, value);
        // With returnAllChildrenInBin every value is listed, but only kept ones advance
        // childrenReturned, so the budget limits which values are counted rather than how many
        // appear.
        if (children != null && (returnAllChildrenInBin || keepThisChild)) {
            children.add(BinnerHelpers.createSingleValueBin(valueToBinObject.convert(value), count, hasSemanticRole));

            if(keepThisChild)
                ++childrenReturned;
        }
    }

    private void maybeAddNull(int binLen, long count, Boolean hasSemanticRole, List<Bin> children) {
        boolean keep = keepNull(binLen);

        if (children != null && (returnAllChildrenInBin || keep)) {
            children.add(BinnerHelpers.createSingleValueBin(null, count, hasSemanticRole));

            if(keep)
                ++childrenReturned;
        }
    }

    /**
     * Ascending iterators shorten the bin at index totalBins-1, and descending ones shorten the
     * bin at index 0, the first one returned.
     */
    private boolean isLastBin() {
        return ascending ? currIndex == (totalBins - 1) : currIndex == 0;
    }

    /**
     * Returns null unless the container is the labelling provider and that provider has an
     * extended value for the current domain; that value is then cast to Boolean.
     */
    private Boolean tryGetSemanticRoleLabel() {
        // semantic role labels are only available through the labelling provider, hence the cast
        if (orderedDomainCounts instanceof SemanticRoleLabelDomainCountProviderWithFilter) {
            Object extendedDomainValue = ((SemanticRoleLabelDomainCountProviderWithFilter) orderedDomainCounts).peekExtendedDomainValue();
            if (extendedDomainValue != null) {
                return (Boolean) extendedDomainValue;
            }
        }
        return null;
    }

    @Override
    public Bin next() {
        int len = binSize;
        // Example: 10 domains with binSize 3 leave remainder 1, so the short bin takes min(1,
        // domains left). When the count divides evenly, the bin keeps the full size.
        if (isLastBin()) {
            long remainder = (totalDomains % binSize);
            if(remainder != 0)
                len = Math.min((int)remainder, orderedDomainCounts.domainsLeft());
        }

        List<Bin> children = createChildList(len) ? new ArrayList<>(len) : null;

        // The container is already on the bin's first domain, placed there by the constructor or
        // by the previous call's final advance.
        long count = orderedDomainCounts.peekCount();
        long minCount = count;
        long maxCount = count;
        long firstValue = orderedDomainCounts.getDomainCountProvider().peekDomain();
        boolean firstValueNull = false;
        Boolean firstValueSemanticRoleLabel = catchSemanticRoleLabellingError(this::tryGetSemanticRoleLabel);


        if (orderedDomainCounts.peekIsNull()) {
            maybeAddNull(len, count, firstValueSemanticRoleLabel, children);
            firstValueNull = true;
        } else{
            maybeAddChild(len, firstValue, count, firstValueSemanticRoleLabel, children);
        }


        long currCount;
        boolean lastValueNull = false;
        long lastValue = firstValue;
        // Consumes up to len-1 further domains, summing their counts and tracking the smallest and
        // largest. Reaching the end of the container stops the bin early with what it has.
        for (int i = 1; i < len; i++) {
            incrementIteratorAndUpdateMinMax();
            if (orderedDomainCounts.pastEnd())
                break;

            currCount = orderedDomainCounts.peekCount();
            minCount = Math.min(minCount, currCount);
            maxCount = Math.max(maxCount, currCount);

            if (orderedDomainCounts.peekIsNull()) {
                maybeAddNull(len, currCount, catchSemanticRoleLabellingError(this::tryGetSemanticRoleLabel), children);
                lastValueNull = true;

            } else {
                // lastValue changes only on non-null domains. It starts as firstValue, so a
                // one-domain bin reports the same start and end.
                lastValue = orderedDomainCounts.getDomainCountProvider().peekDomain();
                maybeAddChild(len, lastValue, currCount, catchSemanticRoleLabellingError(this::tryGetSemanticRoleLabel), children);
                lastValueNull = false;

            }
            count += currCount;
        }

        Boolean semanticRoleLabel = null;
        // With len 1 the loop never advanced, so this reads the label of the bin's only domain.
        if (len == 1) {
            semanticRoleLabel = catchSemanticRoleLabellingError(this::tryGetSemanticRoleLabel);
        }

        // slightly gross reuse of the children array to return whether the bin contains a single
        // repeated value or multiple unique values.
        int numValuesInBin = len;
        // When the container ran out, the child count replaces len. A bin with at most one child
        // is reported as one value, with no child list and the first domain's label.
        if(orderedDomainCounts.pastEnd() && children != null) {
            if (children.size() > 1) {
                numValuesInBin = children.size();
            } else {
                // single value: fall back to the first value's semantic role label
                numValuesInBin = 1;
                children = null;
                semanticRoleLabel = firstValueSemanticRoleLabel;
            }
        }
        // need to move past last value
        incrementIteratorAndUpdateMinMax();
        currIndex++;

        // If no value has satisfied the start condition yet, the list is discarded, including any
        // nulls or values added under returnAllChildrenInBin.
        if (children != null && foundFirstChild == false)
            children = null;

        // Both bounds are inclusive, and a null first or last domain gives a null bound. BinStat
        // carries the smallest and largest single-domain count in the bin.
        return new Bin(!firstValueNull ? valueToBinObject.convert(firstValue) : null, true, (!lastValueNull ? valueToBinObject.convert(lastValue) : null), true, count, numValuesInBin, children, new BinStat(minCount, maxCount), semanticRoleLabel);
    }


    /**
     * These cover only the domains visited so far, not the whole input, and are null until a
     * non-null domain is seen.
     */
    @Override
    public Object getMinVal() {
        return minVal;
    }

    @Override
    public Object getMaxVal() {
        return maxVal;
    }
}
