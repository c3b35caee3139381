/*
 * Assembles a single URL validator from the service configuration when the component is created,
 * and returns that same instance on every call. The validator is a composite that holds, in this
 * order, a protocol group, an encoding check, a host-rejection check and an IP address check.
 * https is always in the protocol group, and http joins it only when the configuration allows it.
 */
package com.vallalor.extensibility.webhooks.domain;

import com.vallalor.extensibility.webhooks.configuration.WebhooksServiceConfiguration;
import com.vallalor.extensibility.webhooks.domain.model.validators.AllUrlValidator;
import com.vallalor.extensibility.webhooks.domain.model.validators.AnyUrlValidator;
import com.vallalor.extensibility.webhooks.domain.model.validators.EncodingUrlValidator;
import com.vallalor.extensibility.webhooks.domain.model.validators.IUrlValidator;
import com.vallalor.extensibility.webhooks.domain.model.validators.IpAddressValidator;
import com.vallalor.extensibility.webhooks.domain.model.validators.ProtocolUrlValidator;
import com.vallalor.extensibility.webhooks.domain.model.validators.RejectHostUrlValidator;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class WebhooksDomainService {

    private final WebhooksServiceConfiguration m_configuration;

    private final IUrlValidator m_validator;

    @Autowired
    public WebhooksDomainService(WebhooksServiceConfiguration configuration)
    {
        m_configuration = configuration;
        // The validator is built once here, so changing the configuration object after
        // construction does not alter it.
        m_validator = createValidatorStack(configuration);
    }

    public IUrlValidator getUrlValidator()
    {
        return m_validator;
    }

    private AllUrlValidator createValidatorStack(WebhooksServiceConfiguration configuration)
    {
        AllUrlValidator validator = new AllUrlValidator();

        AnyUrlValidator protocolOptions = new AnyUrlValidator("URL did not match any valid protocols: ");
        protocolOptions.addValidator(new ProtocolUrlValidator("https"));

        // The https option is added in every case, and http is an extra option rather than a
        // replacement.
        if (configuration.allowHttp())
            protocolOptions.addValidator(new ProtocolUrlValidator("http"));

        validator.addValidator(protocolOptions);
        validator.addValidator(new EncodingUrlValidator());
        validator.addValidator(new RejectHostUrlValidator(""));
        validator.addValidator(new IpAddressValidator());

        return validator;
    }

}
