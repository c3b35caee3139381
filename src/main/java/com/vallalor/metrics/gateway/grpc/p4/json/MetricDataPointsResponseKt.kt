package com.vallalor.metrics.gateway.grpc.p4.json
