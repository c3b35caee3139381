/*
 * Reads six settings into fields through Spring property injection, and create() turns them into
 * an IConfig whose lists are parsed once, so each getter returns the same list object every time.
 */
package com.vallalor.loom.rest.spring;

import com.vallalor.loom.common.ConfigUtils;
import com.vallalor.loom.common.IConfig;

import java.util.List;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * The folders flow inputs may read and flow outputs may write, from the settings: each list is
 * separated by ';', "*" allows every path, an empty list allows none.
 */
@Component
public class DefaultAllowedPathsConfigFactory {

    /**
     * The empty default after the colon means an unset setting yields an empty string rather than
     * a startup error.
     */
    @Value("${maestro.input_node.allowed_paths:}")
    private String inputNodeAllowedPaths;

    @Value("${maestro.output_node.allowed_paths:}")
    private String outputNodeAllowedPaths;

    @Value("${maestro.input_node.allow_local_path:false}")
    private boolean inputNodeAllowLocalPath;

    @Value("${maestro.output_node.allow_local_path:false}")
    private boolean outputNodeAllowLocalPath;

    @Value("${maestro.server_deny_list:}")
    private String tableauServerDenyList;

    @Value("${maestro.unc_mountpoints:}")
    private String uncMountpoints;

    public IConfig create() {
        // The second argument is the inverse of the matching allow_local_path setting, which
        // defaults to false, so with both settings unset this call is
        // parseConfigStringIntoUriList("", true); the deny list and the mountpoints always pass
        // false.
        List<String> inputPaths = ConfigUtils.parseConfigStringIntoUriList(inputNodeAllowedPaths, !inputNodeAllowLocalPath);
        List<String> outputPaths = ConfigUtils.parseConfigStringIntoUriList(outputNodeAllowedPaths, !outputNodeAllowLocalPath);
        List<String> denyList = ConfigUtils.parseConfigStringIntoUriList(tableauServerDenyList, false);
        List<String> mountpoints = ConfigUtils.parseConfigStringIntoUriList(uncMountpoints, false);
        // Copied into locals so the returned IConfig holds its own values and never reads this
        // factory's fields again after create() returns.
        boolean allowLocalInput = inputNodeAllowLocalPath;
        boolean allowLocalOutput = outputNodeAllowLocalPath;
        return new IConfig() {
            @Override
            public List<String> getInputNodeAllowedPaths() {
                return inputPaths;
            }

            @Override
            public List<String> getOutputNodeAllowedPaths() {
                return outputPaths;
            }

            @Override
            public List<String> getTableauServerDenyList() {
                return denyList;
            }

            @Override
            public List<String> getUNCMountpointsList() {
                return mountpoints;
            }

            @Override
            public boolean getInputNodeAllowLocalPath() {
                return allowLocalInput;
            }

            @Override
            public boolean getOutputNodeAllowLocalPath() {
                return allowLocalOutput;
            }
        };
    }
}
