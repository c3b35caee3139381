/*
 * Grammar of calculation expressions as the expression utilities (com.vallalor.expression) and
 * the expression compiler (com.vallalor.expressions) read them. Written from their callers: the
 * rule names are those of the checked-in TableauExpressionListener, the reference alternatives
 * share ReferenceContext, and the labels (namespace, name) and tokens (NAME, IDENTIFIER) are the
 * ones ReferenceContextAdapter and UserFunctionListener read. Keywords are case-insensitive;
 * whitespace and comments stay on the hidden channel so that rewritten text keeps them.
 */
grammar TableauExpression;

expression
  : LPAREN expression RPAREN
  | op=MINUS expression
  | <assoc=right> expression op=EXPONENT expression
  | expression op=(STAR | SLASH | PERCENT) expression
  | expression op=(PLUS | MINUS) expression
  | expression op=(EQ | EQEQ | NEQ | LTGT | LT | LE | GT | GE) expression
  | op=NOT expression
  | expression op=AND expression
  | expression op=OR expression
  | IF expression THEN expression elseIfClause* elseClause? END
  | CASE expression whenClause+ elseClause? END
  | lodExpression
  | application
  | literal
  | reference
  ;

elseIfClause
  : ELSEIF expression THEN expression
  ;

elseClause
  : ELSE expression
  ;

whenClause
  : WHEN expression THEN expression
  ;

// {FIXED [a], [b] : SUM([c])}
lodExpression
  : LBRACE (lodScope (lodFieldDeclaration (COMMA lodFieldDeclaration)*)? COLON)? expression RBRACE
  ;

lodScope
  : FIXED
  | INCLUDE
  | EXCLUDE
  ;

lodFieldDeclaration
  : expression
  ;

application
  : IDENTIFIER LPAREN arguments? RPAREN
  ;

arguments
  : expression (COMMA expression)*
  ;

literal
  : booleanLiteral
  | numericLiteral
  | stringLiteral
  | dateLiteral
  | NULL
  ;

booleanLiteral
  : TRUE
  | FALSE
  ;

numericLiteral
  : INTEGER
  | FLOAT
  ;

stringLiteral
  : STRING
  ;

dateLiteral
  : DATE
  ;

// [Sales], [Orders].[Sales], Sales
reference
  : NAME                              # nameReference
  | namespace=NAME DOT name=NAME      # namespaceReference
  | IDENTIFIER                        # simpleReference
  ;

AND     : [aA][nN][dD];
OR      : [oO][rR];
NOT     : [nN][oO][tT];
IF      : [iI][fF];
THEN    : [tT][hH][eE][nN];
ELSEIF  : [eE][lL][sS][eE][iI][fF];
ELSE    : [eE][lL][sS][eE];
END     : [eE][nN][dD];
CASE    : [cC][aA][sS][eE];
WHEN    : [wW][hH][eE][nN];
FIXED   : [fF][iI][xX][eE][dD];
INCLUDE : [iI][nN][cC][lL][uU][dD][eE];
EXCLUDE : [eE][xX][cC][lL][uU][dD][eE];
TRUE    : [tT][rR][uU][eE];
FALSE   : [fF][aA][lL][sS][eE];
NULL    : [nN][uU][lL][lL];

LPAREN   : '(';
RPAREN   : ')';
LBRACE   : '{';
RBRACE   : '}';
COMMA    : ',';
COLON    : ':';
DOT      : '.';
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
fragment EXP : [eE] [+-]? [0-9]+;

IDENTIFIER : [a-zA-Z_] [a-zA-Z_0-9]*;

// ]] stands for ] inside a bracketed name
NAME : '[' (~']' | ']]')* ']';

STRING
  : '"' (~'"' | '""')* '"'
  | '\'' (~'\'' | '\'\'')* '\''
  ;

DATE : '#' ~'#'* '#';

COMMENT : ('//' ~[\r\n]* | '/*' .*? '*/') -> channel(HIDDEN);

WS : [ \t\r\n]+ -> channel(HIDDEN);
