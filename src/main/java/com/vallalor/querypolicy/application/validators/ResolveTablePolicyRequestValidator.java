/*
 * Checks a table policy resolution request: the table identifier must be set, its
 * queryable_resource_id must be a UUID and its table_id must be non-empty, with the errors
 * collected in one ValidationChain.
 */
package com.vallalor.querypolicy.application.validators;

import static com.vallalor.querypolicy.application.validators.SharedValidations.executeValidationChain;
import static com.vallalor.querypolicy.application.validators.SharedValidations.linkPresenceRequiredValidation;
import static com.vallalor.querypolicy.application.validators.SharedValidations.validateNotEmptyLuid;
import static com.vallalor.querypolicy.application.validators.SharedValidations.validateNotNullOrEmpty;

import com.vallalor.querypolicy.requestpipeline.RequestContext;
import com.vallalor.querypolicy.requestpipeline.application.RequestValidator;
import com.vallalor.querypolicy.requestpipeline.validation.ValidationResult;
import com.vallalor.querypolicy.v1.QueryPolicyResolverServiceProtobuf.ResolveTablePolicyRequest;

public class ResolveTablePolicyRequestValidator implements RequestValidator<ResolveTablePolicyRequest> {

    @Override
    public ValidationResult validate(ResolveTablePolicyRequest request, RequestContext<?> requestContext) {
        ValidationChain chain = new ValidationChain();

        // This item short-circuits. When the identifier is absent, this is the only error and the
        // two nested field checks below never run.
        linkPresenceRequiredValidation(chain, request.hasTableIdentifier(), "table_identifier");

        chain.withValidation(() -> 
            validateNotEmptyLuid(request.getTableIdentifier().getQueryableResourceId(), "table_identifier.queryable_resource_id")
        );

        // table_id gets no format check, so any non-empty text passes. An identifier with both
        // fields empty yields two errors, one per field.
        chain.withValidation(
                () -> validateNotNullOrEmpty(request.getTableIdentifier().getTableId(), "table_identifier.table_id")
        );

        return executeValidationChain(chain);
    }

    
}
