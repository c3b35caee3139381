package com.vallalor.loom.analyzers.queryBinners;

import com.vallalor.loom.analyzers.api.AnalysisResult;
import com.vallalor.loom.analyzers.api.AnalyzerException;
import com.vallalor.loom.analyzers.api.Bin;
import com.vallalor.loom.analyzers.api.BinResultProperties;
import com.vallalor.loom.analyzers.api.BinResultType;
import com.vallalor.loom.analyzers.api.BinStat;
import com.vallalor.loom.analyzers.api.BinningResult;
import com.vallalor.loom.analyzers.api.DataRoleNotReadyException;
import com.vallalor.loom.analyzers.api.DataRoleSessionExpiredException;
import com.vallalor.loom.analyzers.baseBinners.BinnedValueState;
import com.vallalor.loom.analyzers.baseBinners.BinnerHelpers;
import com.vallalor.loom.analyzers.baseBinners.BinnerProperties;
import com.vallalor.loom.analyzers.baseBinners.HashableBinner;
import com.vallalor.loom.analyzers.providerHelpers.DomainCountProviderContainer;
import com.vallalor.loom.analyzers.providerHelpers.DomainCountProviderContainerCreator;
import com.vallalor.loom.analyzers.providerHelpers.LongDomainCountProviderBase;
import com.vallalor.loom.analyzers.providerHelpers.SemanticRoleLabelDomainCountProviderWithFilter;
import com.vallalor.loom.lang.api.model.providers.LongColumnProvider;
import com.vallalor.loom.semanticservice.AuthenticationRuntimeException;
import com.vallalor.loom.vizportal.VizportalAdaptor;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This queryBinner creates bins for continuous analysis.
 *
 * @param <T> Data type of domain count provider.
 * @param <U> Data type of column provider.
 */
