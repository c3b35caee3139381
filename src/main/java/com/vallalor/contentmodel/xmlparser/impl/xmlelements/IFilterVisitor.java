package com.vallalor.contentmodel.xmlparser.impl.xmlelements;

/**
 * Visitor for {@code FilterXmlElement}s.
 *
 * @param <T>
 *      the return type of this visitor's methods.
 */
public interface IFilterVisitor<T> {
    /**
     * Each concrete filter element type gets its own overload here.
     */
    T visit(GroupFilterXmlElement filter);

    T visit(DatasourceFilterXmlElement filter);
}
