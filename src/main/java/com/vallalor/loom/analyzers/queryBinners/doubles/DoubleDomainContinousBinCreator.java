/*
 * Builds continuous bins over a sorted double domain. generate() picks a range, either the paging
 * restriction or the provider's first and last values. It turns that range into bucket boundaries
 * with a DoubleRangeIncrementer, using either a fixed increment or a target bucket count.
 * createBins places an optional null bin first, then addNonNullBins walks the boundaries and the
 * provider together: each bin takes every value before its next boundary, adding to its count, its
 * value count, its count min/max and a child list capped across all bins. Failures while reading
 * semantic role labels are gathered in a map keyed by message and returned with the bins in the
 * BinningResult.
 */
package com.vallalor.loom.analyzers.queryBinners.doubles;

import com.vallalor.loom.analyzers.api.AnalysisRange;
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
import com.vallalor.loom.analyzers.baseBinners.ContinousAxisProperties;
import com.vallalor.loom.analyzers.baseBinners.ContinuousCreationProperties;
import com.vallalor.loom.analyzers.baseBinners.DoubleBinnerProperties;
import com.vallalor.loom.analyzers.baseBinners.HashableBinner;
import com.vallalor.loom.analyzers.providerHelpers.DomainCountProviderContainer;
import com.vallalor.loom.analyzers.providerHelpers.DomainCountProviderContainerCreator;
import com.vallalor.loom.analyzers.providerHelpers.DoubleDomainCountProvider;
import com.vallalor.loom.analyzers.providerHelpers.SemanticRoleLabelDomainCountProviderWithFilter;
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
 * Create a continuous bin set from a Double domain count provider iterator.
 */
public class DoubleDomainContinousBinCreator extends HashableBinner<DoubleDomainCountProvider> {
   /**
    * When set, this replaces the range derived from the data.
    */
   private final AnalysisRange restrictToRange;
   private final ContinuousCreationProperties binCreationProperties;
   private final ContinousAxisProperties axisProperties;
   private final double childStartVal;
   private final boolean ascending;
   private final BinnerProperties binnerProperties;
   private final boolean showNulls;
   /**
    * Holds -1 when not given, so childrenIncluded < numChildrenToInclude never holds and no
    * children are added.
    */
   private final long numChildrenToInclude;
   private final boolean alwaysIncludeNullBin;
   /**
    * Keyed by exception message, so repeated failures with the same message leave one entry, the
    * latest put.
    */
   private Map<String, AnalyzerException> errors = new HashMap<>();
   private final VizportalAdaptor vizportalAdaptor;

   private final static Logger logger = LoggerFactory.getLogger(DoubleDomainContinousBinCreator.class);

   public DoubleDomainContinousBinCreator (DoubleBinnerProperties binnerProperties, VizportalAdaptor vizportalAdaptor) {
      super(binnerProperties);

      this.binCreationProperties = (ContinuousCreationProperties)binnerProperties.binCreationProperties;
      this.ascending = binnerProperties.ascending;
      this.binnerProperties = binnerProperties;
      // Nulls are shown unless the binned value state is INVALID.
      this.showNulls = binnerProperties.binnedValueState != BinnedValueState.INVALID;
      this.axisProperties = ((ContinuousCreationProperties)binnerProperties.binCreationProperties).axisProperties;

      this.restrictToRange = binnerProperties.pagingProperties.restrictToRange;
      this.numChildrenToInclude = binnerProperties.pagingProperties.childrenToReturn == null ? -1 : binnerProperties.pagingProperties.childrenToReturn;
      // Without a start value, the matching infinity lets keepChild accept every value.
      this.childStartVal = binnerProperties.pagingProperties.childrenStartValue == null
         ? ascending ? Double.NEGATIVE_INFINITY : Double.POSITIVE_INFINITY
            : ((Double)binnerProperties.pagingProperties.childrenStartValue).doubleValue();
      this.alwaysIncludeNullBin = ((ContinuousCreationProperties)binnerProperties.getBinCreationProperties()).alwaysIncludeNullBin;
      this.vizportalAdaptor = vizportalAdaptor;
   }

