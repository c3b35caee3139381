/*
 * Validates list-events requests by requiring a non-empty page token, checked through a
 * single-rule chain under the argument name "pageToken".
 */
package com.vallalor.publishedconnection.grpc.validation.publishedconnectionprovider;

import com.vallalor.datacat.eventstream.v1.ContentEventService;
import com.vallalor.datacomposition.grpc.validation.RequestValidator;
import com.vallalor.publishedconnection.grpc.validation.rules.RuleChain;
import com.vallalor.publishedconnection.grpc.validation.rules.StringNotEmptyRule;

import org.springframework.stereotype.Component;

@Component
public class ListEventsRequestValidator implements RequestValidator<ContentEventService.ListEventsRequest> {

    public Class<ContentEventService.ListEventsRequest> getInputType() {
        return ContentEventService.ListEventsRequest.class;
    }

    @Override
    public void validate(ContentEventService.ListEventsRequest request) {
        // The chain is built per call and holds one rule.
        final RuleChain chain = new RuleChain();

        // The page token is read lazily through the method reference, so a request with no token
        // set yields "" and fails this rule.
        chain.add(new StringNotEmptyRule("pageToken", request::getPageToken));
        chain.validate(request);
    }
}
