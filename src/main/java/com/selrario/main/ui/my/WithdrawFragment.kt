/*
 * Builds a withdrawal form where the user picks one of two income sources, types an amount, an
 * account and a real name, and submits them through ChargeVM. Three text watchers copy each field
 * into a fragment property as it is edited, so the submit handler reads those properties rather
 * than the views. Submission needs onInit to have created chargeVM first. It also uses the token
 * and uid from the shared user LiveData, which initListeners keeps bound to the layout.
 */
package com.selrario.main.ui.my

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selrario.app.base.BaseVmFragment
import com.selrario.app.common.clickNoRepeat
import com.selrario.app.common.show
import com.selrario.app.common.toast
import com.selrario.main.R
import com.selrario.main.databinding.FragmentWithdrawBinding
import com.selrario.main.util.UploadDialog
import com.selrario.vip.vm.ChargeVM
import com.selrario.web.WebActivity
import com.rxlife.coroutine.RxLifeScope
import app.util.ResourceHelper

class WithdrawFragment : BaseVmFragment<FragmentWithdrawBinding>() {
    private var amount = 0
    /**
     * Starts at 2, the value that the llCoinIncome branch also sets; the llGangBengIncome branch
     * sets 1. It is passed unchanged to submitWithdrawal.
     */
    private var withdrawType = 2
    private var account = ""
    private var realName = ""
    private lateinit var chargeVM: ChargeVM

    override fun isStatusBarDark() = false
    override fun getStatusBarView() = binding.topBar.statusView
    override fun getLayoutId(): Int {
        return R.layout.fragment_withdraw
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Binds the current user once here; later updates arrive through the observer registered
        // in initListeners.
        binding.setUser(sharedViewModel.userLiveData.value)
        binding.topBar.tvTitle.text = ResourceHelper.getString(context2, R.string.withdraw)
        binding.topBar.tvRight.visibility = View.VISIBLE
        binding.topBar.tvRight.text = getString(R.string.withdraw_instructions)
        binding.topBar.tvRight.clickNoRepeat {
            val bundle = Bundle()
            bundle.putString("webLink", "https://app.example/money/withdrawTip")
            navigateToWithBundle(WebActivity::class.java, bundle)
        }
        binding.topBar.ivBack.clickNoRepeat { goBack() }
        val source = ResourceHelper.getString(context2, R.string.certification_tip2)
        binding.ctvWithdrawAll.setClickableText(
            source,
            0,
            source.length - 1,
            ResourceHelper.getColor(context2, R.color.color_FF9831),
            false,
            View.OnClickListener {
               UploadDialog.showIdentifyUpDialog(context2, {
                   toast("认证")
               }, {

               })
            }
        )
        // Switching source clears the typed amount, and setText("") also fires afterTextChanged,
        // which again leaves amount at 0, so an amount entered under one source is not carried
        // over to the other.
        binding.llGangBengIncome.clickNoRepeat {
            binding.tvWithdrawNum.text = ResourceHelper.getString(context2, R.string.withdraw_gangbeng_num)
            withdrawType = 1
            binding.cbGangBeng.isChecked = true
            binding.cbJinBi.isChecked = false
            amount = 0
            binding.etAmount.setText("")
        }
        binding.llCoinIncome.clickNoRepeat {
            binding.tvWithdrawNum.text = ResourceHelper.getString(context2, R.string.withdraw_jinbi_num)
            withdrawType = 2
            binding.cbGangBeng.isChecked = false
            binding.cbJinBi.isChecked = true
            amount = 0
            binding.etAmount.setText("")
        }
        binding.etAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null && s.toString().contains(".")) {
                    val charSequence = s.toString().replace(".","")
                }
            }

            // Non-numeric or fractional text parses to 0. For example, "12.5" gives null from
            // toIntOrNull and so amount 0, which the submit check then rejects, while "600" gives
            // 600.
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    val s = s.toString()
                    if (s.isNotEmpty()) {
                        amount = s.toIntOrNull() ?: 0
                    } else {
                        amount = 0
                    }
                } else {
                    amount = 0
                }
            }
        })
        binding.etAccount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    account = s.toString()
                } else {
                    account = ""
                }
            }
        })
        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    realName = s.toString()
                } else {
                    realName = ""
                }
            }
        })
        // Checks run in order and stop at the first failure: an amount of at least 500, then a
        // non-empty account, then a non-empty name. Only emptiness is checked for the two text
        // fields, not their format.
        binding.tvWithdraw.clickNoRepeat {
            if (amount < 500) {
                toast(ResourceHelper.getString(context2, R.string.withdraw_input_hint))
                return@clickNoRepeat
            }
            if (account.isEmpty()) {
                toast(ResourceHelper.getString(context2, R.string.input_ali_account))
                return@clickNoRepeat
            }
            if (realName.isEmpty()) {
                toast(ResourceHelper.getString(context2, R.string.input_ali_real_name))
                return@clickNoRepeat
            }
            RxLifeScope().launch({
                // With no user value the block is skipped entirely, so no loading indicator,
                // request or toast appears.
                sharedViewModel.userLiveData.value?.let {
                    showLoading()
                    // The success toast and refresh event follow only after this call returns
                    // without throwing. A thrown error jumps to the second lambda, which hides the
                    // loading indicator that was left showing and displays the error.
                    chargeVM.submitWithdrawal(it.token, it.uid, amount, account, realName, withdrawType)
                    hideLoading()
                    toast("提现成功，请注意查收")
                    // Posts an empty string on the refreshUserInfoEvent key, and only after a
                    // successful submission.
                    LiveEventBus.get<String>("refreshUserInfoEvent").post("")
                }
            }, {
                hideLoading()
                it.show()
            })
        }
    }

    override fun initListeners() {
        sharedViewModel.userLiveData.observe(this) { user ->
            binding.setUser(user)
        }
    }

    /**
     * chargeVM is lateinit, so reading it in the submit handler before this assignment would throw
     * UninitializedPropertyAccessException.
     */
    override fun onInit() {
        chargeVM = getFragmentViewModel(ChargeVM::class.java)
    }
}
