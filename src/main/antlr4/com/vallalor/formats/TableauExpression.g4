/*
 * Grammar of the flow calculation language (calculated fields, filters, LOD and analytics
 * expressions). Written from its callers: the rule and label names are those of the checked-in
 * TableauExpressionListener, and ExpressionListener (loom.lang.expressions) reads the tokens and
 * sub-rules used below. Error forms are alternatives of their own, so that the listener can name
 * what is missing; the valid forms come first and win where both match.
 */
grammar TableauExpression;

@parser::members {
  /**
   * A LOD statement is top level when only comments stand before it and after its closing brace.
   * Evaluated at the start of the statement.
   */
  private boolean lodIsWholeExpression() {
    for (int i = 1; _input.LT(-i) != null; i++) {
      if (_input.LT(-i).getType() != COMMENT) {
        return false;
      }
    }
    if (_input.LT(1).getType() != LBRACE) {
      return true;
    }
    int depth = 0;
    for (int i = 1; ; i++) {
      int type = _input.LT(i).getType();
      if (type == EOF) {
        return true;
      }
      if (depth == 0 && i > 1 && type != COMMENT) {
        return false;
      }
      if (type == LBRACE) {
        depth++;
      } else if (type == RBRACE) {
        depth--;
      }
    }
  }
}

expressionEOF
  : expression EOF
  ;

expression
  : comment* analyticsExpression comment*
  | expr
  ;

expr
  : LPAREN expr RPAREN                                  #GroupingExpression
  | MINUS expr                                          #NegationExpression
  | <assoc=right> expr EXPONENT expr                    #ExponentExpression
  | expr multDivOps expr                                #MultDivExpression
  | expr addSubOps expr                                 #AddSubExpression
  | expr comparisonOps expr                             #ComparisonExpression
  | NOT expr                                            #NotExpression
  | expr AND expr                                       #AndExpression
  | expr OR expr                                        #OrExpression
  | comment expr                                        #CommentExpression
  | expr comment                                        #ExpressionComment
  | {lodIsWholeExpression()}? lod                       #LodExpression
  | lod                                                 #LodStatementNotTopLevel
  | functionCall                                        #FunctionExpression
  | functionCallIncomplete                              #FunctionExpressionIncomplete
  | ifStatement                                         #IfExpression
  | ifIncomplete                                        #IfExpressionIncomplete
  | caseStatement                                       #CaseExpression
  | caseIncomplete                                      #CaseExpressionIncomplete
  | fieldReference                                      #FieldExpression
  | fieldReferenceIncomplete                            #FieldExpressionIncomplete
  | literal                                             #LiteralExpression
  | literalIncomplete                                   #LiteralExpressionIncomplete
  ;

// Analytics: {PARTITION [a], [b] : {ORDERBY [c] DESC, [d] : RANK()}} or {ORDERBY ... : F()}.
validAnalyticsExpression
  : partitionValid
  | orderbyValid
  ;

analyticsExpression
  : validAnalyticsExpression
  | analyticsIncomplete
  ;

orderbyDirection
  : ASC
  | DESC
  ;

orderbyColumn
  : expr orderbyDirection?
  ;

orderbyColumns
  : orderbyColumn (COMMA orderbyColumn)*
  ;

orderbyAnalyticsFunction
  : functionCall
  ;

orderbyValid
  : LBRACE ORDERBY orderbyColumns COLON orderbyAnalyticsFunction RBRACE   #OrderbyExpression
  ;

partitionByColumn
  : expr
  ;

partitionByColumns
  : partitionByColumn (COMMA partitionByColumn)*
  ;

partitionValid
  : LBRACE PARTITION partitionByColumns COLON orderbyValid RBRACE         #PartitionExpression
  ;

analyticsIncomplete
  : ORDERBY orderbyColumns COLON orderbyAnalyticsFunction RBRACE          #OrderbyMissingStartBracket
  | LBRACE ORDERBY COLON orderbyAnalyticsFunction RBRACE                  #OrderbyMissingOrder
  | LBRACE ORDERBY orderbyColumns orderbyAnalyticsFunction RBRACE         #OrderbyMissingColon
  | LBRACE ORDERBY orderbyColumns COLON RBRACE                            #OrderbyMissingFunction
  | LBRACE ORDERBY orderbyColumns COLON orderbyAnalyticsFunction          #OrderbyMissingEndBracket
  | PARTITION partitionByColumns COLON orderbyValid RBRACE                #PartitionMissingStartBracket
  | LBRACE PARTITION COLON orderbyValid RBRACE                            #PartitionMissingPartitions
  | LBRACE PARTITION partitionByColumns orderbyValid RBRACE               #PartitionMissingColon
  | LBRACE PARTITION partitionByColumns COLON RBRACE                      #PartitionMissingOrderby
  | LBRACE PARTITION partitionByColumns COLON expr RBRACE                 #PartitionInvalidOrderby
  | LBRACE PARTITION partitionByColumns COLON orderbyValid                #PartitionMissingEndBracket
  ;

