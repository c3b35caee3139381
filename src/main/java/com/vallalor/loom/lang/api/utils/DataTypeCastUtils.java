package com.vallalor.loom.lang.api.utils;

import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.api.types.BasicType;
import com.vallalor.loom.lang.api.types.TypeRestrictions;
import com.vallalor.loom.lang.api.types.TypeUnion;

/**
 * Flow type names of compiled types, the common type two columns are brought to (as in a union or
 * a merge of columns), and the cast expressions that bring a column to a type.
 */
public final class DataTypeCastUtils {
  private DataTypeCastUtils() {
  }

  /**
   * The flow type name ("string", "integer", ...) of a type. A type that may still be one of
   * several is named by the type all of them can be brought to, as {@link #reconcileTypes} does;
   * an integer that may widen to real ("integer, real") is an integer.
   */
  public static String getLoomTypeString(TypeRestrictions typeRestrictions) {
    if (typeRestrictions.isSingleType()) {
      return typeRestrictions.getBasicType().loomTypeStr;
    }
    if (typeRestrictions.isSameType(TypeUnion.INT_REAL_UNION)) {
      return BasicType.Int.loomTypeStr;
    }
    BasicType common = null;
    for (BasicType type : typeRestrictions.basicTypes()) {
      common = common == null ? plain(type) : reconcile(common, type);
    }
    return common == null ? BasicType.Str.loomTypeStr : common.loomTypeStr;
  }

  /** The flow type name both types can be brought to. */
  public static String reconcileTypes(TypeRestrictions first, TypeRestrictions second) {
    return reconcileTypes(getLoomTypeString(first), getLoomTypeString(second));
  }

  /**
   * The flow type name both flow types can be brought to: the type itself when both agree,
   * "real" for an integer and a real, "datetime" for a date and a date-time, else "string".
   */
  public static String reconcileTypes(String first, String second) {
    return reconcile(BasicType.fromLoomType(first), BasicType.fromLoomType(second)).loomTypeStr;
  }

  /**
   * The name of the function that casts a value to the flow type, e.g. "INT" for "integer"; a type
   * name without a cast function of its own ("unknown", "boolean", "spatial") gets "STR".
   */
  public static String getCastTypeString(String loomType) {
    for (BasicType type : BasicType.values()) {
      if (type.loomTypeStr.equalsIgnoreCase(loomType)) {
        return type.toExpressionType();
      }
    }
    return BasicType.Str.toExpressionType();
  }

  /** The expression casting the field to the flow type, e.g. INT([Qty]). */
  public static String getCastExpression(String fieldName, String loomType) {
    return getCastTypeString(loomType) + "(" + LogicalField.nameToExpression(fieldName) + ")";
  }

  public static String getCastExpression(String fieldName, TypeRestrictions typeRestrictions) {
    return getCastExpression(fieldName, getLoomTypeString(typeRestrictions));
  }

  private static BasicType reconcile(BasicType first, BasicType second) {
    BasicType a = plain(first);
    BasicType b = plain(second);
    if (a == b) {
      return a;
    }
    if (isEither(a, b, BasicType.Int, BasicType.Real)) {
      return BasicType.Real;
    }
    if (isEither(a, b, BasicType.Date, BasicType.Datetime)) {
      return BasicType.Datetime;
    }
    return BasicType.Str;
  }

  private static boolean isEither(BasicType a, BasicType b, BasicType one, BasicType other) {
    return (a == one && b == other) || (a == other && b == one);
  }

  /** Values in the client's locale are of their plain type. */
  private static BasicType plain(BasicType type) {
    switch (type) {
      case Localstr:
        return BasicType.Str;
      case Localint:
        return BasicType.Int;
      case Localreal:
        return BasicType.Real;
      default:
        return type;
    }
  }
}
