package com.vallalor.loom.rest.vizportal;

/** The empty answer to a sign-out. */
public class SignOutResponse {
}
