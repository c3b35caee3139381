package com.vallalor.loom.rest.services;

/** The flows a user opened most recently (the desktop application's start page keeps the list itself). */
public interface MruFlowService {
}
