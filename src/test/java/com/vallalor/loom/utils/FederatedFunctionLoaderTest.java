/*
 * Writes a JSON map of function names to overload lists and checks that
 * FederatedFunctionLoader.loadFunctions keeps both ABS overloads in file order, with the return
 * type text parsed into BasicType.
 */
package com.vallalor.loom.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import com.vallalor.loom.lang.api.types.BasicType;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A function list file (names to their overloads) reads into the type checker's multimap. */
class FederatedFunctionLoaderTest {

    @TempDir
    Path dir;

    @Test
    void aFunctionListReadsAsOverloadsByName() throws Exception {
        Path file = Files.writeString(dir.resolve("functions.json"), "{\"ABS\": ["
                + "{\"name\":\"ABS\",\"group\":\"number\",\"returnType\":\"integer\",\"paramTypes\":[\"integer\"]},"
                + "{\"name\":\"ABS\",\"group\":\"number\",\"returnType\":\"real\",\"paramTypes\":[\"real\"]}]}");

        var functions = FederatedFunctionLoader.loadFunctions(file.toString());

        assertEquals(2, functions.get("ABS").size());
        // Index 1 is the second overload, whose return type real becomes BasicType.Real.
        assertEquals(BasicType.Real, functions.get("ABS").get(1).returnType);
    }
}
