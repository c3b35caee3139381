/*
 * Starts an Rserve daemon on a free port once for the class and runs RserveExecutor against it.
 * The first test checks the schema from getOutputSchema and the doubled rows. The second checks
 * two error keys: one for a column name containing a space and one for a port where nothing
 * listens. The launched command returns while the daemon keeps running, so teardown finds the
 * daemon by its port argument instead of through a Process handle.
 */
package com.vallalor.loom.rSupport;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.vallalor.loom.extensibility.security.basicAuth.BasicAuthConfiguration;
import com.vallalor.loom.plugin.schema.Column;
import com.vallalor.loom.plugin.schema.ColumnType;
import com.vallalor.loom.plugin.schema.DataSet;
import com.vallalor.loom.plugin.schema.LoomDataSet;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * An R script step through Rserve (Debian's r-cran-rserve, started here as a daemon): its output schema and
 * its rows, then the errors of bad input and of an unreachable server.
 */
class RserveExecutorTest {
    /**
     * double_amount builds a new data frame with stringsAsFactors = FALSE, so region comes back as
     * character values rather than an R factor.
     */
    private static final String SCRIPT = String.join("\n",
            "double_amount <- function(df) {",
            "  data.frame(region = df$region, amount = df$amount * 2, stringsAsFactors = FALSE)",
            "}",
            "getOutputSchema <- function() {",
            "  data.frame(region = prep_string(), amount = prep_decimal())",
            "}");
    private static final Column REGION = new Column("region", ColumnType.STRING);
    private static final Column AMOUNT = new Column("amount", ColumnType.DECIMAL);
    private static int port;

    @BeforeAll
    static void startRserve() throws Exception {
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        // waitFor returns once the launcher exits, leaving the daemon behind. Stdout is discarded,
        // so its output needs no reader.
        new ProcessBuilder("R", "CMD", "/usr/lib/R/site-library/Rserve/libs/Rserve", "--no-save", "--RS-port",
                String.valueOf(port))
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor();
    }

    @AfterAll
    static void stopRserve() throws Exception {
        // The daemon started above is the one serving this port.
        String started = "--RS-port " + port;
        // Scans each process's command line for the --RS-port argument passed at start. A process
        // whose arguments the OS does not expose gives an empty Optional and is skipped.
        ProcessHandle.allProcesses()
                .filter(p -> p.info().arguments().map(a -> String.join(" ", a).contains(started)).orElse(false))
                .forEach(ProcessHandle::destroy);
    }

    private static RserveExecutor executor(int serverPort) {
        // Only the port varies between the tests; user and password are left null.
        return new RserveExecutor(new BasicAuthConfiguration("127.0.0.1", serverPort, null, null, null, 5000, 0),
                SCRIPT, "double_amount");
    }

    @Test
    void runsTheScriptOnTheRows() {
        RserveExecutor executor = executor(port);
        Set<Column> input = new LinkedHashSet<>(List.of(REGION, AMOUNT));
        assertEquals(input, executor.getOutputSchema(input));

        // The first row is an immutable list and the second an ArrayList; both must read back as
        // doubled values, 25.0 and 14.5, in input order.
        DataSet output = executor.run(new LoomDataSet(List.of(List.of("East", 12.5), new ArrayList<>(List.of("West", 7.25))),
                List.of(REGION, AMOUNT)), List.of(REGION, AMOUNT));
        assertEquals(List.of("East", 25.0), output.getRowData(0));
        assertEquals(List.of("West", 14.5), output.getRowData(1));
    }

    @Test
    void refusesBadInputAndAnUnreachableServer() {
        // The space in "unit price" is already refused by getOutputSchema, before any row is run.
        RScriptException whitespace = assertThrows(RScriptException.class,
                () -> executor(port).getOutputSchema(Set.of(new Column("unit price", ColumnType.DECIMAL))));
        assertEquals("WhitespaceColumns", whitespace.getKey());

        int closed;
        // The port is free when read and its socket closes at once, so normally nothing listens
        // there. The checked exception is rethrown unchecked because this test method declares no
        // throws clause.
        try (ServerSocket free = new ServerSocket(0)) {
            closed = free.getLocalPort();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        RScriptException unreachable = assertThrows(RScriptException.class,
                () -> executor(closed).run(new LoomDataSet(List.of(), List.of(REGION)), List.of(REGION)));
        assertEquals("UnableToConnectToRserve", unreachable.getKey());
    }
}
