/*
 * Validates get-connection-attributes requests by chaining a non-empty check on the queryable
 * resource id with the queryable-resource authorization rule, using a fixed CONNECT permission.
 * The revision id is forwarded only when the request sets it, so otherwise the rule keeps its
 * default of no revision.
 */
package com.vallalor.publishedconnection.grpc.validation.queryableresourceresolver;

import com.vallalor.datacomposition.grpc.validation.RequestValidator;
import com.vallalor.datacomposition.queryableresource.v1.QueryableResourceResolverServiceOuterClass;
import com.vallalor.publishedconnection.grpc.validation.rules.RuleChain;
import com.vallalor.publishedconnection.grpc.validation.rules.StringNotEmptyRule;

import org.springframework.beans.factory.ObjectFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class GetConnectionAttributesRequestValidator implements RequestValidator<QueryableResourceResolverServiceOuterClass.GetConnectionAttributesRequest> {
    /**
     * The rule has prototype scope, so each getObject call here yields a new, unconfigured
     * instance.
     */
    private final ObjectFactory<ActorIsAuthorizedToResolveQueryableResourceRule> authzRuleFactory;

    @Autowired
    public GetConnectionAttributesRequestValidator(final ObjectFactory<ActorIsAuthorizedToResolveQueryableResourceRule> authzRuleFactory) {
        this.authzRuleFactory = authzRuleFactory;
    }


    public Class<QueryableResourceResolverServiceOuterClass.GetConnectionAttributesRequest> getInputType() {
        return QueryableResourceResolverServiceOuterClass.GetConnectionAttributesRequest.class;
    }

    @Override
    public void validate(final QueryableResourceResolverServiceOuterClass.GetConnectionAttributesRequest request) {
        final RuleChain ruleChain = new RuleChain();
        // The non-empty check is added ahead of the authorization rule in the chain.
        ruleChain.add(new StringNotEmptyRule("queryable_resource_id", request::getQueryableResourceId));

        ActorIsAuthorizedToResolveQueryableResourceRule authzRule = authzRuleFactory.getObject();
        authzRule.setQueryableResourcePermissionRequested(QueryableResourceResolverServiceOuterClass.Permission.CONNECT)
                .setQueryableResourceId(request::getQueryableResourceId);

        // An unset proto string reads as "". Skipping it keeps the rule's revision empty instead
        // of passing "" on, which UUID.fromString would reject during the store lookup.
        if (!"".equals(request.getRevisionId())) {
            authzRule.setRevisionId(request.getRevisionId());
        }
        ruleChain.add(authzRule);

        ruleChain.validate(request);
    }
}
