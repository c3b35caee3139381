/*
 * Exception created only through its nested Builder, which presets the validation code MISSING
 * before any caller settings are applied.
 */
package com.vallalor.metrics.gateway.service

import com.vallalor.microservices.status.service.OperationArgumentInvalidException

/**
 * Indicates an argument is missing.
 */
class MissingArgumentException private constructor(builder: Builder) : OperationArgumentInvalidException(builder) {
    class Builder : OperationArgumentInvalidException.Builder<Builder>() {
        init {
            withValidationCode("MISSING")
        }

        override fun build(): MissingArgumentException = MissingArgumentException(this)
    }
}
