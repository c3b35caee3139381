/*
 * Tree of operator strings: a node without subexpressions renders as its operator, and an inner
 * node joins its children's text with its operator.
 */
package com.vallalor.contentmodel.model;

import java.util.LinkedList;
import java.util.List;
import java.util.stream.Collectors;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;

@Builder
@EqualsAndHashCode
@Getter
public class Expression {
    private String operator;
    private List<Expression> subexpressions;

    public Expression(String operator, List<Expression> subexpressions) {
        this.operator = operator;
        // Null becomes an empty list, which toString relies on.
        this.subexpressions = subexpressions != null ? subexpressions : new LinkedList<>();
    }

    public Expression(String operator) {
        this(operator, null);
    }

    @Override
    public String toString() {
        if (this.subexpressions.isEmpty()) {
            return this.operator;
        } else {
            // Recursion adds no parentheses, so AND over leaves a and b gives "a AND b".
            return this.subexpressions.stream()
                    .map(Expression::toString)
                    .collect(Collectors.joining(" " + this.operator + " "));
        }
    }
}
