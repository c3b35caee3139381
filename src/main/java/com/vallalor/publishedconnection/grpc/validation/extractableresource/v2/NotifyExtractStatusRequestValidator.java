/*
 * Validates a NotifyExtractStatusRequest with a RuleChain holding one rule, which checks the
 * request's resource object under the name object; no other fields of the request are checked
 * here.
 */
package com.vallalor.publishedconnection.grpc.validation.extractableresource.v2;

import com.vallalor.datacomposition.grpc.validation.RequestValidator;
import com.vallalor.extract.extractableresource.v2.ExtractableResourceServiceProtobuf;
import com.vallalor.publishedconnection.grpc.validation.rules.RuleChain;

import org.springframework.stereotype.Component;

/**
 * Validates objects of type {@link ExtractableResourceServiceProtobuf.NotifyExtractStatusRequest}.
 */
@Component
public class NotifyExtractStatusRequestValidator
        implements RequestValidator<ExtractableResourceServiceProtobuf.NotifyExtractStatusRequest> {

    @Override
    public Class<ExtractableResourceServiceProtobuf.NotifyExtractStatusRequest> getInputType() {
        // Class token naming the request type this validator accepts.
        return ExtractableResourceServiceProtobuf.NotifyExtractStatusRequest.class;
    }

    @Override
    public void validate(ExtractableResourceServiceProtobuf.NotifyExtractStatusRequest request) {
        RuleChain chain = new RuleChain();
        // The child rules are named object.site_luid, object.object_luid and object.type.
        chain.add(new ExtractableResourceObjectIsValidRule("object", request::getObject));
        chain.validate(request);
    }
}
