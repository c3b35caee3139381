/*
 * Turns a filter expression string into a FilterClause by recursive descent over the tokens
 * produced by Tokenizer. parseExpression tokenizes the input and then walks a chain of clauses,
 * each either a parenthesized group or a field name, comparison and value list. As it goes it
 * calls the IVisitor: beginGroup and endGroup around groups, and or for operators, and visit for
 * each finished criterion. The lookahead field holds the head of the token list, or an END token
 * once the list runs out; the criterion field is shared by the steps of one field query.
 */
package com.vallalor.voltron.expressions.filter;

import com.google.common.base.Strings;
import com.vallalor.voltron.expressions.IVisitor;
import com.vallalor.voltron.expressions.ParserException;
import com.vallalor.voltron.expressions.Token;
import com.vallalor.voltron.expressions.Tokenizer;
import com.vallalor.voltron.expressions.model.Comparison;
import com.vallalor.voltron.expressions.model.FilterClause;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Parser that converts filter expressions to {@link FilterClause} object using the provided {@link IVisitor}. See the
 * {@link FilterVisitor} for one implementation.
 *
 */
public class FilterParser {

	/**
	 * Expression tokens.
	 */
	private LinkedList<Token> tokens;

	/**
	 * Current lookahead token.
	 */
	private Token lookahead;

	/**
	 * Visitor to use for this parser.
	 */
	private IVisitor<Criterion> visitor;

	/**
	 * Current criterion that this parser will provide to the visitor on completion.
	 */
	private Criterion criterion;

	/**
	 * Initialize a filter parser with a particular visitor.
	 * @param visitor
	 */
	public FilterParser(IVisitor<Criterion> visitor) {
		this.visitor = visitor;
	}
	
	/**
	 * Helper to parse filter expressions from the specified string.
	 * @param expression
	 * @return the expression or {@link FilterClause#noFilter()} if expression is null or empty.
	 */
	public static FilterClause parse(String expression) {
	    // Null or empty input never reaches the tokenizer, but a blank string such as " " still
	    // does and fails there with a ParserException.
	    if (Strings.isNullOrEmpty(expression)) {
	        return FilterClause.noFilter();
        } else {
            FilterVisitor filterVisitor = new FilterVisitor();
            FilterParser filterParser = new FilterParser(filterVisitor);
            // The parse fills filterVisitor only through callbacks; getFilter then builds the
            // result and rejects any group left open.
            filterParser.parseExpression(expression);

            return filterVisitor.getFilter();
        }
    }

	/**
	 * Parse an expression.
	 * @param expression
	 */
	void parseExpression(String expression) {
		Tokenizer tokenizer = new Tokenizer(Tokens.getTokensForFilterExpressions());
		tokenizer.tokenize(expression);
		// nextToken pops from this list, so the parser works on its own copy.
		this.tokens = new LinkedList<>(tokenizer.getTokens());
		// Through parse the expression is non-empty, and tokenize either yields at least one token
		// or throws, so a first element exists here.
		this.lookahead = tokens.getFirst();
		expression();

		// expression() stops at the first token that cannot continue a clause chain, so anything
		// but END is leftover input; for example "a:1)" stops at the unmatched ")" and fails here.
		if (lookahead.token != Tokens.END) {
			throw new ParserException("Unexpected symbol %s found.", lookahead.sequence);
		}
	}

	/**
	 * Advance to the next token.
	 */
	private void nextToken() {
		tokens.pop();

		// Once the list is exhausted, lookahead becomes an END token with an empty sequence, so it
		// is never null and the final END check can succeed.
		if (tokens.isEmpty()) {
			lookahead = new Token(Tokens.END, "");
		} else {
			lookahead = tokens.getFirst();
		}
	}
	
	private void expression() {
		clauseChain();
	}
	
	private void clauseChain() {
		clause();
		additionalClauses();
	}
	
	/**
	 * The operator is optional, so adjacent clauses such as "a:1 b:2" are accepted with no and()
	 * or or() call between them.
	 */
	private void additionalClauses() {
        if (lookahead.token == Tokens.OR || lookahead.token == Tokens.AND) {
            logicalOperator();
        }

        // clause() consumes nothing when the lookahead is neither "(" nor a string, so this call
        // does nothing at END or before ")"; this is why a trailing "a:1 and" is accepted.
        clause();

        // For "a:1 and (b>2 or c:3)" the visitor sees visit(a), and(), beginGroup(), visit(b),
        // or(), visit(c), endGroup(); a ")" ends the inner chain so group() can match it.
        if (lookahead.token == Tokens.OR || lookahead.token == Tokens.AND || lookahead.token == Tokens.NORMAL_STRING || lookahead.token == Tokens.QUOTED_STRING || lookahead.token == Tokens.OPEN_GROUP) {
            additionalClauses();
        }
	}

