/*
 * Binds the table-policy resolution controller to its single gRPC request. The annotation supplies
 * the protobuf request type, the validator and both converters, and the method parameter gives the
 * ResolveTablePolicyCommand the request becomes.
 */
package com.vallalor.querypolicy.hosting.grpc.binding;

import com.vallalor.querypolicy.application.commands.ResolveTablePolicyCommand;
import com.vallalor.querypolicy.application.controllers.QueryPolicyResolveController;
import com.vallalor.querypolicy.application.converters.ResolveTablePolicyRequestConverter;
import com.vallalor.querypolicy.application.converters.ResolveTablePolicyResultConverter;
import com.vallalor.querypolicy.application.validators.ResolveTablePolicyRequestValidator;
import com.vallalor.querypolicy.requestpipeline.configuration.DispatchTargetFor;
import com.vallalor.querypolicy.requestpipeline.configuration.HostSpecificBinding;
import com.vallalor.querypolicy.v1.QueryPolicyResolverServiceProtobuf;

/**
 * The For annotation ties this dispatch declaration to QueryPolicyResolveController.
 */
@HostSpecificBinding.For(controller = QueryPolicyResolveController.class)
public class QueryPolicyResolveControllerGrpcBinding implements HostSpecificBinding {

    /**
     * The body is empty because the annotation and the parameter type carry everything the binding
     * supplies.
     */
    @DispatchTargetFor(
            request = QueryPolicyResolverServiceProtobuf.ResolveTablePolicyRequest.class,
            withRequestValidator = ResolveTablePolicyRequestValidator.class,
            withRequestConverter = ResolveTablePolicyRequestConverter.class,
            withResultConverter = ResolveTablePolicyResultConverter.class
    )
    public void resolveTablePolicy(ResolveTablePolicyCommand command) {
    }
}
