/*
 * Validates a delete request by requiring a non-empty luid and linking the not-empty luid check
 * onto a chain keyed by that luid, then running the chain.
 */
package com.vallalor.querypolicy.application.validators;

import com.google.common.base.Strings;
import com.vallalor.querypolicy.requestpipeline.RequestContext;
import com.vallalor.querypolicy.requestpipeline.application.RequestValidator;
import com.vallalor.querypolicy.requestpipeline.validation.ValidationResult;
import com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf;

import java.util.Optional;

public class DeleteQueryPolicyCollectionRequestValidator implements
        RequestValidator<QueryPolicyServiceProtobuf.DeleteQueryPolicyCollectionRequest> {
    @Override
    public ValidationResult validate(
            QueryPolicyServiceProtobuf.DeleteQueryPolicyCollectionRequest request,
            RequestContext<?> context) {
        Optional<String> luid = Optional.of(request.getLuid());
        ValidationChain chain = new ValidationChain(luid);

        SharedValidations.linkPresenceRequiredValidation(chain, !Strings.isNullOrEmpty(request.getLuid()), "luid");
        // This check gets the field name qualified with the request type, unlike the plain "luid"
        // given to the presence check.
        chain.withValidation(() -> SharedValidations
                .validateNotEmptyLuid(request.getLuid(), "DeleteQueryPolicyCollectionRequest.luid"));

        return SharedValidations.executeValidationChain(chain);
    }
}
