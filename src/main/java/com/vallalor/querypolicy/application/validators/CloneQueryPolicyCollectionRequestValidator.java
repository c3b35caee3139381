/*
 * Validates a clone request by linking presence checks and format checks for both luid and
 * clone_luid onto one ValidationChain. SharedValidations then runs the chain to produce the
 * result.
 */
package com.vallalor.querypolicy.application.validators;

import com.google.common.base.Strings;
import com.vallalor.querypolicy.requestpipeline.RequestContext;
import com.vallalor.querypolicy.requestpipeline.application.RequestValidator;
import com.vallalor.querypolicy.requestpipeline.validation.ValidationResult;
import com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf;

import java.util.Optional;

public class CloneQueryPolicyCollectionRequestValidator implements
        RequestValidator<QueryPolicyServiceProtobuf.CloneQueryPolicyCollectionRequest> {
    @Override
    public ValidationResult validate(
            QueryPolicyServiceProtobuf.CloneQueryPolicyCollectionRequest request,
            RequestContext<?> requestContext) {
        // Protobuf string getters return an empty string rather than null when a field is unset,
        // so Optional.of is used. The chain receives only the source luid, not clone_luid.
        Optional<String> luid = Optional.of(request.getLuid());
        ValidationChain chain = new ValidationChain(luid);

        // An empty string counts as absent here, which is how an unset protobuf string field
        // reads.
        SharedValidations.linkPresenceRequiredValidation(chain, !Strings.isNullOrEmpty(request.getLuid()), "luid");
        SharedValidations.linkPresenceRequiredValidation(chain, !Strings.isNullOrEmpty(request.getCloneLuid()), "clone_luid");

        // The lambdas defer validateLuid until the chain runs, instead of calling it while the
        // chain is being built.
        chain.withValidation(() -> SharedValidations.validateLuid(request.getLuid(), "luid"))
                .withValidation(() -> SharedValidations.validateLuid(request.getCloneLuid(), "clone_luid"));

        return SharedValidations.executeValidationChain(chain);
    }
}
