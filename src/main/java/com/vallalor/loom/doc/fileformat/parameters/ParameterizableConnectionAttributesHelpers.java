/*
 * Resolves connection attribute values to plain strings and caches them in maps the caller
 * supplies and keeps. A scope that is not the shared EMPTY instance and holds at least one
 * parameter uses the non-empty cache, filled through getValue(scope, true). Any other scope uses
 * the empty cache, filled from getNativeParameter. A cache is filled on the first call that finds
 * it empty and is returned unchanged after that.
 */
package com.vallalor.loom.doc.fileformat.parameters;

import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;

import java.util.Map;

public class ParameterizableConnectionAttributesHelpers {
    public static Map<String, String> resolveAttributesFromCacheUsingScope(Map<String, StringParameter> rawAttrs,
                                                                           Map<String, String> nonEmptyScopeCachedAttrs,
                                                                           Map<String, String> emptyScopeCachedAttrs,
                                                                           ParameterScope parameterScope) throws InvalidMaestroDocumentException {
        // Because equals is an identity test here, a separate scope with no parameters is sent to
        // the empty-scope cache by the isEmpty test.
        if (!ParameterScope.EMPTY.equals(parameterScope) && !parameterScope.getParameters().isEmpty()) {
            return resolveAttributesFromNonEmptyScopeCache(rawAttrs, nonEmptyScopeCachedAttrs, parameterScope);
        } else {
            return resolveAttributesFromEmptyScopeCache(rawAttrs, emptyScopeCachedAttrs);
        }
    }

    // Fills the given cache on first use and returns it unchanged afterwards.
    private static Map<String, String> resolveAttributesFromEmptyScopeCache(Map<String, StringParameter> rawAttrs, Map<String, String> cachedAttrsForEmptyScope) {
        // An empty map is read as "not yet filled", so empty rawAttrs cause this loop to run again
        // on every call.
        if (!cachedAttrsForEmptyScope.isEmpty()) {
            return cachedAttrsForEmptyScope;
        }

        for (Map.Entry<String, StringParameter> entry: rawAttrs.entrySet()) {
            cachedAttrsForEmptyScope.put(entry.getKey(), entry.getValue().getNativeParameter());
        }

        return cachedAttrsForEmptyScope;
    }

    private static Map<String, String> resolveAttributesFromNonEmptyScopeCache(Map<String, StringParameter> rawAttrs,
                                                                               Map<String, String> cachedAttrsForNonEmptyScope,
                                                                               ParameterScope parameterScope) throws InvalidMaestroDocumentException {
        // The cache is not keyed by scope, so a later call with different parameter values returns
        // the values resolved for the first scope.
        if (!cachedAttrsForNonEmptyScope.isEmpty()) {
            return cachedAttrsForNonEmptyScope;
        }

        for (Map.Entry<String, StringParameter> entry: rawAttrs.entrySet()) {
            // If resolving an entry throws, the cache is left partly filled, and later calls
            // return that partial map because it is no longer empty.
            cachedAttrsForNonEmptyScope.put(entry.getKey(), entry.getValue().getValue(parameterScope, true));
        }

        return cachedAttrsForNonEmptyScope;
    }
}
