/*
 * Reports whether any function application in a walked expression calls one of the user functions
 * listed below. Read hasUserFunction after the tree walk ends.
 */
package com.vallalor.expression

import com.vallalor.expression.gen.TableauExpressionBaseListener
import com.vallalor.expression.gen.TableauExpressionParser

class UserFunctionListener : TableauExpressionBaseListener() {
    var hasUserFunction = false
        private set

    override fun enterApplication(ctx: TableauExpressionParser.ApplicationContext?) {
        // Once a match is found the flag stays true, so after USERNAME then FOO the result is
        // still true.
        if (hasUserFunction) {
            hasUserFunction = true
            return
        }

        // Upper-casing makes the match case-insensitive, so username matches USERNAME.
        val functionName = ctx!!.IDENTIFIER().toString().toUpperCase()
        hasUserFunction = userFunctions.contains(functionName)
    }

    companion object {
        private val userFunctions = setOf(
            "FULLNAME",
            "ISFULLNAME",
            "ISMEMBEROF",
            "ISUSERNAME",
            "USERDOMAIN",
            "USERNAME"
        )
    }
}
