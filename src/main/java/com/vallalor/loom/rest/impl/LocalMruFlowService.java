package com.vallalor.loom.rest.impl;

import com.vallalor.loom.rest.services.MruFlowService;

/** The local most-recently-used flows service; the service keeps no list of its own. */
public class LocalMruFlowService implements MruFlowService {
}