   @Override
   public AnalysisResult generate (long version,
                                   DoubleDomainCountProvider domainCountProvider,
                                   long numNulls) {
      boolean includeNulls = this.alwaysIncludeNullBin || (this.showNulls && numNulls > 0);
      // The null bin takes one of the maxBins slots; for example, maxBins 10 with nulls asks for 9
      // range buckets. Only the count-based incrementer uses this value.
      int adjustedMaxBuckets = includeNulls ? binCreationProperties.maxBins - 1 : binCreationProperties.maxBins;

      AnalysisRange<Double> range;

      if (restrictToRange != null) {
         range = restrictToRange;
      }
      else {
         if (domainCountProvider.pastEnd()) {
            range = null;
         }
         else {
            // The bounds are the provider's current first value and its last value, both
            // inclusive.
            double max = domainCountProvider.peekLast();
            double min = domainCountProvider.peekDomain();
            range = new AnalysisRange(min, true, max, true);
         }
      }

      DoubleRangeIncrementer rangeIncrementer;

      if (range == null) {
         // With no range, the incrementer has no boundaries, so only a null bin can appear.
         rangeIncrementer = DoubleRangeIncrementer.createEmpty();
      }
      else {
         if (axisProperties.incrementValue != null) {
            // The step sign follows the sort direction; for example, an increment of 5 becomes -5
            // when descending.
            double incrementValue = ascending ? (double) axisProperties.incrementValue
                  : (-1.0 * (double) axisProperties.incrementValue);
            rangeIncrementer = DoubleRangeIncrementer.createWithIncrement(
                    range,
                    (Double) axisProperties.origin,
                    incrementValue);
         }
         else {

            rangeIncrementer = DoubleRangeIncrementer.create(
                  range,
                  adjustedMaxBuckets,
                  (Double)axisProperties.origin,
                  axisProperties.incrementFactor);
         }
      }

      // Passes 0 when nulls are excluded; createBins still adds an empty null bin if
      // alwaysIncludeNullBin is set.
      List<Bin> retVal = createBins(rangeIncrementer, domainCountProvider, includeNulls ? numNulls : 0L);

      // The reported bounds come from the incrementer's boundaries, not from the observed data.
      Double minVal = new Double(rangeIncrementer.getMinVal());
      Double maxVal = new Double(rangeIncrementer.getMaxVal());
      long contentHash = contentHash(domainCountProvider);

      BinResultProperties binResultProperties = new BinResultProperties(
            BinResultType.continuous,
            contentHash,
            minVal,
            maxVal);
      // Label-read failures from the whole pass are attached to the result instead of aborting the
      // binning.
      List<AnalyzerException> binningErrors = errors
         .values()
         .stream()
         .collect(Collectors.toList());
      return new BinningResult(version, retVal, binResultProperties, binningErrors);
   }

   // checks that the next domain value is not behind the start of the current bin
   private final boolean aboveValue(DoubleDomainCountProvider domainCountProvider, double prevValue) {
      // Equality passes only when ascending, matching the inclusive start of ascending bins and
      // the exclusive start of descending bins.
      return ascending
            ? domainCountProvider.peekDomain() >= prevValue
            : domainCountProvider.peekDomain() < prevValue;
   }

   private final boolean stillInRange (double currValue, double lastValueInRange) {
      // Ascending bins exclude their end boundary, while descending bins include it.
      return this.ascending ? currValue < lastValueInRange : currValue >= lastValueInRange;
   }

   private final boolean keepChild (double val) {
      // Example: with ascending order and start 15, the values 15 and above become children; with
      // descending order, 15 and below do.
      return this.ascending ? val >= this. childStartVal: val <= this.childStartVal;
   }

   /**
    * Maps an AuthenticationRuntimeException to a session-expired error and any other exception to
    * a not-ready error, both built from the caught exception's cause, then returns a null label so
    * binning continues.
    */
   private final Boolean tryGetSemanticRoleLabel (DomainCountProviderContainer<DoubleDomainCountProvider> domainCountProviderContainer) {
      if (domainCountProviderContainer instanceof SemanticRoleLabelDomainCountProviderWithFilter) {
         try {
            Object extendedDomainValue = ((SemanticRoleLabelDomainCountProviderWithFilter) domainCountProviderContainer)
               .peekExtendedDomainValue();

            if (extendedDomainValue == null) {
               return null;
            } else {
               return (Boolean) extendedDomainValue;
            }
         }
         catch (AuthenticationRuntimeException ex) {
            this.errors.put(ex.getMessage(),
               new DataRoleSessionExpiredException(
                  new ServerStatusInfo(
                     new TableauErrorCode(1423976089),
                     TableauErrorSource.Client,
                     TableauStatusCode.UNAUTHENTICATED),

                  ex.getCause()));
            return null;
         }
         catch (Exception ex) {
            this.errors.put(ex.getMessage(),
               new DataRoleNotReadyException(
                     new ServerStatusInfo(
                           new TableauErrorCode(328915049),
                           TableauErrorSource.Client,
                           TableauStatusCode.FAILED_PRECONDITION),
                     ex.getCause()));
            return null;
         }
      }

      return null;
   }

   /**
    * Gives a bin a child list only while the budget remains and the child start value falls before
    * this bin's end boundary. For example, ascending with start 15 and end 10 gives no list.
    */
   private final boolean canBinHaveChildren(long childrenIncluded, double lastValOfBin) {
       return childrenIncluded < numChildrenToInclude
         && stillInRange(this.childStartVal, lastValOfBin);
   }

