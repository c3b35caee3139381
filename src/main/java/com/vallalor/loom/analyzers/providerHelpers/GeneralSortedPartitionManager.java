package com.vallalor.loom.analyzers.providerHelpers;

import com.google.common.annotations.VisibleForTesting;
import com.vallalor.loom.analyzers.api.AnalysisResult;
import com.vallalor.loom.analyzers.utils.TriFunction;
import com.vallalor.loom.lang.api.model.providers.AbstractColumnProvider;
import com.vallalor.loom.lang.api.model.providers.LongColumnProvider;

/**
 * Class to manage incrementing results from the data model, using the
 * ResultsCombiner class to merge results together. A partition is started
 * with an AbstractDomainCountProvider. After that you call update on it
 * repeatedly with Providers. At the very end you call getAnalysisResult to get
 * the output type, for example a BinningResult.
 */
public class GeneralSortedPartitionManager<T extends AbstractDomainCountProvider> {

  // The current partition is the result of a single
  // query/measure-provider. The previousPartitions is the results of all
  // queries/measure-providers run prior to the current one.
  //
  // Note, both previous and current partition could be null, when we have
  // not initialized new partitions from data yet.
  protected long version; 
  /**
   * Only set from the combiner after two partitions are merged. When just one partition has ever
   * been started, this stays at its previous value.
   */
  protected int numNulls = 0;
  /**
   * Nulls of trailing null entries already removed from previousPartitions; a merge keeps them.
   */
  protected long removedNulls = 0;
  protected T currentPartition = null;
  protected T previousPartitions = null;
  protected final ResultsCombiner<T> combiner;
  protected final boolean nullsInBeginning;

  /**
   * Constructor
   *
   * @param combiner
   *          A ResultsCombiner used to merge partitions together
   * @param nullsInBeginning
   *          Whether null values are at the beginning of the list (if applicable)
   */
  public GeneralSortedPartitionManager(ResultsCombiner<T> combiner, boolean nullsInBeginning) {
    this.combiner = combiner;
    this.nullsInBeginning = nullsInBeginning;
  }

  /************************
   * Partition management *
   ************************/

  /**
   * Establish a new partition
   *
   * @param newPartition
   *          The new partition
   */
  public synchronized void startPartition(T newPartition) {
    // A pending current partition is merged first, so starting a new one never drops results
    // already gathered.
    assurePartitionMerged();
    this.currentPartition = newPartition;
  }

  /**
   * Update internal structures based on the result returned by the data model
   *
   * @param analysisResult
   *          The analysis result returned from a measure provider
   */
  public synchronized void update(AbstractColumnProvider[] analysisResult) {
    // Updates that arrive before startPartition, or after clear, are ignored.
    if (currentPartition == null) {
      return;
    }

    // Every accepted update restamps the version, so a result generated afterwards reports a newer
    // version than one generated before it.
    this.version = System.nanoTime();

    // Columns are found by the fixed names "Dimension" and "Measure". The measure column must be a
    // LongColumnProvider, or the cast throws.
    final AbstractColumnProvider domainValue = ProviderUtils.findColumn("Dimension", analysisResult);
    final LongColumnProvider count = (LongColumnProvider) ProviderUtils.findColumn("Measure", analysisResult);
    currentPartition.addProvider(domainValue, count);
  }

  /**
   * Return the count of null values observed
   *
   * @return How many nulls have been registered from the partitions
   */
  public final int getNumNulls() {
    return numNulls;
  }

  /***************
   * Generators  *
   ***************/

  /**
   * Generate the result, based on the current partition(s). It is required to
   * pass in a generation function (or lambda) of version, partition, and nulls.
   *
   * If a current partition exists, it is merged into the previous partitions
   * when this is called.
   *
   * @param generationFunction
   *          A function that given domain counts, number of nulls, and version
   *          produces an AnalysisResult
   * @return an AnalysisResult
   */
  public synchronized AnalysisResult getAnalysisResult(TriFunction<Long, T, Long, AnalysisResult> generationFunction) {
    if (currentPartition == null && previousPartitions == null) {
      // Nothing has been started since construction or the last clear.
      return null;
    }

    assurePartitionMerged();
    // Kept in a local; a trailing null entry removed below is also added to removedNulls so it is not lost.
    long currNulls = this.numNulls + removedNulls;
    previousPartitions.start();
    if (!previousPartitions.pastEnd()) {
      // Leading nulls are skipped by moving the cursor past the first entry. A trailing null entry
      // is instead removed from the stored partition. Either way, its count goes into the null
      // total given to the generator.
      if (nullsInBeginning && previousPartitions.peekIsNull()) {
        currNulls += previousPartitions.peekCount();
        previousPartitions.next();
      } else if (previousPartitions.isLastNull()) {
        currNulls += previousPartitions.peekLastCount();
        removedNulls += previousPartitions.peekLastCount();
        previousPartitions.removeLast();
      }
    }
    // Argument order is version, domain counts, nulls.
    return generationFunction.apply(new Long(version), previousPartitions, new Long(currNulls));
  }

  /**************
   * Clear      *
   **************/

  /**
   * Clears all references to internal data
   */
  public synchronized void clear() {
  	// The partitions are dropped and the null counts are reset; version keeps its value.
  	numNulls = 0;
  	removedNulls = 0;
  	if(previousPartitions != null) {
  		previousPartitions.clear();
  		previousPartitions = null;
  	}
  	if(currentPartition != null) {
  		currentPartition.clear();
  		currentPartition = null;
  	}
  }

  /**
   *
   * @param version to set.
   * @return this
   */
  public final GeneralSortedPartitionManager setVersion(long version) {
    this.version = version;
    return this;
  }

  /***************
   * Private *
   ***************/
  /**
   * If there are partitions left to merge, merge them. This lets us delay merges
   * until the eventual generate call
   */
  @VisibleForTesting
  final synchronized void assurePartitionMerged() {
    if (currentPartition != null) {
      if (previousPartitions == null) {
        // The first partition is adopted without combining.
        previousPartitions = currentPartition;
      } else {
        // Previous partitions come first and current second; the combined result replaces the
        // previous partitions.
        previousPartitions = combiner.combineAndClear(previousPartitions, currentPartition);
        // The combiner's null count replaces the stored value rather than adding to it, narrowed
        // to int.
        numNulls = (int) combiner.getNumNulls();
      }
      currentPartition = null;
    }
  }

  @VisibleForTesting
  T getCurrentPartition() {
    return currentPartition;
  }

  @VisibleForTesting
  T getPreviousPartitions() {
    return previousPartitions;
  }

  /** Get the ResultCombiner used by this manager */
  public ResultsCombiner<T> getCombiner() {
    return combiner;
  }
}
