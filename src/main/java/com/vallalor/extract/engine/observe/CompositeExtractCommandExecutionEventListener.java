/*
 * Fans out extract command lifecycle events to registered listeners, acting both as one listener
 * itself and as the registry that manages the others. Each event kind has a global list of
 * listeners that hear every command. Every kind except execution-crashed also has a per-object map
 * from an ExtractableResourceObject to its own list. Callers register through the manager methods,
 * and whoever raises events calls the on* methods. Those methods check the event, call the global
 * list in registration order, then call the list keyed by the event command's object. Lists are
 * copy-on-write and maps are concurrent, so registration and dispatch may run on different
 * threads.
 */
package com.vallalor.extract.engine.observe;

import com.vallalor.extract.entity.ExtractableResourceObject;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.springframework.stereotype.Component;

/**
 * Registered as a Spring bean under the name extractCommandEventListener, so injecting that name
 * yields this composite and its listener collections.
 */
@Component("extractCommandEventListener")
public class CompositeExtractCommandExecutionEventListener implements ExtractCommandExecutionEventListener,
        ExtractCommandEventListenerManager {
    /**
     * Global listener lists, one per event kind. CopyOnWriteArrayList keeps duplicates, so a
     * listener added twice is called twice per event. Dispatch iterates a snapshot, so a listener
     * that registers or unregisters during a callback changes only later events.
     */
    private final List<ExtractCommandStartListener> startListeners = new CopyOnWriteArrayList<>();
    private final List<ExtractCommandExecutionCompleteListener> executionCompleteListeners = new CopyOnWriteArrayList<>();
    private final List<ExtractCommandFailedListener> failedListeners = new CopyOnWriteArrayList<>();
    private final List<ExtractCommandCanceledListener> canceledListeners = new CopyOnWriteArrayList<>();
    private final List<ExtractCommandMinorFailureListener> minorFailureListeners = new CopyOnWriteArrayList<>();
    private final List<ExtractCommandRealtimeEventListener> realtimeStatusListeners = new CopyOnWriteArrayList<>();
    private final List<ExtractCommandFullyCompleteListener> fullyCompleteListeners = new CopyOnWriteArrayList<>();
    private final List<ExtractCommandExecutionCrashedListener> executionCrashedListeners = new CopyOnWriteArrayList<>();
    private final List<ExtractCommandAbortListener> abortListeners = new CopyOnWriteArrayList<>();

    /**
     * Per-object listener lists, found through the key's equals and hashCode, so an event's object
     * must equal the registered one to reach these listeners. ConcurrentHashMap rejects null keys,
     * so registering with a null object throws NullPointerException.
     */
    private final ConcurrentMap<ExtractableResourceObject, List<ExtractCommandStartListener>> objectStartListeners =
            new ConcurrentHashMap<>();
    private final ConcurrentMap<ExtractableResourceObject, List<ExtractCommandExecutionCompleteListener>> objectExecutionCompleteListeners =
            new ConcurrentHashMap<>();
    private final ConcurrentMap<ExtractableResourceObject, List<ExtractCommandFailedListener>> objectFailedListeners =
            new ConcurrentHashMap<>();
    private final ConcurrentMap<ExtractableResourceObject, List<ExtractCommandCanceledListener>> objectCanceledListeners =
            new ConcurrentHashMap<>();
    private final ConcurrentMap<ExtractableResourceObject, List<ExtractCommandMinorFailureListener>> objectMinorFailureListeners =
            new ConcurrentHashMap<>();
    private final ConcurrentMap<ExtractableResourceObject, List<ExtractCommandRealtimeEventListener>> objectRealtimeStatusListeners =
            new ConcurrentHashMap<>();
    private final ConcurrentMap<ExtractableResourceObject, List<ExtractCommandFullyCompleteListener>> objectFullyCompleteListeners =
            new ConcurrentHashMap<>();
    private final ConcurrentMap<ExtractableResourceObject, List<ExtractCommandAbortListener>> objectAbortListeners =
            new ConcurrentHashMap<>();

    /**
     * Adds one listener to all nine global lists. Each typed register method accepts the combined
     * listener type, so a single object receives every event kind. Calling this twice adds the
     * listener twice everywhere.
     */
    @Override
    public void registerCommandEventListener(ExtractCommandExecutionEventListener listener) {
        registerCommandStartListener(listener);
        registerCommandExecutionCompleteListener(listener);
        registerCommandExecutionCrashedListener(listener);
        registerCommandFailedListener(listener);
        registerCommandMinorFailureListener(listener);
        registerCommandCanceledListener(listener);
        registerCommandRealtimeStatusListener(listener);
        registerCommandFullyCompleteListener(listener);
        registerCommandAbortListener(listener);
    }

    /**
     * Removes one occurrence of the listener from each of the nine global lists, and leaves lists
     * that lack it unchanged. A listener registered twice needs two calls to be fully removed.
     */
    @Override
    public void unRegisterCommandEventListener(ExtractCommandExecutionEventListener listener) {
        unRegisterCommandStartListener(listener);
        unRegisterCommandExecutionCompleteListener(listener);
        unRegisterCommandExecutionCrashedListener(listener);
        unRegisterCommandFailedListener(listener);
        unRegisterCommandMinorFailureListener(listener);
        unRegisterCommandCanceledListener(listener);
        unRegisterCommandRealtimeStatusListener(listener);
        unRegisterCommandFullyCompleteListener(listener);
        unRegisterCommandAbortListener(listener);
    }

    /**
     * Adds the listener for this object in eight maps, covering every kind except
     * execution-crashed, which has no per-object map. A listener that wants crash events must also
     * register globally. A null object throws NullPointerException from the first computeIfAbsent,
     * before any list is touched.
     */
    @Override
    public void registerObjectCommandEventListener(ExtractableResourceObject object,
                                                   ExtractCommandExecutionEventListener listener) {
        registerCommandCanceledListener(object, listener);
        registerCommandMinorFailureListener(object, listener);
        registerCommandFailedListener(object, listener);
        registerCommandExecutionCompleteListener(object, listener);
        registerCommandStartListener(object, listener);
        registerCommandRealtimeStatusListener(object, listener);
        registerCommandFullyCompleteListener(object, listener);
        registerCommandAbortListener(object, listener);
    }

    /**
     * Removes the listener from the eight per-object lists for this object. An object that has no
     * list for a given kind is skipped for that kind.
     */
    @Override
    public void unRegisterObjectCommandEventListener(ExtractableResourceObject object,
                                                     ExtractCommandExecutionEventListener listener) {
        unRegisterCommandCanceledListener(object, listener);
        unRegisterCommandMinorFailureListener(object, listener);
        unRegisterCommandFailedListener(object, listener);
        unRegisterCommandExecutionCompleteListener(object, listener);
        unRegisterCommandStartListener(object, listener);
        unRegisterCommandRealtimeStatusListener(object, listener);
        unRegisterCommandFullyCompleteListener(object, listener);
        unRegisterCommandAbortListener(object, listener);
    }


    /**
     * The single-kind global register methods below append to the matching list with no duplicate
     * check. The order of the list is the order dispatch later calls the listeners.
     */
    @Override
    public void registerCommandStartListener(ExtractCommandStartListener listener) {
        startListeners.add(listener);
    }

    @Override
    public void registerCommandFailedListener(ExtractCommandFailedListener listener) {
        failedListeners.add(listener);
    }

    @Override
    public void registerCommandMinorFailureListener(ExtractCommandMinorFailureListener listener) {
        minorFailureListeners.add(listener);
    }

    @Override
    public void registerCommandExecutionCompleteListener(ExtractCommandExecutionCompleteListener listener) {
        executionCompleteListeners.add(listener);
    }

    @Override
    public void registerCommandExecutionCrashedListener(ExtractCommandExecutionCrashedListener listener) {
        executionCrashedListeners.add(listener);
    }

    @Override
    public void registerCommandCanceledListener(ExtractCommandCanceledListener listener) {
        canceledListeners.add(listener);
    }

    @Override
    public void registerCommandRealtimeStatusListener(ExtractCommandRealtimeEventListener listener) {
        realtimeStatusListeners.add(listener);
    }

    @Override
    public void registerCommandFullyCompleteListener(ExtractCommandFullyCompleteListener listener) {
        fullyCompleteListeners.add(listener);
    }

    @Override
    public void registerCommandAbortListener(ExtractCommandAbortListener listener) {
        abortListeners.add(listener);
    }

    /**
     * The single-kind global unregister methods below remove the first element equal to the
     * listener, if there is one, and otherwise do nothing.
     */
    @Override
    public void unRegisterCommandStartListener(ExtractCommandStartListener listener) {
        startListeners.remove(listener);
    }

    @Override
    public void unRegisterCommandFailedListener(ExtractCommandFailedListener listener) {
        failedListeners.remove(listener);
    }

    @Override
    public void unRegisterCommandMinorFailureListener(ExtractCommandMinorFailureListener listener) {
        minorFailureListeners.remove(listener);
    }

    @Override
    public void unRegisterCommandExecutionCompleteListener(ExtractCommandExecutionCompleteListener listener) {
        executionCompleteListeners.remove(listener);
    }

    @Override
    public void unRegisterCommandExecutionCrashedListener(ExtractCommandExecutionCrashedListener listener) {
        executionCrashedListeners.remove(listener);
    }

    @Override
    public void unRegisterCommandCanceledListener(ExtractCommandCanceledListener listener) {
        canceledListeners.remove(listener);
    }

    @Override
    public void unRegisterCommandRealtimeStatusListener(ExtractCommandRealtimeEventListener listener) {
        realtimeStatusListeners.remove(listener);
    }

    @Override
    public void unRegisterCommandFullyCompleteListener(ExtractCommandFullyCompleteListener listener) {
        fullyCompleteListeners.remove(listener);
    }

    @Override
    public void unRegisterCommandAbortListener(ExtractCommandAbortListener listener) {
        abortListeners.remove(listener);
    }

    /**
     * computeIfAbsent on a ConcurrentHashMap creates the list atomically. Two threads registering
     * for the same new object therefore add to one shared list, and neither overwrites the
     * other's. The same pattern repeats for each per-object kind below.
     */
    @Override
    public void registerCommandStartListener(ExtractableResourceObject object,
                                             ExtractCommandStartListener listener) {
        List<ExtractCommandStartListener> listeners = objectStartListeners.computeIfAbsent(object,
                __ -> new CopyOnWriteArrayList<>());
        // The add happens after the list is already visible in the map, so a concurrent dispatch
        // may see the list still empty and miss this listener for that one event.
        listeners.add(listener);
    }

    @Override
    public void registerCommandFailedListener(ExtractableResourceObject object,
                                              ExtractCommandFailedListener listener) {
        List<ExtractCommandFailedListener> listeners = objectFailedListeners.computeIfAbsent(object,
                __ -> new CopyOnWriteArrayList<>());
        listeners.add(listener);
    }

    @Override
    public void registerCommandMinorFailureListener(ExtractableResourceObject object,
                                                    ExtractCommandMinorFailureListener listener) {
        List<ExtractCommandMinorFailureListener> listeners = objectMinorFailureListeners.computeIfAbsent(object,
                __ -> new CopyOnWriteArrayList<>());
        listeners.add(listener);
    }

    @Override
    public void registerCommandExecutionCompleteListener(ExtractableResourceObject object,
                                                         ExtractCommandExecutionCompleteListener listener) {
        List<ExtractCommandExecutionCompleteListener> listeners = objectExecutionCompleteListeners
                .computeIfAbsent(object,
                        __ -> new CopyOnWriteArrayList<>());
        listeners.add(listener);
    }

    @Override
    public void registerCommandCanceledListener(ExtractableResourceObject object,
                                                ExtractCommandCanceledListener listener) {
        List<ExtractCommandCanceledListener> listeners = objectCanceledListeners.computeIfAbsent(object,
                __ -> new CopyOnWriteArrayList<>());
        listeners.add(listener);
    }

    @Override
    public void registerCommandRealtimeStatusListener(ExtractableResourceObject object,
                                                      ExtractCommandRealtimeEventListener listener) {
        List<ExtractCommandRealtimeEventListener> listeners = objectRealtimeStatusListeners.computeIfAbsent(object,
                __ -> new CopyOnWriteArrayList<>());
        listeners.add(listener);
    }

    @Override
    public void registerCommandFullyCompleteListener(ExtractableResourceObject object,
                                                     ExtractCommandFullyCompleteListener listener) {
        List<ExtractCommandFullyCompleteListener> listeners = objectFullyCompleteListeners.computeIfAbsent(object,
                __ -> new CopyOnWriteArrayList<>());
        listeners.add(listener);
    }

    @Override
    public void registerCommandAbortListener(ExtractableResourceObject object,
                                             ExtractCommandAbortListener listener) {
        List<ExtractCommandAbortListener> listeners = objectAbortListeners.computeIfAbsent(object,
                __ -> new CopyOnWriteArrayList<>());
        listeners.add(listener);
    }

    /**
     * Per-object removal looks the list up without creating it, so unregistering for an object
     * that was never registered adds no map entry. A list that becomes empty stays in its map.
     */
    @Override
    public void unRegisterCommandStartListener(ExtractableResourceObject object,
                                               ExtractCommandStartListener listener) {
        List<ExtractCommandStartListener> listeners = objectStartListeners.get(object);
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    @Override
    public void unRegisterCommandFailedListener(ExtractableResourceObject object,
                                                ExtractCommandFailedListener listener) {
        List<ExtractCommandFailedListener> listeners = objectFailedListeners.get(object);
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    @Override
    public void unRegisterCommandMinorFailureListener(ExtractableResourceObject object,
                                                      ExtractCommandMinorFailureListener listener) {
        List<ExtractCommandMinorFailureListener> listeners = objectMinorFailureListeners.get(object);
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    @Override
    public void unRegisterCommandExecutionCompleteListener(ExtractableResourceObject object,
                                                           ExtractCommandExecutionCompleteListener listener) {
        List<ExtractCommandExecutionCompleteListener> listeners = objectExecutionCompleteListeners.get(object);
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    @Override
    public void unRegisterCommandCanceledListener(ExtractableResourceObject object,
                                                  ExtractCommandCanceledListener listener) {
        List<ExtractCommandCanceledListener> listeners = objectCanceledListeners.get(object);
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    @Override
    public void unRegisterCommandRealtimeStatusListener(ExtractableResourceObject object,
                                                        ExtractCommandRealtimeEventListener listener) {
        List<ExtractCommandRealtimeEventListener> listeners = objectRealtimeStatusListeners.get(object);
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    @Override
    public void unRegisterCommandFullyCompleteListener(ExtractableResourceObject object,
                                                       ExtractCommandFullyCompleteListener listener) {
        List<ExtractCommandFullyCompleteListener> listeners = objectFullyCompleteListeners.get(object);
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    @Override
    public void unRegisterCommandAbortListener(ExtractableResourceObject object,
                                               ExtractCommandAbortListener listener) {
        List<ExtractCommandAbortListener> listeners = objectAbortListeners.get(object);
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    /**
     * Listeners run one after another on the caller's thread. An exception from any listener
     * propagates out of forEach, so every listener after it, including all per-object ones, is
     * skipped for that event.
     */
    @Override
    public void onCommandCanceled(ExtractCommandCancelledEvent event) {
        // Checked first because the per-object lookup dereferences the event; failing here means
        // no listener has been called yet.
        Objects.requireNonNull(event, "Event is mandatory");
        canceledListeners.forEach(listener -> listener.onCommandCanceled(event));
        // The lookup key is event.getExtractableResourceObject(), which returns
        // command.getObject(). If that is null, ConcurrentHashMap.get throws NullPointerException
        // after the global listeners have already run.
        List<ExtractCommandCanceledListener> listeners = objectCanceledListeners.get(event.getExtractableResourceObject());
        // A null list means no per-object listener was ever registered for this object, so the
        // event reaches the global listeners only.
        if (listeners != null) {
            listeners.forEach(listener -> listener.onCommandCanceled(event));
        }
    }

    @Override
    public void onCommandExecutionComplete(ExtractCommandEvent event) {
        Objects.requireNonNull(event, "Event is mandatory");
        executionCompleteListeners.forEach(listener -> listener.onCommandExecutionComplete(event));
        List<ExtractCommandExecutionCompleteListener> listeners =
                objectExecutionCompleteListeners.get(event.getExtractableResourceObject());
        if (listeners != null) {
            listeners.forEach(listener -> listener.onCommandExecutionComplete(event));
        }
    }

    /**
     * The throwable is passed through to each listener unchecked, so listeners see whatever the
     * caller supplied, including null. onCommandMinorFailure handles its throwable the same way.
     */
    @Override
    public void onCommandFailed(ExtractCommandEvent event, Throwable exception) {
        Objects.requireNonNull(event, "Event is mandatory");
        failedListeners.forEach(listener -> listener.onCommandFailed(event, exception));
        List<ExtractCommandFailedListener> listeners = objectFailedListeners.get(event.getExtractableResourceObject());
        if (listeners != null) {
            listeners.forEach(listener -> listener.onCommandFailed(event, exception));
        }
    }

    @Override
    public void onCommandMinorFailure(ExtractCommandEvent event, Throwable exception) {
        Objects.requireNonNull(event, "Event is mandatory");
        minorFailureListeners.forEach(listener -> listener.onCommandMinorFailure(event, exception));
        List<ExtractCommandMinorFailureListener> listeners =
                objectMinorFailureListeners.get(event.getExtractableResourceObject());
        if (listeners != null) {
            listeners.forEach(listener -> listener.onCommandMinorFailure(event, exception));
        }
    }

    @Override
    public void onCommandStart(ExtractCommandEvent event) {
        Objects.requireNonNull(event, "Event is mandatory");
        startListeners.forEach(listener -> listener.onCommandStart(event));
        List<ExtractCommandStartListener> listeners = objectStartListeners.get(event.getExtractableResourceObject());
        if (listeners != null) {
            listeners.forEach(listener -> listener.onCommandStart(event));
        }
    }

    /**
     * Realtime status events use the same two-stage dispatch. Because every listener runs
     * synchronously, a slow realtime listener delays the code that raised the status update.
     */
    @Override
    public void onCommandRealtime(RealtimeStatusEvent event) {
        Objects.requireNonNull(event, "Event is mandatory");
        realtimeStatusListeners.forEach(listener -> listener.onCommandRealtime(event));
        List<ExtractCommandRealtimeEventListener> listeners =
                objectRealtimeStatusListeners.get(event.getExtractableResourceObject());
        if (listeners != null) {
            listeners.forEach(listener -> listener.onCommandRealtime(event));
        }
    }

    @Override
    public void onCommandFullyComplete(ExtractCommandResultEvent event) {
        Objects.requireNonNull(event, "Event is mandatory");
        // Fully-complete events go first to each global listener, then to those keyed by the
        // object the event reports.
        fullyCompleteListeners.forEach(listener -> listener.onCommandFullyComplete(event));
        List<ExtractCommandFullyCompleteListener> listeners =
                objectFullyCompleteListeners.get(event.getExtractableResourceObject());
        if (listeners != null) {
            listeners.forEach(listener -> listener.onCommandFullyComplete(event));
        }
    }

    /**
     * Only global listeners hear crashes. No per-object map exists for this kind, so listeners
     * added through registerObjectCommandEventListener never receive it.
     */
    @Override
    public void onCommandExecutionCrashed(ExtractCommandEvent event) {
        Objects.requireNonNull(event, "Event is mandatory");
        executionCrashedListeners.forEach(listener -> listener.onCommandExecutionCrashed(event));
    }

    /**
     * Unlike crashes, abort events reach both global and per-object listeners.
     */
    @Override
    public void onCommandAbort(ExtractCommandEvent event) {
        Objects.requireNonNull(event, "Event is mandatory");
        abortListeners.forEach(listener -> listener.onCommandAbort(event));
        List<ExtractCommandAbortListener> listeners = objectAbortListeners.get(event.getExtractableResourceObject());
        if (listeners != null) {
            listeners.forEach(listener -> listener.onCommandAbort(event));
        }
    }
}
