package com.vallalor.minerva.lifecycle;

import com.vallalor.grpc.interceptors.authentication.SecurityHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * How to reach tabminerva: spawn it (and hyper) here or connect to a running one at host:port.
 * serverParameters holds the MinervaAttrs settings passed to a spawned process.
 */
public class MinervaStartupParams {
    public boolean spawnMinerva = false;
    public boolean spawnHyper = false;

    public String host = "localhost";
    // 0 lets a spawned tabminerva choose its own port.
    public int port = 0;

    public int messageSize = 4 * 1024 * 1024;
    public int keepAliveMs = 300000;
    public int keepAliveTimeoutMs = 900000;
    public int connectionTimeoutMs = 30000;

    public SecurityHelper securityHelper = null;

    public Map<String, String> serverParameters = new HashMap<>();
}