   private void addNonNullBins (DoubleRangeIncrementer rangeIncrementer,
                                DomainCountProviderContainer<DoubleDomainCountProvider> domainCountProviderContainer,
                                List<Bin> retVal) {
      boolean hasBinStats;
      long childrenIncluded = 0;
      // The first boundary is consumed as the start of the first bin, and each pass takes the next
      // boundary as the bin's end.
      double lastValue = rangeIncrementer.next();

      while (rangeIncrementer.hasNext()) {
         double currValue = rangeIncrementer.next();

         List<Bin> childBins = canBinHaveChildren(childrenIncluded, currValue)
            ? new ArrayList<>()
               : null;

         // Ascending bins are [lastValue, currValue); descending bins are (lastValue, currValue].
         // For example, with boundaries 0, 10, 20 ascending, the value 10 lands in the second bin,
         // while with 20, 10, 0 descending it lands in the first.
         Bin bin = new Bin(
            lastValue,
            this.ascending,
            currValue,
            // the bound inclusivity follows the sort direction
            !this.ascending,
            0,
            0,
            childBins,
            null);

         retVal.add(bin);

         // The next unconsumed value must not lie behind this bin's start. If it does, the
         // ordering disagrees, so the next three values are logged and binning stops with an
         // exception.
         if (!domainCountProviderContainer.pastEnd() && !aboveValue (domainCountProviderContainer.getDomainCountProvider(), lastValue)) {
            List<Object> next3DomainValues = domainCountProviderContainer.getDomainCountProvider().peekNDomains(3);
            String valuesText = next3DomainValues.stream().map(Object::toString).collect(Collectors.joining(", "));

            logger.error("Invariant violated - domainCountProvider ordering does not match rangeIncrementer ordering.  rangeIncrementer minval = {} maxval = {} lastValue = {}, currValue = {}, domainCountProvider peek3Domains = {} peekLast = {}",
                    rangeIncrementer.getMinVal(), rangeIncrementer.getMaxVal(), lastValue, currValue, valuesText, domainCountProviderContainer.getDomainCountProvider().peekLast());

            throw new IllegalStateException("Invariant violated - domainCountProvider ordering does not match rangeIncrementer ordering.");
         }

         hasBinStats = false;
         // minCount starts at Long.MAX_VALUE so the first count replaces it; the stat is stored
         // only if some value was consumed.
         long minCount = domainCountProviderContainer.pastEnd() ? 0 : Long.MAX_VALUE, maxCount = 0;

         // Consumes every value before the bin's end boundary, leaving the provider on the first
         // value of a later bin.
         while (!domainCountProviderContainer.pastEnd() &&
                 stillInRange(domainCountProviderContainer.getDomainCountProvider().peekDomain(), currValue)) {
            hasBinStats = true;
            long binCount = domainCountProviderContainer.peekCount();
            minCount = binCount < minCount ? binCount : minCount;
            maxCount = binCount > maxCount ? binCount : maxCount;

            bin.addToCount(binCount);
            bin.addToNumValuesInBin(1);

            // The child cap is shared across all bins through childrenIncluded, and a child is
            // added only when the value passes the start value.
            if (childrenIncluded < numChildrenToInclude && keepChild(domainCountProviderContainer.getDomainCountProvider().peekDomain())) {
               Bin childBin = BinnerHelpers.createSingleValueBin(domainCountProviderContainer.getDomainCountProvider().peekDomain(),
                  domainCountProviderContainer.peekCount(),
                  tryGetSemanticRoleLabel(domainCountProviderContainer));
               bin.getSubBins().add(childBin);
               childrenIncluded++;
            }
            domainCountProviderContainer.next();
         }
         // Bins that received no values keep zero counts and no BinStat.
         if (hasBinStats) {
            bin.setBinStat(new BinStat(minCount, maxCount));
         }

         lastValue = currValue;
      }
   }

   private final List<Bin> createBins (
           DoubleRangeIncrementer rangeIncrementer,
           DoubleDomainCountProvider domainCountProvider,
           long numNulls) {

      // Nulls are included when requested, even with a count of 0, or when there is at least one
      // null.
      boolean includeNulls = this.alwaysIncludeNullBin || numNulls > 0;
      int numRangeBuckets = rangeIncrementer.totalBuckets();
      int numNullBuckets = includeNulls ? 1 : 0;
      List<Bin> retVal = new ArrayList<>(numRangeBuckets + numNullBuckets);

      // add the null bin first
      if (includeNulls) {
         retVal.add(BinnerHelpers.createNullsBin(numNulls));
      }

      // Wraps the provider according to the binner properties and adaptor; a semantic-role variant
      // of the container lets tryGetSemanticRoleLabel supply labels.
      DomainCountProviderContainerCreator domainCountProviderContainerCreator =
              new DomainCountProviderContainerCreator<>(this.binnerProperties, this.vizportalAdaptor);

      DomainCountProviderContainer extendedDomainCountProvider =
              domainCountProviderContainerCreator.create(domainCountProvider);

      // An empty incrementer skips the range bins entirely, leaving at most the null bin.
      if (rangeIncrementer.hasNext()) {
         this.addNonNullBins(rangeIncrementer, extendedDomainCountProvider, retVal);
      }

      return retVal;
   }
}
