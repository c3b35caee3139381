/*
 * Runs a user's Python script on a TabPy server by posting JSON to its /evaluate endpoint, in two
 * steps: getOutputSchema sends the input column types with a schema-discovery script, and run
 * sends the column data with a script that calls the named function. Both go through
 * withHttpClient, which builds a fresh HTTP client from the configuration for each call, closes it
 * afterwards, and turns every failure into a PythonScriptException tagged with the step that
 * failed. Each response is first checked by ensureSuccessfulResponse, then parsed by the shared
 * MAPPER and handed to the schema or data helper classes.
 */
package com.vallalor.loom.pythonSupport;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.vallalor.loom.extensibility.fileSystem.FileBasedExecutor;
import com.vallalor.loom.extensibility.security.SSLUtils;
import com.vallalor.loom.extensibility.security.basicAuth.BasicAuthConfiguration;
import com.vallalor.loom.plugin.schema.Column;
import com.vallalor.loom.plugin.schema.DataSet;
import com.vallalor.loom.plugin.utils.PluginFunction;
import com.vallalor.loom.pythonSupport.requests.ErrorResponse;
import com.vallalor.loom.pythonSupport.requests.SchemaResponse;
import com.vallalor.loom.pythonSupport.requests.TabPyRequest;

import java.io.IOException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.net.ssl.SSLHandshakeException;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpStatus;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;

public class PythonExecutor extends FileBasedExecutor<BasicAuthConfiguration> {
    /**
     * NaN and Infinity tokens are accepted so numeric results from Python do not fail parsing, and
     * unknown response fields are ignored rather than rejected.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(JsonParser.Feature.ALLOW_NON_NUMERIC_NUMBERS, true)
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    /**
     * Conducts basic one-time setup for the plugin.
     * This function should not make requests to TabPy.
     *
     * @param configuration Configuration provided by the user.
     * @param script        Generic script for the plugin
     * @param functionName  Name of the function being executed
     */
    public PythonExecutor(BasicAuthConfiguration configuration, String script, String functionName) {
        super(configuration, script, functionName);
    }

    @Override
    public Set<Column> getOutputSchema(Set<Column> inputSchema) {
        SchemaResponse schemaResponse = fetchOutputSchemaResponse(inputSchema);
        // A response the schema helper reports as missing a schema gives null, not an exception,
        // so callers of getOutputSchema must handle null.
        if (schemaResponse == null) {
            return null;
        }
        return PythonExecutorSchemaUtils.parseSchemaResponse(schemaResponse);
    }

    private SchemaResponse fetchOutputSchemaResponse(Set<Column> inputSchema) {
        return withHttpClient(
                "inputSchema",
                client -> {
                    try (CloseableHttpResponse response = client.execute(createGetSchemaRequest(inputSchema))) {
                        ensureSuccessfulResponse(response);

                        // Reading into a tree first allows the missing-schema check before binding
                        // to SchemaResponse.
                        JsonNode node = MAPPER.readTree(response.getEntity().getContent());
                        if (PythonExecutorSchemaUtils.isSchemaMissing(node)) {
                            return null;
                        }
                        return MAPPER.treeToValue(node, SchemaResponse.class);
                    }
                }
        );
    }

    @Override
    public DataSet run(DataSet inputData, List<Column> outputSchema) {
        return withHttpClient(
                "scriptResults",
                client -> {
                    // Preparing input inside the lambda means a failure here is also mapped by
                    // withHttpClient, to the generic ErrorCreatingRequest.
                    Map<String, List<Object>> data = PythonExecutorDataUtils.prepareInput(inputData);
                    try (CloseableHttpResponse response = client.execute(createComputeDataRequest(data))) {
                        ensureSuccessfulResponse(response);

                        // The anonymous subclass keeps the generic type, so Jackson builds a map
                        // of lists instead of a raw map.
                        TypeReference<Map<String, List<Object>>> typeRef = new TypeReference<Map<String, List<Object>>>() {
                        };
                        Map<String, List<Object>> dataResponse =
                                MAPPER.readValue(response.getEntity().getContent(), typeRef);
                        return PythonExecutorDataUtils.parseOutput(outputSchema, dataResponse);
                    }
                });
    }

    /**
     * The client is closed after clientFun returns or throws. Catch order matters:
     * PythonScriptException is rethrown unchanged first, so errors from ensureSuccessfulResponse,
     * createClient or parseOutput keep their own message instead of falling into the last branch.
     * A socket read timeout is an InterruptedIOException, not a SocketException, so it ends in the
     * generic branch.
     */
    private <T> T withHttpClient(String scope, PluginFunction<CloseableHttpClient, T> clientFun) {
        try (CloseableHttpClient client = createClient()) {
            return clientFun.apply(client);
        } catch (PythonScriptException ex) {
            throw ex;
        } catch (SSLHandshakeException ex) {
            throw new PythonScriptException("server", "SslConnectionFailure");
        } catch (JsonProcessingException ex) {
            throw new PythonScriptException(scope, "IncorrectExecutionOutput");
        } catch (UnknownHostException | SocketException | ConnectTimeoutException e) {
            throw new PythonScriptException(
                    "server", "UnableToConnectToTabPy",
                    getConfiguration().getHost(), String.valueOf(getConfiguration().getPort()));
        } catch (Exception ex) {
            throw new PythonScriptException(scope, "ErrorCreatingRequest", ex.getLocalizedMessage());
        }
    }

