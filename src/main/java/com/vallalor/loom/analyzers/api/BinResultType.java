package com.vallalor.loom.analyzers.api;

/**
 * How a binning result's bins were made: ranges over a continuous domain, one bin per distinct
 * value, or bins given in advance.
 */
public enum BinResultType {
  continuous,
  discrete,
  predefined
}
