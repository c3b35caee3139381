/*
 * Loads the expression functions available through the native connection API, grouped by name in
 * an immutable list multimap, and returns them on lookup. initializeFunctions must run before
 * lookupFunctions, which otherwise returns the null initial field value.
 */
package com.vallalor.loom.rest.impl;

import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.ListMultimap;
import com.vallalor.loom.lang.api.types.ExpressionFunction;
import com.vallalor.loom.nativeapi.NativeApiLoader;
import com.vallalor.loom.rest.services.FunctionDefService;
import com.vallalor.loom.utils.FederatedFunctionLoader;

public class NativeFunctionDefService implements FunctionDefService {
    public ImmutableListMultimap<String, ExpressionFunction> functions;

    public void initializeFunctions()
    {
        try{
            functions = FederatedFunctionLoader.loadFederationFunctions(NativeApiLoader.loadConnectionApi());
        }
        catch(Exception e) {
            // Any loading failure is rethrown wrapped in an unchecked exception, so the caller of
            // initializeFunctions sees it.
            throw new RuntimeException(e);
        }
    }

    @Override
    public ListMultimap<String, ExpressionFunction> lookupFunctions() {
        return functions;
    }
}
