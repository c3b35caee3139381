package com.vallalor.loom.analyzers.providerHelpers;

import com.vallalor.loom.lang.api.model.providers.AbstractColumnProvider;
import com.vallalor.loom.lang.api.model.providers.LongColumnProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * The domain values of a column with the number of rows holding each, as returned batch by batch
 * by a grouping query ("Dimension" and "Measure" columns). The entries keep the order the query
 * returned them in, and are read through a cursor: peek at the current entry, then move next.
 *
 * @param <P> the column provider type of the domain values
 */
public abstract class AbstractDomainCountProvider<P extends AbstractColumnProvider> {
  /** The domain batches, each paired with the count batch at the same index. */
  protected final List<P> domainBatches = new ArrayList<>();
  protected final List<LongColumnProvider> countBatches = new ArrayList<>();
  /** The number of entries used of each batch; removeLast shortens the last one. */
  protected final List<Integer> batchSizes = new ArrayList<>();

  private int batchIndex = 0;
  private int row = 0;

  /**
   * Appends a batch of domain values and their counts. Empty batches are skipped.
   */
  @SuppressWarnings("unchecked")
  public void addProvider(AbstractColumnProvider domainValues, LongColumnProvider counts) {
    if (domainValues.getSize() == 0) {
      return;
    }
    domainBatches.add((P) domainValues);
    countBatches.add(counts);
    batchSizes.add(domainValues.getSize());
  }

  /** Puts the cursor on the first entry. */
  public void start() {
    batchIndex = 0;
    row = 0;
  }

  public boolean pastEnd() {
    return batchIndex >= domainBatches.size();
  }

  /** Moves the cursor to the next entry. */
  public void next() {
    if (pastEnd()) {
      return;
    }
    row++;
    if (row >= batchSizes.get(batchIndex)) {
      batchIndex++;
      row = 0;
    }
  }

  /** The number of entries from the cursor to the end, the current one included. */
  public int domainsLeft() {
    if (pastEnd()) {
      return 0;
    }
    int left = batchSizes.get(batchIndex) - row;
    for (int i = batchIndex + 1; i < batchSizes.size(); i++) {
      left += batchSizes.get(i);
    }
    return left;
  }

  public boolean peekIsNull() {
    return domainBatches.get(batchIndex).isNull(row);
  }

  public long peekCount() {
    return countBatches.get(batchIndex).get(row);
  }

  /** The current domain value, boxed; null for a null entry. */
  public Object peekDomainValue() {
    if (peekIsNull()) {
      return null;
    }
    return domainValueAt(domainBatches.get(batchIndex), row);
  }

  /** The next n domain values (fewer at the end), boxed, without moving the cursor. */
  public List<Object> peekNDomains(int n) {
    final List<Object> retVal = new ArrayList<>(n);
    int b = batchIndex;
    int r = row;
    while (retVal.size() < n && b < domainBatches.size()) {
      final P batch = domainBatches.get(b);
      retVal.add(batch.isNull(r) ? null : domainValueAt(batch, r));
      r++;
      if (r >= batchSizes.get(b)) {
        b++;
        r = 0;
      }
    }
    return retVal;
  }

  /** The entries consumed so far, to come back to with setPosition. */
  public int getPosition() {
    int position = row;
    for (int i = 0; i < batchIndex && i < batchSizes.size(); i++) {
      position += batchSizes.get(i);
    }
    return position;
  }

  public void setPosition(int position) {
    start();
    for (int i = 0; i < position && !pastEnd(); i++) {
      next();
    }
  }

  public boolean isLastNull() {
    if (domainBatches.isEmpty()) {
      return false;
    }
    final int last = domainBatches.size() - 1;
    return domainBatches.get(last).isNull(batchSizes.get(last) - 1);
  }

  public long peekLastCount() {
    final int last = countBatches.size() - 1;
    return countBatches.get(last).get(batchSizes.get(last) - 1);
  }

  /** Drops the last entry. */
  public void removeLast() {
    if (domainBatches.isEmpty()) {
      return;
    }
    final int last = domainBatches.size() - 1;
    final int newSize = batchSizes.get(last) - 1;
    if (newSize <= 0) {
      domainBatches.remove(last);
      countBatches.remove(last);
      batchSizes.remove(last);
    } else {
      batchSizes.set(last, newSize);
    }
  }

  /** Drops every entry. */
  public void clear() {
    domainBatches.clear();
    countBatches.clear();
    batchSizes.clear();
    start();
  }

  /** The batch holding the current entry; for combiners. */
  P peekBatch() {
    return domainBatches.get(batchIndex);
  }

  /** The row of the current entry within peekBatch(); for combiners. */
  int peekRow() {
    return row;
  }

  /** The last batch; for peekLast of the subclasses. */
  protected P lastBatch() {
    return domainBatches.get(domainBatches.size() - 1);
  }

  /** The row of the last entry within lastBatch(). */
  protected int lastRow() {
    return batchSizes.get(batchSizes.size() - 1) - 1;
  }

  /** The boxed domain value of a non-null row of a batch. */
  protected abstract Object domainValueAt(P batch, int row);
}
