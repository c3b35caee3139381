/*
 * Turns a GetSupportedFunctionsCommandResult into a GetSupportedFunctionsResponse.
 * DomainToGrpcMapper converts the domain function list into protobuf ExpressionFunction messages,
 * which are then added to the response in one call.
 */
package com.vallalor.querypolicy.application.converters;

import com.vallalor.expressionanalysis.v1.ExpressionAnalysisServiceProtobuf;
import com.vallalor.expressionanalysis.v1.ExpressionProtobuf;
import com.vallalor.querypolicy.application.commands.GetSupportedFunctionsCommandResult;
import com.vallalor.querypolicy.requestpipeline.RequestContext;
import com.vallalor.querypolicy.requestpipeline.application.ResultConverter;

import java.util.List;

public class GetSupportedFunctionsResultConverter implements ResultConverter<GetSupportedFunctionsCommandResult, ExpressionAnalysisServiceProtobuf.GetSupportedFunctionsResponse> {
    public GetSupportedFunctionsResultConverter() {
    }

    @Override
    public ExpressionAnalysisServiceProtobuf.GetSupportedFunctionsResponse convert(GetSupportedFunctionsCommandResult result, RequestContext requestContext) {
        // The request context is unused. addAllSupportedFunctions appends the mapped messages to
        // the repeated field in list order, so the response order is the order the mapper returns.
        List<ExpressionProtobuf.ExpressionFunction> supportedFunctions = DomainToGrpcMapper.mapExpressionFunctions(result.supportedFunctions);
        return ExpressionAnalysisServiceProtobuf.GetSupportedFunctionsResponse.newBuilder()
                .addAllSupportedFunctions(supportedFunctions)
                .build();
    }
}
