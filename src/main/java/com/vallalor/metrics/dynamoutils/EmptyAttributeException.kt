/*
 * Raised by assertNotEmpty and carries the name of the empty attribute.
 */
package com.vallalor.metrics.dynamoutils

data class EmptyAttributeException(val attribute: String) : Exception("$attribute cannot be empty")
