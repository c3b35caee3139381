package com.vallalor.datacomposition.queryresolution.visitor;

import com.vallalor.expressions.extension.LogicalOpExtension;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * What the reflective visitors of logical ops share: the fields of an op's class and of its
 * superclasses, and which field values are collections of child ops.
 */
public abstract class LogicalOpVisitorCommon extends VisitorCommon
{
    /**
     * The declared fields of the class and of every superclass, the class's own first.
     */
    protected List<Field> getAllFields(Class<?> type)
    {
        final List<Field> fields = new ArrayList<>();
        for (Class<?> current = type; current != null; current = current.getSuperclass())
        {
            fields.addAll(Arrays.asList(current.getDeclaredFields()));
        }
        return fields;
    }

    /**
     * True for a list whose items are all logical ops (an empty one included), which the visitors
     * walk item by item; other collections, such as a set of names, are values.
     */
    protected boolean isLogicalOpCollection(Field field, Object fieldValue)
    {
        return fieldValue instanceof List<?>
            && ((List<?>) fieldValue).stream().allMatch(item -> item instanceof LogicalOpExtension);
    }
}
