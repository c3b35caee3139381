/*
 * Unchecked exception for failed encoding or decoding, which can wrap the underlying parse error.
 */
package com.vallalor.extract.async.exception;

/**
 * Encode or Decode failed.
 */
public class CodecException extends RuntimeException {
  public CodecException(String msg, Throwable cause) {
    super(msg, cause);
  }

  public CodecException(String msg) {
    super(msg);
  }
}
