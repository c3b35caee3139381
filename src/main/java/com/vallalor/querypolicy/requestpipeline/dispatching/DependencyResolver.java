/*
 * Supplies an instance of the requested class for pipeline collaborators.
 */
package com.vallalor.querypolicy.requestpipeline.dispatching;

public interface DependencyResolver {
    public <TDependency> TDependency resolve(Class<TDependency> dependencyClass);
}
