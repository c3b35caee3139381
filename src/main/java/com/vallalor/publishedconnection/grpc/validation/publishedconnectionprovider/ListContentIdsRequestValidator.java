/*
 * Validates list-content-ids requests by requiring a non-empty content type, using a one-rule
 * chain that reports the field as "requestContentType".
 */
package com.vallalor.publishedconnection.grpc.validation.publishedconnectionprovider;

import com.vallalor.datacat.eventstream.v1.ContentEventService;
import com.vallalor.datacomposition.grpc.validation.RequestValidator;
import com.vallalor.publishedconnection.grpc.validation.rules.RuleChain;
import com.vallalor.publishedconnection.grpc.validation.rules.StringNotEmptyRule;

import org.springframework.stereotype.Component;

@Component
public class ListContentIdsRequestValidator implements RequestValidator<ContentEventService.ListContentIdsRequest> {

    public Class<ContentEventService.ListContentIdsRequest> getInputType() {
        return ContentEventService.ListContentIdsRequest.class;
    }

    @Override
    public void validate(ContentEventService.ListContentIdsRequest request) {
        // The chain is created fresh on every call, so no rules carry over between requests.
        final RuleChain chain = new RuleChain();

        // An unset proto string field reads as "", which is the empty case this rule targets.
        chain.add(new StringNotEmptyRule("requestContentType", request::getContentType));
        chain.validate(request);
    }
}
