/*
 * Resolves dependencies by type through Spring's ApplicationContext.getBean, which throws when no
 * bean, or more than one candidate, matches.
 */
package com.vallalor.querypolicy.application.dispatching;

import com.vallalor.querypolicy.requestpipeline.dispatching.DependencyResolver;

import org.springframework.context.ApplicationContext;

public class SpringDependencyResolver implements DependencyResolver {

    private final ApplicationContext container;

    public SpringDependencyResolver(ApplicationContext container) {
        this.container = container;
    }

    @Override
    public <TDependency> TDependency resolve(Class<TDependency> type) {
        return container.getBean(type);
    }
}
