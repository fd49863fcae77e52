/*
 * ResponseParser typed to String, used by ChargeVM.submitWithdrawal.
 */
package com.selrario.vip.vm

import com.selrario.app.network.parser.ResponseParser

class WithdrawStringParser : ResponseParser<String>()
