/*
 * Registers a Spring-managed validator for cancel-extract-creation requests, and its validate
 * method applies no rules, so every request of this type passes.
 */
package com.vallalor.publishedconnection.grpc.validation.publishedconnection;

import com.vallalor.datacomposition.grpc.validation.RequestValidator;
import com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf;

import org.springframework.stereotype.Component;

@Component
public class CancelExtractCreationRequestValidator implements RequestValidator<PublishedConnectionServiceProtobuf.CancelExtractCreationRequest> {

    public Class<PublishedConnectionServiceProtobuf.CancelExtractCreationRequest> getInputType() {
        return PublishedConnectionServiceProtobuf.CancelExtractCreationRequest.class;
    }

    /**
     * The body is empty, so no rule runs and no exception is raised, whatever the request holds.
     */
    @Override
    public void validate(PublishedConnectionServiceProtobuf.CancelExtractCreationRequest request) {
    }
}
