/*
 * Exercises the static DriverKt functions on expression text. They list references by namespace,
 * with bare and bracketed names both under the empty namespace; rename references while keeping
 * the rest of the text; detect user functions; and throw ParseCancellationException on input that
 * cannot be parsed.
 */
package com.vallalor.expression;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.collect.HashBasedTable;
import com.google.common.collect.ImmutableSetMultimap;
import com.google.common.collect.Table;

import java.util.Map;
import java.util.Set;

import org.antlr.v4.runtime.misc.ParseCancellationException;
import org.junit.jupiter.api.Test;

/** The expression utilities: the references of a calculation, replacing them, user functions. */
class DriverTest {
    @Test
    void listsTheReferencesOfAnExpressionByNamespace() {
        // The second [Sales] adds nothing because a set multimap keeps each pair once; the bare
        // name qty also counts as a reference.
        assertEquals(ImmutableSetMultimap.of("", "Sales", "", "qty", "Orders", "Profit"),
                ImmutableSetMultimap.copyOf(DriverKt.getReferences("[Sales] + [Orders].[Profit] * qty + [Sales]")));
        assertEquals(Set.of("[Sales]", "[Orders].[Profit]"), DriverKt.deprecatedGetReferences("[Sales] + [Orders].[Profit]"));
    }

    @Test
    void replacesReferencesAndKeepsTheRestOfTheText() {
        // Rows are namespaces, columns are old names, and values are new names.
        Table<String, String, String> names = HashBasedTable.create();
        names.put("", "Sales", "Revenue");
        names.put("Orders", "Profit", "Margin");
        // The comment and line break survive, and the bare Sales becomes Revenue without gaining
        // brackets.
        assertEquals("if [Revenue] > 10 // big\n then [Orders].[Margin] else Revenue end",
                DriverKt.replaceReferences(names, "if [Sales] > 10 // big\n then [Orders].[Profit] else Sales end"));
        assertEquals("SUM([Revenue]) + [Cost]",
                DriverKt.deprecatedReplaceReferences(Map.of("[Sales]", "[Revenue]"), "SUM([Sales]) + [Cost]"));
    }

    @Test
    void tellsWhetherAnExpressionCallsAUserFunction() {
        // Matches either ISMEMBEROF or a lower-case username() call.
        assertTrue(DriverKt.hasUserFunction("ISMEMBEROF('Sales') OR username() = [Owner]"));
        assertFalse(DriverKt.hasUserFunction("UPPER([Owner]) = 'ALICE'"));
    }

    @Test
    void failsOnExpressionsItCannotRead() {
        assertThrows(ParseCancellationException.class, () -> DriverKt.getReferences("[Sales] +"));
        assertThrows(ParseCancellationException.class, () -> DriverKt.hasUserFunction("[Sales] ~ 1"));
    }
}
