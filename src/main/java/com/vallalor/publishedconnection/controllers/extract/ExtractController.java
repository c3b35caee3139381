/*
 * Prototype-scoped Spring component that exposes the extract operations, each backed by one
 * injected command. Every public method hands its command and input to
 * ControllerBase.executeWithResult and returns that result unchanged. The base class receives the
 * CommandAdorner passed to the constructor. The four extractable-resource methods pass the
 * protobuf request as is. The three creation and status methods first wrap the request in a
 * command-specific params object. The controller holds no mutable state; its fields are set once
 * in the constructor.
 */
package com.vallalor.publishedconnection.controllers.extract;

import com.google.protobuf.Empty;
import com.vallalor.datacomposition.controller.ControllerBase;
import com.vallalor.datacomposition.controller.command.CommandAdorner;
import com.vallalor.extract.extractableresource.v2.ExtractableResourceServiceProtobuf.ExtractResultWithObject;
import com.vallalor.extract.extractableresource.v2.ExtractableResourceServiceProtobuf.GetExtractQueriesRequest;
import com.vallalor.extract.extractableresource.v2.ExtractableResourceServiceProtobuf.GetExtractQueriesResponse;
import com.vallalor.extract.extractableresource.v2.ExtractableResourceServiceProtobuf.GetExtractRequestParamsRequest;
import com.vallalor.extract.extractableresource.v2.ExtractableResourceServiceProtobuf.GetExtractRequestParamsResponse;
import com.vallalor.extract.extractableresource.v2.ExtractableResourceServiceProtobuf.GetKeepingExtractResultsRequest;
import com.vallalor.extract.extractableresource.v2.ExtractableResourceServiceProtobuf.NotifyExtractStatusRequest;
import com.vallalor.publishedconnection.controllers.extract.commands.CancelExtractCreationCommand;
import com.vallalor.publishedconnection.controllers.extract.commands.CancelExtractCreationCommandParams;
import com.vallalor.publishedconnection.controllers.extract.commands.GetPConnInflightRevisionExtractStatusCommand;
import com.vallalor.publishedconnection.controllers.extract.commands.GetPConnInflightRevisionExtractStatusCommandParams;
import com.vallalor.publishedconnection.controllers.extract.commands.StartExtractCreationCommand;
import com.vallalor.publishedconnection.controllers.extract.commands.StartExtractCreationCommandParams;
import com.vallalor.publishedconnection.controllers.extract.commands.extractableresource.GetExtractQueriesCommand;
import com.vallalor.publishedconnection.controllers.extract.commands.extractableresource.GetExtractRequestParamsCommand;
import com.vallalor.publishedconnection.controllers.extract.commands.extractableresource.GetKeepingExtractResultsCommand;
import com.vallalor.publishedconnection.controllers.extract.commands.extractableresource.NotifyExtractStatusCommand;
import com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.CancelExtractCreationRequest;
import com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.CancelExtractCreationResponse;
import com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.GetPublishedConnectionInflightRevisionExtractStatusRequest;
import com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.GetPublishedConnectionInflightRevisionExtractStatusResponse;
import com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.StartExtractCreationRequest;
import com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.StartExtractCreationResponse;
import com.elverel.instrumentation.Instrumented;

import java.util.stream.Stream;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

/**
 * Prototype scope gives each injection point or lookup its own controller instance. The commands
 * it receives keep whatever scope their own beans declare.
 */
@Component
@Scope("prototype")
public class ExtractController extends ControllerBase {

    /**
     * One final field per operation, each assigned once by the constructor and used by exactly one
     * public method.
     */
    private final GetExtractRequestParamsCommand getExtractRequestParamsCommand;
    private final GetExtractQueriesCommand getExtractQueriesCommand;
    private final NotifyExtractStatusCommand notifyExtractStatusCommand;
    private final GetKeepingExtractResultsCommand getKeepingExtractResultsCommand;
    private final StartExtractCreationCommand startExtractCreationCommand;
    private final GetPConnInflightRevisionExtractStatusCommand getPConnInflightRevisionExtractStatusCommand;
    private final CancelExtractCreationCommand cancelExtractCreationCommand;

