/*
 * Runs a user R script on an Rserve server, either to derive an output schema from an input schema
 * or to compute a result data set from input rows. Each public call opens its own connection
 * through getConnection, assigns an R data frame under a fixed name, evaluates a wrapped script
 * that refers to that name, converts the reply, and closes the connection in a finally block. The
 * connection uses TLS when the configuration carries a certificate and a plain socket otherwise,
 * and it logs in only when a username is set. Failures become RScriptException with a category and
 * a code, and authorization failures, found by their message text, become UnauthorizedAccess.
 */
package com.vallalor.loom.rSupport;

import com.vallalor.loom.extensibility.fileSystem.FileBasedExecutor;
import com.vallalor.loom.extensibility.security.SSLUtils;
import com.vallalor.loom.extensibility.security.basicAuth.BasicAuthConfiguration;
import com.vallalor.loom.plugin.PluginExecutionException;
import com.vallalor.loom.plugin.schema.Column;
import com.vallalor.loom.plugin.schema.DataSet;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;
import java.security.GeneralSecurityException;
import java.util.List;
import java.util.Set;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.apache.commons.lang3.StringUtils;
import org.rosuda.REngine.REXP;
import org.rosuda.REngine.REngineException;
import org.rosuda.REngine.Rserve.RConnection;
import org.rosuda.REngine.Rserve.RserveException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This is executor which knows how to connect with Rserve instance and execute
 * provided r script.
 * <p>
 * User provides script, which includes required function.
 */
public class RserveExecutor extends FileBasedExecutor<BasicAuthConfiguration> {

    private Logger logger = LoggerFactory.getLogger(RserveExecutor.class);

    /**
     * Built from the configured certificate on the first secured connection, then reused by later
     * connections of this executor.
     */
    private SSLSocketFactory socketFactory;

    public RserveExecutor(final BasicAuthConfiguration configuration, final String fileContent, final String functionName) {
        super(configuration, fileContent, functionName);
    }

    /**
     * Getting output schema from R server.
     */
    @Override
    public Set<Column> getOutputSchema(final Set<Column> inputSchema) {
        // Names containing whitespace are rejected before any connection opens; for example,
        // "order id" and "net sales" are reported together as "order id, net sales".
        final List<String> columnsWithWhitespaces = RserveExecutorSchemaUtils.getColumnsWithWhitespaces(inputSchema);
        if (!columnsWithWhitespaces.isEmpty()) {
            throw new RScriptException("inputSchema", "WhitespaceColumns", String.join(", ", columnsWithWhitespaces));
        }
        RConnection connection = null;
        try {
            connection = getConnection();
            final String schemaScript = RserveExecutorSchemaUtils.getOutputSchemaScript(this.getScript());
            // The schema is sent as a one-row data frame of string columns, each holding its
            // column's type name, under the name the schema wrapper passes to the user's function.
            final REXP dataFrame = RserveExecutorDataUtils.prepareInput(RserveExecutorSchemaUtils.createDataSetFromSchema(inputSchema));
            connection.assign(RserveExecutorSchemaUtils.TABLEAU_SCHEMA_FRAME_NAME, dataFrame);
            final REXP result = connection.parseAndEval(schemaScript, null, true);
            // May return null when the script defines no schema function, because the wrapper's
            // marker string comes back instead.
            return RserveExecutorSchemaUtils.parseSchemaResponse(result);
        } catch (final REngineException ex) {
            // An authorization failure takes precedence, and any other engine error becomes a
            // generic UnableToExecuteScript.
            throwIfAuthError(ex);
            throw new RScriptException("inputSchema", "UnableToExecuteScript");
        } finally {
            // Null here means getConnection threw, so there is nothing to close.
            if (connection != null) {
                connection.close();
            }
        }
    }

    /**
     * Run r script.
     */
    @Override
    public DataSet run(final DataSet inputData, final List<Column> outputSchema) {
        RConnection connection = null;
        try {
            connection = getConnection();
            final REXP dataFrame = RserveExecutorDataUtils.prepareInput(inputData);
            connection.assign(RserveExecutorDataUtils.TABLEAU_DATA_FRAME_NAME, dataFrame);
            // The wrapper defines a fallback function with this name that returns a marker. The
            // user script follows and may redefine it, and the function is then called on the
            // assigned frame. A returned marker makes parseOutput throw MissingFunctionToExecute.
            final REXP result = connection.parseAndEval(RserveExecutorDataUtils.getComputeDataScript(this.getScript(), this.getFunctionName()));
            if (result == null) {
                throw new RScriptException("scriptResults", "MissingScriptResults");
            }
            return RserveExecutorDataUtils.parseOutput(outputSchema, result);
        } catch (final RScriptException e) {
            throw e;
        } catch (final Exception e) {
            logger.info("Error executing r script", e);
            throw new RScriptException("scriptResults", "UnableToExecuteScript");
        } finally {
            if (connection != null) {
                connection.close();
            }
        }
    }

