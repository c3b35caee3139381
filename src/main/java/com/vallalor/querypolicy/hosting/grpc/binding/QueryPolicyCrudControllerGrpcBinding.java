/*
 * Binds the query-policy CRUD controller to its gRPC protobuf requests for creating, getting,
 * deleting, modifying, cloning and publishing policy collections. Each method carries a
 * DispatchTargetFor annotation, which pairs one protobuf request type with a validator, a request
 * converter and a result converter. The method's parameter gives the command type the request
 * converter produces. The method bodies are empty, so adding or changing an operation means
 * editing the annotation and the command parameter together.
 */
package com.vallalor.querypolicy.hosting.grpc.binding;

import com.vallalor.querypolicy.application.commands.CloneQueryPolicyCollectionCommand;
import com.vallalor.querypolicy.application.commands.CreateQueryPolicyCollectionCommand;
import com.vallalor.querypolicy.application.commands.DeleteQueryPolicyCollectionCommand;
import com.vallalor.querypolicy.application.commands.GetQueryPolicyCollectionCommand;
import com.vallalor.querypolicy.application.commands.ModifyQueryPolicyCollectionCommand;
import com.vallalor.querypolicy.application.commands.PublishQueryPolicyCollectionCommand;
import com.vallalor.querypolicy.application.controllers.QueryPolicyCrudController;
import com.vallalor.querypolicy.application.converters.CloneQueryPolicyCollectionRequestConverter;
import com.vallalor.querypolicy.application.converters.CloneQueryPolicyCollectionResultConverter;
import com.vallalor.querypolicy.application.converters.CreatePolicyCollectionRequestConverter;
import com.vallalor.querypolicy.application.converters.CreatePolicyCollectionResultConverter;
import com.vallalor.querypolicy.application.converters.DeleteQueryPolicyCollectionRequestConverter;
import com.vallalor.querypolicy.application.converters.GetPolicyCollectionRequestConverter;
import com.vallalor.querypolicy.application.converters.GetPolicyCollectionResultConverter;
import com.vallalor.querypolicy.application.converters.ModifyQueryPolicyCollectionRequestConverter;
import com.vallalor.querypolicy.application.converters.ModifyQueryPolicyCollectionResultConverter;
import com.vallalor.querypolicy.application.converters.PublishQueryPolicyCollectionRequestConverter;
import com.vallalor.querypolicy.application.converters.PublishQueryPolicyCollectionResultConverter;
import com.vallalor.querypolicy.application.validators.CloneQueryPolicyCollectionRequestValidator;
import com.vallalor.querypolicy.application.validators.CreatePolicyCollectionRequestValidator;
import com.vallalor.querypolicy.application.validators.DeleteQueryPolicyCollectionRequestValidator;
import com.vallalor.querypolicy.application.validators.GetPolicyCollectionRequestValidator;
import com.vallalor.querypolicy.application.validators.ModifyQueryPolicyCollectionRequestValidator;
import com.vallalor.querypolicy.application.validators.PublishQueryPolicyCollectionRequestValidator;
import com.vallalor.querypolicy.requestpipeline.application.ResultConverter;
import com.vallalor.querypolicy.requestpipeline.configuration.DispatchTargetFor;
import com.vallalor.querypolicy.requestpipeline.configuration.HostSpecificBinding;
import com.vallalor.querypolicy.v1.ModifyQueryPolicyCollectionProtobuf;
import com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf;

/**
 * The For annotation ties every dispatch declaration below to QueryPolicyCrudController.
 */
@HostSpecificBinding.For(controller = QueryPolicyCrudController.class)
public class QueryPolicyCrudControllerGrpcBinding implements HostSpecificBinding {

    /**
     * The create request is validated and converted into a CreateQueryPolicyCollectionCommand, and
     * its result goes through the create result converter.
     */
    @DispatchTargetFor(
            request = QueryPolicyServiceProtobuf.CreatePolicyCollectionRequest.class,
            withRequestValidator = CreatePolicyCollectionRequestValidator.class,
            withRequestConverter =  CreatePolicyCollectionRequestConverter.class,
            withResultConverter = CreatePolicyCollectionResultConverter.class
    )
    public void createPolicyCollection(CreateQueryPolicyCollectionCommand command) {
    }

    /**
     * The get operation pairs GetPolicyCollectionRequest with its own validator and converters and
     * produces a GetQueryPolicyCollectionCommand.
     */
    @DispatchTargetFor(
            request = QueryPolicyServiceProtobuf.GetPolicyCollectionRequest.class,
            withRequestValidator = GetPolicyCollectionRequestValidator.class,
            withRequestConverter = GetPolicyCollectionRequestConverter.class,
            withResultConverter = GetPolicyCollectionResultConverter.class
    )
    public void getPolicyCollection(GetQueryPolicyCollectionCommand command) {
    }

    /**
     * Delete is the only operation here that declares ResultConverter.None instead of a result
     * converter class of its own.
     */
    @DispatchTargetFor(
            request = QueryPolicyServiceProtobuf.DeleteQueryPolicyCollectionRequest.class,
            withRequestValidator = DeleteQueryPolicyCollectionRequestValidator.class,
            withRequestConverter = DeleteQueryPolicyCollectionRequestConverter.class,
            withResultConverter = ResultConverter.None.class
    )
    public void deleteQueryPolicyCollection(DeleteQueryPolicyCollectionCommand command) {
    }

    /**
     * The modify request type comes from ModifyQueryPolicyCollectionProtobuf, while every other
     * operation here uses QueryPolicyServiceProtobuf.
     */
    @DispatchTargetFor(
            request = ModifyQueryPolicyCollectionProtobuf.ModifyQueryPolicyCollectionRequest.class,
            withRequestValidator = ModifyQueryPolicyCollectionRequestValidator.class,
            withRequestConverter = ModifyQueryPolicyCollectionRequestConverter.class,
            withResultConverter = ModifyQueryPolicyCollectionResultConverter.class
    )
    public void modifyQueryPolicyCollection(ModifyQueryPolicyCollectionCommand command) {
    }

    /**
     * The clone operation maps CloneQueryPolicyCollectionRequest to a
     * CloneQueryPolicyCollectionCommand through its dedicated validator and converters.
     */
    @DispatchTargetFor(
            request = QueryPolicyServiceProtobuf.CloneQueryPolicyCollectionRequest.class,
            withRequestValidator = CloneQueryPolicyCollectionRequestValidator.class,
            withRequestConverter = CloneQueryPolicyCollectionRequestConverter.class,
            withResultConverter = CloneQueryPolicyCollectionResultConverter.class
    )
    public void cloneQueryPolicyCollection(CloneQueryPolicyCollectionCommand command) {
    }

    /**
     * The publish operation follows the same pattern, with publish-specific validator and
     * converters and a PublishQueryPolicyCollectionCommand.
     */
    @DispatchTargetFor(
            request = QueryPolicyServiceProtobuf.PublishQueryPolicyCollectionRequest.class,
            withRequestValidator = PublishQueryPolicyCollectionRequestValidator.class,
            withRequestConverter = PublishQueryPolicyCollectionRequestConverter.class,
            withResultConverter = PublishQueryPolicyCollectionResultConverter.class
    )
    public void publishQueryPolicyCollection(PublishQueryPolicyCollectionCommand command) {
    }
}
