/*
 * ResponseParser typed to PayInfo, used by ChargeVM.requestPayDetail.
 */
package com.selrario.vip.vm

import com.selrario.app.network.parser.ResponseParser
import app.billing.PayInfo

class PayInfoParser : ResponseParser<PayInfo>()
