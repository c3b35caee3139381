package com.vallalor.loom.analyzers.baseBinners;

import com.vallalor.loom.doc.fileformat.v2019_3_1.SemanticRole;

/**
 * How a binner orders and bins a column: sort direction, domain or frequency order, which values
 * (by semantic role) are binned, how bins are made and which part of the result is wanted.
 */
public class BinnerProperties {
  public final boolean ascending;
  /** True to order by domain value, false to order by frequency. */
  public final boolean byDomainOrder;
  public final BinnedValueState binnedValueState;
  public final BinCreationProperties binCreationProperties;
  public final BinPagingProperties pagingProperties;
  /** The column's semantic role, whose domain labels the values; null when it has none. */
  public final SemanticRole semanticRole;

  public BinnerProperties(boolean ascending, boolean byDomainOrder, BinnedValueState binnedValueState,
      BinCreationProperties binCreationProperties, BinPagingProperties pagingProperties) {
    this(ascending, byDomainOrder, binnedValueState, binCreationProperties, pagingProperties, null);
  }

  public BinnerProperties(boolean ascending, boolean byDomainOrder, BinnedValueState binnedValueState,
      BinCreationProperties binCreationProperties, BinPagingProperties pagingProperties,
      SemanticRole semanticRole) {
    this.semanticRole = semanticRole;
    this.ascending = ascending;
    this.byDomainOrder = byDomainOrder;
    this.binnedValueState = binnedValueState;
    this.binCreationProperties = binCreationProperties;
    this.pagingProperties = pagingProperties;
  }

  public BinCreationProperties getBinCreationProperties() {
    return binCreationProperties;
  }
}