public abstract class LongDomainContinousBinCreatorBase<T extends LongDomainCountProviderBase<U>, U extends LongColumnProvider>
                                                                                                       extends HashableBinner<T> {

  /**
   * valueToBinObject.
   *
   */
  private final LongValueToBinObject valueToBinObject;

  /**
   * childStartVal.
   *
   */
  private final long childStartVal;

  /**
   * ascending.
   *
   */
  protected final boolean ascending;

  /**
  * Binner properties
  *
  */
  protected final BinnerProperties binnerProperties;

  /**
  * showNulls.
  *
  */
  protected final boolean showNulls;

  /**
  * alwaysIncludeNullBin.
  *
  */
  private final boolean alwaysIncludeNullBin;

  /**
  * numChildrenToInclude.
  *
  */
  private final long numChildrenToInclude;

  /**
  * Errors that occur in the domain count container
  * 1. SemanticRoleLabel error
  * To display special binning error to UI in the form of BinError
  *
  */
  private Map<String, AnalyzerException> errors = new HashMap<>();

  /**
   * vizportal adaptor.
   *
   */
  private final VizportalAdaptor vizportalAdaptor;
  private static final Logger logger = LoggerFactory.getLogger(LongDomainContinousBinCreatorBase.class);


  /**
   * Constructor to initialize required components
   *
   * @param binnerProperties
   *          Binner properties
   * @param valueToBinObject
   *          Value to bin object converter
   * @param vizportalAdaptor
   *          Vizportal adaptor used when creating the domain count provider container
   */
  public LongDomainContinousBinCreatorBase(BinnerProperties binnerProperties, LongValueToBinObject valueToBinObject,
      VizportalAdaptor vizportalAdaptor) {
    super(binnerProperties);
    this.valueToBinObject = valueToBinObject;
    this.ascending = binnerProperties.ascending;
    this.binnerProperties = binnerProperties;
    // Nulls are shown unless the binned value state is INVALID.
    this.showNulls = binnerProperties.binnedValueState != BinnedValueState.INVALID;
    this.alwaysIncludeNullBin = binnerProperties.getBinCreationProperties().alwaysIncludeNullBin;
    // -1 when not paging, so childrenIncluded, starting at 0, is never below it and no children
    // are collected.
    this.numChildrenToInclude = (binnerProperties.pagingProperties.childrenToReturn == null) ? -1
      : binnerProperties.pagingProperties.childrenToReturn;
    // The start value is parsed from its string form, so it must print as a decimal long, or
    // construction throws NumberFormatException. With no start value, the extreme for the
    // direction admits every value.
    this.childStartVal = (binnerProperties.pagingProperties.childrenStartValue == null)?
      ((ascending)?Long.MIN_VALUE:Long.MAX_VALUE):
      Long.parseLong(binnerProperties.pagingProperties.childrenStartValue.toString());
    this.vizportalAdaptor = vizportalAdaptor;
  }

  /**
   * Implement this method in a subclass to return an Iterator for the domain values.
  * @param domainCountProvider
  *          The domain count provider to use
  * @param numNulls
  *          How many nulls there are
  * @return the LongRangeIterator producing the range boundaries.
   */
  protected abstract LongRangeIterator createIterator(T domainCountProvider, long numNulls);

  /**
   * Generate bin data.
   */
  @Override
  public AnalysisResult generate(long version, T domainCountProvider, long numNulls) {
    // Nulls are zeroed only when both flags are off. A zero count also means createBins adds no
    // null bin unless alwaysIncludeNullBin is set.
    long numNullsToBin = (!this.alwaysIncludeNullBin && !this.showNulls) ? 0 : numNulls;
    // The iterator and the bins get the same null count, so the range buckets and the null bin
    // agree.
    final LongRangeIterator iterator = createIterator(domainCountProvider, numNullsToBin);
    final List<Bin> retVal = createBins(iterator, domainCountProvider, numNullsToBin);
    final long contentHash = contentHash(domainCountProvider);
    final Long minVal = new Long(iterator.getMinVal());
    final Long maxVal = new Long(iterator.getMaxVal());

    BinResultProperties binResultProperties = new BinResultProperties(
        BinResultType.continuous,
        contentHash,
        minVal,
        maxVal);

    // Collect the errors recorded while looking up semantic role labels
    List<AnalyzerException> binningErrors = this.errors
      .values()
      .stream()
      .collect(Collectors.toList());

    // Errors are keyed by exception message, so a failure repeated for many values is reported
    // once.
    return new BinningResult(version, retVal, binResultProperties, binningErrors);
  }

  /**
   * this method peeks in the domainCountProvider relative to the previous value and returns true if the peekDomain
   *    is greater than the prev value for this iterator.
   * @param domainCountProvider
   *          The domain count provider to use
   * @param prevValue
   *          A prev long value
   * @return true if this domainCountProvider peek domain is above the prevValue.
   */
  private final boolean aboveValue(T domainCountProvider, double prevValue) {
    // Inclusive when ascending, strict when descending, matching stillInRange. In both directions,
    // each bin holds the values from its lower boundary up to, but not including, its upper
    // boundary.
    return (this.ascending)?domainCountProvider.peekDomain() >= prevValue : domainCountProvider.peekDomain() < prevValue;
  }

  /**
   * Compare currValue to lastValueInRange with regard to the iteration order.
   * @param currValue
   * @param lastValueInRange
   * @return true if currValue lies within the range given by lastValueInRange.
   */
  private final boolean stillInRange(long currValue, long lastValueInRange){
    // Example: ascending boundaries 0,10,20 give bins [0,10) and [10,20), and the value 10 lands
    // in the second. Descending boundaries 20,10,0 put 10 in the first bin.
    final boolean currValueAboveLastValue = (this.ascending)?currValue < lastValueInRange:currValue >= lastValueInRange;
    return currValueAboveLastValue;
  }

  /**
   * Should we consider a value "interesting".
   * @param val
   * @return true if the provided child start value is interesting.
   */
  private final boolean keepChild(long val) {
    // Inclusive of childStartVal in either direction.
    return (this.ascending)?(val >= this.childStartVal):val <= this.childStartVal;
  }

  /**
   * Determine if a bin could have children.
   * @param childrenIncluded
   *          How many children are included.
   * @param lastValOfBin
   *          Last value of item in the bin.
   * @return true if paging and last bin value has not expired according to the childStartVal
   */
  private final boolean canBinHaveChildren(long childrenIncluded, long lastValOfBin){
    // Example: ascending with childStartVal 15, a bin ending at 10 cannot have children, while one
    // ending at 20 can. When this is false, keepChild also rejects every value in the bin, so no
    // child is added to a null list.
    return ((childrenIncluded < this.numChildrenToInclude) && stillInRange(this.childStartVal, lastValOfBin));
  }

  /**
   * Tries to get the semantic role label for current peeked domain if applicable, otherwise returns null
   * @param domainCountProviderContainer
   *          A value of type {@link DomainCountProviderContainer}, possibly an instance of
   *          {@link SemanticRoleLabelDomainCountProviderWithFilter}
   * @return The result from {@link SemanticRoleLabelDomainCountProviderWithFilter#peekExtendedDomainValue()}
   *         if applicable, otherwise null
   */
  private final Boolean tryGetSemanticRoleLabel(DomainCountProviderContainer<T> domainCountProviderContainer) {
    // Lookup failures are recorded in errors instead of thrown, and the label is null, so binning
    // goes on and the failure reaches the result.
    if (domainCountProviderContainer instanceof SemanticRoleLabelDomainCountProviderWithFilter) {
      try {
        Object extendedDomainValue = ((SemanticRoleLabelDomainCountProviderWithFilter) domainCountProviderContainer)
            .peekExtendedDomainValue();

        if (extendedDomainValue == null) {
          return null;
        }
        return (Boolean) extendedDomainValue;
      } catch (AuthenticationRuntimeException e) {
        // Authentication failures map to a session-expired error with UNAUTHENTICATED. Any other
        // failure maps below to a not-ready error with FAILED_PRECONDITION.
        this.errors.put(e.getMessage(),
            new DataRoleSessionExpiredException(
                new ServerStatusInfo(
                    new TableauErrorCode(
                        -1551913581),
                        TableauErrorSource.Client,
                        TableauStatusCode.UNAUTHENTICATED),
                e.getCause()));
      } catch (Exception e) {
        this.errors.put(e.getMessage(),
            new DataRoleNotReadyException(
                new ServerStatusInfo(
                    new TableauErrorCode(-1628014248),
                        TableauErrorSource.Client,
                        TableauStatusCode.FAILED_PRECONDITION)
                , e.getCause()));
    }
    }

    return null;
  }

  /**
   * Add non-null bins for continuous binning.
   * This method is by nature side-effecting, continually calling next iterated value in rangeIncrementer.
   * @param rangeIncrementer
   *          A {@link LongRangeIterator} which we can call next on to
   *          reliably increment the next range seen.
   * @param domainCountProviderContainer
   *          The container of the ordered domain counts to distribute into the bins.
   * @param retVal
   *          List to mutate and add {@link Bin} entries to.
   */
  private void addNonNullBins(LongRangeIterator rangeIncrementer, DomainCountProviderContainer<T> domainCountProviderContainer, List<Bin> retVal) {
    // The assert runs only with assertions enabled; createBins checks hasNext before calling.
    assert (rangeIncrementer.hasNext());
    long childrenIncluded = 0;
    // The first boundary opens the first bin and each later boundary closes one, so n boundaries
    // give n - 1 bins.
    long lastValue = rangeIncrementer.next();
    Object lastBinValue = this.valueToBinObject.convert(lastValue);

    while (rangeIncrementer.hasNext()) {
      long currValue = rangeIncrementer.next();
      final Object currBinValue = this.valueToBinObject.convert(currValue);

      List<Bin> childBins = canBinHaveChildren(childrenIncluded, currValue) ? new ArrayList<Bin>() : null;
      // Count and value total start at 0 and are filled from the provider below.
      final Bin bin = new Bin(lastBinValue, this.ascending, currBinValue, !this.ascending, 0, 0, childBins, null);
      retVal.add(bin);

      // validate here:
      // the unsliced bin buckets should now closely match our long provider.
      if (!domainCountProviderContainer.pastEnd() && !aboveValue(domainCountProviderContainer.getDomainCountProvider(), lastValue)) {
        // The next unconsumed value must not lie before this bin's start. If it does, the
        // provider's order disagrees with the boundaries, so the state is logged and binning stops
        // with IllegalStateException.
        final List<Object> next3DomainValues = domainCountProviderContainer.getDomainCountProvider().peekNDomains(3);
        final String valuesText = next3DomainValues.stream().map(Object::toString).collect(Collectors.joining(", "));
        logger.error("Invariant violated - domainCountProvider ordering does not match rangeIncrementer ordering.  " +
            "rangeIncrementer minval = {} maxval = {} " +
            "lastValue = {}, currValue = {}, " +
            "domainCountProvider peek3Domains = {} peekLast = {}",
            rangeIncrementer.getMinVal(), rangeIncrementer.getMaxVal(),
            lastValue, currValue,
            valuesText, domainCountProviderContainer.getDomainCountProvider().peekLast()
            );
        throw new IllegalStateException("Invariant violated - domainCountProvider ordering does not match rangeIncrementer ordering.");
      }

      boolean hasBinStats = false;
      // Starting at Long.MAX_VALUE lets the first count replace it. A bin that gets no values
      // keeps no BinStat.
      long minCount = domainCountProviderContainer.pastEnd() ? 0 : Long.MAX_VALUE;
      long maxCount = 0;
      // Consumes every value before the closing boundary, which leaves the cursor on the first
      // value of the next bin.
      while (!domainCountProviderContainer.pastEnd() &&
          stillInRange(domainCountProviderContainer.getDomainCountProvider().peekDomain(), currValue)) {
        hasBinStats = true;
        final long binCount = domainCountProviderContainer.peekCount();
        minCount = (binCount < minCount) ? binCount : minCount;
        maxCount = (binCount > maxCount) ? binCount : maxCount;

        bin.addToCount(binCount);
        bin.addToNumValuesInBin(1);

        if (childrenIncluded < this.numChildrenToInclude && keepChild(domainCountProviderContainer.getDomainCountProvider().peekDomain())) {
          final Object childBinValue = this.valueToBinObject.convert(domainCountProviderContainer.getDomainCountProvider().peekDomain());
          // The count and label are read before next() moves the cursor.
          Bin childBin = BinnerHelpers.createSingleValueBin(childBinValue, domainCountProviderContainer.peekCount(), 
              tryGetSemanticRoleLabel(domainCountProviderContainer));
          bin.getSubBins().add(childBin);
          childrenIncluded++;
        }
        domainCountProviderContainer.next();
      }

      if (hasBinStats) {
        bin.setBinStat(new BinStat(minCount, maxCount));
      }

      lastValue = currValue;
      lastBinValue = currBinValue;
    }
  }

  /**
   * Helper - Returns the bins
   *
   * First add a bin for nulls, when nulls exist or the null bin is always included.
   *
   * Now do continuous typed Bins and add them to the List
   *
   * @param rangeIncrementer - an iterator over the range boundaries of the bins
   * @param domainCountProvider - an AbstractDomainCountProvider
   * @param numNulls - the original number of nulls in the data set.
   * @return a List of Bin objects
   */
  private final List<Bin> createBins(LongRangeIterator rangeIncrementer, T domainCountProvider, long numNulls) {
    // The null bin is present whenever nulls exist or it is forced, in which case its count can be
    // 0.
    final boolean includeNulls = this.alwaysIncludeNullBin || (numNulls > 0);
    final int numRangeBuckets = rangeIncrementer.totalBuckets();
    final int numNullBuckets = (includeNulls) ? 1 : 0;
    final List<Bin> retVal = new ArrayList<>(numRangeBuckets + numNullBuckets);

    if (includeNulls) {
      // The null bin always comes before the range bins.
      retVal.add(BinnerHelpers.createNullsBin(numNulls));
    }

    final DomainCountProviderContainerCreator domainCountProviderContainerCreator = 
        new DomainCountProviderContainerCreator(this.binnerProperties, this.vizportalAdaptor);
    final DomainCountProviderContainer extendedDomainCountProvider = domainCountProviderContainerCreator.create(domainCountProvider);

    // if we have just null bins, do not attempt range increments.
    if (rangeIncrementer.hasNext()) {
      // With a single boundary, no range bins are added.
      addNonNullBins(rangeIncrementer, extendedDomainCountProvider, retVal);
    }

    return(retVal);
  }
}
