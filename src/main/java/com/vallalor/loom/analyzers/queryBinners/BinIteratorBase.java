package com.vallalor.loom.analyzers.queryBinners;

import com.vallalor.loom.analyzers.api.Bin;

import java.util.Iterator;
import java.util.function.Supplier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base of the iterators that cut an ordered domain into discrete bins. Besides the bins it reports
 * the smallest and largest domain value it has seen.
 */
public abstract class BinIteratorBase implements Iterator<Bin> {
  private static final Logger logger = LoggerFactory.getLogger(BinIteratorBase.class);

  /** The smallest non-null domain value seen, or null if none. */
  public abstract Object getMinVal();

  /** The largest non-null domain value seen, or null if none. */
  public abstract Object getMaxVal();

  /**
   * Reads a semantic role label. A failed lookup must not stop the binning, so it is logged and
   * the bin goes without a label (null).
   */
  protected Boolean catchSemanticRoleLabellingError(Supplier<Boolean> labelSupplier) {
    try {
      return labelSupplier.get();
    } catch (RuntimeException e) {
      logger.warn("Semantic role labelling failed, the bin gets no label", e);
      return null;
    }
  }
}
