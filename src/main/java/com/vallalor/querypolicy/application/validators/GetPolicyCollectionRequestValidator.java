/*
 * Validates a get request by requiring a non-empty luid on a chain keyed by that luid, then
 * running the chain.
 */
package com.vallalor.querypolicy.application.validators;

import com.google.common.base.Strings;
import com.vallalor.querypolicy.requestpipeline.RequestContext;
import com.vallalor.querypolicy.requestpipeline.application.RequestValidator;
import com.vallalor.querypolicy.requestpipeline.validation.ValidationResult;
import com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf;

import java.util.Optional;

public class GetPolicyCollectionRequestValidator implements
        RequestValidator<QueryPolicyServiceProtobuf.GetPolicyCollectionRequest> {
    @Override
    public ValidationResult validate(
            QueryPolicyServiceProtobuf.GetPolicyCollectionRequest request,
            RequestContext<?> context) {
        Optional<String> luid = Optional.of(request.getLuid());
        ValidationChain chain = new ValidationChain(luid);

        // Only presence is checked, and no validateLuid step is linked, so any non-empty luid
        // passes whatever its format.
        SharedValidations.linkPresenceRequiredValidation(chain, !Strings.isNullOrEmpty(request.getLuid()), "luid");

        return SharedValidations.executeValidationChain(chain);
    }
}
