/*
 * Validates refresh-extract requests for a published connection, requiring the calling actor to
 * hold the EDIT capability on the connection whose luid the request carries. A new rule instance
 * is taken from the factory on each call and then configured. It is then run through a single-rule
 * chain.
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
public class RefreshPublishedConnectionExtractRequestValidator
        implements RequestValidator<PublishedConnectionServiceProtobuf.RefreshPublishedConnectionExtractRequest> {

    /**
     * Hands out a rule object per validate call, so the setters below configure that object rather
     * than a shared field.
     */
    private final ObjectFactory<ActorIsAuthorizedForPublishedConnectionRule> authzRuleFactory;

    @Autowired
    public RefreshPublishedConnectionExtractRequestValidator(final ObjectFactory<ActorIsAuthorizedForPublishedConnectionRule> authzRuleFactory) {
        this.authzRuleFactory = authzRuleFactory;
    }

    public Class<PublishedConnectionServiceProtobuf.RefreshPublishedConnectionExtractRequest> getInputType() {
        return PublishedConnectionServiceProtobuf.RefreshPublishedConnectionExtractRequest.class;
    }

    @Override
    public void validate(PublishedConnectionServiceProtobuf.RefreshPublishedConnectionExtractRequest request) {
        // As in the other EDIT-guarded validators, the argument name is "luid" and the luid is
        // supplied lazily through request::getLuid, so it is read when the rule evaluates.
        final ActorIsAuthorizedForPublishedConnectionRule authzRule = authzRuleFactory.getObject();
        authzRule.setCapability(() -> PublishedConnectionCapability.EDIT)
            .setPconnLuidArgumentName("luid")
            .setPconnLuid(request::getLuid);

        // The authorization rule is the only rule added, so there are no format checks on the luid
        // at this level.
        new RuleChain().add(authzRule).validate(request);
    }
}
