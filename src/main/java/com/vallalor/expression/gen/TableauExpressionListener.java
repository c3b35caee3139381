package com.vallalor.expression.gen;

import org.antlr.v4.runtime.tree.ParseTreeListener;

/**
 * This interface defines a complete listener for a parse tree produced by
 * {@link TableauExpressionParser}.
 */
public interface TableauExpressionListener extends ParseTreeListener {
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser#expression}.
	 * @param ctx the parse tree
	 */
	void enterExpression(TableauExpressionParser.ExpressionContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser#expression}.
	 * @param ctx the parse tree
	 */
	void exitExpression(TableauExpressionParser.ExpressionContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser#elseIfClause}.
	 * @param ctx the parse tree
	 */
	void enterElseIfClause(TableauExpressionParser.ElseIfClauseContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser#elseIfClause}.
	 * @param ctx the parse tree
	 */
	void exitElseIfClause(TableauExpressionParser.ElseIfClauseContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser#elseClause}.
	 * @param ctx the parse tree
	 */
	void enterElseClause(TableauExpressionParser.ElseClauseContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser#elseClause}.
	 * @param ctx the parse tree
	 */
	void exitElseClause(TableauExpressionParser.ElseClauseContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser#whenClause}.
	 * @param ctx the parse tree
	 */
	void enterWhenClause(TableauExpressionParser.WhenClauseContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser#whenClause}.
	 * @param ctx the parse tree
	 */
	void exitWhenClause(TableauExpressionParser.WhenClauseContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser#lodExpression}.
	 * @param ctx the parse tree
	 */
	void enterLodExpression(TableauExpressionParser.LodExpressionContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser#lodExpression}.
	 * @param ctx the parse tree
	 */
	void exitLodExpression(TableauExpressionParser.LodExpressionContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser#lodScope}.
	 * @param ctx the parse tree
	 */
	void enterLodScope(TableauExpressionParser.LodScopeContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser#lodScope}.
	 * @param ctx the parse tree
	 */
	void exitLodScope(TableauExpressionParser.LodScopeContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser#lodFieldDeclaration}.
	 * @param ctx the parse tree
	 */
	void enterLodFieldDeclaration(TableauExpressionParser.LodFieldDeclarationContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser#lodFieldDeclaration}.
	 * @param ctx the parse tree
	 */
	void exitLodFieldDeclaration(TableauExpressionParser.LodFieldDeclarationContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser#application}.
	 * @param ctx the parse tree
	 */
	void enterApplication(TableauExpressionParser.ApplicationContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser#application}.
	 * @param ctx the parse tree
	 */
	void exitApplication(TableauExpressionParser.ApplicationContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser#arguments}.
	 * @param ctx the parse tree
	 */
	void enterArguments(TableauExpressionParser.ArgumentsContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser#arguments}.
	 * @param ctx the parse tree
	 */
	void exitArguments(TableauExpressionParser.ArgumentsContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser#literal}.
	 * @param ctx the parse tree
	 */
	void enterLiteral(TableauExpressionParser.LiteralContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser#literal}.
	 * @param ctx the parse tree
	 */
	void exitLiteral(TableauExpressionParser.LiteralContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser#booleanLiteral}.
	 * @param ctx the parse tree
	 */
	void enterBooleanLiteral(TableauExpressionParser.BooleanLiteralContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser#booleanLiteral}.
	 * @param ctx the parse tree
	 */
	void exitBooleanLiteral(TableauExpressionParser.BooleanLiteralContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser#numericLiteral}.
	 * @param ctx the parse tree
	 */
	void enterNumericLiteral(TableauExpressionParser.NumericLiteralContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser#numericLiteral}.
	 * @param ctx the parse tree
	 */
	void exitNumericLiteral(TableauExpressionParser.NumericLiteralContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser#stringLiteral}.
	 * @param ctx the parse tree
	 */
	void enterStringLiteral(TableauExpressionParser.StringLiteralContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser#stringLiteral}.
	 * @param ctx the parse tree
	 */
	void exitStringLiteral(TableauExpressionParser.StringLiteralContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser#dateLiteral}.
	 * @param ctx the parse tree
	 */
	void enterDateLiteral(TableauExpressionParser.DateLiteralContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser#dateLiteral}.
	 * @param ctx the parse tree
	 */
	void exitDateLiteral(TableauExpressionParser.DateLiteralContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser#nameReference}.
	 * @param ctx the parse tree
	 */
	void enterNameReference(TableauExpressionParser.NameReferenceContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser#nameReference}.
	 * @param ctx the parse tree
	 */
	void exitNameReference(TableauExpressionParser.NameReferenceContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser#namespaceReference}.
	 * @param ctx the parse tree
	 */
	void enterNamespaceReference(TableauExpressionParser.NamespaceReferenceContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser#namespaceReference}.
	 * @param ctx the parse tree
	 */
	void exitNamespaceReference(TableauExpressionParser.NamespaceReferenceContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser#simpleReference}.
	 * @param ctx the parse tree
	 */
	void enterSimpleReference(TableauExpressionParser.SimpleReferenceContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser#simpleReference}.
	 * @param ctx the parse tree
	 */
	void exitSimpleReference(TableauExpressionParser.SimpleReferenceContext ctx);
}
