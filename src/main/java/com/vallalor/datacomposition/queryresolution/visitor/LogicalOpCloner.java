package com.vallalor.datacomposition.queryresolution.visitor;

import com.vallalor.datacomposition.queryresolution.api.exception.LogicalOpCloningException;
import com.vallalor.expressions.extension.LogicalOpExtension;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.joor.Reflect;
import org.joor.ReflectException;

/**
 * A common implementation for cloning LogicalOpExtensions. Intended to be subclassed to change the
 * behavior for various LogicalOpExtensions.
 */
public class LogicalOpCloner extends LogicalOpVisitorCommon
{
    /**
     * For a given LogicalOpExtension, clone and return it
     *
     * @param logicalOp The LogicalOpExtension being cloned
     * @return the cloned LogicalOpExtension
     */
    public LogicalOpExtension visit(LogicalOpExtension logicalOp)
    {
        try
        {
            // May be an instance of a superclass when the type lacks a public no-argument
            // constructor.
            final LogicalOpExtension cloned = getClonedLogicalOp(logicalOp.getClass());
            final List<Field> fields = getAllFields(cloned.getClass());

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
                    // A skipped null field keeps whatever value the new instance's constructor
                    // gave it.
                    continue;
                }

                // Values that are not logical ops are shared by reference, not copied.
                Object clonedValue = fieldValue;
                if (isLogicalOpCollection(field, fieldValue))
                {
                    // Rebuilt as an ArrayList whatever the original collection type, so the field
                    // must accept one; item order is kept.
                    clonedValue = new ArrayList<>();
                    Collection<?> fieldValueAsCollection = (Collection<?>) fieldValue;
                    for (Object fieldValueItem : fieldValueAsCollection)
                    {
                        ((ArrayList) clonedValue).add(invokeMethod("visit", fieldValueItem));
                    }
                }
                else if (fieldValue instanceof LogicalOpExtension)
                {
                    // Dispatched through reflection so that a subclass overload for the child's
                    // runtime class runs. TableRelationReplacer relies on this to return a
                    // different node.
                    clonedValue = invokeMethod("visit", fieldValue);
                }
                field.set(cloned, clonedValue);
            }

            return cloned;
        }
        catch (Exception ex)
        {
            throw new LogicalOpCloningException(logicalOp, ex);
        }
    }

    /**
     * Get the LogicalOpExtension we will clone with
     *
     * @param logicalOpExtensionType the type of the LogicalOpExtension being cloned
     * @return a new, empty instance of the type (or its nearest superclass with a public
     *         no-argument constructor) to copy the fields into
     */
    public static LogicalOpExtension getClonedLogicalOp(
        final Class<?> logicalOpExtensionType) throws Exception
    {
        try
        {
            // getConstructor finds only public constructors.
            return (LogicalOpExtension) logicalOpExtensionType.getConstructor().newInstance();
        }
        catch (final NoSuchMethodException ex)
        {
            // Walks up the hierarchy until an ancestor with a public no-argument constructor is
            // found.
            if (logicalOpExtensionType.getSuperclass() != null)
            {
                return getClonedLogicalOp(logicalOpExtensionType.getSuperclass());
            }
            else
            {
                throw ex;
            }
        }
    }

    private LogicalOpExtension invokeMethod(final String name, final Object arg)
    {
        try
        {
            return Reflect.on(this).call(name, arg).get();
        }
        catch (ReflectException ex)
        {
            try
            {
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

        // Reached only if a handler returns; the handlers in VisitorCommon all throw.
        return null;
    }
}
