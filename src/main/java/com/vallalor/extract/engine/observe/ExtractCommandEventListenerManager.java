package com.vallalor.extract.engine.observe;

import com.vallalor.extract.entity.ExtractableResourceObject;

/**
 * Provide the interface contract for managing run-phase event listeners, either for all commands or for the
 * commands of a specific {@link ExtractableResourceObject}.
 */
public interface ExtractCommandEventListenerManager {

    /**
     * Register a run-phase event listener for all commands.
     *
     * @param listener the event listener instance
     */
    void registerCommandEventListener(ExtractCommandExecutionEventListener listener);

    /**
     * Unregister a run-phase event listener for all commands.  Does nothing if the listener
     * is not already registered.
     *
     * @param listener the event listener instance to unregister
     */
    void unRegisterCommandEventListener(ExtractCommandExecutionEventListener listener);

    /**
     * Register a run-phase event listener against the provided object to receive run-phase events
     * for this object.
     *
     * @param object   the object to register to
     * @param listener the event listener instance
     */
    void registerObjectCommandEventListener(ExtractableResourceObject object, ExtractCommandExecutionEventListener listener);

    /**
     * Unregister a run-phase event listener from the provided object.  Does nothing if the
     * listener is not registered.
     *
     * @param object   the object to unregister from
     * @param listener the event listener instance to unregister
     */
    void unRegisterObjectCommandEventListener(ExtractableResourceObject object, ExtractCommandExecutionEventListener
            listener);

    /**
     * Register the provided {@link ExtractCommandStartListener} for all commands.
     *
     * @param listener the listener to register
     */
    void registerCommandStartListener(ExtractCommandStartListener listener);


    /**
     * Register the provided {@link ExtractCommandFailedListener} for all commands.
     *
     * @param listener the listener to register
     */
    void registerCommandFailedListener(ExtractCommandFailedListener listener);

    /**
     * Register the provided {@link ExtractCommandMinorFailureListener} for all commands.
     *
     * @param listener the listener to register
     */
    void registerCommandMinorFailureListener(ExtractCommandMinorFailureListener listener);

    /**
     * Register the provided {@link ExtractCommandExecutionCompleteListener} for all commands.
     *
     * @param listener the listener to register
     */
    void registerCommandExecutionCompleteListener(ExtractCommandExecutionCompleteListener listener);

    /**
     * Register the provided {@link ExtractCommandExecutionCrashedListener} for all commands.
     *
     * @param listener the listener to register
     */
    void registerCommandExecutionCrashedListener(ExtractCommandExecutionCrashedListener listener);

    /**
     * Register the provided {@link ExtractCommandCanceledListener} for all commands.
     *
     * @param listener the listener to register
     */
    void registerCommandCanceledListener(ExtractCommandCanceledListener listener);

    /**
     * Register the provided {@link ExtractCommandRealtimeEventListener} for all commands.
     *
     * @param listener the listener to register
     */
    void registerCommandRealtimeStatusListener(ExtractCommandRealtimeEventListener listener);

    /**
     * Register the provided {@link ExtractCommandFullyCompleteListener} for all commands.
     *
     * @param listener the listener to register
     */
    void registerCommandFullyCompleteListener(ExtractCommandFullyCompleteListener listener);

    /**
     * Register the provided {@link ExtractCommandAbortListener} for all commands.
     *
     * @param listener the listener to register
     */
    void registerCommandAbortListener(ExtractCommandAbortListener listener);

    /**
     * Unregister the provided {@link ExtractCommandStartListener} for all commands, if present.
     *
     * @param listener the listener to unregister
     */
    void unRegisterCommandStartListener(ExtractCommandStartListener listener);

    /**
     * Unregister the provided {@link ExtractCommandFailedListener} for all commands, if present.
     *
     * @param listener the listener to unregister
     */
    void unRegisterCommandFailedListener(ExtractCommandFailedListener listener);

    /**
     * Unregister the provided {@link ExtractCommandMinorFailureListener} for all commands, if present.
     *
     * @param listener the listener to unregister
     */
    void unRegisterCommandMinorFailureListener(ExtractCommandMinorFailureListener listener);

    /**
     * Unregister the provided {@link ExtractCommandExecutionCompleteListener} for all commands, if present.
     *
     * @param listener the listener to unregister
     */
    void unRegisterCommandExecutionCompleteListener(ExtractCommandExecutionCompleteListener listener);

    /**
     * Unregister the provided {@link ExtractCommandExecutionCrashedListener} for all commands, if present.
     *
     * @param listener the listener to unregister
     */
    void unRegisterCommandExecutionCrashedListener(ExtractCommandExecutionCrashedListener listener);

    /**
     * Unregister the provided {@link ExtractCommandCanceledListener} for all commands, if present.
     *
     * @param listener the listener to unregister
     */
    void unRegisterCommandCanceledListener(ExtractCommandCanceledListener listener);

    /**
     * Unregister the provided {@link ExtractCommandRealtimeEventListener} for all commands, if present.
     *
     * @param listener the listener to unregister
     */
    void unRegisterCommandRealtimeStatusListener(ExtractCommandRealtimeEventListener listener);

