/*
 * Declares the request validators, request converters and result converters used on the gRPC side
 * for each policy-collection operation, for expression analysis and for function listing, plus one
 * ErrorConvertor. All are lazy singletons, so a constructor failure surfaces when a bean is first
 * injected or looked up rather than during context refresh. Only the create and modify request
 * converters receive the DateTimeProvider. Every other bean is built with no arguments and depends
 * on nothing else in the context. Bean names come from the method names, which do not always match
 * the class names.
 */
package com.vallalor.querypolicy.config.grpc;

import com.vallalor.querypolicy.application.converters.CloneQueryPolicyCollectionRequestConverter;
import com.vallalor.querypolicy.application.converters.CloneQueryPolicyCollectionResultConverter;
import com.vallalor.querypolicy.application.converters.CreatePolicyCollectionRequestConverter;
import com.vallalor.querypolicy.application.converters.CreatePolicyCollectionResultConverter;
import com.vallalor.querypolicy.application.converters.DeleteQueryPolicyCollectionRequestConverter;
import com.vallalor.querypolicy.application.converters.ExpressionAnalysisResultConverter;
import com.vallalor.querypolicy.application.converters.ExpressionErrorCheckRequestConverter;
import com.vallalor.querypolicy.application.converters.GetPolicyCollectionRequestConverter;
import com.vallalor.querypolicy.application.converters.GetPolicyCollectionResultConverter;
import com.vallalor.querypolicy.application.converters.GetSupportedFunctionsRequestConverter;
import com.vallalor.querypolicy.application.converters.GetSupportedFunctionsResultConverter;
import com.vallalor.querypolicy.application.converters.ModifyQueryPolicyCollectionRequestConverter;
import com.vallalor.querypolicy.application.converters.ModifyQueryPolicyCollectionResultConverter;
import com.vallalor.querypolicy.application.converters.PublishQueryPolicyCollectionRequestConverter;
import com.vallalor.querypolicy.application.converters.PublishQueryPolicyCollectionResultConverter;
import com.vallalor.querypolicy.application.converters.ResolveTablePolicyRequestConverter;
import com.vallalor.querypolicy.application.converters.ResolveTablePolicyResultConverter;
import com.vallalor.querypolicy.application.validators.CloneQueryPolicyCollectionRequestValidator;
import com.vallalor.querypolicy.application.validators.CreatePolicyCollectionRequestValidator;
import com.vallalor.querypolicy.application.validators.DeleteQueryPolicyCollectionRequestValidator;
import com.vallalor.querypolicy.application.validators.ExpressionAnalysisRequestValidator;
import com.vallalor.querypolicy.application.validators.GetPolicyCollectionRequestValidator;
import com.vallalor.querypolicy.application.validators.ModifyQueryPolicyCollectionRequestValidator;
import com.vallalor.querypolicy.application.validators.PublishQueryPolicyCollectionRequestValidator;
import com.vallalor.querypolicy.application.validators.ResolveTablePolicyRequestValidator;
import com.vallalor.querypolicy.hosting.grpc.GrpcErrorConvertor;
import com.vallalor.querypolicy.persistence.DateTimeProvider;
import com.vallalor.querypolicy.requestpipeline.dispatching.ErrorConvertor;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Lazy;

@Configuration
public class BeanConfigurationForGrpcSpecificComponents {

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //                                              CreatePolicyCollection
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////

    @Bean
    @Lazy
    CreatePolicyCollectionRequestValidator createPolicyRequestValidator() {
        // The bean name is createPolicyRequestValidator, without the word Collection, which
        // matters for any lookup or qualifier by name.
        return new CreatePolicyCollectionRequestValidator();
    }

    @Bean
    @Lazy
    CreatePolicyCollectionRequestConverter createPolicyRequestConverter(final DateTimeProvider dateTimeProvider) {
        // The converter gets the shared DateTimeProvider singleton. The modify request converter
        // gets the same instance, so replacing that one bean changes what both of them receive.
        return new CreatePolicyCollectionRequestConverter(dateTimeProvider);
    }

