/*
 * Binds the expression-analysis controller to its gRPC protobuf requests. Each method's annotation
 * names the protobuf request type, the validator, the request converter and the result converter
 * for one operation. The method's parameter names the command type that the converted request
 * becomes.
 */
package com.vallalor.querypolicy.hosting.grpc.binding;

import com.vallalor.expressionanalysis.v1.ExpressionAnalysisServiceProtobuf;
import com.vallalor.querypolicy.application.commands.ExpressionErrorCheckCommand;
import com.vallalor.querypolicy.application.commands.GetSupportedFunctionsCommand;
import com.vallalor.querypolicy.application.controllers.ExpressionAnalysisController;
import com.vallalor.querypolicy.application.converters.ExpressionAnalysisResultConverter;
import com.vallalor.querypolicy.application.converters.ExpressionErrorCheckRequestConverter;
import com.vallalor.querypolicy.application.converters.GetSupportedFunctionsRequestConverter;
import com.vallalor.querypolicy.application.converters.GetSupportedFunctionsResultConverter;
import com.vallalor.querypolicy.application.validators.ExpressionAnalysisRequestValidator;
import com.vallalor.querypolicy.requestpipeline.application.RequestValidator;
import com.vallalor.querypolicy.requestpipeline.configuration.DispatchTargetFor;
import com.vallalor.querypolicy.requestpipeline.configuration.HostSpecificBinding;

/**
 * The For annotation ties these dispatch declarations to ExpressionAnalysisController.
 */
@HostSpecificBinding.For(controller = ExpressionAnalysisController.class)
public class ExpressionAnalysisControllerGrpcBinding implements HostSpecificBinding {

    /**
     * The body is empty on purpose. Everything the binding supplies is in the annotation and in
     * the command parameter type.
     */
    @DispatchTargetFor(
            request = ExpressionAnalysisServiceProtobuf.ExpressionAnalysisRequest.class,
            withRequestValidator = ExpressionAnalysisRequestValidator.class,
            withRequestConverter = ExpressionErrorCheckRequestConverter.class,
            withResultConverter = ExpressionAnalysisResultConverter.class
    )
    public void errorCheckExpression(ExpressionErrorCheckCommand command) {
    }

    /**
     * RequestValidator.None is declared here instead of a request-specific validator class, unlike
     * the error-check operation above.
     */
    @DispatchTargetFor(
            request = ExpressionAnalysisServiceProtobuf.GetSupportedFunctionsRequest.class,
            withRequestValidator = RequestValidator.None.class,
            withRequestConverter = GetSupportedFunctionsRequestConverter.class,
            withResultConverter = GetSupportedFunctionsResultConverter.class
    )
    public void getSupportedFunctions(GetSupportedFunctionsCommand command) {
    }
}
