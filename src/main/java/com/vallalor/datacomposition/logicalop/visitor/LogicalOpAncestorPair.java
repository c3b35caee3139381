package com.vallalor.datacomposition.logicalop.visitor;

import com.vallalor.datacomposition.logicalop.extension.LogicalOpElement;

import java.util.Objects;
import java.util.Optional;

/**
 * Container for element / parent element pairs of LogicalOp elements
 */
public class LogicalOpAncestorPair {

    /**
     * Parent of the element.
     * May not be present as this is pair is used to pair root elements with non-existent parent.
     */
    private final LogicalOpElement parent;
    /**
     * The LogicalOp element stored in this pairing.
     */
    private final LogicalOpElement element;

    /**
     * Construct a new pair using any combination of elements.
     * The expectation is that an element can always be provided, but not necessarily a parent.
     *
     * @param parent element's parent.
     * @param element element described by this pair.
     */
    protected LogicalOpAncestorPair(final LogicalOpElement parent, final LogicalOpElement element) {
        // Only the element is required; a null element fails here with NullPointerException, while
        // a null parent is accepted and marks a root.
        Objects.requireNonNull(element, "Element cannot be null.");
        this.parent = parent;
        this.element = element;
    }

    /**
     * Construct a new pair using the only element provided while leaving parent absent.
     *
     * @param element element described by this pair.
     */
    protected LogicalOpAncestorPair(final LogicalOpElement element) {
        // Root form: getParent() on the resulting pair returns an empty Optional.
        this(null, element);
    }

    /**
     * Creates a new LogicalOpAncestorPair.
     *
     * @param parent element's parent.
     * @param element element we are creating a pair for.
     * @return pairing of the element and the parent.
     */
    public static LogicalOpAncestorPair create(final LogicalOpElement parent, final LogicalOpElement element) {
        // Passes parent through unchecked, so create(null, element) also builds a root pair.
        return new LogicalOpAncestorPair(parent, element);
    }

    /**
     * Get parent wrapped in optional. Parent can be empty in edge cases where the element is considered to not have a
     * parent.
     *
     * @return parent wrapped in optional.
     */
    public Optional<LogicalOpElement> getParent() {
        // Callers never see null; a root pair yields Optional.empty().
        return Optional.ofNullable(parent);
    }

    /**
     * Get element.
     *
     * @return element.
     */
    public LogicalOpElement getElement() {
        return element;
    }
}
