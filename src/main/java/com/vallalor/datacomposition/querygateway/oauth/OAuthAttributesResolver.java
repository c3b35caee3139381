/*
 * Adds OAuth credential secrets to a connection's attribute collection when the connection uses
 * OAuth. The collection is turned into a name-to-value map, which is checked under three keys for
 * the OAuth marker value. For an OAuth connection the map goes to QueryGatewayCredentialService,
 * and only returned names absent from the map become new attributes, secured or unsecured by name.
 * These are merged with the original collection; a non-OAuth collection comes back as the same
 * instance.
 */
package com.vallalor.datacomposition.querygateway.oauth;

import com.vallalor.datacomposition.querygateway.conversion.ConnectionAttributeCollectionEntityToPresModelConverter;
import com.vallalor.datacomposition.querygateway.entities.ConnectionAttribute;
import com.vallalor.datacomposition.querygateway.entities.ConnectionAttributeCollection;

import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component
@Scope("prototype")
public class OAuthAttributesResolver {

    private static final Logger LOGGER = LoggerFactory.getLogger(OAuthAttributesResolver.class);

    private final QueryGatewayCredentialService queryGatewayCredentialService;

    private final ConnectionAttributeCollectionEntityToPresModelConverter connectionAttributeCollectionEntityToPresModelConverter;

    @Autowired
    public OAuthAttributesResolver(QueryGatewayCredentialService queryGatewayCredentialService,
            ConnectionAttributeCollectionEntityToPresModelConverter connectionAttributeCollectionEntityToPresModelConverter) {
        this.queryGatewayCredentialService = queryGatewayCredentialService;
        this.connectionAttributeCollectionEntityToPresModelConverter = connectionAttributeCollectionEntityToPresModelConverter;
    }

    /**
     * Names in OAUTH_SECURED_ATTRIBUTES, matched exactly and case-sensitively, get a secured
     * value; for example CLIENTSECRET is secured while any unlisted name is stored unsecured.
     */
    private ConnectionAttribute.AttributeBuilder setConnectionAttributeValue(String name, String value,
            ConnectionAttribute.AttributeValueSetter valueSetter) {
        return OAuthConstants.OAUTH_SECURED_ATTRIBUTES.contains(name) ? valueSetter.setSecuredValue(value)
                : valueSetter.setUnsecuredValue(value);
    }

    /**
     * True when any of authOption, authentication or authenticate maps to exactly auth-oauth; an
     * absent key gives null, which never matches.
     */
    private boolean isOAuthConnection(Map<String, String> baseAttributes) {
        return OAuthConstants.AUTH_OAUTH.equals(baseAttributes.get(OAuthConstants.AUTH_OPTION))
                || OAuthConstants.AUTH_OAUTH.equals(baseAttributes.get(OAuthConstants.AUTHENTICATION))
                || OAuthConstants.AUTH_OAUTH.equals(baseAttributes.get(OAuthConstants.AUTHENTICATE));
    }

    public ConnectionAttributeCollection addOAuthConnectionAttributesIfNeeded(ConnectionAttributeCollection connectionAttributeCollection) {
        Map<String, String> baseAttributes = connectionAttributeCollectionEntityToPresModelConverter.convert(connectionAttributeCollection);

        if (isOAuthConnection(baseAttributes)) {
            LOGGER.info("Connection is OAuth so attempting to fetch credential secrets");
            Map<String, String> attributesWithOAuth = queryGatewayCredentialService.getOAuthCredentialSecrets(baseAttributes);
            // Logs only whether an access token was returned, as a boolean, not the secret itself.
            LOGGER.info("Successfully received credential secrets: " + attributesWithOAuth.containsKey("ACCESSTOKEN"));

            // Only add secrets that were missing
            ConnectionAttributeCollection oAuthConnectionAttributeCollection = new ConnectionAttributeCollection(
                    attributesWithOAuth.keySet().stream().filter(attributeName -> !baseAttributes.containsKey(attributeName))
                            .map(attributeName -> setConnectionAttributeValue(attributeName, attributesWithOAuth.get(attributeName),
                                    ConnectionAttribute.newBuilder().setAttributeName(attributeName))
                                    .build())
                            .collect(Collectors.toList()));
            // The new attributes go first; since the filter dropped every name already in
            // baseAttributes, they only add names and do not restate existing ones.
            return ConnectionAttributeCollection.mergeTwoConnectionAttributeCollections(oAuthConnectionAttributeCollection,
                    connectionAttributeCollection);
        }
        return connectionAttributeCollection;
    }
}
