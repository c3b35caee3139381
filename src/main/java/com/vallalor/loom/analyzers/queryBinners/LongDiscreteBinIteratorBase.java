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

/**
 * Basic Iterator for binning along long domains. Bins are created after summing
 * all measures within 'N'/number of bins distinct long values.
 *
 */
public class LongDiscreteBinIteratorBase<T extends LongDomainCountProviderBase<U>, U extends LongColumnProvider>
                                                                                                                                  extends BinIteratorBase{

  /**
   * LongValueToBinObject.
   *
   */
  private final LongValueToBinObject valueToBinObject;

  /**
   * totalDomains.
   *
   */
  private final long totalDomains;

  /**
   * totalBins.
   *
   */
  private final int totalBins;

  /**
   * binSize.
   *
   */
  private final int binSize;

  /**
   * childrenToReturn.
   *
   */
  private final long childrenToReturn;

  /**
   * childStartVal.
   *
   */
  private final long childStartVal;

  /**
   * returnAllChildrenInBin.
   *
   */
  private final boolean returnAllChildrenInBin;

  /**
   * ascending.
   *
   */
  private final boolean ascending;

  /**
   * childrenReturned.
   *
   */
  private long childrenReturned = 0;

  /**
   * current index.
   *
   */
  private int currIndex = 0;
  
  /**
   * startChildSpecified.
   *
   */
  private boolean startChildSpecified = false;

  /**
   * minVal.
   *
   */
  private Long minVal = null;

  /**
   * minValIsNull.
   *
   */
  private boolean minValIsNull = false;

  /**
   * maxVal.
   *
   */
  private Long maxVal = null;

  /**
   * maxValNull.
   *
   */
  private boolean maxValNull = false;

  /**
   * long value domain counts.
   *
   */
  protected final DomainCountProviderContainer<T> orderedDomainCounts;

  /**
   * Constructor for LongDiscreteBinIteratorBase
   *
   * @param maxBins The number of bins that we return - all bins should be as equal size as possible and
   *                    the concatenation of their data should be the whole dataset.
   * @param orderedDomainCounts - LongDomainCountProviderBase
   * @param ascending - whether we are going from smallest -> largest or vice-versa
   * @param valueToBinObject - LongValueToBinObject
   * @param childrenToReturn - maximum number of children to return, or null for none
   * @param childStartVal - value from which children are returned, or null to start at the beginning
   * @param returnAllChildrenInBin  - whether all children of a bin should be returned
   */
  public LongDiscreteBinIteratorBase(int maxBins,
                                 DomainCountProviderContainer<T>  orderedDomainCounts,
                                 boolean ascending,
                                 LongValueToBinObject valueToBinObject,
                                 @Nullable Long childrenToReturn,
                                 @Nullable Long childStartVal,
                                 @Nullable Boolean returnAllChildrenInBin) {
    this.valueToBinObject = valueToBinObject;
    this.orderedDomainCounts = orderedDomainCounts;

    // The number of distinct values is read once here; bin sizes are fixed from it.
    final int numKeys = orderedDomainCounts.domainsLeft();

    // Capping at the number of values keeps bins from being empty. With zero values, both
    // divisions below are 0/0, which casts to 0, so there are no bins and hasNext is false at
    // once.
    final int calcMaxBins = Math.min(maxBins, numKeys);

    // Example: 10 values and maxBins 4 give binSize ceil(2.5) = 3 and totalBins ceil(10/3) = 4,
    // with one bin of a single value. With maxBins 6, binSize is 2 and totalBins is only 5.
    this.binSize = (int) Math.ceil((double)numKeys / (double)calcMaxBins );

    this.totalBins = (int)Math.ceil((double)numKeys / (double)this.binSize );

    // -1 when not paging, so childrenReturned, starting at 0, is never below it and no child lists
    // are built.
    this.childrenToReturn = (childrenToReturn == null) ? -1 : childrenToReturn;
    this.startChildSpecified = (childStartVal != null);
    // The default is the extreme for the direction, so keepChildValue accepts every value.
    this.childStartVal = (this.startChildSpecified)? childStartVal :
      ((ascending)?Long.MIN_VALUE:Long.MAX_VALUE);
    this.returnAllChildrenInBin = (returnAllChildrenInBin != null) && returnAllChildrenInBin;
    this.ascending = ascending;

    this.totalDomains = orderedDomainCounts.domainsLeft();
    // Seeds min and max from the first value before any bin is read.
    updateMinMax();
  }

  /**
   * Returns true if the iterator has more elements. (In other words, returns
   * true if next would return an element
   */
  @Override
  public boolean hasNext() {
    return (this.currIndex < this.totalBins) && (! this.orderedDomainCounts.pastEnd());
  }

  /**
   * Determine whether we should keep track of the children bins.
   *
   * Children are tracked only while fewer children than requested have been
   * returned and the bin holds more than one value.
   *
   * @param binLen - the length of the bin.
   * @return returns true if childLists should be created.
   */
  protected final boolean createChildList(int binLen) {
    return this.childrenReturned < this.childrenToReturn && binLen > 1;
  }
  
  /**
   * Check child start value in consideration of ascending and start at.
   * @param val
   * @return true if the provided child start value is greater than childStartValue.
   */
  protected final boolean keepChildValue(long val) {
    // Inclusive: a value equal to childStartVal is kept in either direction.
    return (this.ascending)?(val >= this.childStartVal):val <= this.childStartVal;
  }

  /**
   * Determine whether we should keep this specific child.
   *
   * This follows an inclusion path. If we are not creating child lists, skip.
   * If paging would cause us to exceed the number of children to return or the
   * value is outside of the range, skip creating children.
   *
   * @param binLen -  the length of the bin.
   * @param value - the value to potentially add to the child list.
   * @return return true if a child should be included in the list.
   */
  private boolean keepChild(int binLen,  long value){
    if (! (createChildList(binLen)) ) {
      return false;
    }
    if (this.childrenReturned >= this.childrenToReturn) {
      return false;
    }
    if (!keepChildValue(value)) {
      return false;
    }
    return true;
  }

  /**
   * If we should include the provided value as a child, include it.
   * Otherwise, do not include it.
   *
   * @param binLen - the full length of the bin.
   * @param value - the long value to potentially include as a child.
   * @param count the count for the child bin
   * @param hasSemanticRole
   *          result of {@link SemanticRoleLabelDomainCountProviderWithFilter#peekExtendedDomainValue()}
   * @param children the current list of children
   */
  private void maybeAddChild(int binLen, long value, long count, Boolean hasSemanticRole, List<Bin> children){
    boolean keepThisChild = keepChild(binLen, value);
    // A list exists only if createChildList held when the bin started. returnAllChildrenInBin adds
    // every value to it, but only values passing keepChild count toward the paging total.
    if (children != null && (returnAllChildrenInBin || keepThisChild)) {
      children.add(BinnerHelpers.createSingleValueBin(this.valueToBinObject.convert(value), count, hasSemanticRole));
      if (keepThisChild) { // only care about keeping our paging accurate if that is what we will return.
        this.childrenReturned++;
      }
    }
  }

  /**
   * Return whether this iteration is generating the last bin for the return set.
   */
  private boolean isLastBin() {
    // The short remainder bin is emitted last when ascending and first when descending. Example:
    // 10 values with binSize 3 give 3,3,3,1 ascending and 1,3,3,3 descending.
    if (this.ascending) {
      return (this.currIndex == this.totalBins - 1);
    }
    return (this.currIndex == 0);
  }

  private void updateMinMax() {
    // Nulls and the end position are skipped, so min and max cover only non-null values and stay
    // null if there are none.
    if ((this.orderedDomainCounts.pastEnd()) ||
        (this.orderedDomainCounts.peekIsNull()))  {
      return;
    }
    final Long value = this.orderedDomainCounts.getDomainCountProvider().peekDomain();
    if (this.minVal == null) {
      // Both are set together, so maxVal is non-null whenever minVal is.
      this.minVal = new Long(value);
      this.maxVal = new Long(value);
    } else {
      if (this.minVal > value) {
        this.minVal = value;
      }
      if (this.maxVal < value) {
        this.maxVal = value;
      }
    }
  }

  private void incrementIteratorAndUpdateMinMax() {
    // Guards against moving past the end.
    if (this.orderedDomainCounts.pastEnd()) {
      return;
    }
    this.orderedDomainCounts.next();
    updateMinMax();
  }

  /**
   * Tries to get the semantic role label for the current peeked domain of
   * {@link #orderedDomainCounts} if applicable, otherwise returns null
   *
   * @return The result from {@link SemanticRoleLabelDomainCountProviderWithFilter#peekExtendedDomainValue()}
   *         if applicable, otherwise null
   */
  private Boolean tryGetSemanticRoleLabel() {
    // Only this container type carries labels; all others give null.
    if (this.orderedDomainCounts instanceof SemanticRoleLabelDomainCountProviderWithFilter) {
      Object extendedDomainValue = ((SemanticRoleLabelDomainCountProviderWithFilter) this.orderedDomainCounts)
          .peekExtendedDomainValue();
      if (extendedDomainValue != null) {
        return (Boolean) extendedDomainValue;
      }
    }
    return null;
  }

  /**
   * Returns the next bin of data
   */
  @Override
  public Bin next() {
    int len = this.binSize;
    // the last bin can have less elements
    if (isLastBin()) {
      // Example: 10 values with binSize 3 leave remainder 1. An even split keeps the full size.
      final long remainder = this.totalDomains % this.binSize;
      if (remainder != 0L) {
        len = (int)remainder;
      }
    }

    List<Bin> children = null;
    // Decided once per bin from its planned length, before any values are read.
    if (createChildList(len)) {
      children = new ArrayList<>(len);
    }

    // The cursor is assumed not to be past the end; callers check hasNext first.
    long count = this.orderedDomainCounts.peekCount();
    long minCount = count;
    long maxCount = count;

    long firstValue = this.orderedDomainCounts.getDomainCountProvider().peekDomain();
    Boolean firstValueSemanticRoleLabel = catchSemanticRoleLabellingError(this::tryGetSemanticRoleLabel);
    maybeAddChild(len, firstValue, count, firstValueSemanticRoleLabel, children);
    long lastValue = firstValue;
    
    
    // collect the remaining elements of the bin.
    for (int i = 1; i < len; i++) {
      // The cursor moves at the top of the loop, so the first value, already read above, is not
      // counted twice.
      incrementIteratorAndUpdateMinMax();
      // If values run out early, the bin is shorter, and lastValue stays the last value actually
      // read.
      if (this.orderedDomainCounts.pastEnd()) {
        break;
      }
      long domain = this.orderedDomainCounts.getDomainCountProvider().peekDomain();
      lastValue = domain;
      long currCount = this.orderedDomainCounts.peekCount();
      minCount = Math.min(minCount, currCount);
      maxCount = Math.max(maxCount, currCount);

      count += currCount;
      maybeAddChild(len, domain, currCount, catchSemanticRoleLabellingError(this::tryGetSemanticRoleLabel), children);
    }

    // Examine semantic role label only if we have just collected
    // 1 value for this bin.
    Boolean semanticRoleLabel = len == 1? catchSemanticRoleLabellingError(this::tryGetSemanticRoleLabel) : null;
    // Introduced by the start token. Remove them if they are the
    // only children and do not correspond with the true last bin value.
    int numValuesInBin = len;
    // Once the data is exhausted, the value count comes from the children. A lone child is
    // dropped, and the bin takes the first value's label.
    if (this.orderedDomainCounts.pastEnd() && (children != null)) {
      if (children.size() > 1) {
        numValuesInBin = children.size(); // truncate since they filtered.
      } else {
        numValuesInBin = 1;
        children = null;
        semanticRoleLabel = firstValueSemanticRoleLabel; // reset  the semantic role label if this is the only child
      }
    }

    // Moves past this bin's last value, so the next call starts on a fresh one. The newly reached
    // value also goes into min and max.
    incrementIteratorAndUpdateMinMax();

    this.currIndex++;

    // if we are looking for very specific paging rules, determine whether
    // we need to roll back a list that we thought we would keep.
    if (children!= null && !keepChildValue(lastValue)) {
      // Every child of this bin is dropped, including those added by returnAllChildrenInBin.
      // childrenReturned is not reduced.
      children = null;
    }

    // Both ends are inclusive. When descending, firstValue is the larger end.
    final Bin retVal = new Bin(this.valueToBinObject.convert(firstValue),
        true,
        this.valueToBinObject.convert(lastValue),
        true,
        count,
        numValuesInBin,
        children,
        new BinStat(minCount, maxCount),
        semanticRoleLabel
    );

    return retVal;
  }
  
  @Override
  public Object getMinVal() {
    // Null when no non-null value was seen.
    return (this.minVal);
  }

  @Override
  public Object getMaxVal() {
    return (this.maxVal);
  }
}
