package com.vallalor.loom.rest.services;

import com.vallalor.loom.nativeapi.presmodels.GetTableauDesktopInfoResultPresModel;

/** What the service knows of the desktop analytics application installed beside it. */
public interface IDesktopIntegrationService {
    GetTableauDesktopInfoResultPresModel getTableauDesktopInfo();
}
