package com.vallalor.contentmodel.xmlparser.impl.parser;

import com.vallalor.expression.DriverKt;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ExpressionHelper {
    private static final Logger LOGGER = LoggerFactory.getLogger(ExpressionHelper.class);

    private ExpressionHelper() {}

    public static boolean hasUserReference(String formula) {
        boolean hasUserReference = false;
        // Null or empty formulas never reach the parser. Any Exception from it is logged, and
        // false is returned.
        if (!(formula == null || formula.isEmpty())) {
            try {
                hasUserReference = DriverKt.hasUserFunction(formula);
            } catch (Exception ex) {
                warn(formula, ex);
            }
        }
        return hasUserReference;
    }

    /**
     * @param formula
     * @return the set of references in the formula, empty if it can't be parsed
     */
    public static Set<String> listOfReferences(String formula) {
        Set<String> references = new HashSet<>();
        if (!(formula == null || formula.isEmpty())) {
            try {
                // On null, empty or unparseable input the result is a fresh empty set, never null.
                references = DriverKt.deprecatedGetReferences(formula);
            } catch (Exception ex) {
                warn(formula, ex);
            }
        }
        return references;
    }

    /**
     * Replaces the references in an expression that are keys in referencesMap.
     * @param expression
     * @return the replaced expression, or the original one if it can't be parsed
     */
    public static String replaceReferences(String expression, Map<String, String> referencesMap) {
        String replacedExpression = expression;
        if (!(expression == null || expression.isEmpty())) {
            try {
                // Parse failures are logged and the input is returned as it was. Null and empty
                // input come back unchanged.
                replacedExpression = DriverKt.deprecatedReplaceReferences(referencesMap, expression);
            } catch (Exception ex) {
                warn(expression, ex);
            }
        }
        return replacedExpression;
    }

    private static void warn(String formula, Exception ex) {
        LOGGER.warn("Could not parse tableau expression \"{}\" Error: {}", formula, ex);
    }
}
