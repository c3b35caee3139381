package com.vallalor.extract.engine.observe;

/**
 * Listener interface which listens for all important extract command update events
 *
 */
public interface ExtractCommandExecutionEventListener extends ExtractCommandStartListener, ExtractCommandFailedListener, ExtractCommandExecutionCompleteListener, ExtractCommandMinorFailureListener, ExtractCommandCanceledListener, ExtractCommandFullyCompleteListener, ExtractCommandRealtimeEventListener, ExtractCommandExecutionCrashedListener, ExtractCommandAbortListener {
}
