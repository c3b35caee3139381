/*
 * Turns an expression analysis request into an ExpressionErrorCheckCommand. convert reads the
 * expression text, the expected fields and the locale string. createCommand maps each field and
 * the locale through GrpcToDomainMapper, then builds the command; the request context plays no
 * part.
 */
package com.vallalor.querypolicy.application.converters;

import com.vallalor.expressionanalysis.v1.ExpressionAnalysisServiceProtobuf;
import com.vallalor.expressionanalysis.v1.ExpressionProtobuf;
import com.vallalor.querypolicy.application.commands.ExpressionErrorCheckCommand;
import com.vallalor.querypolicy.domainmodel.compiler.ExpressionField;
import com.vallalor.querypolicy.requestpipeline.RequestContext;
import com.vallalor.querypolicy.requestpipeline.application.RequestConverter;

import java.util.List;
import java.util.stream.Collectors;

public class ExpressionErrorCheckRequestConverter implements RequestConverter<ExpressionAnalysisServiceProtobuf.ExpressionAnalysisRequest, ExpressionErrorCheckCommand> {

    @Override
    public ExpressionErrorCheckCommand convert(
            ExpressionAnalysisServiceProtobuf.ExpressionAnalysisRequest expressionErrorCheckRequest,
            RequestContext requestContext) {
        ExpressionErrorCheckCommand command = createCommand(
                expressionErrorCheckRequest.getExpression(),
                expressionErrorCheckRequest.getExpectedFieldsList(),
                expressionErrorCheckRequest.getLocale());

        return command;
    }

    private ExpressionErrorCheckCommand createCommand(
            String expression,
            List<ExpressionProtobuf.Field> expectedFields,
            String localeStr) {

        // Fields keep their request order. A field whose type has no domain DataType makes
        // mapExpressionField throw ConversionException, so no command is built.
        List<ExpressionField> expressionFieldList = expectedFields.stream()
                .map(GrpcToDomainMapper::mapExpressionField)
                .collect(Collectors.toList());

        // An unparseable locale string does not fail the conversion: mapLocale logs a warning and
        // falls back to Locale.US.
        ExpressionErrorCheckCommand command = new ExpressionErrorCheckCommand(
                expression, expressionFieldList, GrpcToDomainMapper.mapLocale(localeStr));

        return command;
    }
}
