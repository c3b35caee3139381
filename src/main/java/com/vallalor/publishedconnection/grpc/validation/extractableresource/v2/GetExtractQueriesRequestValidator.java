/*
 * Validates a GetExtractQueriesRequest by building a RuleChain with a rule for the resource
 * object, a non-empty check on tables and a non-empty id check for each table, then validating the
 * request against it.
 */
package com.vallalor.publishedconnection.grpc.validation.extractableresource.v2;

import com.vallalor.datacomposition.grpc.validation.RequestValidator;
import com.vallalor.extract.extractableresource.v2.ExtractableResourceServiceProtobuf;
import com.vallalor.publishedconnection.grpc.validation.rules.CollectionNotEmptyRule;
import com.vallalor.publishedconnection.grpc.validation.rules.RuleChain;
import com.vallalor.publishedconnection.grpc.validation.rules.StringNotEmptyRule;

import org.springframework.stereotype.Component;

/**
 * Validates objects of type {@link ExtractableResourceServiceProtobuf.GetExtractQueriesRequest}.
 */
@Component
public class GetExtractQueriesRequestValidator
        implements RequestValidator<ExtractableResourceServiceProtobuf.GetExtractQueriesRequest> {

    @Override
    public Class<ExtractableResourceServiceProtobuf.GetExtractQueriesRequest> getInputType() {
        return ExtractableResourceServiceProtobuf.GetExtractQueriesRequest.class;
    }

    @Override
    public void validate(ExtractableResourceServiceProtobuf.GetExtractQueriesRequest request) {
        RuleChain chain = new RuleChain();
        // The object's child rules are named under object, e.g. object.type.
        chain.add(new ExtractableResourceObjectIsValidRule("object", request::getObject));
        chain.add(new CollectionNotEmptyRule("tables", request::getTablesList));

        // With zero tables the loop adds no id rules, so only the tables rule looks at the list.
        for (int i = 0; i < request.getTablesCount(); i++) {
            final ExtractableResourceServiceProtobuf.TableQueryRequest tableQueryRequest =
                    request.getTables(i);
            // Each rule name carries the table's index, so the third table's id is reported as
            // tables[2].id.
            chain.add(new StringNotEmptyRule(String.format("tables[%d].id", i), tableQueryRequest::getId));
        }

        chain.validate(request);
    }
}
