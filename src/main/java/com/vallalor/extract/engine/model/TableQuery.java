/*
 * Pairs a table with the query XML string used to extract it, and requires both when constructed.
 * Equality and hashing depend on the table alone, so the XML text never tells two instances apart.
 */
package com.vallalor.extract.engine.model;

import java.util.Objects;

/**
 * Pairs a Table with the logic op query xml, in string format, used to extract it.
 */
public class TableQuery
{
    private final Table table;
    private final String logicOpXml;

    public TableQuery(final Table table, final String logicOpXml)
    {
        Objects.requireNonNull(table, "Table is mandatory.");
        Objects.requireNonNull(logicOpXml, "Logic op query xml is mandatory.");

        this.table = table;
        this.logicOpXml = logicOpXml;
    }

    public Table getTable() {
        return table;
    }

    public String getLogicOpXml() {
        return logicOpXml;
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(table);
    }

    @Override
    public boolean equals(final Object obj)
    {
        if (!(obj instanceof TableQuery))
        {
            return false;
        }

        // Two queries whose tables share an id are equal even if their XML differs, because
        // Table.equals compares ids only.
        return Objects.equals(table, ((TableQuery)obj).table);
    }

    @Override
    public String toString()
    {
        return "TableQuery[table=" + table + "]";
    }
}
