package com.vallalor.expressions.lang.expressions.api.types;

/**
 * The basic types of the expression language. Each has one bit of a type mask ({@link TypeUnion});
 * Any holds every bit. The Local types are values in the client's locale, typed as their plain
 * type.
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
    Any((1L << 10) - 1, "any");

    public final long typeMask;
    /** The name of the type as the expression language prints it. */
    public final String typeStr;

    BasicType(long typeMask, String typeStr) {
        this.typeMask = typeMask;
        this.typeStr = typeStr;
    }

    public boolean isLocal() {
        return this == Localstr || this == Localint || this == Localreal;
    }

    /** The basic type whose mask is exactly these bits; Any when more than one type is possible. */
    public static BasicType fromBits(long typeMask) {
        for (BasicType type : values()) {
            if (type.typeMask == typeMask) {
                return type;
            }
        }
        return Any;
    }

    /** The basic type for a type name of the function list: "Str", "int" or "string". */
    public static BasicType fromExpressionType(String expressionType) {
        for (BasicType type : values()) {
            if (type.name().equalsIgnoreCase(expressionType) || type.typeStr.equalsIgnoreCase(expressionType)) {
                return type;
            }
        }
        throw new IllegalArgumentException("Unknown expression type: " + expressionType);
    }
}
