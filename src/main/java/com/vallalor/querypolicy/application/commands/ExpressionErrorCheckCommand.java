/*
 * Request to check one expression string against the fields it is expected to use, with messages
 * meant for the given locale. The constructor throws NullPointerException for any null argument;
 * an empty string or an empty field list is accepted.
 */
package com.vallalor.querypolicy.application.commands;

import com.google.common.base.Preconditions;
import com.vallalor.querypolicy.domainmodel.compiler.ExpressionField;
import com.vallalor.querypolicy.requestpipeline.dispatching.Command;

import java.util.List;
import java.util.Locale;

public class ExpressionErrorCheckCommand implements Command<ExpressionErrorCheckCommandResult> {
    public final String expression;
    public final List<ExpressionField> expectedFields;
    public final Locale locale;

    public ExpressionErrorCheckCommand(String expression, List<ExpressionField> expectedFields, Locale locale) {
        Preconditions.checkNotNull(expression);
        Preconditions.checkNotNull(expectedFields);
        Preconditions.checkNotNull(locale);

        this.expression = expression;
        this.expectedFields = expectedFields;
        this.locale = locale;
    }
}
