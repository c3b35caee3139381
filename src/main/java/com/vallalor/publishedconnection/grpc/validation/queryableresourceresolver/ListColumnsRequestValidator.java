/*
 * Validates list-columns requests by requiring non-empty queryable resource and table ids and then
 * authorizing the actor through the queryable-resource rule. Unlike the connection-attributes
 * validator, this one uses the permission the request names, so the capability needed is EDIT for
 * impersonation or security-policy bypass and CONNECT otherwise.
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
public class ListColumnsRequestValidator implements RequestValidator<QueryableResourceResolverServiceOuterClass.ListColumnsRequest> {
    /**
     * Prototype scope on the rule means this factory gives a fresh instance per validate call.
     */
    private final ObjectFactory<ActorIsAuthorizedToResolveQueryableResourceRule> authzRuleFactory;

    @Autowired
    public ListColumnsRequestValidator(final ObjectFactory<ActorIsAuthorizedToResolveQueryableResourceRule> authzRuleFactory) {
        this.authzRuleFactory = authzRuleFactory;
    }

    public Class<QueryableResourceResolverServiceOuterClass.ListColumnsRequest> getInputType() {
        return QueryableResourceResolverServiceOuterClass.ListColumnsRequest.class;
    }

    @Override
    public void validate(final QueryableResourceResolverServiceOuterClass.ListColumnsRequest request) {
        final RuleChain ruleChain = new RuleChain();
        // Both non-empty checks are added before the authorization rule.
        ruleChain.add(new StringNotEmptyRule("queryable_resource_id", request::getQueryableResourceId));
        ruleChain.add(new StringNotEmptyRule("table_id", request::getTableId));

        ActorIsAuthorizedToResolveQueryableResourceRule authzRule = authzRuleFactory.getObject();
        // The request's own permission is used, so it also decides the active-revision check.
        // IMPERSONATE_USER_REFERENCES_AS is refused on an active revision and allowed on an
        // in-flight one.
        authzRule.setQueryableResourcePermissionRequested(request.getRequestedPermission())
                .setQueryableResourceId(request::getQueryableResourceId);

        // An unset revision reads as "" and is left out, so the rule looks up with a null revision
        // rather than trying to parse an empty UUID.
        if (!"".equals(request.getRevisionId())) {
            authzRule.setRevisionId(request.getRevisionId());
        }
        ruleChain.add(authzRule);

        ruleChain.validate(request);
    }
}
