/*
 * Validates an ExtractableResourceObject through child rules rather than its own check: checkValue
 * accepts any value, and getPrerequisites supplies rules requiring a valid UUID site_luid, a
 * non-empty object id and the PUBLISHED_CONNECTION type, each reported under a name qualified by
 * the parent attribute.
 */
package com.vallalor.publishedconnection.grpc.validation.extractableresource.v2;

import com.google.common.collect.ImmutableList;
import com.vallalor.extract.extractableresource.v2.ExtractableResourceServiceProtobuf;
import com.vallalor.publishedconnection.grpc.validation.rules.ArgumentIsValidRule;
import com.vallalor.publishedconnection.grpc.validation.rules.Rule;
import com.vallalor.publishedconnection.grpc.validation.rules.StringNotEmptyRule;
import com.vallalor.publishedconnection.grpc.validation.rules.UuidIsValidRule;
import com.vallalor.publishedconnection.grpc.validation.rules.ValueEqualsRule;

import java.util.List;
import java.util.function.Supplier;

/**
 * Validates objects of type {@link ExtractableResourceServiceProtobuf.ExtractableResourceObject}.
 */
public class ExtractableResourceObjectIsValidRule extends
        ArgumentIsValidRule<ExtractableResourceServiceProtobuf.ExtractableResourceObject> {

    public ExtractableResourceObjectIsValidRule(String attributeName,
            Supplier<ExtractableResourceServiceProtobuf.ExtractableResourceObject> valueSupplier) {
        super(attributeName, valueSupplier);
    }

    @Override
    protected ValidationResult checkValue(
            ExtractableResourceServiceProtobuf.ExtractableResourceObject value) {
        return ArgumentIsValidRule.ValidationResult.validResult();
    }

    @Override
    public List<Rule> getPrerequisites() {
        // The value is read once here, and the child suppliers are method references bound to this
        // object, so each prerequisite checks the same instance.
        ExtractableResourceServiceProtobuf.ExtractableResourceObject object = getValue();
        // The second rule is reported as object_luid but reads getObjectId.
        return ImmutableList.of(
                new UuidIsValidRule(qualifyChildAttributeName("site_luid"), object::getSiteLuid),
                new StringNotEmptyRule(qualifyChildAttributeName("object_luid"), object::getObjectId),
                new ValueEqualsRule<>(qualifyChildAttributeName("type"), object::getType,
                        ExtractableResourceServiceProtobuf.ExtractableResourceType.PUBLISHED_CONNECTION));
    }

    private String qualifyChildAttributeName(String unqualified) {
        // Joins the parent and child names with a dot, e.g. attribute object and child site_luid
        // give object.site_luid.
        return String.format("%s.%s", super.getAttributeName(), unqualified);
    }
}
