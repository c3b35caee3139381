package com.vallalor.voltron.expressions.sort;

import com.google.common.base.Strings;
import com.vallalor.voltron.expressions.IVisitor;
import com.vallalor.voltron.expressions.ParserException;
import com.vallalor.voltron.expressions.Token;
import com.vallalor.voltron.expressions.Tokenizer;
import com.vallalor.voltron.expressions.model.Sort;

import java.util.LinkedList;

/**
 * Recursive-descent parser for comma-separated sort clauses such as "name asc,date"; each finished
 * clause is handed to the visitor in input order.
 */
public class SortParser {

    private IVisitor<Clause> visitor;
    private LinkedList<Token> tokens;
    private Token lookahead;   // The next token on the stream
    private Clause sort;

    /**
     * Setup the sort parser. All visits to the AST will be made to the provided visitor.
     *
     * @param visitor the visitor
     */
    public SortParser(IVisitor<Clause> visitor) {
        this.visitor = visitor;
    }

    /**
     * The package protected void method parseExpression() accepts the input sort expression
     * and then drives the parsing.
     *
     * @param expression the input sort expression
     */
    void parseExpression(String expression) {
        Tokenizer tokenizer = new Tokenizer(Tokens.getTokensForSortExpressions());
        tokenizer.tokenize(expression);
        this.tokens = tokenizer.getTokens();

        // Precondition: the token list is not empty; parse() returns early for null and empty
        // input before reaching here.
        lookahead = tokens.getFirst();
        this.expression();

        // Anything the grammar could not consume ends up here, for example a leading separator in
        // ",name".
        if (lookahead.token != Tokens.END) {
            throw new ParserException("Unexpected symbol %s found.", lookahead.sequence);
        }
    }

    /**
     * Static parse method that can be used as a full parser of an input sort expression.
     *
     * @param expression the input sort expression
     * @return the parsed Sort
     */
    public static Sort parse(String expression) {
        if (Strings.isNullOrEmpty(expression)) {
            return Sort.noSort();
        }

        SortVisitor visitor = new SortVisitor();
        SortParser parser = new SortParser(visitor);
        parser.parseExpression(expression);
        return visitor.getSort();
    }

    private void nextToken() {
        tokens.pop();

        // END is made here once every token is consumed, and the END check in parseExpression
        // relies on it.
        if (tokens.isEmpty()) {
            lookahead = new Token(Tokens.END, "");
        } else {
            lookahead = tokens.getFirst();
        }
    }

    private void expression() {
        /*
         * expression  :  clause_chain EOT
         */
        clauseChain();
    }


    private void clauseChain() {
        /*
         * clause_chain  :  clause
         *               |  clause SEP clause_chain
         */
        if (lookahead.token == Tokens.FIELD) {
            // A chain that does not start with a field parses nothing and is then rejected by
            // parseExpression.
            clause();

            if (lookahead.token == Tokens.SEPARATOR) {
                nextToken();
                clauseChain();
            }
        }
    }

    private void clause() {
        /*
         * clause  :  FIELD DIR?
         */
        if (lookahead.token == Tokens.FIELD) {
            sort = new Clause();
            sort.setName(lookahead.sequence);
            nextToken();
            dir();

        } else {
            throw new ParserException("Expected a field name or content type, but found %s", lookahead.sequence);
        }
    }

    private void dir() {
        /*
         * dir  :  asc
         *      |  desc
         *      |  empty
         */
        if (lookahead.token == Tokens.DIRECTION) {
            sort.setDirection(lookahead.sequence);
            nextToken();
        }

        // Visiting after the optional direction reports each clause exactly once, with its
        // direction already set.
        visitor.visit(sort);
    }

}
