/*
 * Validates a GetExtractRequestParamsRequest with a RuleChain holding a single rule, which checks
 * the request's resource object under the attribute name object.
 */
package com.vallalor.publishedconnection.grpc.validation.extractableresource.v2;

import com.vallalor.datacomposition.grpc.validation.RequestValidator;
import com.vallalor.extract.extractableresource.v2.ExtractableResourceServiceProtobuf;
import com.vallalor.publishedconnection.grpc.validation.rules.RuleChain;

import org.springframework.stereotype.Component;

/**
 * Validates objects of type {@link ExtractableResourceServiceProtobuf.GetExtractRequestParamsRequest}.
 */
@Component
public class GetExtractRequestParamsRequestValidator
        implements RequestValidator<ExtractableResourceServiceProtobuf.GetExtractRequestParamsRequest> {

    @Override
    public Class<ExtractableResourceServiceProtobuf.GetExtractRequestParamsRequest> getInputType() {
        // Class token naming the request type this validator accepts.
        return ExtractableResourceServiceProtobuf.GetExtractRequestParamsRequest.class;
    }

    @Override
    public void validate(ExtractableResourceServiceProtobuf.GetExtractRequestParamsRequest request) {
        RuleChain chain = new RuleChain();
        // The object's fields are reported as object.site_luid, object.object_luid and
        // object.type.
        chain.add(new ExtractableResourceObjectIsValidRule("object", request::getObject));
        chain.validate(request);
    }
}
