/*
 * Overrides base table inference so that it runs in a child JVM, which starts from this class's
 * own main. The parent first checks the query length. It then writes the query as UTF-8 to the
 * child's stdin, waits up to the configured timeout, and maps the child's exit code and captured
 * stderr to a result or an exception. The child's stdout and stderr go to temp files. Whatever the
 * outcome, the finally block kills a child that is still running and deletes both files.
 */
package com.vallalor.modules.customsql.basetable;

import com.google.common.base.Preconditions;
import com.vallalor.modules.customsql.grammar.ParserException;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Runs base table inference in a subprocess (a JVM on this process's class path), so a query that
 * makes the parser run away costs a killed subprocess rather than this service's time or stack.
 * The query goes to the subprocess on standard input; the references come back one per line.
 */
public class ForkingContext extends BaseTableContext {

    /**
     * Exit codes that main sets and the parent reads back to rethrow the matching exception.
     * Change both sides together.
     */
    private static final int EXIT_PARSE_FAILURE = 2;
    private static final int EXIT_INFERENCE_FAILURE = 3;

    private final ForkingConfiguration configuration;

    public ForkingContext() {
        this(new ForkingConfiguration());
    }

    public ForkingContext(ForkingConfiguration configuration) {
        Preconditions.checkNotNull(configuration);
        this.configuration = configuration;
    }

    public ForkingConfiguration getConfiguration() {
        return configuration;
    }

    @Override
    public Set<String> getBaseTableReferences(String query, Dialect dialect) {
        Preconditions.checkNotNull(query);
        Preconditions.checkNotNull(dialect);
        // Checked before anything is spawned: with the default limit of 10000, a query of 10001
        // characters fails at once and no subprocess starts.
        if (query.length() > configuration.getLimit()) {
            throw new InferenceException("Custom SQL of " + query.length() + " characters is over the limit of "
                    + configuration.getLimit());
        }

        Path output = null;
        Path errors = null;
        Process process = null;
        try {
            // Output goes to files rather than pipes, so the child never blocks on a full pipe
            // buffer while the parent is only waiting for it to exit.
            output = Files.createTempFile("basetable", ".out");
            errors = Files.createTempFile("basetable", ".err");
            // Uses the same java binary and class path as this process. The child therefore runs
            // this class's main, with the dialect's enum name as its only argument.
            String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
            process = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
                    ForkingContext.class.getName(), dialect.name())
                    .redirectOutput(output.toFile())
                    .redirectError(errors.toFile())
                    .start();
            // Closing stdin after the write signals end of input. main reads to EOF, so without
            // the close the child would hang until the timeout.
            try (OutputStream input = process.getOutputStream()) {
                input.write(query.getBytes(StandardCharsets.UTF_8));
            }
            // On a timeout the child is still alive; the finally block kills it after this
            // exception is thrown.
            if (!process.waitFor(configuration.getTimeout().toMillis(), TimeUnit.MILLISECONDS)) {
                throw new ForkingException("Base table inference took longer than " + configuration.getTimeout());
            }
            // Read before the switch so that every failure case can carry the child's stderr text.
            String message = Files.readString(errors, StandardCharsets.UTF_8).trim();
            switch (process.exitValue()) {
                case 0:
                    // Each stdout line is one reference; the set keeps their order and drops
                    // repeats.
                    List<String> lines = Files.readAllLines(output, StandardCharsets.UTF_8);
                    return new LinkedHashSet<>(lines);
                case EXIT_PARSE_FAILURE:
                    throw new ParserException(message);
                case EXIT_INFERENCE_FAILURE:
                    throw new InferenceException(message);
                // Any other code, such as exit 1 from an uncaught exception in the child, becomes
                // a ForkingException with the stderr text.
                default:
                    throw new ForkingException("Base table inference subprocess exited with " + process.exitValue()
                            + ": " + message);
            }
        } catch (IOException e) {
            throw new ForkingException("Base table inference subprocess failed", e);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so that callers further up still see the interruption.
            Thread.currentThread().interrupt();
            throw new ForkingException("Interrupted while waiting for base table inference", e);
        } finally {
            // Kills a child left running by a timeout or an exception; a child that has already
            // exited is left alone.
            if (process != null && process.isAlive()) {
                process.destroyForcibly();
            }
            deleteQuietly(output);
            deleteQuietly(errors);
        }
    }

    /**
     * A failed delete is ignored. A null path, left when createTempFile failed, is skipped.
     */
    private static void deleteQuietly(Path path) {
        if (path != null) {
            File file = path.toFile();
            file.delete();
        }
    }

    /**
     * The subprocess: reads the query from standard input, writes the references to standard
     * output, and tells a parse failure (exit 2) from an inference failure (exit 3).
     */
    public static void main(String[] args) throws IOException {
        // Reads all of stdin up to EOF, so it depends on the parent closing the stream.
        String query = new String(System.in.readAllBytes(), StandardCharsets.UTF_8);
        // Autoflush in UTF-8, so the references reach the output file in the encoding the parent
        // reads them with.
        PrintStream out = new PrintStream(System.out, true, StandardCharsets.UTF_8);
        try {
            for (String reference : inferBaseTableReferences(query, Dialect.valueOf(args[0]))) {
                out.println(reference);
            }
        } catch (ParserException e) {
            // Only the first line of the parser's cause message is added, which keeps the parent's
            // exception message to one line.
            System.err.println(e.getMessage() + (e.getCause() == null ? "" : ": " + e.getCause().getMessage().lines().findFirst().orElse("")));
            System.exit(EXIT_PARSE_FAILURE);
        } catch (InferenceException e) {
            System.err.println(e.getMessage());
            System.exit(EXIT_INFERENCE_FAILURE);
        }
    }
}
