/*
 * Registers the grpcRequest scope with the Spring bean factory, backed by the
 * GrpcContextObjectStore bean, so beans in that scope live in the current gRPC context's
 * container.
 */
package com.vallalor.publishedconnection.grpc.spring;

import com.vallalor.publishedconnection.grpc.spring.contextstorage.GrpcContextObjectStore;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.BeanFactoryPostProcessor;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.stereotype.Component;

/**
 * Registers {@link GrpcRequestScope} as a scoped bean.
 */
@Component
public class GrpcRequestScopeRegistrar implements BeanFactoryPostProcessor {
    @Override
    public void postProcessBeanFactory(ConfigurableListableBeanFactory beanFactory)
            throws BeansException {
        // getBean throws if no single GrpcContextObjectStore bean exists, which stops
        // registration.
        GrpcContextObjectStore store = beanFactory.getBean(GrpcContextObjectStore.class);
        beanFactory.registerScope(GrpcRequestScope.GRPC_REQUEST_SCOPE_NAME,
                new GrpcRequestScope(store));
    }
}
