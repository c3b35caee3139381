/*
 * Reports whether a datasource refers to the current user. Calculated fields are checked first,
 * and only then is each filter's group-filter tree searched for an expression that
 * ExpressionHelper flags. Every search returns at the first match, and both collections must be
 * non-null.
 */
package com.vallalor.contentmodel.xmlparser.impl.parser;

import com.vallalor.contentmodel.model.field.CalculatedField;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.DatasourceFilterXmlElement;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.GroupFilterXmlElement;

import java.util.Collection;
import java.util.Optional;

public class DatasourceHasUserReferenceFunction {
    public boolean apply(Collection<DatasourceFilterXmlElement> filters, Collection<CalculatedField> calculatedFields) {
        return calculatedFieldHasUserReference(calculatedFields) || datasourceFilterHasUserReference(filters);
    }

    private boolean calculatedFieldHasUserReference(Collection<CalculatedField> calculatedFields) {
        for (CalculatedField calculatedField : calculatedFields) {
            if (calculatedField.hasUserReference()) {
                return true;
            }
        }
        return false;
    }

    private boolean datasourceFilterHasUserReference(Collection<DatasourceFilterXmlElement> filters) {
        for (DatasourceFilterXmlElement filterElement : filters) {
            for (GroupFilterXmlElement groupFilterXmlElement : filterElement.getGroupFilterXmlElements()) {
                if (filterExpressionHasUserReference(groupFilterXmlElement)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Depth-first recursion: a node's own expression is tested before its children, and nesting of
     * any depth is searched.
     */
    private boolean filterExpressionHasUserReference(GroupFilterXmlElement groupFilterXmlElement) {
        // A missing expression is tested as "" so the helper always receives a string.
        String expression = Optional.ofNullable(groupFilterXmlElement.getExpression()).orElse("");
        if (ExpressionHelper.hasUserReference(expression)) {
            return true;
        }

        for (GroupFilterXmlElement child : groupFilterXmlElement.getGroupFilterXmlElements()) {
            if (filterExpressionHasUserReference(child)) {
                return true;
            }
        }

        return false;
    }
}
