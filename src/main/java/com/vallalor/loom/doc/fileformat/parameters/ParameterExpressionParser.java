package com.vallalor.loom.doc.fileformat.parameters;

import com.google.common.base.Strings;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Both patterns take a version-4 UUID form id, case-insensitively. PARAMETER_PATTERN matches
 * <Parameters.id>, while EXPRESSION_PARAMETER_PATTERN matches [Parameters.id] for expressions. The
 * lookarounds skip doubled delimiters, so <<Parameters.id>> and [[Parameters.id]] are left as they
 * are.
 */
public class ParameterExpressionParser {

    // This pattern is targeted to the new parameter id formats
    private static final Pattern EXPRESSION_PARAMETER_PATTERN = Pattern.compile("(?<!\\[)\\[(Parameters\\.[0-9A-F]{8}-[0-9A-F]{4}-4[0-9A-F]{3}-[89AB][0-9A-F]{3}-[0-9A-F]{12})](?!])", Pattern.CASE_INSENSITIVE | Pattern.MULTILINE);

    // Here are the patterns to determine if this is a paramter and its containr and various format forms
    private static final Pattern PARAMETER_PATTERN = Pattern.compile("(?<!<)<(Parameters\\.[0-9A-F]{8}-[0-9A-F]{4}-4[0-9A-F]{3}-[89AB][0-9A-F]{3}-[0-9A-F]{12})>(?!>)", Pattern.CASE_INSENSITIVE | Pattern.MULTILINE);

    /**
     * Checks if the given value is a legacy parameter
     * Example:
     * {ABC} -> true
     *
     * @param rawExpression
     * @return
     */
    public static boolean isLegacyParameter(String rawExpression) {

        // Length above 2 rejects "{}" and "{". At least one character must sit between the braces,
        // so "{A}" is true, and "{{A}}" is also true.
        return rawExpression != null && rawExpression.length() > 2 &&
                rawExpression.charAt(0) == '{' &&
                rawExpression.charAt(rawExpression.length() - 1) == '}';
    }

    /**
     * Unwraps legacy parameter surrounding brackets
     * Example:
     * {ABC} -> ABC
     *
     * @param rawExpression
     * @return
     */
    public static String unwrapParameter(String rawExpression) {

        final int START = 1; // we already asserted that str start with {
        // The assert runs only with -ea. Without it, any input simply loses its first and last
        // character, and null throws NullPointerException.
        assert isLegacyParameter(rawExpression);
        return rawExpression.substring(START, rawExpression.length() - 1);
    }

    public static boolean isEscapedBracketedValue(String rawExpression) {
        // Checks only the ends, so "{{x}}" is true and "{x}" is false.
        return rawExpression != null && rawExpression.startsWith("{{") && rawExpression.endsWith("}}");
    }

    /**
     * converts {{escaped value }} strings to {escaped value}
     * @param rawExpression
     * @return
     */
    public static String unescapeBracketedValue(String rawExpression) {
        final int START = 1; // we already asserted that str start with {
        assert isEscapedBracketedValue(rawExpression);
        // Strips one brace from each side: "{{x}}" becomes "{x}".
        return rawExpression.substring(START, rawExpression.length() - 1);
    }

    public static String escapeValueWithBraces(String rawExpression) {
        // Inverse of unwrapParameter: "ABC" becomes "{ABC}", and null stays null.
        return rawExpression == null ? null : "{" + rawExpression + "}";
    }

