/*
 * Defines reading server-level settings and sending updated ones, both as lists of strings.
 */
package com.vallalor.extensions.grpc.interfaces.serversettings;

import java.util.List;

public interface IExtensionsServerSettingsService {
    List<String> getServerSettings();

    List<String> updateServerSettings(List<String> settings);
}
