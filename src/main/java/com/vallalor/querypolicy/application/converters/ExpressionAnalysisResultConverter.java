/*
 * Builds the gRPC expression analysis response from a command result by delegating to
 * DomainToGrpcMapper.mapExpressionAnalysisResult and wrapping what it returns. The request context
 * is not used.
 */
package com.vallalor.querypolicy.application.converters;

import com.vallalor.expressionanalysis.v1.ExpressionAnalysisServiceProtobuf;
import com.vallalor.querypolicy.application.commands.ExpressionErrorCheckCommandResult;
import com.vallalor.querypolicy.requestpipeline.RequestContext;
import com.vallalor.querypolicy.requestpipeline.application.ResultConverter;
import lombok.val;

public class ExpressionAnalysisResultConverter implements
        ResultConverter<ExpressionErrorCheckCommandResult, ExpressionAnalysisServiceProtobuf.ExpressionAnalysisResponse> {

    @Override
    public ExpressionAnalysisServiceProtobuf.ExpressionAnalysisResponse convert(
            ExpressionErrorCheckCommandResult result,
            RequestContext requestContext) {

        // Every issue in the result must carry expression details, because the mapper casts them.
        val expressionAnalysisResult = DomainToGrpcMapper.mapExpressionAnalysisResult(result.errorCheckResult);

        return ExpressionAnalysisServiceProtobuf.ExpressionAnalysisResponse.newBuilder()
                .setAnalysisResult(expressionAnalysisResult)
                .build();
    }
}