// Level of detail: {FIXED [a], [b] : SUM([c])}
lodGroupBy
  : fieldReference
  ;

lod
  : LBRACE FIXED (lodGroupBy (COMMA lodGroupBy)*)? COLON functionCall RBRACE          #LodStatement
  | LBRACE FIXED (lodGroupBy (COMMA lodGroupBy)*)? COLON expr RBRACE                  #LodStatementNestedExpressions
  | LBRACE FIXED (lodGroupBy (COMMA lodGroupBy)*)? COLON RBRACE                       #LodStatementIncomplete
  | FIXED (lodGroupBy (COMMA lodGroupBy)*)? COLON expr                                #LodStatementMissingBrackets
  | FIXED (lodGroupBy (COMMA lodGroupBy)*)? COLON expr RBRACE                         #LodStatementMissingLeftBracket
  | LBRACE FIXED (lodGroupBy (COMMA lodGroupBy)*)? COLON expr                         #LodStatementMissingRightBracket
  | LBRACE (lodGroupBy (COMMA lodGroupBy)*)? COLON expr RBRACE                        #LodStatementMissingFixed
  | LBRACE FIXED (lodGroupBy (COMMA lodGroupBy)*)? expr RBRACE                        #LodStatementMissingColon
  | LBRACE lodFunction=(INCLUDE | EXCLUDE) (expr (COMMA expr)*)? COLON expr RBRACE    #LodStatementUnsupported
  ;

comment
  : COMMENT
  ;

multDivOps
  : STAR
  | SLASH
  | PERCENT
  ;

addSubOps
  : PLUS
  | MINUS
  ;

comparisonOps
  : EQ
  | EQEQ
  | NEQ
  | LTGT
  | LT
  | LE
  | GT
  | GE
  ;

// IF c THEN a [ELSEIF c THEN a]... [ELSE a] END
ifStatement
  : IF expr THEN expr elseIfStatement* elseStatement? END
  ;

elseIfStatement
  : ELSEIF expr THEN expr
  ;

elseStatement
  : ELSE expr
  ;

ifIncomplete
  : IF expr?                                                                  #IfStatementIncomplete
  | IF THEN expr elseIfStatement* elseStatement? END                          #IfStatementMissingCondition
  | IF expr expr elseIfStatement* elseStatement? END                          #IfStatementMissingThen
  | IF expr THEN elseIfStatement* elseStatement? END                          #IfStatementMissingThenExpression
  | IF expr THEN expr elseIfStatement* expr END                               #IfStatementMissingElse
  | IF expr THEN expr elseIfStatement* ELSE END                               #IfStatementMissingElseExpression
  | IF expr THEN expr elseIfStatement* elseStatement?                          #IfStatementMissingEnd
  | IF expr THEN expr elseIfStatement* expr THEN expr elseStatement? END      #IfStatementMissingElseIf
  | IF expr THEN expr elseIfStatement* ELSEIF THEN expr elseStatement? END    #IfStatementMissingElseIfCondition
  | IF expr THEN expr elseIfStatement* ELSEIF expr expr elseStatement? END    #IfStatementMissingElseIfThen
  | IF expr THEN expr elseIfStatement* ELSEIF expr THEN elseStatement? END    #IfStatementMissingElseIfThenExpression
  ;

// CASE x WHEN v THEN a [WHEN v THEN a]... [ELSE a] END
caseStatement
  : CASE expr whenStatement+ elseStatement? END
  ;

whenStatement
  : WHEN expr THEN expr
  ;

caseIncomplete
  : CASE expr? whenStatement*                                  #CaseStatementIncomplete
  | CASE whenStatement+ elseStatement? END                     #CaseStatementMissingCaseExpression
  | CASE expr elseStatement? END                               #CaseStatementMissingWhen
  | CASE expr whenStatement* WHEN THEN expr elseStatement? END #CaseStatementMissingWhenExpression
  | CASE expr whenStatement* WHEN expr expr elseStatement? END #CaseStatementMissingThen
  | CASE expr whenStatement* WHEN expr THEN elseStatement? END #CaseStatementMissingThenExpression
  | CASE expr whenStatement+ elseStatement?                    #CaseStatementMissingEnd
  ;

