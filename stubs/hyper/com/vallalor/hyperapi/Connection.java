// Stand-in for the Hyper API (the client library of the Hyper engine that writes extract files;
// neither can be had here). Hyper speaks SQL in the PostgreSQL dialect, so this stand-in runs the
// calls of the extract engine on the PostgreSQL server at the Hyper endpoint: see Connection.
package com.vallalor.hyperapi;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HexFormat;
import java.util.Map;
import java.util.Optional;
import java.util.OptionalLong;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A connection to the engine, with or without a database attached. A Hyper database is an extract
 * file path; here each is a PostgreSQL database named after the path (see databaseName), and the
 * file at the path is written with that name when the database is created. Encryption clauses are
 * not applied: the stand-in does not encrypt.
 */
public class Connection implements AutoCloseable {
    private static final Pattern CREATE_DATABASE = Pattern.compile(
            "(?is)\\s*CREATE\\s+DATABASE\\s+(\"(?:[^\"]|\"\")*\").*?(?:\\sFROM\\s+(\"(?:[^\"]|\"\")*\").*)?");

    private final java.sql.Connection jdbc;

    public Connection(Endpoint endpoint, Map<String, String> parameters) {
        this(endpoint, null, CreateMode.NONE, parameters);
    }

    public Connection(Endpoint endpoint, String database, CreateMode createMode, Map<String, String> parameters) {
        if (database != null && createMode != CreateMode.NONE) {
            try (Connection server = new Connection(endpoint, parameters)) {
                server.executeCommand("CREATE DATABASE " + Sql.escapeName(database));
            }
        }
        Properties properties = new Properties();
        properties.setProperty("user", parameters.getOrDefault("user", ""));
        properties.setProperty("password", parameters.getOrDefault("password", ""));
        try {
            jdbc = DriverManager.getConnection(endpoint.jdbcUrl(database == null ? "postgres" : databaseName(database)), properties);
        } catch (SQLException e) {
            throw new HyperException("Cannot connect to database " + database, e);
        }
    }

    /**
     * The PostgreSQL database of an extract file: "hyper_", its file name (letters and digits) and
     * part of the hash of its whole path, within PostgreSQL's 63 characters.
     */
    static String databaseName(String path) {
        String file = Paths.get(path).getFileName().toString().toLowerCase().replaceAll("[^a-z0-9]", "");
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(path.getBytes(StandardCharsets.UTF_8));
            return "hyper_" + file.substring(0, Math.min(file.length(), 40)) + "_" + HexFormat.of().formatHex(hash, 0, 8);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String unquote(String quoted) {
        return quoted.substring(1, quoted.length() - 1).replace("\"\"", "\"");
    }

    /**
     * Runs a command; a CREATE DATABASE (also "FROM" another, a copy) becomes the PostgreSQL
     * database of the file, whose path then holds that database's name. Answers the rows changed.
     */
    public OptionalLong executeCommand(String sql) {
        Matcher create = CREATE_DATABASE.matcher(sql);
        if (create.matches()) {
            String path = unquote(create.group(1));
            String command = "CREATE DATABASE " + databaseName(path);
            if (create.group(2) != null) {
                command += " TEMPLATE " + databaseName(unquote(create.group(2)));
            }
            execute(command);
            try {
                Path file = Paths.get(path);
                if (file.getParent() != null) {
                    Files.createDirectories(file.getParent());
                }
                Files.writeString(file, "postgresql " + databaseName(path) + "\n");
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return OptionalLong.empty();
        }
        return execute(sql);
    }

    private OptionalLong execute(String sql) {
        try (Statement statement = jdbc.createStatement()) {
            statement.execute(sql);
            long count = statement.getUpdateCount();
            return count < 0 ? OptionalLong.empty() : OptionalLong.of(count);
        } catch (SQLException e) {
            throw new HyperException(e.getMessage(), e);
        }
    }

    /**
     * The first value of the first row of a query, empty when it has no row or the value is NULL.
     */
    @SuppressWarnings("unchecked")
    public <T> Optional<T> executeScalarQuery(String sql) {
        try (Statement statement = jdbc.createStatement(); ResultSet rows = statement.executeQuery(sql)) {
            return rows.next() ? Optional.ofNullable((T) rows.getObject(1)) : Optional.empty();
        } catch (SQLException e) {
            throw new HyperException(e.getMessage(), e);
        }
    }

    public Catalog getCatalog() {
        return new Catalog(this);
    }

    java.sql.Connection jdbc() {
        return jdbc;
    }

    @Override
    public void close() {
        try {
            jdbc.close();
        } catch (SQLException e) {
            throw new HyperException(e.getMessage(), e);
        }
    }
}