    // The logic here is to replace the parameter name with the value in the expression that contains the newer look up style.
    // The value could be null but not really an indicator of failure.
    public static String evaluateParameter(String rawExpression, ParameterScope parameterScope, boolean replace) {
        if (rawExpression == null) {
            return null;
        }
        // With replace off, the raw text is returned, references included.
        if (!replace) {
            return rawExpression;
        }

        // we're searching like this <Parameters.<GuidHere> where replacing "Parameters." with string.Empty should give
        // the guid for the embedded paramater for both <Parameters.<GuidHere>
        // and [Parameters.<GuidHere]
        Matcher matcher = PARAMETER_PATTERN.matcher(rawExpression);
        // appendReplacement and appendTail copy the text between matches unchanged into sb.
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            String subsequence = rawExpression.subSequence(matcher.start(), matcher.end()).toString();
            // Drops the angle brackets and then the prefix: "<Parameters.X>" becomes "X", the key
            // used for the scope lookup.
            String parameterGuid = subsequence.substring(1, subsequence.length() - 1)
                    .replace("Parameters.", "");
            String parameterValue = parameterScope.lookupParameter(parameterGuid);
            // If we don't find the value, we just maintain the parameter id in the raw string.
            String replacementValue = parameterValue != null ? parameterValue : subsequence;
            // quoteReplacement keeps '$' and '\' in a value literal. Unquoted, "$1" would be read
            // as a group reference.
            matcher.appendReplacement(sb, Matcher.quoteReplacement(replacementValue));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    // A utility method to find if for the rawExpression that has the newer look up style if there are any parameters that
    // are used. This only checks within the parameters found in the supplied scope. If any parameters are found in the scope,
    // then the parameter's guid is added to what is returned. The collection is never null.
    protected static Set<String> getParameterReferences(String rawExpression, ParameterScope parameterScope) {
        Set<String> parametersUsed = new HashSet<>();

        // Null or empty input yields an empty set, never null.
        if (Strings.isNullOrEmpty(rawExpression)) {
            return parametersUsed;
        }

        Matcher matcher = PARAMETER_PATTERN.matcher(rawExpression);

        if (matcher.groupCount() == 0) {
            return parametersUsed;
        }

        while (matcher.find()) {
            String subsequence = rawExpression.subSequence(matcher.start(), matcher.end()).toString();
            String parameterGuid = subsequence.substring(1, subsequence.length() - 1)
                    .replace("Parameters.", "");
            // Only ids that resolve in this scope are reported. The set keeps one entry per id,
            // however often it appears.
            String parameterValue = parameterScope.lookupParameter(parameterGuid);
            if (parameterValue != null) {
                parametersUsed.add(parameterGuid);
            }
        }
        return parametersUsed;
    }

    /**
     * Bracket form used inside expressions. Unlike evaluateParameter, it substitutes the
     * definition's current value and quotes string-typed ones.
     */
    public static String evaluateExpressionParameter(String rawExpression, ParameterScope parameterScope, boolean replace) {
        if (rawExpression == null) {
            return null;
        }
        if (!replace) {
            return rawExpression;
        }

        Matcher matcher = EXPRESSION_PARAMETER_PATTERN.matcher(rawExpression);
        StringBuffer sb = new StringBuffer();

        // This will match the newer parameter replacement within the expression. If it is not this style it should not match
        // and the string returned should be the same as passed in.
        while (matcher.find()) {
            String subsequence = rawExpression.subSequence(matcher.start(), matcher.end()).toString();

            // strip the surrounding brackets and the "Parameters." prefix to get the guid
            String parameterGuid = subsequence.substring(1, subsequence.length() - 1)
                    .replace("Parameters.", "");
            ParameterDefinition parameterDefinition = parameterScope.lookupParameterDefinition(parameterGuid);
            String replacementValue;
            if (parameterDefinition != null) {
                // The type name is compared ignoring case. A string value abc is inserted as
                // "abc", while other types such as 5 go in bare.
                if (parameterDefinition.type.equalsIgnoreCase("string")) {
                    replacementValue = "\"" + parameterDefinition.getCurrentValue() + "\"";
                } else {
                    replacementValue = parameterDefinition.getCurrentValue();
                }
            } else {
                // If we don't find the value, we just maintain the parameter id in the raw string.
                replacementValue = subsequence;
            }
            // Quoted for the same reason as in evaluateParameter, so '$' or '\' in a value stay
            // literal.
            matcher.appendReplacement(sb, Matcher.quoteReplacement(replacementValue));
        }

        matcher.appendTail(sb);
        return sb.toString();
    }
}
