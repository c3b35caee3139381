/*
 * Starts a Python script server process once for the class, on a free port and with one accepted
 * user and password, and drives PythonExecutor against it. The first test checks that the schema
 * declared by the script's get_output_schema equals the input columns, and that double_amount
 * doubles each row's amount. The second test checks the error keys for a script that raises and
 * for a wrong password. Both tests share the one server process, which is destroyed after them.
 */
package com.vallalor.loom.pythonSupport;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vallalor.loom.extensibility.security.basicAuth.BasicAuthConfiguration;
import com.vallalor.loom.plugin.schema.Column;
import com.vallalor.loom.plugin.schema.ColumnType;
import com.vallalor.loom.plugin.schema.DataSet;
import com.vallalor.loom.plugin.schema.LoomDataSet;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A Python script step through the script server's stand-in (stubs/tabpy, the machine's python3
 * with pandas): its output schema and rows, then a failing script and refused credentials.
 */
class PythonExecutorTest {
    /**
     * The script defines the row function that executor() names and get_output_schema, whose
     * region and amount match REGION and AMOUNT so the schema check compares equal. The script
     * itself does not define pd, prep_string or prep_decimal, so they must be in scope on the
     * server when it runs.
     */
    private static final String SCRIPT = String.join("\n",
            "def double_amount(df):",
            "    df['amount'] = df['amount'] * 2",
            "    return df",
            "def get_output_schema():",
            "    return pd.DataFrame({'region': prep_string(), 'amount': prep_decimal()}, index=[0])");
    private static final Column REGION = new Column("region", ColumnType.STRING);
    private static final Column AMOUNT = new Column("amount", ColumnType.DECIMAL);
    private static Process server;
    private static int port;

    @BeforeAll
    static void startScriptServer() throws Exception {
        // Port 0 lets the OS pick a free port. The socket is closed at once so the server process
        // can bind that port itself.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        // Uses the absolute interpreter path when it exists and falls back to a PATH lookup of
        // python3.
        String python = new java.io.File("/usr/bin/python3").exists() ? "/usr/bin/python3" : "python3";
        // The last argument is the user and password the server accepts, as user:password. The
        // server's stderr goes to the test's own output, so script errors show in the log.
        server = new ProcessBuilder(python, "stubs/tabpy/tabpy_stub.py", String.valueOf(port), "flow:secret")
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        // Blocks until the server prints its first line, so no test connects before the server has
        // written it.
        new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
    }

    @AfterAll
    static void stopScriptServer() {
        server.destroy();
    }

    /**
     * Every executor runs the function double_amount from the given script, against the shared
     * server's port, as user flow.
     */
    private static PythonExecutor executor(String password, String script) {
        return new PythonExecutor(new BasicAuthConfiguration("127.0.0.1", port, "flow", password, null, 5000, 0),
                script, "double_amount");
    }

    @Test
    void runsTheScriptOnTheRows() {
        PythonExecutor executor = executor("secret", SCRIPT);
        Set<Column> input = new LinkedHashSet<>(List.of(REGION, AMOUNT));
        assertEquals(input, executor.getOutputSchema(input));

        // 12.5 doubled is 25.0 and 7.25 doubled is 14.5, and the rows come back in input order.
        DataSet output = executor.run(new LoomDataSet(List.of(List.of("East", 12.5), List.of("West", 7.25)),
                List.of(REGION, AMOUNT)), List.of(REGION, AMOUNT));
        assertEquals(List.of("East", 25.0), output.getRowData(0));
        assertEquals(List.of("West", 14.5), output.getRowData(1));
    }

    @Test
    void reportsAFailingScriptAndRefusedCredentials() {
        LoomDataSet rows = new LoomDataSet(List.of(List.of("East", 12.5)), List.of(REGION, AMOUNT));
        // This script returns a column that does not exist, so pandas raises an error naming
        // 'missing'. The executor reports it under UnableToExecuteScript, with the server's
        // message as the first argument.
        PythonScriptException failed = assertThrows(PythonScriptException.class,
                () -> executor("secret", "def double_amount(df):\n    return df['missing']").run(rows, List.of(AMOUNT)));
        assertEquals("UnableToExecuteScript", failed.getKey());
        assertTrue(failed.getArguments().get(0).contains("missing"), failed.getMessage());

        // This uses the same script as the passing test, so only the password differs. The key
        // tells a refused login apart from a script error.
        PythonScriptException refused = assertThrows(PythonScriptException.class,
                () -> executor("wrong", SCRIPT).run(rows, List.of(AMOUNT)));
        assertEquals("UnauthorizedAccess", refused.getKey());
    }
}
