/*
 * Merges two tuple domain count providers, each already sorted in the same tuple order, into one
 * new provider and empties both inputs. combineAndClear walks the two cursors side by side and
 * appends the lower entry each time. When both cursors hold the same tuple, the two counts are
 * summed into a single entry. Rows are copied into per-member buffers and counts, and each time
 * batchSize rows fill up they become one TupleColumnProvider batch with a matching "Measure" count
 * batch. The adaptor, domain value index, buffers and batch number are fields reset at every
 * combine, so one instance should not run two combines at once.
 */
package com.vallalor.loom.analyzers.providerHelpers;

import com.vallalor.loom.lang.api.model.providers.AbstractColumnProvider;
import com.vallalor.loom.lang.api.model.providers.LongColumnProvider;
import com.vallalor.loom.lang.api.model.providers.TupleColumnProvider;
import com.vallalor.loom.lang.api.model.tuples.SimpleTupleAdaptor;
import com.vallalor.loom.lang.api.model.tuples.TupleAdaptor;
import com.vallalor.loom.lang.api.model.tuples.TupleCopyState;
import com.vallalor.loom.lang.api.types.BasicType;

import java.util.Arrays;
import java.util.BitSet;
import java.util.List;

/**
 * Merges tuple domain counts sorted in the order of their tuple adaptor (reversed when
 * descending). A tuple found in both is merged into one entry with the summed count.
 */
public class TupleResultsCombiner extends ResultsCombiner<TupleDomainCountProvider> {
  private final List<BasicType> tupleTypes;
  private final boolean ascending;

  /**
   * Set from the first provider at each combine and passed to createDomainCountProvider; both are
   * null before the first combine.
   */
  private TupleAdaptor tupleAdaptor;
  private Integer domainValueIndex;
  private TupleCopyState[] buffers;
  private long[] counts;
  private int bufferSize = 0;
  private int batchNumber = 0;

  public TupleResultsCombiner(String columnName, List<BasicType> tupleTypes, boolean ascending) {
    super(columnName);
    this.tupleTypes = tupleTypes;
    this.ascending = ascending;
  }

  @Override
  public TupleDomainCountProvider combineAndClear(TupleDomainCountProvider domain1Provider,
      TupleDomainCountProvider domain2Provider) {
    // Only the first provider's adaptor and index are read; the second's are never compared with
    // them.
    tupleAdaptor = domain1Provider.getTupleAdaptor();
    domainValueIndex = domain1Provider.getDomainValueIndex();
    final TupleDomainCountProvider retVal = createDomainCountProvider();
    bufferSize = 0;
    batchNumber = 0;
    newBuffers();
    domain1Provider.start();
    domain2Provider.start();

    while (!domain1Provider.pastEnd() || !domain2Provider.pastEnd()) {
      if (domain1Provider.pastEnd()) {
        append(retVal, domain2Provider, domain2Provider.peekCount());
        domain2Provider.next();
      } else if (domain2Provider.pastEnd()) {
        append(retVal, domain1Provider, domain1Provider.peekCount());
        domain1Provider.next();
      } else {
        // For example, ascending with domain1 [A:2, C:1] and domain2 [A:3, B:4], the result is
        // A:5, B:4, C:1.
        int cmp = tupleAdaptor.compare(domain1Provider.peekBatch().getMembers(), domain1Provider.peekRow(),
            domain2Provider.peekBatch().getMembers(), domain2Provider.peekRow());
        cmp = ascending ? cmp : -cmp;
        if (cmp == 0) {
          append(retVal, domain1Provider, domain1Provider.peekCount() + domain2Provider.peekCount());
          domain1Provider.next();
          domain2Provider.next();
        } else if (cmp < 0) {
          append(retVal, domain1Provider, domain1Provider.peekCount());
          domain1Provider.next();
        } else {
          append(retVal, domain2Provider, domain2Provider.peekCount());
          domain2Provider.next();
        }
      }
    }
    // Flushes the partly filled last batch. Two empty inputs add no batch, so the result is an
    // empty provider.
    updateBuffers(retVal);

    domain1Provider.clear();
    domain2Provider.clear();
    // Puts the cursor at the first entry so the caller can read the result without calling start
    // itself.
    retVal.start();
    return retVal;
  }

  @Override
  public TupleDomainCountProvider createDomainCountProvider() {
    return new TupleDomainCountProvider(tupleAdaptor, domainValueIndex);
  }

  @Override
  protected void updateBuffers(TupleDomainCountProvider retVal) {
    if (bufferSize == 0) {
      return;
    }
    final AbstractColumnProvider[] members =
        SimpleTupleAdaptor.createAbstractProviders(columnName, bufferSize, tupleTypes, buffers, batchNumber);
    retVal.addProvider(new TupleColumnProvider(columnName, bufferSize, members, tupleAdaptor, batchNumber),
        new LongColumnProvider("Measure", "integer", bufferSize, new BitSet(), Arrays.copyOf(counts, bufferSize),
            batchNumber));
    batchNumber++;
    bufferSize = 0;
    // The providers just made hold the buffers, so the next batch gets new ones.
    newBuffers();
  }

  private void newBuffers() {
    buffers = SimpleTupleAdaptor.createCopyBuffers(tupleTypes, batchSize);
    counts = new long[batchSize];
  }

  /**
   * Copies every member of the source's current row into row bufferSize. A full buffer is flushed
   * at once, so bufferSize stays below batchSize between calls.
   */
  private void append(TupleDomainCountProvider retVal, TupleDomainCountProvider source, long count) {
    tupleAdaptor.copy(source.peekBatch().getMembers(), source.peekRow(), buffers, bufferSize);
    counts[bufferSize] = count;
    bufferSize++;
    if (bufferSize == batchSize) {
      updateBuffers(retVal);
    }
  }
}