    @Bean
    @Lazy
    CreatePolicyCollectionResultConverter createPolicyResultConverter() {
        return new CreatePolicyCollectionResultConverter();
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //                                              GetPolicyCollection
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////

    @Bean
    @Lazy
    GetPolicyCollectionRequestValidator getPolicyRequestValidator() {
        // As in the create group, bean names here drop Collection from the class names; for
        // example, getPolicyRequestValidator is the name for GetPolicyCollectionRequestValidator.
        return new GetPolicyCollectionRequestValidator();
    }

    @Bean
    @Lazy
    GetPolicyCollectionRequestConverter getPolicyRequestConverter() {
        return new GetPolicyCollectionRequestConverter();
    }

    @Bean
    @Lazy
    GetPolicyCollectionResultConverter getPolicyResultConverter() {
        return new GetPolicyCollectionResultConverter();
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //                                              DeleteQueryPolicyCollection
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////
    @Bean
    @Lazy
    DeleteQueryPolicyCollectionRequestValidator deleteQueryPolicyRequestValidator() {
        // Each type in this class has exactly one bean, so injection by type is unambiguous. A
        // second bean of any of these types would need a qualifier or a primary marker.
        return new DeleteQueryPolicyCollectionRequestValidator();
    }

    @Bean
    @Lazy
    DeleteQueryPolicyCollectionRequestConverter deleteQueryPolicyRequestConverter() {
        // Unlike the create request converter, this one takes no DateTimeProvider.
        return new DeleteQueryPolicyCollectionRequestConverter();
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //                                              ModifyQueryPolicyCollection
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////

    @Bean
    @Lazy
    ModifyQueryPolicyCollectionRequestValidator modifyQueryPolicyRequestValidator() {
        return new ModifyQueryPolicyCollectionRequestValidator();
    }

    @Bean
    @Lazy
    ModifyQueryPolicyCollectionRequestConverter modifyQueryPolicyRequestConverter(final DateTimeProvider dateTimeProvider) {
        // Receives the same DateTimeProvider singleton as the create request converter.
        return new ModifyQueryPolicyCollectionRequestConverter(dateTimeProvider);
    }

    @Bean
    @Lazy
    ModifyQueryPolicyCollectionResultConverter modifyQueryPolicyResultConverter() {
        return new ModifyQueryPolicyCollectionResultConverter();
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //                                              CloneQueryPolicyCollection
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////

    @Bean
    @Lazy
    CloneQueryPolicyCollectionRequestValidator cloneQueryPolicyCollectionRequestValidator() {
        // From the clone group onward, bean names match the class names with a lowercase first
        // letter, unlike the create, get, delete and modify groups above.
        return new CloneQueryPolicyCollectionRequestValidator();
    }

    @Bean
    @Lazy
    CloneQueryPolicyCollectionRequestConverter cloneQueryPolicyCollectionRequestConverter() {
        // Takes no DateTimeProvider, unlike the create and modify request converters.
        return new CloneQueryPolicyCollectionRequestConverter();
    }

    @Bean
    @Lazy
    CloneQueryPolicyCollectionResultConverter cloneQueryPolicyCollectionResultConverter() {
        return new CloneQueryPolicyCollectionResultConverter();
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //                                              PublishQueryPolicyCollection
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////

    @Bean
    @Lazy
    PublishQueryPolicyCollectionRequestValidator publishQueryPolicyCollectionRequestValidator() {
        return new PublishQueryPolicyCollectionRequestValidator();
    }

    @Bean
    @Lazy
    PublishQueryPolicyCollectionRequestConverter publishQueryPolicyCollectionRequestConverter() {
        return new PublishQueryPolicyCollectionRequestConverter();
    }

    @Bean
    @Lazy
    PublishQueryPolicyCollectionResultConverter publishQueryPolicyCollectionResultConverter() {
        return new PublishQueryPolicyCollectionResultConverter();
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //                                              ResolveTablePolicy
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////

    @Bean
    @Lazy
    ResolveTablePolicyRequestValidator resolveTablePolicyRequestValidator() {
        // The resolve beans follow the class-name-based naming, so the class name with a lowercase
        // first letter is also the qualifier to use.
        return new ResolveTablePolicyRequestValidator();
    }

    @Bean
    @Lazy
    ResolveTablePolicyRequestConverter resolveTablePolicyRequestConverter() {
        return new ResolveTablePolicyRequestConverter();
    }

    @Bean
    @Lazy
    ResolveTablePolicyResultConverter resolveTablePolicyResultConverter() {
        return new ResolveTablePolicyResultConverter();
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //                                              ExpressionAnalysis
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////

    @Bean
    @Lazy
    ExpressionAnalysisRequestValidator expressionAnalysisRequestValidator() {
        // In this group, the validator and the result converter have bean names that match their
        // classes; only the request converter differs.
        return new ExpressionAnalysisRequestValidator();
    }

    @Bean
    @Lazy
    ExpressionErrorCheckRequestConverter expressionAnalysisRequestConverter() {
        // The bean is named expressionAnalysisRequestConverter but its type is
        // ExpressionErrorCheckRequestConverter. Injection by type must ask for
        // ExpressionErrorCheckRequestConverter, while a lookup by name uses the method name.
        return new ExpressionErrorCheckRequestConverter();
    }

    @Bean
    @Lazy
    ExpressionAnalysisResultConverter expressionAnalysisResultConverter() {
        return new ExpressionAnalysisResultConverter();
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //                                              GetSupportedFunctions
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////

    @Bean
    @Lazy
    GetSupportedFunctionsRequestConverter getSupportedFunctionsRequestConverter() {
        // Both converters are built with no arguments and, like the rest, are singletons shared by
        // every consumer.
        return new GetSupportedFunctionsRequestConverter();
    }

    @Bean
    @Lazy
    GetSupportedFunctionsResultConverter getSupportedFunctionsResultConverter() {
        return new GetSupportedFunctionsResultConverter();
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //                                              ErrorProcessor
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////

    @Bean
    @Lazy
    ErrorConvertor grpcErrorProcessor() {
        // The method declares the ErrorConvertor interface as its type, so this bean is injected
        // wherever an ErrorConvertor is required, under the name grpcErrorProcessor. A second
        // ErrorConvertor bean would make that injection ambiguous unless one is primary or
        // qualified.
        return new GrpcErrorConvertor();
    }
}
