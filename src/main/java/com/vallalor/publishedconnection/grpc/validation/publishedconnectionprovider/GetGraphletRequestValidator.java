/*
 * Validates graphlet requests by requiring a non-empty id, checked through a one-rule chain under
 * the argument name "requestId".
 */
package com.vallalor.publishedconnection.grpc.validation.publishedconnectionprovider;

import com.vallalor.datacat.graphletprovider.v2.GetGraphletRequest;
import com.vallalor.datacomposition.grpc.validation.RequestValidator;
import com.vallalor.publishedconnection.grpc.validation.rules.RuleChain;
import com.vallalor.publishedconnection.grpc.validation.rules.StringNotEmptyRule;

import org.springframework.stereotype.Component;

@Component
public class GetGraphletRequestValidator implements RequestValidator<GetGraphletRequest> {

    public Class<GetGraphletRequest> getInputType() {
        return GetGraphletRequest.class;
    }

    @Override
    public void validate(GetGraphletRequest request) {
        // A new chain per call keeps rules from one request out of the next.
        final RuleChain chain = new RuleChain();

        // The rule takes the id through a method reference, so the field is read when the chain
        // evaluates it.
        chain.add(new StringNotEmptyRule("requestId", request::getId));
        chain.validate(request);
    }
}
