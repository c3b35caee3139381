/*
 * Builds, once in the constructor, a map from request type to DispatchTarget by reflecting over
 * host binding objects. Each binding class names its controller through HostSpecificBinding.For.
 * Each binding method annotated with DispatchTargetFor becomes a target, paired with the
 * controller method that has the same name and parameter types. The target also receives its
 * validator and converters, its controller-level and action-level action filters, its exception
 * filters and its authorization operations. Misconfiguration makes the constructor throw
 * RequestPipelineConfigurationException: a missing For, an unannotated public method taking a
 * Command, a missing controller method, or a repeated request type.
 */
package com.vallalor.querypolicy.requestpipeline.configuration;

import com.google.common.base.Preconditions;
import com.vallalor.querypolicy.requestpipeline.application.ApplicationController;
import com.vallalor.querypolicy.requestpipeline.application.AuthorizeFor;
import com.vallalor.querypolicy.requestpipeline.application.FilterOfType;
import com.vallalor.querypolicy.requestpipeline.application.RequestConverter;
import com.vallalor.querypolicy.requestpipeline.application.RequestValidator;
import com.vallalor.querypolicy.requestpipeline.application.ResultConverter;
import com.vallalor.querypolicy.requestpipeline.application.TargetExceptionFilter;
import com.vallalor.querypolicy.requestpipeline.application.WithTargetActionFilters;
import com.vallalor.querypolicy.requestpipeline.application.WithTargetExceptionFilter;
import com.vallalor.querypolicy.requestpipeline.dispatching.Command;
import com.vallalor.querypolicy.requestpipeline.dispatching.DispatchTarget;
import com.vallalor.querypolicy.requestpipeline.exceptions.RequestPipelineConfigurationException;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

/**
 * A {@link DispatchTarget} provider that discovers and configures targets from {@link HostSpecificBinding}s.
 */
public class AnnotationBasedHostSpecificDispatchTargetProvider implements DispatchTargetProvider {

    /**
     * Keyed by DispatchTargetFor.request, so each request class has exactly one target.
     */
    private final ConcurrentHashMap<Class<?>, DispatchTarget> targetMap;

    public AnnotationBasedHostSpecificDispatchTargetProvider(List<HostSpecificBinding> hostBindings) {

        Preconditions.checkNotNull(hostBindings);

        // Built eagerly, so a bad binding fails construction instead of failing a later request.
        targetMap = buildTargetMap(hostBindings);
    }

    @Override
    public ConcurrentHashMap<Class<?>, DispatchTarget> getAllTargets() {
        // Returns the map instance itself, not a copy, so a change made through it is seen by
        // every caller.
        return targetMap;
    }

