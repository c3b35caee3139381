package com.vallalor.formats;

import org.antlr.v4.runtime.tree.ParseTreeListener;

/**
 * This interface defines a complete listener for a parse tree produced by
 * {@link TableauExpressionParser}.
 */
public interface TableauExpressionListener extends ParseTreeListener {
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterExpressionEOF(TableauExpressionParser.ExpressionEOFContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitExpressionEOF(TableauExpressionParser.ExpressionEOFContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterExpression(TableauExpressionParser.ExpressionContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitExpression(TableauExpressionParser.ExpressionContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterLodExpression(TableauExpressionParser.LodExpressionContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitLodExpression(TableauExpressionParser.LodExpressionContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterNegationExpression(TableauExpressionParser.NegationExpressionContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitNegationExpression(TableauExpressionParser.NegationExpressionContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterLodStatementNotTopLevel(TableauExpressionParser.LodStatementNotTopLevelContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitLodStatementNotTopLevel(TableauExpressionParser.LodStatementNotTopLevelContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterExponentExpression(TableauExpressionParser.ExponentExpressionContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitExponentExpression(TableauExpressionParser.ExponentExpressionContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterFieldExpressionIncomplete(TableauExpressionParser.FieldExpressionIncompleteContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitFieldExpressionIncomplete(TableauExpressionParser.FieldExpressionIncompleteContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterMultDivExpression(TableauExpressionParser.MultDivExpressionContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitMultDivExpression(TableauExpressionParser.MultDivExpressionContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterNotExpression(TableauExpressionParser.NotExpressionContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitNotExpression(TableauExpressionParser.NotExpressionContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterComparisonExpression(TableauExpressionParser.ComparisonExpressionContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitComparisonExpression(TableauExpressionParser.ComparisonExpressionContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterExpressionComment(TableauExpressionParser.ExpressionCommentContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitExpressionComment(TableauExpressionParser.ExpressionCommentContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterCaseExpressionIncomplete(TableauExpressionParser.CaseExpressionIncompleteContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitCaseExpressionIncomplete(TableauExpressionParser.CaseExpressionIncompleteContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterFunctionExpression(TableauExpressionParser.FunctionExpressionContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitFunctionExpression(TableauExpressionParser.FunctionExpressionContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterFunctionExpressionIncomplete(TableauExpressionParser.FunctionExpressionIncompleteContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitFunctionExpressionIncomplete(TableauExpressionParser.FunctionExpressionIncompleteContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterOrExpression(TableauExpressionParser.OrExpressionContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitOrExpression(TableauExpressionParser.OrExpressionContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterGroupingExpression(TableauExpressionParser.GroupingExpressionContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitGroupingExpression(TableauExpressionParser.GroupingExpressionContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterAndExpression(TableauExpressionParser.AndExpressionContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitAndExpression(TableauExpressionParser.AndExpressionContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterAddSubExpression(TableauExpressionParser.AddSubExpressionContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitAddSubExpression(TableauExpressionParser.AddSubExpressionContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterIfExpressionIncomplete(TableauExpressionParser.IfExpressionIncompleteContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitIfExpressionIncomplete(TableauExpressionParser.IfExpressionIncompleteContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterCommentExpression(TableauExpressionParser.CommentExpressionContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitCommentExpression(TableauExpressionParser.CommentExpressionContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterCaseExpression(TableauExpressionParser.CaseExpressionContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitCaseExpression(TableauExpressionParser.CaseExpressionContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterFieldExpression(TableauExpressionParser.FieldExpressionContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitFieldExpression(TableauExpressionParser.FieldExpressionContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterIfExpression(TableauExpressionParser.IfExpressionContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitIfExpression(TableauExpressionParser.IfExpressionContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterLiteralExpression(TableauExpressionParser.LiteralExpressionContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitLiteralExpression(TableauExpressionParser.LiteralExpressionContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterLiteralExpressionIncomplete(TableauExpressionParser.LiteralExpressionIncompleteContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitLiteralExpressionIncomplete(TableauExpressionParser.LiteralExpressionIncompleteContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterValidAnalyticsExpression(TableauExpressionParser.ValidAnalyticsExpressionContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitValidAnalyticsExpression(TableauExpressionParser.ValidAnalyticsExpressionContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterAnalyticsExpression(TableauExpressionParser.AnalyticsExpressionContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitAnalyticsExpression(TableauExpressionParser.AnalyticsExpressionContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterOrderbyDirection(TableauExpressionParser.OrderbyDirectionContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitOrderbyDirection(TableauExpressionParser.OrderbyDirectionContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterOrderbyColumn(TableauExpressionParser.OrderbyColumnContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitOrderbyColumn(TableauExpressionParser.OrderbyColumnContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterOrderbyColumns(TableauExpressionParser.OrderbyColumnsContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitOrderbyColumns(TableauExpressionParser.OrderbyColumnsContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterOrderbyAnalyticsFunction(TableauExpressionParser.OrderbyAnalyticsFunctionContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitOrderbyAnalyticsFunction(TableauExpressionParser.OrderbyAnalyticsFunctionContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterOrderbyExpression(TableauExpressionParser.OrderbyExpressionContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitOrderbyExpression(TableauExpressionParser.OrderbyExpressionContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterOrderbyMissingStartBracket(TableauExpressionParser.OrderbyMissingStartBracketContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitOrderbyMissingStartBracket(TableauExpressionParser.OrderbyMissingStartBracketContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterOrderbyMissingOrder(TableauExpressionParser.OrderbyMissingOrderContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitOrderbyMissingOrder(TableauExpressionParser.OrderbyMissingOrderContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterOrderbyMissingColon(TableauExpressionParser.OrderbyMissingColonContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitOrderbyMissingColon(TableauExpressionParser.OrderbyMissingColonContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterOrderbyMissingFunction(TableauExpressionParser.OrderbyMissingFunctionContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitOrderbyMissingFunction(TableauExpressionParser.OrderbyMissingFunctionContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterOrderbyMissingEndBracket(TableauExpressionParser.OrderbyMissingEndBracketContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitOrderbyMissingEndBracket(TableauExpressionParser.OrderbyMissingEndBracketContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterPartitionByColumn(TableauExpressionParser.PartitionByColumnContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitPartitionByColumn(TableauExpressionParser.PartitionByColumnContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterPartitionByColumns(TableauExpressionParser.PartitionByColumnsContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitPartitionByColumns(TableauExpressionParser.PartitionByColumnsContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterPartitionExpression(TableauExpressionParser.PartitionExpressionContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitPartitionExpression(TableauExpressionParser.PartitionExpressionContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterPartitionMissingStartBracket(TableauExpressionParser.PartitionMissingStartBracketContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitPartitionMissingStartBracket(TableauExpressionParser.PartitionMissingStartBracketContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterPartitionMissingPartitions(TableauExpressionParser.PartitionMissingPartitionsContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitPartitionMissingPartitions(TableauExpressionParser.PartitionMissingPartitionsContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterPartitionMissingColon(TableauExpressionParser.PartitionMissingColonContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitPartitionMissingColon(TableauExpressionParser.PartitionMissingColonContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterPartitionMissingOrderby(TableauExpressionParser.PartitionMissingOrderbyContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitPartitionMissingOrderby(TableauExpressionParser.PartitionMissingOrderbyContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterPartitionInvalidOrderby(TableauExpressionParser.PartitionInvalidOrderbyContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitPartitionInvalidOrderby(TableauExpressionParser.PartitionInvalidOrderbyContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterPartitionMissingEndBracket(TableauExpressionParser.PartitionMissingEndBracketContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitPartitionMissingEndBracket(TableauExpressionParser.PartitionMissingEndBracketContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterLodGroupBy(TableauExpressionParser.LodGroupByContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitLodGroupBy(TableauExpressionParser.LodGroupByContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterLodStatement(TableauExpressionParser.LodStatementContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitLodStatement(TableauExpressionParser.LodStatementContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterLodStatementNestedExpressions(TableauExpressionParser.LodStatementNestedExpressionsContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitLodStatementNestedExpressions(TableauExpressionParser.LodStatementNestedExpressionsContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterLodStatementIncomplete(TableauExpressionParser.LodStatementIncompleteContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitLodStatementIncomplete(TableauExpressionParser.LodStatementIncompleteContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterLodStatementMissingBrackets(TableauExpressionParser.LodStatementMissingBracketsContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitLodStatementMissingBrackets(TableauExpressionParser.LodStatementMissingBracketsContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterLodStatementMissingLeftBracket(TableauExpressionParser.LodStatementMissingLeftBracketContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitLodStatementMissingLeftBracket(TableauExpressionParser.LodStatementMissingLeftBracketContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterLodStatementMissingRightBracket(TableauExpressionParser.LodStatementMissingRightBracketContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitLodStatementMissingRightBracket(TableauExpressionParser.LodStatementMissingRightBracketContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterLodStatementMissingFixed(TableauExpressionParser.LodStatementMissingFixedContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitLodStatementMissingFixed(TableauExpressionParser.LodStatementMissingFixedContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterLodStatementMissingColon(TableauExpressionParser.LodStatementMissingColonContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitLodStatementMissingColon(TableauExpressionParser.LodStatementMissingColonContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterLodStatementUnsupported(TableauExpressionParser.LodStatementUnsupportedContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitLodStatementUnsupported(TableauExpressionParser.LodStatementUnsupportedContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterComment(TableauExpressionParser.CommentContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitComment(TableauExpressionParser.CommentContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterMultDivOps(TableauExpressionParser.MultDivOpsContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitMultDivOps(TableauExpressionParser.MultDivOpsContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterAddSubOps(TableauExpressionParser.AddSubOpsContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitAddSubOps(TableauExpressionParser.AddSubOpsContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterComparisonOps(TableauExpressionParser.ComparisonOpsContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitComparisonOps(TableauExpressionParser.ComparisonOpsContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterIfStatement(TableauExpressionParser.IfStatementContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitIfStatement(TableauExpressionParser.IfStatementContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterElseIfStatement(TableauExpressionParser.ElseIfStatementContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitElseIfStatement(TableauExpressionParser.ElseIfStatementContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterElseStatement(TableauExpressionParser.ElseStatementContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitElseStatement(TableauExpressionParser.ElseStatementContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterIfStatementIncomplete(TableauExpressionParser.IfStatementIncompleteContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitIfStatementIncomplete(TableauExpressionParser.IfStatementIncompleteContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterIfStatementMissingCondition(TableauExpressionParser.IfStatementMissingConditionContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitIfStatementMissingCondition(TableauExpressionParser.IfStatementMissingConditionContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterIfStatementMissingThen(TableauExpressionParser.IfStatementMissingThenContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitIfStatementMissingThen(TableauExpressionParser.IfStatementMissingThenContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterIfStatementMissingThenExpression(TableauExpressionParser.IfStatementMissingThenExpressionContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitIfStatementMissingThenExpression(TableauExpressionParser.IfStatementMissingThenExpressionContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterIfStatementMissingElse(TableauExpressionParser.IfStatementMissingElseContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitIfStatementMissingElse(TableauExpressionParser.IfStatementMissingElseContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterIfStatementMissingElseExpression(TableauExpressionParser.IfStatementMissingElseExpressionContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitIfStatementMissingElseExpression(TableauExpressionParser.IfStatementMissingElseExpressionContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterIfStatementMissingEnd(TableauExpressionParser.IfStatementMissingEndContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitIfStatementMissingEnd(TableauExpressionParser.IfStatementMissingEndContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterIfStatementMissingElseIf(TableauExpressionParser.IfStatementMissingElseIfContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitIfStatementMissingElseIf(TableauExpressionParser.IfStatementMissingElseIfContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterIfStatementMissingElseIfCondition(TableauExpressionParser.IfStatementMissingElseIfConditionContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitIfStatementMissingElseIfCondition(TableauExpressionParser.IfStatementMissingElseIfConditionContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterIfStatementMissingElseIfThen(TableauExpressionParser.IfStatementMissingElseIfThenContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitIfStatementMissingElseIfThen(TableauExpressionParser.IfStatementMissingElseIfThenContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterIfStatementMissingElseIfThenExpression(TableauExpressionParser.IfStatementMissingElseIfThenExpressionContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitIfStatementMissingElseIfThenExpression(TableauExpressionParser.IfStatementMissingElseIfThenExpressionContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterCaseStatement(TableauExpressionParser.CaseStatementContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitCaseStatement(TableauExpressionParser.CaseStatementContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterWhenStatement(TableauExpressionParser.WhenStatementContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitWhenStatement(TableauExpressionParser.WhenStatementContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterCaseStatementIncomplete(TableauExpressionParser.CaseStatementIncompleteContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitCaseStatementIncomplete(TableauExpressionParser.CaseStatementIncompleteContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterCaseStatementMissingCaseExpression(TableauExpressionParser.CaseStatementMissingCaseExpressionContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitCaseStatementMissingCaseExpression(TableauExpressionParser.CaseStatementMissingCaseExpressionContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterCaseStatementMissingWhen(TableauExpressionParser.CaseStatementMissingWhenContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitCaseStatementMissingWhen(TableauExpressionParser.CaseStatementMissingWhenContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterCaseStatementMissingWhenExpression(TableauExpressionParser.CaseStatementMissingWhenExpressionContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitCaseStatementMissingWhenExpression(TableauExpressionParser.CaseStatementMissingWhenExpressionContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterCaseStatementMissingThen(TableauExpressionParser.CaseStatementMissingThenContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitCaseStatementMissingThen(TableauExpressionParser.CaseStatementMissingThenContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterCaseStatementMissingThenExpression(TableauExpressionParser.CaseStatementMissingThenExpressionContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitCaseStatementMissingThenExpression(TableauExpressionParser.CaseStatementMissingThenExpressionContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterCaseStatementMissingEnd(TableauExpressionParser.CaseStatementMissingEndContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitCaseStatementMissingEnd(TableauExpressionParser.CaseStatementMissingEndContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterMultiRowFieldReference(TableauExpressionParser.MultiRowFieldReferenceContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitMultiRowFieldReference(TableauExpressionParser.MultiRowFieldReferenceContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterMultiRowFunctionCall(TableauExpressionParser.MultiRowFunctionCallContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitMultiRowFunctionCall(TableauExpressionParser.MultiRowFunctionCallContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterFieldReference(TableauExpressionParser.FieldReferenceContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitFieldReference(TableauExpressionParser.FieldReferenceContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterFieldReferenceIncomplete(TableauExpressionParser.FieldReferenceIncompleteContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitFieldReferenceIncomplete(TableauExpressionParser.FieldReferenceIncompleteContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterFunctionCall(TableauExpressionParser.FunctionCallContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitFunctionCall(TableauExpressionParser.FunctionCallContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterFunctionArgs(TableauExpressionParser.FunctionArgsContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitFunctionArgs(TableauExpressionParser.FunctionArgsContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterFunctionCallIncomplete(TableauExpressionParser.FunctionCallIncompleteContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitFunctionCallIncomplete(TableauExpressionParser.FunctionCallIncompleteContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterFunctionCallMissingCloseParen(TableauExpressionParser.FunctionCallMissingCloseParenContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitFunctionCallMissingCloseParen(TableauExpressionParser.FunctionCallMissingCloseParenContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterLiteral(TableauExpressionParser.LiteralContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitLiteral(TableauExpressionParser.LiteralContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterDateLiteral(TableauExpressionParser.DateLiteralContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitDateLiteral(TableauExpressionParser.DateLiteralContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterStringLiteral(TableauExpressionParser.StringLiteralContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitStringLiteral(TableauExpressionParser.StringLiteralContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterIntegerLiteral(TableauExpressionParser.IntegerLiteralContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitIntegerLiteral(TableauExpressionParser.IntegerLiteralContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterFloatLiteral(TableauExpressionParser.FloatLiteralContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitFloatLiteral(TableauExpressionParser.FloatLiteralContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterBooleanLiteral(TableauExpressionParser.BooleanLiteralContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitBooleanLiteral(TableauExpressionParser.BooleanLiteralContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterNullLiteral(TableauExpressionParser.NullLiteralContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitNullLiteral(TableauExpressionParser.NullLiteralContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterLiteralIncomplete(TableauExpressionParser.LiteralIncompleteContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitLiteralIncomplete(TableauExpressionParser.LiteralIncompleteContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterDateLiteralIncomplete(TableauExpressionParser.DateLiteralIncompleteContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitDateLiteralIncomplete(TableauExpressionParser.DateLiteralIncompleteContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void enterStringLiteralIncomplete(TableauExpressionParser.StringLiteralIncompleteContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauExpressionParser}.
	 * @param ctx the parse tree
	 */
	void exitStringLiteralIncomplete(TableauExpressionParser.StringLiteralIncompleteContext ctx);
}