// Multi-row references name a field or call in a row other than the current one; the callers
// give them no other shape than the plain ones.
multiRowFieldReference
  : fieldReference
  ;

multiRowFunctionCall
  : functionCall
  ;

fieldReference
  : FIELD
  ;

fieldReferenceIncomplete
  : FIELD_INCOMPLETE
  ;

functionCall
  : functionName=IDENT LPAREN functionArgs? RPAREN
  ;

functionArgs
  : expr (COMMA expr)*
  ;

functionCallIncomplete
  : functionCallMissingCloseParen
  ;

functionCallMissingCloseParen
  : IDENT LPAREN functionArgs?
  ;

literal
  : dateLiteral
  | stringLiteral
  | integerLiteral
  | floatLiteral
  | booleanLiteral
  | nullLiteral
  ;

dateLiteral
  : DATE
  ;

stringLiteral
  : STRING
  ;

integerLiteral
  : INTEGER
  ;

floatLiteral
  : FLOAT
  ;

booleanLiteral
  : TRUE
  | FALSE
  ;

nullLiteral
  : NULL
  ;

literalIncomplete
  : dateLiteralIncomplete
  | stringLiteralIncomplete
  ;

dateLiteralIncomplete
  : DATE_INCOMPLETE
  ;

stringLiteralIncomplete
  : STRING_INCOMPLETE
  ;

// Keywords, in any case (the ANTLR of the build, 4.9, has no caseInsensitive option)
AND       : A N D;
OR        : O R;
NOT       : N O T;
IF        : I F;
THEN      : T H E N;
ELSEIF    : E L S E I F;
ELSE      : E L S E;
END       : E N D;
CASE      : C A S E;
WHEN      : W H E N;
FIXED     : F I X E D;
INCLUDE   : I N C L U D E;
EXCLUDE   : E X C L U D E;
ORDERBY   : O R D E R B Y;
PARTITION : P A R T I T I O N;
ASC       : A S C;
DESC      : D E S C;
TRUE      : T R U E;
FALSE     : F A L S E;
NULL      : N U L L;

LPAREN   : '(';
RPAREN   : ')';
LBRACE   : '{';
RBRACE   : '}';
COMMA    : ',';
COLON    : ':';
EXPONENT : '^';
STAR     : '*';
SLASH    : '/';
PERCENT  : '%';
PLUS     : '+';
MINUS    : '-';
EQEQ     : '==';
EQ       : '=';
NEQ      : '!=';
LTGT     : '<>';
LE       : '<=';
GE       : '>=';
LT       : '<';
GT       : '>';

INTEGER : [0-9]+;
FLOAT
  : [0-9]+ '.' [0-9]* EXP?
  | '.' [0-9]+ EXP?
  | [0-9]+ EXP
  ;
fragment EXP : E [+-]? [0-9]+;

// A function name, in any case; read as its upper-case name (the name the function list keys it by).
IDENT : [A-Za-z_] [A-Za-z_0-9]* { setText(getText().toUpperCase()); };

// [Field name], with ]] standing for ] inside the name
FIELD            : '[' (~']' | ']]')* ']';
FIELD_INCOMPLETE : '[' (~']' | ']]')*;

STRING
  : '"' (~'"' | '""')* '"'
  | '\'' (~'\'' | '\'\'')* '\''
  ;
STRING_INCOMPLETE
  : '"' (~'"' | '""')*
  | '\'' (~'\'' | '\'\'')*
  ;

DATE            : '#' ~'#'* '#';
DATE_INCOMPLETE : '#' ~'#'*;

COMMENT : '//' ~[\r\n]*;

WS : [ \t\r\n]+ -> skip;

fragment A : [aA]; fragment B : [bB]; fragment C : [cC]; fragment D : [dD]; fragment E : [eE];
fragment F : [fF]; fragment H : [hH]; fragment I : [iI]; fragment L : [lL]; fragment N : [nN];
fragment O : [oO]; fragment P : [pP]; fragment R : [rR]; fragment S : [sS]; fragment T : [tT];
fragment U : [uU]; fragment W : [wW]; fragment X : [xX]; fragment Y : [yY];