	private void clause() {
		if (lookahead.token == Tokens.OPEN_GROUP) {
			group();
		} else if (lookahead.token == Tokens.NORMAL_STRING || lookahead.token == Tokens.QUOTED_STRING) {
			fieldQuery();
		}
	}
	
	private void fieldQuery() {
		if (lookahead.token == Tokens.NORMAL_STRING || lookahead.token == Tokens.QUOTED_STRING) {
			// A new Criterion is created for each field query because the visitor receives the
			// object that the next three steps fill.
			criterion = new Criterion();
            fieldName();
            comparison();
            val();

            // The visitor gets the criterion only after field, comparison and value all parse; a
            // failure in any step throws before this call.
            visitor.visit(criterion);
        } else {
            throw new ParserException("Expected a field name or content type, but found %s", lookahead.sequence);
        }
	}
	
	private void fieldName() {
		if (lookahead.token == Tokens.NORMAL_STRING || lookahead.token == Tokens.QUOTED_STRING) {
			criterion.setFieldName(lookahead.sequence);
			nextToken();
		} else {
			throw new ParserException("Expected a field name, but found %s", lookahead.sequence);
		}
	}
	
	private void comparison() {
		if (lookahead.token == Tokens.COMPARISON) {
			criterion.setComparison(Comparison.parse(lookahead.sequence));
			nextToken();
		} else {
			throw new ParserException("Expected an operator of some kind, but found %s", lookahead.sequence);
		}
	}
	
	private void val() {
		String value = individualVal();
        List<String> values = new ArrayList<>();
        values.add(value);

        while (lookahead.token == Tokens.SEPARATOR) {
            nextToken();
            values.add(individualVal());
            // Because this runs after each later value has been typed, a list of two or more
            // values always ends as STRING, even "x:1,2".
            criterion.setValueType(ValueType.STRING);
        }

        criterion.setValues(values);
    }

    private String individualVal() {
		if (lookahead.token == Tokens.NUMBER) {
			criterion.setValueType(ValueType.NUMBER);
		} else if (lookahead.token == Tokens.QUOTED_STRING) {
			criterion.setValueType(ValueType.STRING);
		} else if (lookahead.token == Tokens.NORMAL_STRING) {
			criterion.setValueType(ValueType.STRING);
		} else {
			// A missing value is allowed only for IS_NULL and NOT_NULL.
			if (criterion.getComparison() == Comparison.IS_NULL
					|| criterion.getComparison() == Comparison.NOT_NULL) {
				// value must be null because nulls are the only thing tested for these comparisons
				// so mark this as a string and create a fake end token
				criterion.setValueType(ValueType.STRING);
				if (tokens.size() == 0) {
					lookahead = new Token(Tokens.END, "");
				}

				// The lookahead is not consumed, so a following "and", ")" or END is still seen by
				// the caller, and the value list becomes [""].
				return "";
			} else {
				throw new ParserException("Expected a number or string with double-quotes used to enclose strings with spaces, but found %s", lookahead.sequence);
			}
		}

        // For a quoted token the sequence is already the text between the quotes, with \"
        // unescaped to ".
        String value = lookahead.sequence;
        nextToken();

        return value;
	}
	
	private void group() {
		if (lookahead.token == Tokens.OPEN_GROUP) {
			// Each beginGroup here is followed by endGroup or an exception, so FilterVisitor's
			// stack is balanced after a successful parse.
			visitor.beginGroup();
			nextToken();
			clauseChain();

			if (lookahead.token == Tokens.CLOSE_GROUP) {
				visitor.endGroup();
				nextToken();
			} else {
				throw new ParserException("Expected a close paren, but found %s", lookahead.sequence);
			}
		} else {
			throw new ParserException("Expected an open paren, but found %s", lookahead.sequence);
		}
	}

	private void logicalOperator() {
        if (lookahead.token == Tokens.OR) {
            visitor.or();
            nextToken();
		} else if (lookahead.token == Tokens.AND) {
            visitor.and();
            nextToken();
        } else {
			throw new ParserException("Expected a logical operator (and, or), but found %s", lookahead.sequence);
		}
	}
}
