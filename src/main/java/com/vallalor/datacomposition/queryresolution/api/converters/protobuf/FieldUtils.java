/*
 * Wraps a name in square brackets, doubling closing brackets: a]b becomes [a]]b].
 */
package com.vallalor.datacomposition.queryresolution.api.converters.protobuf;

public class FieldUtils {

    public static String nameToExpression(String name) {
        return "[" + name.replace("]", "]]") + "]";
    }
}
