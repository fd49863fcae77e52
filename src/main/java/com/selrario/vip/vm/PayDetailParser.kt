/*
 * ResponseParser typed to PayInfo, used by ChargeVM.requestPayStatus.
 */
package com.selrario.vip.vm

import com.selrario.app.network.parser.ResponseParser
import app.billing.PayInfo

class PayDetailParser : ResponseParser<PayInfo>()
