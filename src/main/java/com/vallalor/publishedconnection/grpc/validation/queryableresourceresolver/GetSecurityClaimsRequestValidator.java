/*
 * Validates get-security-claims requests only by requiring a non-empty queryable resource id,
 * checked through a single-rule chain, with no authorization rule applied here.
 */
package com.vallalor.publishedconnection.grpc.validation.queryableresourceresolver;

import com.vallalor.datacomposition.grpc.validation.RequestValidator;
import com.vallalor.datacomposition.queryableresource.v1.QueryableResourceResolverServiceOuterClass;
import com.vallalor.publishedconnection.grpc.validation.rules.RuleChain;
import com.vallalor.publishedconnection.grpc.validation.rules.StringNotEmptyRule;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class GetSecurityClaimsRequestValidator implements RequestValidator<QueryableResourceResolverServiceOuterClass.GetSecurityClaimsRequest> {

    /**
     * The constructor takes no dependencies, so the class needs no rule factory.
     */
    @Autowired
    public GetSecurityClaimsRequestValidator() {
    }

    public Class<QueryableResourceResolverServiceOuterClass.GetSecurityClaimsRequest> getInputType() {
        return QueryableResourceResolverServiceOuterClass.GetSecurityClaimsRequest.class;
    }

    @Override
    public void validate(final QueryableResourceResolverServiceOuterClass.GetSecurityClaimsRequest request) {

        final RuleChain ruleChain = new RuleChain();

        // The argument name "queryable_resource_id" matches the one used by the other
        // queryable-resource validators.
        ruleChain.add(new StringNotEmptyRule("queryable_resource_id", request::getQueryableResourceId));
        ruleChain.validate(request);
    }
}
