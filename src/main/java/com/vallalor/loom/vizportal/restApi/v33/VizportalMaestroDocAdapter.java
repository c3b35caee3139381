package com.vallalor.loom.vizportal.restApi.v33;

import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.fileformat.DataConnection;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.nativeapi.presmodels.GetKeychainResultPresModel;
import com.vallalor.loom.vizportal.AuthenticationOption;
import com.vallalor.loom.vizportal.ConnectionAuthenticationInfo;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Builds the connection list that is uploaded during publishing, from the doc's connections, the
 * keychain and the dialog's auth choices.
 */
public class VizportalMaestroDocAdapter
{
    private static ObjectFactory objectFactory = new ObjectFactory();
    private static Logger logger = LoggerFactory.getLogger(VizportalMaestroDocAdapter.class);

    /** Enum to represent how credentials are embedded (or not) for a connection */
    private enum EmbedCredentialsMethod
    {
        PASSWORD, OAUTH, NONE
    }

    /**
     * Creates a {@code ConnectionListType} object that will be uploaded as part of publishing
     *
     * @param dataConnections the data connections by id
     * @param keychain the keychain
     * @param idToConnectionAuthenticationInfo a map from connection id to the connection credentials chosen in the
     *            publisher dialog
     * @return a {@code ConnectionListType} that will be uploaded as part of the publishing flow
     */
    protected ConnectionListType createConnectionListPayload(Map<String, DataConnection> dataConnections,
        GetKeychainResultPresModel keychain, Map<String, ConnectionAuthenticationInfo> idToConnectionAuthenticationInfo)
    {
        List<ConnectionType> connectionTypeList = new ArrayList<>();
        // Only connections with an auth choice from the dialog are sent, and ids missing from the
        // doc are logged and skipped, so the payload can hold fewer connections than either map.
        for (Map.Entry<String, ConnectionAuthenticationInfo> idToConnectionAuthenticationInfoEntry :
            idToConnectionAuthenticationInfo.entrySet())
        {
            ConnectionType connectionType = objectFactory.createConnectionType();
            String connectionId = idToConnectionAuthenticationInfoEntry.getKey();
            DataConnection connection = dataConnections.get(connectionId);
            if (connection == null)
            {
                String errorStrFormat = "Warning while publishing: connection %s not found in loom doc.";
                logger.warn(String.format(errorStrFormat, connectionId));
                continue;
            }
            // get connection attributes from keychain
            HashMap<String, String> keychainAttrs = Arrays.stream(keychain.connectionKeychainInfos)
                // Keep the ones that belong to the connectionId, may be no matching connectionId for our connection
                .filter(k -> k.connectionId.equals(connectionId))
                // Take the keychainAttributes objects, which is a hashmap
                .map(p -> p.keychainAttributes)
                .filter(Objects::nonNull)
                .findFirst()
                .orElseGet(HashMap::new);
            ConnectionAuthenticationInfo authInfo = idToConnectionAuthenticationInfoEntry.getValue();
            Map<String, String> connAttrs;
            try
            {
                // Attributes are resolved with no parameter values. A parameterization failure
                // becomes unchecked and stops the whole publish.
                connAttrs = connection.getConnectionAttributes(ParameterScope.EMPTY);
            }
            catch (InvalidMaestroDocumentException e)
            {
                throw new RuntimeException("Invalid flow file, connection {" + connectionId + "} parameterization failed.");
            }

            ConnectionCredentialsType credentials = constructConnectionCredentials(connAttrs, keychainAttrs, authInfo);
            connectionType.setConnectionCredentials(credentials);
            connectionType.setId(connectionId);
            // A missing key and an empty value both leave the server address unset.
            String serverAddress = connAttrs.getOrDefault("server", "");
            if (!serverAddress.isEmpty())
            {
                connectionType.setServerAddress(serverAddress);
            }
            String serverPort = connAttrs.getOrDefault("port", "");
            if (!serverPort.isEmpty())
            {
                try
                {
                    // A port such as "5432" becomes 5432. A non-numeric one is logged and left
                    // unset, and the connection is still added.
                    BigInteger port = new BigInteger(serverPort);
                    connectionType.setServerPort(port);
                }
                catch (NumberFormatException e)
                {
                    logger.warn(String.format("Could not set server port for connection %s", connectionId));
                }
            }
            connectionTypeList.add(connectionType);
        }
        ConnectionListType connectionListType = objectFactory.createConnectionListType();
        // The list is empty when every entry was skipped.
        connectionListType.connection = connectionTypeList;
        return connectionListType;
    }

    /**
     * Constructs the {@code ConnectionCredentialsType} object for the {@code ConnectionType}
     *
     * @param connAttrs the connection attributes of the connection
     * @param keychainAttrs the keychain attributes of the connection
     * @param authInfo the type of authentication chosen in the publisher dialog for this connection
     * @return the {@code ConnectionCredentialsType}
     */
    private ConnectionCredentialsType constructConnectionCredentials(Map<String, String> connAttrs,
        Map<String, String> keychainAttrs, ConnectionAuthenticationInfo authInfo)
    {
        // This runs before any field is set, so an unsupported auth type fails before a partial
        // credential is built.
        EmbedCredentialsMethod embedMethod = getEmbedCredentialsMethod(authInfo.getSelectedAuthenticationOption());
        ConnectionCredentialsType credentials = objectFactory.createConnectionCredentialsType();
        // With a password choice but no keychain password, embed stays unset while the username is
        // still filled in.
        if (embedMethod == EmbedCredentialsMethod.PASSWORD)
        {
            // if the password is embedded, it's in the keychain
            String password = keychainAttrs.get("password");
            if (password != null)
            {
                credentials.setPassword(password);
                credentials.setEmbed(true);
            }
        }
        else if (embedMethod == EmbedCredentialsMethod.OAUTH)
        {
            // OAuth embeds without a password. The saved credential is referred to by username
            // only.
            credentials.setEmbed(true);
        }
        String userName = embedMethod == EmbedCredentialsMethod.OAUTH ?
            // for oauth, the username is in AuthenticationOption
            authInfo.getSelectedAuthenticationOption().getUsername() :
            // otherwise it's in the connection attributes in the doc
            connAttrs.get("username");
        if (userName != null)
        {
            credentials.setName(userName);
        }
        // The OAuth flag comes from the dialog choice on its own terms, not from the embed method.
        credentials.setOAuth(authInfo.getUsesOAuth());
        return credentials;
    }

    /**
     * Gets the type of authentication that will be used in embedding credentials, if any
     *
     * @param authOption the authentication option provided by the user for connection
     * @return the {@code EmbedCredentialsMethod}
     */
    private EmbedCredentialsMethod getEmbedCredentialsMethod(AuthenticationOption authOption)
    {
        // An unknown type throws, which aborts the whole payload. A null type throws
        // NullPointerException, since a switch on a null String does.
        switch (authOption.getType())
        {
            case "embedded_password":
                return EmbedCredentialsMethod.PASSWORD;
            case "embed_saved_credential":
                return EmbedCredentialsMethod.OAUTH;
            case "server_run_as":
            case "prompt_user":
                // These choices send no embedded secret. Only the username from the doc attributes
                // goes out.
                return EmbedCredentialsMethod.NONE;
            default:
                throw new UnsupportedOperationException(
                    String.format("The auth method %s is unknown", authOption.getType()));
        }
    }
}
