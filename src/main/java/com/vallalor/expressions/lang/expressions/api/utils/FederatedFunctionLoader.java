/*
 * Reads JSON function sets into immutable multimaps keyed by function name, so one name can hold
 * several signatures. The string overload finds a stream by trying a classpath function-set path,
 * then the id as a classpath path, then a file on disk, and passes it to the stream overload. Both
 * overloads log I/O failures and rethrow them as ExpressionIOException. Separately,
 * eliminateLocals rewrites local basic types in a signature to their plain types.
 */
package com.vallalor.expressions.lang.expressions.api.utils;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.Multimap;
import com.vallalor.expressions.common.ExpressionJsonSerialization;
import com.vallalor.expressions.lang.expressions.api.exceptions.ExpressionIOException;
import com.vallalor.expressions.lang.expressions.api.types.BasicType;
import com.vallalor.expressions.lang.expressions.api.types.ExpressionFunction;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.annotation.Nonnull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Loads expression function sets and can replace local types in function signatures with their actual types.
 */
public class FederatedFunctionLoader {
    private static Logger logger =
            LoggerFactory.getLogger(FederatedFunctionLoader.class);

    // Resource ID for localization lookup.
    private static final String EXPRESSION_IO_EXCEPTION_MSG_RESOURCE_ID = "ExpressionIOExceptionMsg";
    /**
     * A copy, so configuration changes made here cannot leak into the shared serialization mapper.
     */
    private static final ObjectMapper OBJECT_MAPPER = ExpressionJsonSerialization.OBJECT_MAPPER.copy();
    /**
     * Loads a function set from the given stream
     *
     * @param is input stream to read from
     * @return Immutable map of function names to the available signatures
     */
    public static ImmutableListMultimap<String, ExpressionFunction> loadFunctions(InputStream is) throws ExpressionIOException {
        try {
            // The anonymous TypeReference keeps the generic Multimap type at runtime, so Jackson
            // knows to build ExpressionFunction values.
            Multimap<String, ExpressionFunction> functionMultimap = OBJECT_MAPPER.readValue(is, new TypeReference<Multimap<String, ExpressionFunction>>() {});
            return ImmutableListMultimap.copyOf(functionMultimap);
        } catch (IOException ioe) {
            logger.error("IO error when loading functions: " + ioe);
            // The exception carries a localization resource id, not the message; the cause is only
            // logged.
            throw new ExpressionIOException(EXPRESSION_IO_EXCEPTION_MSG_RESOURCE_ID);
        }

    }

    @Nonnull
    public static ImmutableListMultimap<String, ExpressionFunction> loadFunctions(String resourceId) throws ExpressionIOException {
        try {
            // Try the function set resource, then the raw resource path, then a file on disk
            String resourcePath = "/functionSets/" + resourceId + ".json";
            // For resource id "core" this first tries "/functionSets/core.json".
            InputStream is = FederatedFunctionLoader.class.getResourceAsStream(resourcePath);
            if (is == null) {
                is = FederatedFunctionLoader.class.getResourceAsStream(resourceId);
                if (is == null) {
                    File functionFile = new File(resourceId);
                    // A missing file leaves the stream null, which falls through to the unchecked
                    // error below.
                    if (functionFile.exists()) {
                        is = new FileInputStream(functionFile);
                    }
                }
            }
            if (is == null) {
                // Thrown outside the IOException handler, so callers get an unchecked exception,
                // not ExpressionIOException, when nothing is found.
                throw new RuntimeException("Unable to load expression functions: " + resourceId);
            }
            return loadFunctions(is);
        } catch (IOException ioe) {
            logger.error("IO error when loading functions: " + ioe);
            throw new ExpressionIOException(EXPRESSION_IO_EXCEPTION_MSG_RESOURCE_ID);
        }
    }

    /**
     * Only Localint, Localreal and Localstr are mapped; every other type is returned unchanged.
     */
    static BasicType convertLocal(BasicType basicType) {
        if (basicType == BasicType.Localint) {
            return BasicType.Int;
        } else if (basicType == BasicType.Localreal) {
            return BasicType.Real;
        } else if (basicType == BasicType.Localstr) {
            return BasicType.Str;
        }
        return basicType;
    }

    static ExpressionFunction eliminateLocals(ExpressionFunction expressionFunction) {
        // Fast path: with no local return or parameter type, the same instance is returned and
        // nothing is allocated.
        if (!expressionFunction.returnType.isLocal() && 
            Collections2.filter(expressionFunction.paramTypes, paramType -> paramType.isLocal()).isEmpty()) {
            return expressionFunction;
        }

        BasicType retType = convertLocal(expressionFunction.returnType);
        // Parameter order is kept; for example, a Localint return with parameters [Str, Localreal]
        // becomes Int with [Str, Real].
        ImmutableList<BasicType> paramTypes = ImmutableList.copyOf(Collections2.transform(expressionFunction.paramTypes, paramType -> convertLocal(paramType)));

        // Every field except the return and parameter types is copied unchanged.
        return new ExpressionFunction(
                expressionFunction.name,
                expressionFunction.group,
                retType,
                paramTypes,
                expressionFunction.isAggregate,
                expressionFunction.isTableCalc,
                expressionFunction.isAnalytic,
                expressionFunction.isVarArgs);
    }
}
