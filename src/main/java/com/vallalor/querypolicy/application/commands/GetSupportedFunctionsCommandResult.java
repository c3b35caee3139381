/*
 * Result listing the supported expression functions keyed by a string. The list multimap lets one
 * key map to several functions, kept in their insertion order. A null map makes the constructor
 * throw NullPointerException.
 */
package com.vallalor.querypolicy.application.commands;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableListMultimap;
import com.vallalor.expressions.lang.expressions.api.types.ExpressionFunction;
import com.vallalor.querypolicy.requestpipeline.application.CommandResult;

public class GetSupportedFunctionsCommandResult implements CommandResult {
    public final ImmutableListMultimap<String, ExpressionFunction> supportedFunctions;

    public GetSupportedFunctionsCommandResult(ImmutableListMultimap<String, ExpressionFunction> supportedFunctions) {
        Preconditions.checkNotNull(supportedFunctions);

        this.supportedFunctions = supportedFunctions;
    }
}
