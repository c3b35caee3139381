/*
 * Validates a create request by checking that a query policy collection is present. It then links
 * the shared collection validations onto a chain keyed by that collection's luid, and runs the
 * chain.
 */
package com.vallalor.querypolicy.application.validators;

import com.vallalor.querypolicy.requestpipeline.RequestContext;
import com.vallalor.querypolicy.requestpipeline.application.RequestValidator;
import com.vallalor.querypolicy.requestpipeline.validation.ValidationResult;
import com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf;

import java.util.Optional;

public class CreatePolicyCollectionRequestValidator implements
        RequestValidator<QueryPolicyServiceProtobuf.CreatePolicyCollectionRequest> {
    @Override
    public ValidationResult validate(
            QueryPolicyServiceProtobuf.CreatePolicyCollectionRequest request,
            RequestContext<?> context) {
        // When the field is unset, the protobuf getter returns the default instance, so this read
        // succeeds before presence is checked and yields an empty luid.
        Optional<String> luid = Optional.of(request.getQueryPolicyCollection().getLuid());
        ValidationChain chain = new ValidationChain(luid);

        // A message field has a has-method, so its presence is tested directly instead of
        // comparing it against its default value.
        SharedValidations.linkPresenceRequiredValidation(chain, request.hasQueryPolicyCollection(), "QueryPolicyCollection");
        SharedValidations.linkQueryPolicyCollectionValidations(chain, request.getQueryPolicyCollection());

        return SharedValidations.executeValidationChain(chain);
    }
}