    /**
     * Builds the target map, keyed by request type, from the host bindings.
     */
    @SuppressWarnings("unchecked")
    private ConcurrentHashMap<Class<?>, DispatchTarget> buildTargetMap(List<HostSpecificBinding> hostBindings) {

        final ConcurrentHashMap<Class<?>, DispatchTarget> map = new ConcurrentHashMap<>();

        for (final HostSpecificBinding hostBinding : hostBindings) {

            // The unchecked cast holds because the runtime class of a HostSpecificBinding instance
            // implements that interface. Using the runtime class means annotations on the concrete
            // binding class are read.
            final Class<? extends HostSpecificBinding> bindingClass =
                (Class<? extends HostSpecificBinding>) hostBinding.getClass();

            final HostSpecificBinding.For hostBindingFor = getBindingConfig(bindingClass);

            final Class<? extends ApplicationController> controllerClass = hostBindingFor.controller();

            // Computed once per binding and shared by all of its targets, since they all use the
            // same controller.
            final List<DispatchTarget.ActionFilterDescriptor> controllerLevelActionFilterDescriptors =
                getControllerLevelActionFilterDescriptors(controllerClass);

            // Returns only methods declared on this class, of any visibility, in no fixed order.
            // Inherited binding methods are never considered.
            final Method[] dispatchTargetMethodBindings = bindingClass.getDeclaredMethods();

            for (final Method dispatchTargetMethodBinding : dispatchTargetMethodBindings) {

                final DispatchTargetFor dispatchTarget = getDispatchTarget(dispatchTargetMethodBinding);

                // Reaching here with null means a method that is neither annotated nor
                // public-with-a-Command parameter. It is skipped as a helper.
                if (dispatchTarget == null) {
                    continue;
                }

                final Class<? extends RequestConverter<?, ?>> requestConverterClass =
                    dispatchTarget.withRequestConverter();

                final Class<? extends RequestValidator<?>> requestValidatorClass =
                    dispatchTarget.withRequestValidator();

                // ResultConverter.None means there is no result converter. It becomes an empty
                // Optional, so the target never holds the None converter, whose convert always
                // throws.
                final Optional<Class<? extends ResultConverter<?, ?>>> resultConverterClass =
                    dispatchTarget.withResultConverter() == ResultConverter.None.class
                        ? Optional.empty()
                        : Optional.of(dispatchTarget.withResultConverter());

                // Throws if the controller has no public method with this exact name and these
                // exact parameter types.
                final Method method = getControllerMethod(controllerClass, dispatchTargetMethodBinding);

                final List<DispatchTarget.ActionFilterDescriptor> actionLevelActionFilterDescriptors =
                    getActionLevelActionFilterDescriptors(method);

                final List<Class<? extends TargetExceptionFilter>> exceptionFilters =
                    getExceptionFilters(controllerClass, method);

                // Authorization comes from the binding method, not the controller method. No
                // annotation gives an empty Optional.
                final Optional<AuthorizeFor.Operation[]> authorizeFor = Optional
                    .ofNullable(dispatchTargetMethodBinding.getAnnotation(AuthorizeFor.class))
                    .map(AuthorizeFor::value);

                final DispatchTarget target = new DispatchTarget(
                    controllerClass,
                    method,
                    requestValidatorClass,
                    requestConverterClass,
                    resultConverterClass,
                    controllerLevelActionFilterDescriptors,
                    actionLevelActionFilterDescriptors,
                    exceptionFilters,
                    authorizeFor);

                final Class<?> requestType = dispatchTarget.request();

                // putIfAbsent keeps the first target registered for a request type and returns it
                // on any later attempt. A second binding method for the same request type, in this
                // binding or another, therefore throws.
                if (map.putIfAbsent(requestType, target) != null) {

                    throw new RequestPipelineConfigurationException("Duplicate converter definition.");
                }
            }
        }

        return map;
    }

    private static HostSpecificBinding.For getBindingConfig(Class<? extends HostSpecificBinding> bindingClass) {

        // getDeclaredAnnotation ignores a For placed on a superclass, so every concrete binding
        // class must carry its own.
        final HostSpecificBinding.For hostBindingFor = bindingClass.getDeclaredAnnotation(HostSpecificBinding.For.class);

        if (hostBindingFor == null) {

            throw new RequestPipelineConfigurationException(
                String.format(
                    "Host specific binding [%s] incomplete. No controller specified.",
                    bindingClass.getSimpleName()));
        }

        return hostBindingFor;
    }

    /**
     * Gets the dispatch target information via the annotation, or null if there is none.
     * Will throw an exception if a public method taking a command is not annotated.
     */
    private static DispatchTargetFor getDispatchTarget(Method method) {

        final DispatchTargetFor dispatchTarget = method.getDeclaredAnnotation(DispatchTargetFor.class);

        // Only public methods are checked. A non-public unannotated method returns null and is
        // skipped.
        if (dispatchTarget == null && Modifier.isPublic(method.getModifiers())) {

            final Class<?>[] methodParamTypes = method.getParameterTypes();

            // Example: an unannotated public create(CreateCommand c) throws when CreateCommand
            // implements Command. An unannotated public helper(String s) returns null instead.
            if (Arrays.stream(methodParamTypes).anyMatch(Command.class::isAssignableFrom)) {

                String bindingName = method.getDeclaringClass().getName();

                throw new RequestPipelineConfigurationException(
                    String.format(
                        "Method [%s] in the binding [%s] should be annotated with @DispatchTargetFor.",
                        method.getName(),
                        bindingName));
            }
        }

        return dispatchTarget;
    }

