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
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.OptionalLong;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A connection to the engine, with or without a database attached. A Hyper database is an extract
 * file path; here each is a PostgreSQL database named after the path (see databaseName), and the
 * file at the path is written with that name and path when the database is created. A file
 * copied to another path is a copy of the database there once connected to. Encryption clauses
 * are not applied: the stand-in does not encrypt.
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
        } else if (database != null && isCopy(database)) {
            // the file was copied from another extract file: its database is copied to this path's
            try (Connection server = new Connection(endpoint, parameters)) {
                server.executeCommand("CREATE DATABASE " + Sql.escapeName(database) + " FROM "
                        + Sql.escapeName(readFile(database)[2]));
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
     * The extract file's content: "postgresql", the name of its database and the path it was
     * written at.
     */
    private static String[] readFile(String path) {
        try {
            return Files.readString(Paths.get(path)).trim().split(" ", 3);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static boolean isCopy(String path) {
        return Files.exists(Paths.get(path)) && !readFile(path)[2].equals(path);
    }

    /**
     * Runs a command; a CREATE DATABASE (also "FROM" another, a copy) becomes the PostgreSQL
     * database of the file, whose path then holds that database's name. The databases whose
     * files are gone or hold another database are dropped then. Answers the rows changed.
     */
    public OptionalLong executeCommand(String sql) {
        Matcher create = CREATE_DATABASE.matcher(sql);
        if (create.matches()) {
            String path = unquote(create.group(1));
            String name = databaseName(path);
            dropUnusedDatabases();
            execute("DROP DATABASE IF EXISTS " + name);
            execute("CREATE DATABASE " + name + (create.group(2) == null ? "" : " TEMPLATE " + databaseName(unquote(create.group(2)))));
            execute("COMMENT ON DATABASE " + name + " IS " + Sql.escapeStringLiteral(path));
            try {
                Path file = Paths.get(path);
                if (file.getParent() != null) {
                    Files.createDirectories(file.getParent());
                }
                Files.writeString(file, "postgresql " + name + " " + path + "\n");
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return OptionalLong.empty();
        }
        return execute(sql);
    }

    private void dropUnusedDatabases() {
        List<String> unused = new ArrayList<>();
        try (Statement statement = jdbc.createStatement(); ResultSet rows = statement.executeQuery(
                "SELECT datname, shobj_description(oid, 'pg_database') FROM pg_database WHERE datname LIKE 'hyper\\_%'")) {
            while (rows.next()) {
                String path = rows.getString(2);
                if (path == null || !Files.exists(Paths.get(path)) || !readFile(path)[1].equals(rows.getString(1))) {
                    unused.add(rows.getString(1));
                }
            }
        } catch (SQLException | UncheckedIOException e) {
            return;
        }
        for (String name : unused) {
            try (Statement statement = jdbc.createStatement()) {
                statement.execute("DROP DATABASE IF EXISTS " + name);
            } catch (SQLException e) {
                // in use: dropped on a later create
            }
        }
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
