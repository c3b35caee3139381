/*
 * Spring component that hands the injected proxy client factory to a static field, so code outside
 * dependency injection can reach it through the static getter, and starts subscription restoration
 * once the container has finished building it. The static field is set only by the constructor, so
 * the getter returns null until this bean exists.
 */
package com.vallalor.messagebus.grpc.services;

import com.vallalor.grpc.clientbuilder.ProxyClientFactory;
import com.vallalor.messagebus.service.restoration.SubscriptionRestorationService;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class GrpcAdapterUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(GrpcAdapterUtil.class);

    private final SubscriptionRestorationService m_subscriptionRestorationService;
    /**
     * Static but assigned from the instance constructor; if more than one instance were built, the
     * last one constructed wins.
     */
    private static ProxyClientFactory s_proxyClientFactory;


    @Autowired
    public GrpcAdapterUtil(final ProxyClientFactory proxyClientFactory, final SubscriptionRestorationService subscriptionRestorationService) {
        s_proxyClientFactory = proxyClientFactory;
        m_subscriptionRestorationService = subscriptionRestorationService;
    }

    /**
     * Runs after constructor injection completes, so the restoration service is already set when
     * startRestore is called.
     */
    @PostConstruct
    public void startSubscriptionRestorationService() {
        m_subscriptionRestorationService.startRestore();
    }

    public static ProxyClientFactory getProxyClientFactory() {
        return s_proxyClientFactory;
    }
}
