package com.vallalor.loom.rest.observers;

/** Told when what it observes (the licence state) has changed. */
public interface IObserver {
    void update();
}
