package com.vallalor.loom.lang.api.types;

import com.vallalor.loom.lang.api.utils.DataTypeCastUtils;

import java.util.function.Function;

/**
 * The basic types of the flow language. Each has one bit of a type mask ({@link TypeUnion}) and
 * the name the flow document and the engine use for it. Any holds the bit of every scalar type.
 */
public enum BasicType {
  Bool(1L, "boolean"),
  Int(1L << 1, "integer"),
  Real(1L << 2, "real"),
  Str(1L << 3, "string"),
  Date(1L << 4, "date"),
  Datetime(1L << 5, "datetime"),
  Spatial(1L << 6, "spatial"),
  Localstr(1L << 7, "localstr"),
  Localint(1L << 8, "localint"),
  Localreal(1L << 9, "localreal"),
  Any((1L << 10) - 1, "any"),
  /** A column of several members (a tuple of the other types); no expression has this type. */
  Tuple(1L << 10, "tuple");

  public final long typeMask;
  public final String loomTypeStr;
  /**
   * Turns a value into an expression of this type: the value as a string literal cast to the type,
   * e.g. INT("42") for Int.
   */
  public final Function<Object, String> expressionConverter =
      value -> toExpressionType() + "(\"" + String.valueOf(value).replace("\"", "\"\"") + "\")";

  BasicType(long typeMask, String loomTypeStr) {
    this.typeMask = typeMask;
    this.loomTypeStr = loomTypeStr;
  }

  /** Localstr, Localint and Localreal: values in the client's locale, typed as their plain type. */
  public boolean isLocal() {
    return this == Localstr || this == Localint || this == Localreal;
  }

  /**
   * The name of the function that casts a value to this type, e.g. INT for Int. Local types cast
   * as their plain type; a type without a cast function of its own (Bool, Spatial, Any) is cast to
   * a string.
   */
  public String toExpressionType() {
    switch (this) {
      case Int:
      case Localint:
        return "INT";
      case Real:
      case Localreal:
        return "FLOAT";
      case Date:
        return "DATE";
      case Datetime:
        return "DATETIME";
      default:
        return "STR";
    }
  }

  /**
   * The basic type whose mask is exactly these bits; when several types are possible, the type they
   * can all be brought to, as columns and casts name it ({@link DataTypeCastUtils}): Int for an
   * integer that may widen to real.
   */
  public static BasicType fromBits(long typeMask) {
    for (BasicType type : values()) {
      if (type.typeMask == typeMask) {
        return type;
      }
    }
    TypeRestrictions severalTypes = new TypeRestrictions(new TypeRestriction(new TypeUnion(typeMask), null));
    return fromLoomType(DataTypeCastUtils.getLoomTypeString(severalTypes));
  }

  /** The basic type for a flow document type name ("string", "integer", ...). */
  public static BasicType fromLoomType(String loomType) {
    for (BasicType type : values()) {
      if (type.loomTypeStr.equalsIgnoreCase(loomType)) {
        return type;
      }
    }
    throw new IllegalArgumentException("Unknown type: " + loomType);
  }

  /**
   * The basic type for a type name of the function list: the enum name ("Str", "int") or the
   * flow document name ("string", "integer").
   */
  public static BasicType fromExpressionType(String expressionType) {
    for (BasicType type : values()) {
      if (type.name().equalsIgnoreCase(expressionType)) {
        return type;
      }
    }
    return fromLoomType(expressionType);
  }
}
