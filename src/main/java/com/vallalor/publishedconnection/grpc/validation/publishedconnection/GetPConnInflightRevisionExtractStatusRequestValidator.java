/*
 * Registers a Spring-managed validator for requests asking for a published connection's in-flight
 * revision extract status, and it applies no checks, so every such request is accepted.
 */
package com.vallalor.publishedconnection.grpc.validation.publishedconnection;

import com.vallalor.datacomposition.grpc.validation.RequestValidator;
import com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf;

import org.springframework.stereotype.Component;

@Component
public class GetPConnInflightRevisionExtractStatusRequestValidator implements RequestValidator<PublishedConnectionServiceProtobuf.GetPublishedConnectionInflightRevisionExtractStatusRequest> {

    public Class<PublishedConnectionServiceProtobuf.GetPublishedConnectionInflightRevisionExtractStatusRequest> getInputType() {
        return PublishedConnectionServiceProtobuf.GetPublishedConnectionInflightRevisionExtractStatusRequest.class;
    }

    /**
     * The body is empty, so no rule runs and nothing is thrown for any input, including an unset
     * luid.
     */
    @Override
    public void validate(PublishedConnectionServiceProtobuf.GetPublishedConnectionInflightRevisionExtractStatusRequest request) {
    }
}
