/*
 * ResponseParser typed to String, used by ChargeVM.requestPayOrder.
 */
package com.selrario.vip.vm

import com.selrario.app.network.parser.ResponseParser

class OrderStringParser : ResponseParser<String>()
