package com.vallalor.loom.analyzers.format;

/**
 * The strategy of a field whose domain is not known ahead: its bins are worked out from the values
 * the query returns. The default when a request names no strategy for a field.
 */
public class UnknownDomainBinStrategy extends BinStrategy {

}