    private static Method getControllerMethod(
        Class<? extends ApplicationController> controllerClass,
        Method dispatchTargetMethodBinding) {

        final String targetActionMethodName = dispatchTargetMethodBinding.getName();
        final Class<?>[] parameterTypes = dispatchTargetMethodBinding.getParameterTypes();

        try {

            // getMethod finds only public methods, inherited ones included, and needs the
            // parameter types to match exactly. A non-public controller method leads to the
            // exception below.
            final Method controllerMethod = controllerClass.getMethod(targetActionMethodName, parameterTypes);

            return controllerMethod;
        } catch (NoSuchMethodException e) {

            // Wraps the reflection failure and appends its message so the missing signature shows
            // up in the configuration error.
            throw new RequestPipelineConfigurationException(
                String.format(
                    "Error finding method [%s] in the controller [%s]. %s",
                    targetActionMethodName,
                    controllerClass.getSimpleName(),
                    e.getMessage()));
        }
    }

    /**
     * Gets the controller level filter descriptors if any.
     */
    private List<DispatchTarget.ActionFilterDescriptor> getControllerLevelActionFilterDescriptors(
        Class<? extends ApplicationController> controllerType) {

        List<DispatchTarget.ActionFilterDescriptor> controllerLevelActionFilterDescriptors = new ArrayList<>();

        // Walks from the controller class up through its superclasses while they are still
        // ApplicationControllers. The controller's own filters come first, then each ancestor's.
        // Example: with B extends A, where A implements ApplicationController, A carries F1 and B
        // carries F2, the result is [F2, F1]. The walk stops at Object, which is not an
        // ApplicationController.
        Class<?> currentControllerType = controllerType;

        do {

            // getDeclaredAnnotationsByType avoids counting a filter twice, because @Inherited would make
            // getAnnotation return the parent's annotation on the child.
            final FilterOfType[] controllerLevelAnnotations =
                currentControllerType.getDeclaredAnnotationsByType(FilterOfType.class);

            if (controllerLevelAnnotations != null) {

                final List<DispatchTarget.ActionFilterDescriptor> filterDescriptors = Arrays
                    .stream(controllerLevelAnnotations)
                    .map(x -> new DispatchTarget.ActionFilterDescriptor(x.value(), x.scopeLevel()))
                    .collect(Collectors.toList());

                controllerLevelActionFilterDescriptors.addAll(filterDescriptors);
            }

            currentControllerType = currentControllerType.getSuperclass();
        } while (ApplicationController.class.isAssignableFrom(currentControllerType));

        return controllerLevelActionFilterDescriptors;
    }

    /**
     * Gets the method level filter descriptors if any.
     */
    private List<DispatchTarget.ActionFilterDescriptor> getActionLevelActionFilterDescriptors(Method method) {

        // getAnnotationsByType returns one FilterOfType or many through the
        // WithTargetActionFilters container, in declaration order. These annotations are read from
        // the controller method that getMethod found, which may be declared in a superclass.
        final FilterOfType[] actionLevelAnnotations = method.getAnnotationsByType(FilterOfType.class);

        // Without any filter annotation the result is an empty immutable list.
        if (actionLevelAnnotations.length == 0) {
            return Collections.emptyList();
        }

        // Each descriptor keeps its filter class and scopeLevel, in annotation order.
        final List<DispatchTarget.ActionFilterDescriptor> actionFilterDescriptors = Arrays
            .stream(actionLevelAnnotations)
            .map(x -> new DispatchTarget.ActionFilterDescriptor(x.value(), x.scopeLevel()))
            .collect(Collectors.toList());

        return actionFilterDescriptors;
    }

    /**
     * Gets the exception filter types if any, action level first.
     */
    private List<Class<? extends TargetExceptionFilter>> getExceptionFilters(
        Class<? extends ApplicationController> controllerClass,
        Method method) {

        final List<Class<? extends TargetExceptionFilter>> exceptionFilters = new ArrayList<>();

        // WithTargetExceptionFilter is not repeatable, so the action level and the controller
        // level each add at most one entry, giving 0 to 2 filters. The class-level getAnnotation
        // follows @Inherited, so a controller without its own annotation gets its nearest
        // superclass's. Example: a method with E1 on a controller that inherits E2 gives [E1, E2].
        final WithTargetExceptionFilter actionLevelAnnotation = method.getAnnotation(WithTargetExceptionFilter.class);

        if (actionLevelAnnotation != null) {

            exceptionFilters.add(actionLevelAnnotation.value());
        }

        final WithTargetExceptionFilter controllerLevelAnnotation =
            controllerClass.getAnnotation(WithTargetExceptionFilter.class);

        if (controllerLevelAnnotation != null) {

            exceptionFilters.add(controllerLevelAnnotation.value());
        }

        return exceptionFilters;
    }
}
