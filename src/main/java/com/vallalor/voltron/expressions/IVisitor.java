package com.vallalor.voltron.expressions;

/**
 * Parser Visitor.
 *
 */
public interface IVisitor<T> {
	
	/**
	 * invoked when a group of criteria begins.
	 */
	void beginGroup();
	
	/**
	 * invoked when a group of criteria ends.
	 */
	void endGroup();
	
	/**
	 * invoked to connect two criterion with a logical 'or'
	 */
	void or();
	
	/**
	 * invoked to connect two criterion with a logical 'and'
	 */
	void and();
	
	/**
	 * invoked when a criterion is discovered.
	 */
	void visit(T criterion);

}
