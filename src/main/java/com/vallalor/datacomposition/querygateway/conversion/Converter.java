/*
 * Generic single-method contract turning one FromT value into a ToT.
 */
package com.vallalor.datacomposition.querygateway.conversion;

public interface Converter<FromT, ToT> {
  public ToT convert(FromT from);
}
