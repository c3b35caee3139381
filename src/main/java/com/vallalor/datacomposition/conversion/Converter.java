/*
 * Single-method contract that turns a value of one type into another.
 */
package com.vallalor.datacomposition.conversion;

public interface Converter<FromT, ToT> {

  ToT convert(FromT from);
}
