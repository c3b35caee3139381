package com.vallalor.loom.rest.vizportal;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

/** The empty answer to a sign-out (JSON {}). */
@JsonAutoDetect
public class SignOutResponse {
}
