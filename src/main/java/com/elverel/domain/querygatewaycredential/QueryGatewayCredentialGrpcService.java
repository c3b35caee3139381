package com.elverel.domain.querygatewaycredential;

import com.google.protobuf.Message;
import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.grpc.context.v1.ProtobufActor;
import com.vallalor.siteisolation.ICrossSiteQueryHandler;
import com.elverel.core.grpc.SharedService;
import com.elverel.domain.authorization.IAuthorizationService;
import com.elverel.domain.keychain.IKeychainEntry;
import com.elverel.domain.keychain.IKeychainService;
import com.elverel.domain.user.IAuthenticatedUser;
import com.elverel.domain.user.auth.IAuthenticationService;
import com.elverel.keychain.Keychain;

import io.grpc.stub.StreamObserver;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * GRPC implementation of the Query Gateway Credential Service. Overrides the methods
 * defined in the service proto to get credentials from the keychain and format the response.
 */
@SharedService(featureFlag = "CentralizedConnectionManagement")
@Component
public class QueryGatewayCredentialGrpcService extends
                                               com.vallalor.querygatewaycredential.v1.QueryGatewayCredentialServiceGrpc.QueryGatewayCredentialServiceImplBase
{
    private static final Logger LOGGER = LoggerFactory.getLogger( QueryGatewayCredentialGrpcService.class );
    private final IKeychainService m_keychainService;
    private final IAuthenticationService m_authenticationService;
    private final ICrossSiteQueryHandler m_crossSiteQueryHandler;
    private final IAuthorizationService m_authorizationService;

    @Autowired
    public QueryGatewayCredentialGrpcService ( IKeychainService keychainService,
                                               IAuthenticationService authenticationService,
                                               ICrossSiteQueryHandler crossSiteQueryHandler,
                                               IAuthorizationService authorizationService )
    {
        m_keychainService = keychainService;
        m_authenticationService = authenticationService;
        m_crossSiteQueryHandler = crossSiteQueryHandler;
        m_authorizationService = authorizationService;
    }

    /**
     * Helper method to handle unexpected exceptions. Logs the error and
     * calls onError on the responseObserver.
     */
    private void handleUnexpectedException( Exception e,
                                            StreamObserver<?> responseObserver )
    {
        String errorMessage = "Unrecognized error in QueryGatewayCredentialGrpcService";
        LOGGER.error( errorMessage, e );
        responseObserver.onError( e );
    }

    /**
     * Helper method to wrap execution in a query handler.
     *
     * Passes the provided executor to ICrossSiteQueryHandler as a cross-site query.
     */
    private void wrapInQueryHandler( Supplier<Object> executor )
    {
        m_crossSiteQueryHandler.makeCrossSiteQuery( "[PRLS TODO]: Remove once gRPC is covered",
                                                    executor );
    }

    /**
     * Asks the authentication service to check the session against the
     * site. Resolves sessionId to a user in the context of the site.
     */
    private IAuthenticatedUser resolveSessionToUser( Message message,
                                                     StreamObserver<?> responseObserver )
    {
        ProtobufActor actor = ActorV1Context.get( message );
        String sessionId = actor.getSessionId();
        try
        {
            return m_authenticationService.resolveSessionId( sessionId, true );

        }
        catch( Exception missingDataException )
        {
            handleUnexpectedException( missingDataException,
                                       responseObserver );
            // The error has already been reported to the caller; null signals no user.
            return null;
        }
    }

    /**
     * Helper method to add a key-value pair to keychainConnAttrs, mutating keychainConnAttrs in place.
     *
     * If connectionAttrs has a non-null value for the key, add it to keychainConnAttrs under the
     * same key. Otherwise, do nothing.
     */
    private void addIfNotNull( String key,
                               Map<String, String> connectionAttrs,
                               Map<String, String> keychainConnAttrs )
    {
        String value = connectionAttrs.get( key );
        if( value != null )
        {
            keychainConnAttrs.put( key,
                                   value );
        }
    }

    /**
     * Creates a keychain from some connection attributes.
     *
     * The keychain holds a single KeychainItem, which has a 'connection attributes' and a
     * 'value attributes' map. For example, 'class,"postgres"' is an example of a connection
     * attribute.
     *
     * We supply the received attributes into the item's connection attributes and mark the
     * item as an embedded user keychain in its value attributes.
     */
    private String createKeychainFromConnectionAttributes( Map<String, String> connectionAttrs )
    {
        Keychain kc = new Keychain();
        // Mark it as an embedded user keychain.
        Map<String, String> valueAttrs = new HashMap<>();
        Map<String, String> connAttrs = new HashMap<>();

        valueAttrs.put( "embedded-user-keychain",
                        "true" );

        // Instance URL and role are optionally provided.
        addIfNotNull( "instanceurl",
                      connectionAttrs,
                      connAttrs );
        addIfNotNull( "role",
                      connectionAttrs,
                      connAttrs );

        // Class, username and server user id are copied from the request. The OAuth client
        // is always 'server-custom'.
        connAttrs.put( "class",
                       connectionAttrs.get( "class" ) );
        connAttrs.put( "username",
                       connectionAttrs.get( "username" ) );
        connAttrs.put( "oauth-client",
                       "server-custom" );
        connAttrs.put( "server-userid",
                       connectionAttrs.get( "server-userid" ) );
        kc.addConnection( new Keychain.KeychainItem( connAttrs,
                                                     valueAttrs ),
                          false );
        return kc.getString();
    }

    /**
     * Returns the OAuth credentials for the given connection attributes from the keychain.
     *
     * Returns a map of the merged keychain's connection attributes combined with its
     * value attributes.
     */
    @Override
    public void getOAuthCredentialSecrets(
                                           com.vallalor.querygatewaycredential.v1.QueryGatewayCredentialServiceProtobuf.GetOAuthCredentialSecretsRequest request,
                                           StreamObserver<com.vallalor.querygatewaycredential.v1.QueryGatewayCredentialServiceProtobuf.GetOAuthCredentialSecretsResponse> responseObserver )
    {
        IAuthenticatedUser svcProcessUser = m_authorizationService.getAuthenticatedServiceProcessUser();
        wrapInQueryHandler( () ->
        {
            Map<String, String> connectionAttributes = request.getConnectionAttributesMap();
            String keychain = createKeychainFromConnectionAttributes( connectionAttributes );

            String mergedKeychainString = m_keychainService.getKeychainForQueryGateway( svcProcessUser,
                                                                                       keychain );

            Keychain mergedKeychain = new Keychain( mergedKeychainString );
            // Exactly one connection is expected; only the first one is used.
            if( mergedKeychain.getConnections().size() != 1 )
            {
                LOGGER.error( "Unexpected number of connections " + mergedKeychain.getConnections().size() );
            }
            Map<String, String> mergedKeychainConnectionAttrs =
                                                              mergedKeychain.getConnections().get( 0 ).getConnectionAttributes();
            Map<String, String> mergedKeychainValueAttrs =
                                                         mergedKeychain.getConnections().get( 0 ).getValueAttributes();

            mergedKeychainConnectionAttrs.putAll( mergedKeychainValueAttrs );
            responseObserver.onNext( com.vallalor.querygatewaycredential.v1.QueryGatewayCredentialServiceProtobuf.GetOAuthCredentialSecretsResponse.newBuilder()
                                                                                                                                                  .putAllCredentialSecrets( mergedKeychainConnectionAttrs )
                                                                                                                                                  .build() );
            return null;
        } );
        responseObserver.onCompleted();
    }


    @Override
    public void getOAuthKeychainAttributes(
                                            com.vallalor.querygatewaycredential.v1.QueryGatewayCredentialServiceProtobuf.GetOAuthKeychainAttributesRequest request,
                                            StreamObserver<com.vallalor.querygatewaycredential.v1.QueryGatewayCredentialServiceProtobuf.GetOAuthKeychainAttributesResponse> responseObserver )
    {
        IAuthenticatedUser user = resolveSessionToUser( request,
                                                        responseObserver );
        if( user == null )
        {
            return;
        }
        wrapInQueryHandler( () ->
        {
            IKeychainEntry keychainEntry = m_keychainService.getKeychainEntryByIdAndUserId( user,
                                                                                            Integer.parseInt( request.getKeychainId() ) );
            Map<String, String> connectionAttrs = new HashMap<>();
            connectionAttrs.put( "class",
                                 keychainEntry.getDbClass() );
            connectionAttrs.put( "username",
                                 keychainEntry.getUsername() );

            /* server-userid - the site-specific user id of said user */
            connectionAttrs.put( "server-userid",
                                 String.valueOf( user.getUserId() ) );
            connectionAttrs.put( "embedded-user-keychain",
                                 "true" );
            if( keychainEntry.getInstanceUrl() != null )
            {
                connectionAttrs.put( "instanceurl",
                                     keychainEntry.getInstanceUrl() );
            }
            if( keychainEntry.getRole() != null )
            {
                connectionAttrs.put( "role",
                                     keychainEntry.getRole() );
            }
            responseObserver.onNext( com.vallalor.querygatewaycredential.v1.QueryGatewayCredentialServiceProtobuf.GetOAuthKeychainAttributesResponse.newBuilder()
                                                                                                                                                   .putAllConnectionAttributes( connectionAttrs )
                                                                                                                                                   .build() );
            return null;
        } );
        responseObserver.onCompleted();
    }

}
