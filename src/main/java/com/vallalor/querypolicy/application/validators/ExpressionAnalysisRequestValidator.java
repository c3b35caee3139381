/*
 * Validates an expression analysis request by linking one expression check onto a chain and
 * running it.
 */
package com.vallalor.querypolicy.application.validators;

import com.vallalor.expressionanalysis.v1.ExpressionAnalysisServiceProtobuf;
import com.vallalor.querypolicy.requestpipeline.RequestContext;
import com.vallalor.querypolicy.requestpipeline.application.RequestValidator;
import com.vallalor.querypolicy.requestpipeline.validation.ValidationResult;

public class ExpressionAnalysisRequestValidator implements RequestValidator<ExpressionAnalysisServiceProtobuf.ExpressionAnalysisRequest> {
    @Override
    public ValidationResult validate(ExpressionAnalysisServiceProtobuf.ExpressionAnalysisRequest request, RequestContext<?> requestContext) {
        // This request has no luid, so the chain is built with the no-argument constructor.
        ValidationChain chain = new ValidationChain();

        SharedValidations.linkExpressionValidation(chain, request.getExpression(), "expression");

        return SharedValidations.executeValidationChain(chain);
    }
}
