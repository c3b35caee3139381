/*
 * Visitor entry point, so each filter returns a result of the visitor's chosen type.
 */
package com.vallalor.contentmodel.xmlparser.impl.xmlelements;

public interface IFilter {
	<T> T accept(IFilterVisitor<T> visitor);
}
