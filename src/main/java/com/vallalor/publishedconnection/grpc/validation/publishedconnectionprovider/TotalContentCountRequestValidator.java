/*
 * Validates total-content-count requests by requiring a non-empty content type, run through a
 * one-rule chain with "requestContentType" as the argument name.
 */
package com.vallalor.publishedconnection.grpc.validation.publishedconnectionprovider;

import com.vallalor.datacat.eventstream.v1.ContentEventService;
import com.vallalor.datacomposition.grpc.validation.RequestValidator;
import com.vallalor.publishedconnection.grpc.validation.rules.RuleChain;
import com.vallalor.publishedconnection.grpc.validation.rules.StringNotEmptyRule;

import org.springframework.stereotype.Component;

@Component
public class TotalContentCountRequestValidator implements RequestValidator<ContentEventService.TotalContentCountRequest> {

    public Class<ContentEventService.TotalContentCountRequest> getInputType() {
        return ContentEventService.TotalContentCountRequest.class;
    }

    @Override
    public void validate(ContentEventService.TotalContentCountRequest request) {
        // A fresh chain for each call, so rules added for one request are never applied to
        // another.
        final RuleChain chain = new RuleChain();

        // The same argument name is used by the list-content-ids validator for this field.
        chain.add(new StringNotEmptyRule("requestContentType", request::getContentType));
        chain.validate(request);
    }
}