    @Autowired
    public ExtractController(CommandAdorner commandAdorner,
            GetExtractRequestParamsCommand getExtractRequestParamsCommand,
            GetExtractQueriesCommand getExtractQueriesCommand,
            NotifyExtractStatusCommand notifyExtractStatusCommand,
            GetKeepingExtractResultsCommand getKeepingExtractResultsCommand,
            StartExtractCreationCommand startExtractCreationCommand,
            GetPConnInflightRevisionExtractStatusCommand getPConnInflightRevisionExtractStatusCommand,
            CancelExtractCreationCommand cancelExtractCreationCommand) {
        // The adorner is passed to ControllerBase and not stored here. The base constructor call
        // must come first, before any field is assigned.
        super(commandAdorner);
        this.getExtractRequestParamsCommand = getExtractRequestParamsCommand;
        this.getExtractQueriesCommand = getExtractQueriesCommand;
        this.notifyExtractStatusCommand = notifyExtractStatusCommand;
        this.getKeepingExtractResultsCommand = getKeepingExtractResultsCommand;
        this.startExtractCreationCommand = startExtractCreationCommand;
        this.getPConnInflightRevisionExtractStatusCommand = getPConnInflightRevisionExtractStatusCommand;
        this.cancelExtractCreationCommand = cancelExtractCreationCommand;
    }

    @Instrumented("microservices.publishedconnections.ExtractController.getExtractRequestParams")
    public GetExtractRequestParamsResponse getExtractRequestParams(GetExtractRequestParamsRequest request) {
        // The protobuf request is passed straight to the command with no wrapping, and the
        // command's result is the response.
        return super.executeWithResult(getExtractRequestParamsCommand, request);
    }

    @Instrumented("microservices.publishedconnections.ExtractController.getExtractQueries")
    public GetExtractQueriesResponse getExtractQueries(GetExtractQueriesRequest request) {
        return super.executeWithResult(getExtractQueriesCommand, request);
    }

    @Instrumented("microservices.publishedconnections.ExtractController.getExtractQueries")
    public Empty notifyExtractStatus(NotifyExtractStatusRequest request) {
        return super.executeWithResult(notifyExtractStatusCommand, request);
    }

    @Instrumented("microservices.publishedconnections.ExtractController.getKeepingExtractResults")
    public Stream<ExtractResultWithObject> getKeepingExtractResults(GetKeepingExtractResultsRequest request) {
        return super.executeWithResult(getKeepingExtractResultsCommand, request);
    }

    @Instrumented("microservices.publishedconnections.ExtractController.startExtractCreation")
    public StartExtractCreationResponse startExtractCreation(StartExtractCreationRequest request) {
        // Creation requests are wrapped in StartExtractCreationCommandParams, so the command works
        // with the params type rather than the raw protobuf request.
        return super.executeWithResult(startExtractCreationCommand, new StartExtractCreationCommandParams(request));
    }

    @Instrumented("microservices.publishedconnections.ExtractController.getPConnInflightRevisionExtractStatus")
    public GetPublishedConnectionInflightRevisionExtractStatusResponse
    getPConnInflightRevisionExtractStatus(GetPublishedConnectionInflightRevisionExtractStatusRequest request) {
        // The status request is wrapped in its own params object before execution, following the
        // same pattern as start and cancel.
        return super.executeWithResult(getPConnInflightRevisionExtractStatusCommand,
                new GetPConnInflightRevisionExtractStatusCommandParams(request));
    }

    @Instrumented("microservices.publishedconnections.ExtractController.cancelExtractCreation")
    public CancelExtractCreationResponse cancelExtractCreation(CancelExtractCreationRequest request) {
        // Cancellation follows the same wrap-then-execute path, with the request placed inside
        // CancelExtractCreationCommandParams.
        return super.executeWithResult(cancelExtractCreationCommand, new CancelExtractCreationCommandParams(request));
    }
}
