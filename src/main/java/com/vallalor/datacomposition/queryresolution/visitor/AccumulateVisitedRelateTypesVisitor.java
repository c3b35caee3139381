/*
 * Walks a logical query tree by reflection and collects each RelateType it reaches.
 * visit(LogicalOpExtension) reads every non-static, non-null field and re-dispatches each child
 * through jOOR, which picks the RelateType overload for relations and the generic overload for
 * other logical ops. All relations land in one list owned by the instance.
 */
package com.vallalor.datacomposition.queryresolution.visitor;

import com.vallalor.datacomposition.queryresolution.api.exception.LogicalOpCloningException;
import com.vallalor.expressions.aqlFormat.RelateType;
import com.vallalor.expressions.extension.LogicalOpExtension;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.joor.Reflect;
import org.joor.ReflectException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Returns a list of relations found in the logical query
 */
public class AccumulateVisitedRelateTypesVisitor extends LogicalOpVisitorCommon
{
    private static final Logger LOGGER = LoggerFactory.getLogger(
        AccumulateVisitedRelateTypesVisitor.class
    );
    /**
     * Each call returns a new visitor with an empty list, because the list only ever grows.
     */
    public static AccumulateVisitedRelateTypesVisitor getInstance()
    {
        return new AccumulateVisitedRelateTypesVisitor();
    }

    private final Logger logger = LoggerFactory.getLogger(
        AccumulateVisitedRelateTypesVisitor.class
    );
    /**
     * Filled in visit order, with no check for duplicates.
     */
    private final List<RelateType> foundRelations = new ArrayList<>();

    private AccumulateVisitedRelateTypesVisitor()
    {
    }

    public void visit(LogicalOpExtension logicalOp)
    {
        try
        {
            final List<Field> fields = getAllFields(logicalOp.getClass());

            for (final Field field : fields)
            {
                if (Modifier.isStatic(field.getModifiers()))
                {
                    continue;
                }

                field.setAccessible(true);
                final Object fieldValue = field.get(logicalOp);

                if (fieldValue == null)
                {
                    continue;
                }

                // Values that are neither a logical-op collection nor a LogicalOpExtension are not
                // descended into.
                if (isLogicalOpCollection(field, fieldValue))
                {
                    Collection<?> fieldValueAsCollection = (Collection<?>) fieldValue;
                    for (Object fieldValueItem : fieldValueAsCollection)
                    {
                        invokeMethod("visit", fieldValueItem);
                    }
                }
                else if (fieldValue instanceof LogicalOpExtension)
                {
                    invokeMethod("visit", fieldValue);
                }
            }
        }
        catch (Exception ex)
        {
            // Any failure below is logged and wrapped with this op. A failure from a nested visit
            // arrives here already wrapped and is wrapped again, so a deep error carries one layer
            // per level.
            logger.error("Exception visiting logical ops with message {}", ex.getMessage());
            throw new LogicalOpCloningException(logicalOp, ex);
        }
    }

    private void invokeMethod(final String name, final Object arg)
    {
        try
        {
            // Calling through Reflect resolves the visit overload from the argument's runtime
            // class instead of its compile-time type Object.
            Reflect.on(this).call(name, arg).get();
        }
        catch (ReflectException ex)
        {
            try
            {
                // unwrapCause always throws, so the catch clauses below sort the failure by its
                // underlying cause, and each handler then throws a VisitorException.
                unwrapCause(ex);
            }
            catch (IllegalAccessException cause)
            {
                handleAccessError(arg, ex, cause);
            }
            catch (InvocationTargetException cause)
            {
                handleInvocationError(arg, ex, cause);
            }
            catch (Throwable cause)
            {
                handleUnknownError(arg, ex, cause);
            }
        }
    }

    public void visit(RelateType element)
    {
        this.foundRelations.add(element);
    }

    /**
     * Returns the live list, not a copy, so later visits on this instance show up in it.
     */
    public List<RelateType> getFoundRelations()
    {
        return foundRelations;
    }
}
