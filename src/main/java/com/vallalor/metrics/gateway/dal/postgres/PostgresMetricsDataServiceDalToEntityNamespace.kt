package com.vallalor.metrics.gateway.dal.postgres

import com.vallalor.metrics.gateway.entity.SnapshotDelta
import kotlin.reflect.KProperty0

// Reference to the namespace property, bound to the given delta
internal fun namespaceProperty(delta: SnapshotDelta): KProperty0<*> = delta::namespace
