package com.vallalor.expressions.lang.expressions;

/** Field names as expressions write them. */
public final class NamingUtils {
    private NamingUtils() {
    }

    /** The field reference for a name: [name], a ] in the name doubled. Example: a]b gives [a]]b]. */
    public static String nameToExpression(String name) {
        return "[" + name.replace("]", "]]") + "]";
    }
}
