/*
 * Adapts the validation interface to a remote gRPC call. The constructor asks the injected proxy
 * factory for a client built from the annotated client interface. Each validation call copies its
 * arguments into a protobuf request and sends it through that client. It then converts the numeric
 * status in the reply back into the status enum.
 */
package com.vallalor.extensions.grpc.clients.validation;

import com.vallalor.extensions.grpc.interfaces.validation.IExtensionsValidationService;
import com.vallalor.extensions.validationservice.ExtensionsValidationServiceOuterClass;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;

import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class RemoteExtensionsValidationService implements IExtensionsValidationService {

    /**
     * Built once in the constructor and reused for every validation call.
     */
    private final IExtensionsValidationServiceGrpcClient m_remoteClient;

    @Autowired
    public RemoteExtensionsValidationService(final ProxyClientFactory proxyClientFactory) {
        m_remoteClient = proxyClientFactory.createClient(IExtensionsValidationServiceGrpcClient.class);
    }

    @Override
    public ExtensionsValidationStatus validateExtension(final UUID site_luid,
                                                        final Integer site_id,
                                                        final String url,
                                                        final boolean needsFullDataAccess,
                                                        final boolean isSandboxed) {

        // site_luid is turned into its string form, so a null UUID throws a NullPointerException
        // before any remote call; site_id is unboxed when passed to setSiteId, so a null Integer
        // fails the same way.
        final ExtensionsValidationServiceOuterClass.ExtensionsValidationRequest request =
                ExtensionsValidationServiceOuterClass
                        .ExtensionsValidationRequest
                        .newBuilder()
                        .setSiteLuid(site_luid.toString())
                        .setSiteId(site_id)
                        .setUrl(url)
                        .setFullDataAccessNeeded(needsFullDataAccess)
                        .setIsSandboxed(isSandboxed)
                        .build();


        final ExtensionsValidationServiceOuterClass.ExtensionsValidationResponse response = m_remoteClient.validateExtension(request);

        // getStatusValue gives the raw enum number, so a code the local enum does not list still
        // maps through fromValue; for example, 9 becomes NOT_IN_SITE_SAFE_LIST.
        return ExtensionsValidationStatus.fromValue(response.getStatusValue());
    }

}