    /**
     * Only 200 passes. A 401 maps to UnauthorizedAccess, and a 404 is reported as a connection
     * failure with host and port. For any other status, the body is read as an ErrorResponse and
     * its info is shown. A body that is not valid JSON also falls back to the connection error;
     * other IOExceptions propagate to withHttpClient.
     */
    private void ensureSuccessfulResponse(CloseableHttpResponse response) throws IOException {
        int statusCode = response.getStatusLine().getStatusCode();
        if (statusCode == HttpStatus.SC_OK) {
            return;
        }
        if (statusCode == HttpStatus.SC_UNAUTHORIZED) {
            throw new PythonScriptException("server", "UnauthorizedAccess");
        }
        if (statusCode == HttpStatus.SC_NOT_FOUND) {
            throw new PythonScriptException(
                    "server", "UnableToConnectToTabPy",
                    getConfiguration().getHost(), String.valueOf(getConfiguration().getPort()));
        }
        try {
            ErrorResponse error = MAPPER.readValue(response.getEntity().getContent(), ErrorResponse.class);
            // This exception is unchecked, so the JsonProcessingException catch below does not
            // intercept it.
            throw new PythonScriptException("server", "UnableToExecuteScript", error.getInfo());
        } catch (JsonProcessingException ex) {
            throw new PythonScriptException(
                    "server", "UnableToConnectToTabPy",
                    getConfiguration().getHost(), String.valueOf(getConfiguration().getPort()));
        }
    }

    private HttpPost createGetSchemaRequest(Set<Column> inputSchema) throws JsonProcessingException {
        TabPyRequest tabPyRequest = new TabPyRequest();

        // Each column becomes a one-element list holding its type value, shaped like a one-row
        // column table. Duplicate column names make toMap throw an IllegalStateException.
        Map<String, List<Object>> serializedInputSchema = inputSchema.stream()
                .collect(Collectors.toMap(
                        Column::getName,
                        c -> Collections.singletonList(c.getType().getValue())));

        // The data travels under "_arg1", the same variable name the compute wrapper passes to
        // pd.DataFrame.
        tabPyRequest.setData(Collections.singletonMap("_arg1", serializedInputSchema));
        tabPyRequest.setScript(PythonExecutorSchemaUtils.getOutputSchemaScript(getScript()));

        return createEvaluateRequest(tabPyRequest);
    }

    private HttpPost createComputeDataRequest(Map<String, List<Object>> data) throws JsonProcessingException {
        TabPyRequest tabPyRequest = new TabPyRequest();
        tabPyRequest.setData(Collections.singletonMap("_arg1", data));
        tabPyRequest.setScript(PythonExecutorDataUtils.getComputeDataScript(getScript(), getFunctionName()));

        return createEvaluateRequest(tabPyRequest);
    }

    /**
     * Shared by both steps: the request is serialized to a JSON body and asks for JSON back.
     */
    private HttpPost createEvaluateRequest(TabPyRequest tabPyRequest) throws JsonProcessingException {
        HttpPost request = new HttpPost(getRequestUrl());

        String rawRequest = MAPPER.writeValueAsString(tabPyRequest);
        StringEntity entity = new StringEntity(rawRequest, ContentType.APPLICATION_JSON);
        request.setEntity(entity);

        request.setHeader("Accept", "application/json");
        return request;
    }

    /**
     * The connect timeout bounds opening the connection, and the socket timeout bounds waiting for
     * data, so it also caps script execution time. Both are in milliseconds, as RequestConfig
     * expects.
     */
    private CloseableHttpClient createClient() {
        HttpClientBuilder builder = HttpClientBuilder.create();

        RequestConfig.Builder configBuilder = RequestConfig.custom();
        configBuilder.setConnectTimeout(getConfiguration().getConnectionTimeout());
        configBuilder.setSocketTimeout(getConfiguration().getExecutionTimeout());

        RequestConfig config = configBuilder.build();
        builder.setDefaultRequestConfig(config);

        // Credentials are attached only when the username is non-blank, and they apply to any host
        // and realm.
        if (StringUtils.isNotBlank(getConfiguration().getUsername())) {
            CredentialsProvider provider = new BasicCredentialsProvider();
            UsernamePasswordCredentials credentials = new UsernamePasswordCredentials(
                    getConfiguration().getUsername(),
                    getConfiguration().getPassword());

            provider.setCredentials(AuthScope.ANY, credentials);
            builder.setDefaultCredentialsProvider(provider);
        }

        // Without a certificate, the builder's default SSL setup is used; getRequestUrl then
        // chooses plain http.
        if (getConfiguration().hasCertificate()) {
            attachSSLContext(builder, getConfiguration().getCertificate());
        }

        return builder.build();
    }

    /*
     * Helper methods
     */

    private static void attachSSLContext(HttpClientBuilder builder, String certificate) {
        // Any failure building the context becomes SslConnectionFailure; createClient runs inside
        // withHttpClient, so it is rethrown unchanged.
        try {
            builder.setSSLContext(SSLUtils.createSSLContextFor(certificate));
        } catch (Exception ex) {
            throw new PythonScriptException("server", "SslConnectionFailure");
        }
    }

    private String getRequestUrl() {
        BasicAuthConfiguration configuration = getConfiguration();
        String schema = configuration.hasCertificate() ? "https" : "http";

        return String.format("%s://%s:%s/evaluate", schema, configuration.getHost(), configuration.getPort());
    }
}