    /**
     * Returns connection with Rserve.
     *
     * @throws RScriptException
     */
    public RConnection getConnection() throws RScriptException {
        try {
            final BasicAuthConfiguration configuration = getConfiguration();
            final RConnection rawConnection = configuration.hasCertificate() ? createSecuredRConnection() : createUnsecuredRConnection();
            final String userName = configuration.getUsername();
            // A null, empty or whitespace-only username skips login, and a null password is sent
            // as an empty string.
            if (!StringUtils.isBlank(userName)) {
                final String password = configuration.getPassword() == null ? "" : configuration.getPassword();
                rawConnection.login(userName, password);
            }
            return rawConnection;
        } catch (final IOException e) {
            logger.info("Error connecting to R serve", e);
            // Host and port are passed as message arguments so the error names the unreachable
            // server.
            throw new RScriptException("server", "UnableToConnectToRserve", getConfiguration().getHost(), String.valueOf(getConfiguration().getPort()));
        } catch (final RserveException ex) {
            logger.info("Error connecting to R serve", ex);
            // Checked first so bad credentials report UnauthorizedAccess rather than a connection
            // failure.
            throwIfAuthError(ex);
            throw new RScriptException("server", "UnableToConnectToRserve", getConfiguration().getHost(), String.valueOf(getConfiguration().getPort()));
        }
    }

    private RConnection createSecuredRConnection() throws RScriptException, RserveException, SocketException {
        return createRConnection(createSslSocket());
    }

    private RConnection createUnsecuredRConnection() throws RserveException, IOException {
        final BasicAuthConfiguration configuration = getConfiguration();
        // A blank host is refused before any socket is opened.
        if (!StringUtils.isBlank(configuration.getHost())) {
            final Socket socket = new Socket(configuration.getHost(), configuration.getPort().intValue());
            socket.setTcpNoDelay(true); // Small optimisation
            return createRConnection(socket);
        } else {
            throw new RScriptException("server", "UnableToConnectEmptyHost");
        }
    }

    private RConnection createRConnection(final Socket socket) throws SocketException, RserveException {
        // Socket timeouts are in milliseconds, and a value of 0 lets reads block without limit.
        socket.setSoTimeout(getConfiguration().getConnectionTimeout());
        final RConnection connection = new RConnection(socket);

        // Execution timeout needs to be tweaked after the initial connection is
        // established and it's main purpose is to prevent long running/dead
        // calculations. The purpose of the connection timeout is to detect a
        // problem with the Rserve connection.
        socket.setSoTimeout(getConfiguration().getExecutionTimeout());

        return connection;
    }

    private SSLSocket createSslSocket() throws PluginExecutionException {
        try {
            // createSocket connects to the host and port at once. Any failure, including SSL
            // context setup inside getSocketFactory, is reported as SslConnectionFailure with the
            // cause's message.
            final SSLSocket socket = (SSLSocket) getSocketFactory().createSocket(
                                                                                 getConfiguration().getHost(),
                                                                                 getConfiguration().getPort().intValue());
            return socket;
        } catch (final Exception e) {
            throw new RScriptException("sslConnection", "SslConnectionFailure", e.getLocalizedMessage());
        }
    }

    private SSLSocketFactory getSocketFactory() throws GeneralSecurityException, IOException {
        if (socketFactory == null) {
            synchronized (this) {
                // Checked again inside the lock so that a thread that waited does not rebuild a
                // factory another thread has just set.
                if (socketFactory == null) {
                    final SSLContext sslContext = SSLUtils.createSSLContextFor(getConfiguration().getCertificate());
                    socketFactory = sslContext.getSocketFactory();
                }
            }
        }
        return socketFactory;
    }

    // ensures authorization errors are transformed to RScriptExceptions with
    // 'UnauthorizedAccess' error code
    private static void throwIfAuthError(final REngineException ex) {
        // Detection depends only on this phrase in the message; any other REngineException returns
        // normally and the caller throws its own code.
        if (ex.getMessage().contains("authorization failed")) {
            throw new RScriptException("configuration", "UnauthorizedAccess");
        }
    }
}
