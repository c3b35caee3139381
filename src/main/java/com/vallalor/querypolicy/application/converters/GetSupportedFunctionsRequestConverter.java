/*
 * Maps a supported-functions request to a new GetSupportedFunctionsCommand; the command takes no
 * arguments, so neither the request nor the context is read.
 */
package com.vallalor.querypolicy.application.converters;

import com.vallalor.expressionanalysis.v1.ExpressionAnalysisServiceProtobuf;
import com.vallalor.querypolicy.application.commands.GetSupportedFunctionsCommand;
import com.vallalor.querypolicy.requestpipeline.RequestContext;
import com.vallalor.querypolicy.requestpipeline.application.RequestConverter;

public class GetSupportedFunctionsRequestConverter implements RequestConverter<ExpressionAnalysisServiceProtobuf.GetSupportedFunctionsRequest, GetSupportedFunctionsCommand> {
    @Override
    public GetSupportedFunctionsCommand convert(ExpressionAnalysisServiceProtobuf.GetSupportedFunctionsRequest getSupportedFunctionsRequest, RequestContext requestContext) {
        // Each call builds a fresh, argument-free command.
        return new GetSupportedFunctionsCommand();
    }
}
