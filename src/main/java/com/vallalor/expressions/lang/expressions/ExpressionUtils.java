/*
 * Translates operator spellings used in expression text into internal function names, and back
 * again.
 */
package com.vallalor.expressions.lang.expressions;

import com.google.common.collect.ImmutableMap;

import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;

public class ExpressionUtils {

    public static final ImmutableMap<String, String> BINARY_FUNCTION_NAME_MAP = ImmutableMap.<String, String>builder()
            .put("^", "POWER")
            .put("<>", "!=")
            .put("=", "==")
            .put("OR", "||")
            .put("AND", "&&")
            .build();

    /**
     * The inverse map, internal name to source spelling, such as "POWER" to "^". Collectors.toMap
     * throws on duplicate keys, so every value in the forward map must be distinct.
     */
    private static final Map<String, String> reservedMap = BINARY_FUNCTION_NAME_MAP.entrySet()
            .stream().collect(Collectors.toMap(Map.Entry::getValue, Map.Entry::getKey));


    public static String lookupFunctionName(@Nonnull String binaryFunctionName) {
        String uppercaseFunctionName = binaryFunctionName.toUpperCase();
        // Matching is case-insensitive: "or" becomes "||". Names with no entry come back
        // unchanged, in their original case.
        return BINARY_FUNCTION_NAME_MAP.getOrDefault(uppercaseFunctionName, binaryFunctionName);
    }

    public static String lookupBinaryFunctionName(@Nonnull String functionName) {
        String uppercaseFunctionName = functionName.toUpperCase();
        // For example, "power" uppercases to "POWER" and returns "^", while "foo" returns "foo".
        return reservedMap.getOrDefault(uppercaseFunctionName, functionName);
    }

    public static boolean isBinaryFunction(@Nonnull String functionName) {
        // This check does not uppercase its input, so "power" gives false while "POWER" gives
        // true.
        return reservedMap.containsKey(functionName);
    }
}
