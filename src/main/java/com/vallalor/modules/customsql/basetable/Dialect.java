package com.vallalor.modules.customsql.basetable;

import java.util.Locale;

/**
 * The SQL dialect a custom SQL query is written in, chosen from the connection class. The
 * dialects differ in how identifiers are quoted: [brackets] for the SQL Server family and the
 * Jet engine (Access, Excel), "double quotes" or `backticks` elsewhere.
 */
public enum Dialect {
    SQL_SERVER(true),
    JET(true),
    MYSQL(false),
    ANSI(false);

    public static final Companion Companion = new Companion();

    private final boolean squareBracketQuotation;

    Dialect(boolean squareBracketQuotation) {
        this.squareBracketQuotation = squareBracketQuotation;
    }

    public boolean usesSquareBracketQuotation() {
        return squareBracketQuotation;
    }

    public static final class Companion {
        private Companion() {
        }

        /** Unknown and empty connection classes give ANSI. */
        public Dialect fromConnectionType(String connectionType) {
            switch (connectionType == null ? "" : connectionType.toLowerCase(Locale.ROOT)) {
                case "sqlserver":
                case "azure_sqldb":
                case "azure_sql_dw":
                case "sybasease":
                case "sybaseiq":
                    return SQL_SERVER;
                case "msaccess":
                case "excel-direct":
                    return JET;
                case "mysql":
                case "memsql":
                    return MYSQL;
                default:
                    return ANSI;
            }
        }
    }
}
