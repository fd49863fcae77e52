/*
 * ResponseParser typed to a CoinPrice list, used by ChargeVM.loadPayList.
 */
package com.selrario.vip.vm

import com.selrario.app.network.parser.ResponseParser
import app.billing.CoinPrice

class PayListParser : ResponseParser<List<CoinPrice>>()
