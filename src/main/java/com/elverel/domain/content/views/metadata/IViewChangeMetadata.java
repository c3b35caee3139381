package com.elverel.domain.content.views.metadata;

import com.elverel.domain.content.views.IView;

/**
 * A change of a view, as its observers are told of it.
 */
public interface IViewChangeMetadata {
    enum ViewLifeCycleEventType {
        Publish,
        Update,
        Delete
    }

    ViewLifeCycleEventType getChangeEventType();

    IView getView();

    String getSiteLuid();
}
