/*
 * Checks a publish request for a query policy collection: the luid must parse as a UUID, and the
 * etag must be present and well formed, with all errors gathered by one ValidationChain.
 */
package com.vallalor.querypolicy.application.validators;

import static com.vallalor.querypolicy.application.validators.SharedValidations.executeValidationChain;
import static com.vallalor.querypolicy.application.validators.SharedValidations.linkEtagValidation;
import static com.vallalor.querypolicy.application.validators.SharedValidations.validateLuid;

import com.vallalor.querypolicy.requestpipeline.RequestContext;
import com.vallalor.querypolicy.requestpipeline.application.RequestValidator;
import com.vallalor.querypolicy.requestpipeline.validation.ValidationResult;
import com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.PublishQueryPolicyCollectionRequest;

public class PublishQueryPolicyCollectionRequestValidator implements
        RequestValidator<PublishQueryPolicyCollectionRequest> {
    @Override
    public ValidationResult validate(PublishQueryPolicyCollectionRequest request,
            RequestContext<?> requestContext) {
        ValidationChain chain = new ValidationChain();
        // Because only validateLuid is used, an empty luid fails as a badly formatted Unique ID
        // rather than as missing. This item does not short-circuit, so the etag checks still run
        // after it.
        chain.withValidation(
            () -> validateLuid(request.getLuid(), "luid")
        );
        linkEtagValidation(chain, request.getEtag(), "etag");

        return executeValidationChain(chain);
    }
}
