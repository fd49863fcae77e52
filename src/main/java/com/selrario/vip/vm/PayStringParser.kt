/*
 * ResponseParser typed to String, used by ChargeVM.requestPayOrderV2.
 */
package com.selrario.vip.vm

import com.selrario.app.network.parser.ResponseParser

class PayStringParser : ResponseParser<String>()
