package com.vallalor.loom.doc.validators;

import com.vallalor.loom.doc.fileformat.Node;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.Map;
import java.util.Objects;

import javax.validation.Constraint;
import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;
import javax.validation.Payload;

/**
 * On a map of nodes keyed by node id: each key must be the id of the node it maps to.
 */
@Documented
@Constraint(validatedBy = NodeIdValidator.Validator.class)
@Target({ElementType.METHOD, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface NodeIdValidator {
    String message() default "Each node must be stored under its own id";

    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};

    class Validator implements ConstraintValidator<NodeIdValidator, Map<String, Node>> {
        @Override
        public boolean isValid(Map<String, Node> nodes, ConstraintValidatorContext context) {
            // A missing map is left to other constraints. A null node has no id to compare.
            if (nodes == null) {
                return true;
            }
            return nodes.entrySet().stream()
                .allMatch(entry -> entry.getValue() != null && Objects.equals(entry.getKey(), entry.getValue().getId()));
        }
    }
}
