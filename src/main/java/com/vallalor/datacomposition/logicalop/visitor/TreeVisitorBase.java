package com.vallalor.datacomposition.logicalop.visitor;

import java.lang.reflect.InvocationTargetException;

import org.joor.Reflect;
import org.joor.ReflectException;

/**
 * Simple reflective Visitor implementation based on the library `joor`.
 * 
 * <p>
 * The standard idiom is to work by subclassing this abstract class and provide {@code visit(parent, element)}
 * methods for each subtype that is expected to occur while walking the tree, and then walking the tree using the
 * {@link #dispatchVisit(TreeVisitable, TreeVisitable)} method while starting at the root.
 * </p>
 */
public abstract class TreeVisitorBase extends VisitorCommon implements TreeVisitor {

	@Override
	public void dispatchVisit(final TreeVisitable parent, final TreeVisitable element) {
		try {
			// jOOR picks the visit overload from the runtime types of both arguments, so
			// subclasses need one visit method per parent/element type combination.
			Reflect.on(this).call("visit", parent, element).get();
		} catch (final ReflectException ex) {
			try {
				// unwrapCause always throws, so the catches below sort failures by cause type. A
				// ReflectException without a cause lands in the Throwable branch.
				unwrapCause(ex);
			} catch (final NoSuchMethodException cause) {
				// No visit method matches the runtime types of the pair.
				visitUnknownPair(parent, element);
			} catch (final IllegalAccessException cause) {
				// Should never happen
				handleAccessError(element, ex, cause);
			} catch (final InvocationTargetException cause) {
				// The visit method itself threw.
				handleInvocationError(element, ex, cause);
			} catch (final Throwable cause) {
				// Any other error raised while reflecting.
				handleUnknownError(element, ex, cause);
			}
		}
	}

	/**
	 * <p>
	 * Callback for unknown tree types. If no visit method matches the runtime type of the visited pair then this
	 * method is called.
	 * </p>
	 *
	 * @param parent
	 *            parent of the unknown object
	 * @param element
	 *            the unknown object to be visited
	 */
	protected abstract void visitUnknownPair(final TreeVisitable parent, final TreeVisitable element);


}
