/*
 * Checks a resolve-table request by building a new rule chain on each call. The chain requires
 * non-blank queryable resource and table IDs, then adds an authorization rule from the Spring
 * factory configured with the request's permission, resource ID and optional revision ID. Rules
 * run in the order they were added, and the first failing rule's exception propagates, so later
 * rules are skipped.
 */
package com.vallalor.publishedconnection.grpc.validation.queryableresourceresolver;

import com.vallalor.datacomposition.grpc.validation.RequestValidator;
import com.vallalor.datacomposition.queryableresource.v1.QueryableResourceResolverServiceOuterClass.ResolveTableRequest;
import com.vallalor.publishedconnection.grpc.validation.rules.RuleChain;
import com.vallalor.publishedconnection.grpc.validation.rules.StringNotEmptyRule;

import org.springframework.beans.factory.ObjectFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Validates {@link ResolveTableRequest} messages.
 */
@Component
public class ResolveTableRequestValidator
        implements RequestValidator<ResolveTableRequest> {
    /**
     * Supplies the authorization rule. It is fetched per call because validate sets
     * request-specific state on it.
     */
    private final ObjectFactory<ActorIsAuthorizedToResolveQueryableResourceRule> authzRuleFactory;

    @Autowired
    public ResolveTableRequestValidator(
            final ObjectFactory<ActorIsAuthorizedToResolveQueryableResourceRule>
                    authzRuleFactory) {
        this.authzRuleFactory = authzRuleFactory;
    }

    public Class<ResolveTableRequest> getInputType() {
        return ResolveTableRequest.class;
    }

    @Override
    public void validate(final ResolveTableRequest request) {
        final RuleChain ruleChain = new RuleChain();

        ruleChain.add(new StringNotEmptyRule(
                "queryable_resource_id",
                request::getQueryableResourceId));
        // Runs after the resource ID check, so a request with both IDs blank is rejected for
        // queryable_resource_id alone.
        ruleChain.add(new StringNotEmptyRule(
                "table_id",
                request::getTableId));

        final ActorIsAuthorizedToResolveQueryableResourceRule authzRule =
                authzRuleFactory.getObject();
        authzRule.setQueryableResourcePermissionRequested(request.getRequestedPermission())
                .setQueryableResourceId(request::getQueryableResourceId);
        // A blank revision ID, the protobuf default for an unset string, keeps the authorization
        // rule's revision unset.
        if (!"".equals(request.getRevisionId())) {
            authzRule.setRevisionId(request.getRevisionId());
        }
        ruleChain.add(authzRule);

        ruleChain.validate(request);
    }
}
