package com.vallalor.expression

import org.antlr.v4.runtime.BaseErrorListener

/** An [org.antlr.v4.runtime.ANTLRErrorListener] for ANTLR which doesn't do anything. */
object SilentErrorListener : BaseErrorListener()
