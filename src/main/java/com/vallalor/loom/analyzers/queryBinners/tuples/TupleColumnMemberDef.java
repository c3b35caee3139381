package com.vallalor.loom.analyzers.queryBinners.tuples;

import com.vallalor.loom.lang.api.types.BasicType;

/**
 * One member of a tuple-valued column: its type, its sort direction, its collation (strings
 * only) and the expression computing it.
 */
public class TupleColumnMemberDef {
  public final BasicType type;
  public final boolean ascending;
  public final String collation;
  public final String expression;

  public TupleColumnMemberDef(BasicType type, boolean ascending, String collation, String expression) {
    this.type = type;
    this.ascending = ascending;
    this.collation = collation;
    this.expression = expression;
  }
}
