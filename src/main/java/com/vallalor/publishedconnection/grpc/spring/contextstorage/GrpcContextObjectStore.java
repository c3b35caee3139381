package com.vallalor.publishedconnection.grpc.spring.contextstorage;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.util.concurrent.MoreExecutors;

import io.grpc.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.ObjectFactory;
import org.springframework.stereotype.Component;

/**
 * Provides storage of arbitrary objects in gRPC Context instances.
 */
@Component
public class GrpcContextObjectStore implements GrpcContextStorageDecorator {
    private final Logger logger = LoggerFactory.getLogger(getClass());
    /**
     * Each decorated context carries its own container under this key, and lookups read whichever
     * context is current on the thread.
     */
    static final Context.Key<ObjectContainer> CONTAINER_KEY = Context.key("GrpcContextObjectStore");

    @Override
    public Context decorateContext(Context originalCtx) {
        // Each decorated context gets a fresh container, so objects from different calls never
        // share storage.
        ObjectContainer container = new ObjectContainer();
        Context newCtx = originalCtx.withValue(CONTAINER_KEY, container);
        logger.debug("Added {} to gRPC context {} at key {}", container, newCtx, CONTAINER_KEY);

        // When the context is cancelled, its stored objects are destroyed. The direct executor
        // runs their callbacks on the cancelling thread.
        newCtx.addListener(container, MoreExecutors.directExecutor());
        return newCtx;
    }

    /**
     * Gets an object from the current gRPC Context, creating it if required.
     *
     * @param name          the object's name
     * @param objectFactory a factory used to create the object, if an object with the given name does not exist.
     * @return an object from storage
     */
    public Object getOrCreate(String name, ObjectFactory<?> objectFactory) {
        // Throws IllegalStateException if the current context was not produced by decorateContext.
        ObjectContainer container = getCurrentContainer();
        logger.debug("Getting object named {} from {}", name, container);
        return container.getOrCreate(name, objectFactory);
    }

    /**
     * Removes an object from the current gRPC Context.
     *
     * @param name the object's name
     * @return an Optional possibly containing the removed object, which may be empty if it was not found.
     */
    public Optional<Object> remove(String name) {
        ObjectContainer container = getCurrentContainer();
        logger.debug("Removing object named {} from {}", name, container);
        return Optional.ofNullable(container.remove(name));
    }

    /**
     * Registers a callback for destruction of a named object in the ObjectContainer.
     *
     * @param name     The name of the object to associate this runnable with.
     * @param callback The callback, run once the objects in the container are destroyed.
     */
    public void registerDestructionCallback(String name, Runnable callback) {
        ObjectContainer container = getCurrentContainer();
        logger.debug("Registering destruction callback {} for object named {} in {}", callback, name,
                container);
        container.registerDestructionCallback(name, callback);
    }

    private ObjectContainer getCurrentContainer() {
        // A null here means the current context did not come from decorateContext.
        ObjectContainer container = CONTAINER_KEY.get();
        if (container == null) {
            throw new IllegalStateException(
                    "No ObjectContainer in grpc Context. Did ObjectStoreInitInterceptor intercept this call?");
        }
        return container;
    }

    /**
     * Stores arbitrary objects, allowing for caller-specified destruction callbacks on context close.
     */
    @VisibleForTesting
    static class ObjectContainer implements Context.CancellationListener {

        private final Logger logger = LoggerFactory.getLogger(this.getClass());
        final Map<String, ContainedObjectReference> objectsByName =
                Collections.synchronizedMap(new HashMap<>());

        /**
         * The lookup and the insert happen under the map's lock, so concurrent callers asking for
         * the same name get a single instance. The factory also runs inside that lock.
         */
        public Object getOrCreate(String name, ObjectFactory<?> objectFactory) {
            ContainedObjectReference ref;
            synchronized (objectsByName) {
                ref = objectsByName.get(name);
                if (ref == null) {
                    objectsByName
                            .put(name, ref = new ContainedObjectReference(objectFactory));
                    logger.debug("Added object named {} to container {}", name, this);
                }
            }
            // The object was fixed when the reference was built, so reading it outside the lock is
            // consistent.
            return ref.getObject();
        }

        public Object remove(String name) {
            ContainedObjectReference removedRef = objectsByName.remove(name);
            return removedRef == null ? null : removedRef.getObject();
        }

        public void registerDestructionCallback(String name, Runnable callback) {
            // A callback can only be attached after getOrCreate has stored an object under this
            // name.
            ContainedObjectReference ref = objectsByName.get(name);
            if (ref == null) {
                throw new IllegalStateException(
                        "Cannot register destruction callback for bean not found named " + name);
            }
            // This replaces any earlier callback, so each object keeps at most one.
            ref.setDestructionCallback(callback);
        }

        @Override
        public void cancelled(Context context) {
            logger.debug("Destroying objects in container {} for cancelled context {}", this,
                    context);
            // Objects removed earlier are no longer in the map, so their callbacks do not run
            // here.
            for (ContainedObjectReference ref : objectsByName.values()) {
                ref.destroy();
            }
        }

        @Override
        public String toString() {
            // The identity hash tells containers apart in debug logs. Only keys are printed, never
            // the stored objects.
            return String.format("%s@%s[keys=%s]", this.getClass().getSimpleName(),
                    System.identityHashCode(this), objectsByName.keySet());
        }
    }

    /**
     * Pairs one created object with its optional destruction callback.
     */
    private static class ContainedObjectReference {

        private final Object object;
        private Runnable destructionCallback;

        public ContainedObjectReference(ObjectFactory<?> factory) {
            // The factory is called exactly once per reference, at construction.
            this.object = factory.getObject();
        }

        public void destroy() {
            // Objects without a registered callback are simply dropped.
            if (destructionCallback != null) {
                destructionCallback.run();
            }
        }

        public void setDestructionCallback(Runnable callback) {
            this.destructionCallback = callback;
        }

        public Object getObject() {
            return object;
        }
    }
}
