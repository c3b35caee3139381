/*
 * Validates start-extract-creation requests by requiring the EDIT capability on the published
 * connection given by pconnLuid, scoped to the revision given by revisionLuid. A factory-made
 * authorization rule is configured per call and then run through a one-rule chain.
 */
package com.vallalor.publishedconnection.grpc.validation.publishedconnection;

import com.vallalor.datacomposition.grpc.validation.RequestValidator;
import com.vallalor.publishedconnection.grpc.validation.rules.ActorIsAuthorizedForPublishedConnectionRule;
import com.vallalor.publishedconnection.grpc.validation.rules.RuleChain;
import com.vallalor.publishedconnection.model.PublishedConnectionCapability;
import com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf;

import org.springframework.beans.factory.ObjectFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class StartExtractCreationRequestValidator implements RequestValidator<PublishedConnectionServiceProtobuf.StartExtractCreationRequest> {

    /**
     * Used to get a rule object for each validate call instead of reusing one configured instance.
     */
    private final ObjectFactory<ActorIsAuthorizedForPublishedConnectionRule> authzRuleFactory;

    @Autowired
    public StartExtractCreationRequestValidator(final ObjectFactory<ActorIsAuthorizedForPublishedConnectionRule> authzRuleFactory) {
        this.authzRuleFactory = authzRuleFactory;
    }

    public Class<PublishedConnectionServiceProtobuf.StartExtractCreationRequest> getInputType() {
        return PublishedConnectionServiceProtobuf.StartExtractCreationRequest.class;
    }

    @Override
    public void validate(PublishedConnectionServiceProtobuf.StartExtractCreationRequest request) {

        // Unlike the luid, which goes in as a supplier, the revision luid is read here when the
        // rule is configured. It is passed as is, with no empty-string check in this method, and
        // "pconnLuid" is the argument name that matches this request's field.
        final ActorIsAuthorizedForPublishedConnectionRule authzRule = authzRuleFactory.getObject();
        authzRule.setCapability(() -> PublishedConnectionCapability.EDIT)
                .setPconnLuidArgumentName("pconnLuid")
                .setPconnLuid(request::getPconnLuid)
                .setRevisionId(request.getRevisionLuid());

        // The chain contains only the authorization rule.
        new RuleChain().add(authzRule).validate(request);
    }
}