    /**
     * Unregister the provided {@link ExtractCommandFullyCompleteListener} for all commands, if present.
     *
     * @param listener the listener to unregister
     */
    void unRegisterCommandFullyCompleteListener(ExtractCommandFullyCompleteListener listener);

    /**
     * Unregister the provided {@link ExtractCommandAbortListener} for all commands, if present.
     *
     * @param listener the listener to unregister
     */
    void unRegisterCommandAbortListener(ExtractCommandAbortListener listener);

    /**
     * Register the provided {@link ExtractCommandStartListener} for the specified object.
     *
     * @param object   the object to register to
     * @param listener the listener to register
     */
    void registerCommandStartListener(ExtractableResourceObject object, ExtractCommandStartListener listener);

    /**
     * Register the provided {@link ExtractCommandFailedListener} for the specified object.
     *
     * @param object   the object to register to
     * @param listener the listener to register
     */
    void registerCommandFailedListener(ExtractableResourceObject object, ExtractCommandFailedListener listener);

    /**
     * Register the provided {@link ExtractCommandMinorFailureListener} for the specified object.
     *
     * @param object   the object to register to
     * @param listener the listener to register
     */
    void registerCommandMinorFailureListener(ExtractableResourceObject object, ExtractCommandMinorFailureListener
            listener);

    /**
     * Register the provided {@link ExtractCommandExecutionCompleteListener} for the specified object.
     *
     * @param object   the object to register to
     * @param listener the listener to register
     */
    void registerCommandExecutionCompleteListener(ExtractableResourceObject object, ExtractCommandExecutionCompleteListener
            listener);

    /**
     * Register the provided {@link ExtractCommandCanceledListener} for the specified object.
     *
     * @param object   the object to register to
     * @param listener the listener to register
     */
    void registerCommandCanceledListener(ExtractableResourceObject object, ExtractCommandCanceledListener listener);

    /**
     * Register the provided {@link ExtractCommandRealtimeEventListener} for the specified object.
     *
     * @param object   the object to register to
     * @param listener the listener to register
     */
    void registerCommandRealtimeStatusListener(ExtractableResourceObject object, ExtractCommandRealtimeEventListener
            listener);

    /**
     * Register the provided {@link ExtractCommandFullyCompleteListener} for the specified object.
     *
     * @param object   the object to register to
     * @param listener the listener to register
     */
    void registerCommandFullyCompleteListener(ExtractableResourceObject object, ExtractCommandFullyCompleteListener
            listener);

    /**
     * Register the provided {@link ExtractCommandAbortListener} for the specified object.
     *
     * @param object   the object to register to
     * @param listener the listener to register
     */
    void registerCommandAbortListener(ExtractableResourceObject object, ExtractCommandAbortListener listener);

    /**
     * Unregister the provided {@link ExtractCommandStartListener} for the specified object, if present.
     *
     * @param object   the object to unregister from
     * @param listener the listener to unregister
     */
    void unRegisterCommandStartListener(ExtractableResourceObject object, ExtractCommandStartListener listener);

    /**
     * Unregister the provided {@link ExtractCommandFailedListener} for the specified object, if present.
     *
     * @param object   the object to unregister from
     * @param listener the listener to unregister
     */
    void unRegisterCommandFailedListener(ExtractableResourceObject object, ExtractCommandFailedListener listener);

    /**
     * Unregister the provided {@link ExtractCommandMinorFailureListener} for the specified object, if present.
     *
     * @param object   the object to unregister from
     * @param listener the listener to unregister
     */
    void unRegisterCommandMinorFailureListener(ExtractableResourceObject object, ExtractCommandMinorFailureListener
            listener);

    /**
     * Unregister the provided {@link ExtractCommandExecutionCompleteListener} for the specified object, if present.
     *
     * @param object   the object to unregister from
     * @param listener the listener to unregister
     */
    void unRegisterCommandExecutionCompleteListener(ExtractableResourceObject object, ExtractCommandExecutionCompleteListener
            listener);

    /**
     * Unregister the provided {@link ExtractCommandCanceledListener} for the specified object, if present.
     *
     * @param object   the object to unregister from
     * @param listener the listener to unregister
     */
    void unRegisterCommandCanceledListener(ExtractableResourceObject object, ExtractCommandCanceledListener listener);

    /**
     * Unregister the provided {@link ExtractCommandRealtimeEventListener} for the specified object, if present.
     *
     * @param object   the object to unregister from
     * @param listener the listener to unregister
     */
    void unRegisterCommandRealtimeStatusListener(ExtractableResourceObject object, ExtractCommandRealtimeEventListener
            listener);

    /**
     * Unregister the provided {@link ExtractCommandFullyCompleteListener} for the specified object, if present.
     *
     * @param object   the object to unregister from
     * @param listener the listener to unregister
     */
    void unRegisterCommandFullyCompleteListener(ExtractableResourceObject object, ExtractCommandFullyCompleteListener
            listener);

    /**
     * Unregister the provided {@link ExtractCommandAbortListener} for the specified object, if present.
     *
     * @param object   the object to unregister from
     * @param listener the listener to unregister
     */
    void unRegisterCommandAbortListener(ExtractableResourceObject object, ExtractCommandAbortListener listener);

}
