/*
 * Collects an infringement report for one wallpaper: evidence text, an uploaded evidence image and
 * a contact value. The wallpaper id and cover URL come from the fragment arguments, and the cover
 * loads lazily. Each image path posted on the chooseTortImgEvent bus is shown, then uploaded
 * through UploadViewModel with a percentage readout, and the returned UploadFileInfo is kept.
 * Submit validates the three inputs and then sends them with the wallpaper id via submitFeedback.
 * mUploadVM is lateinit and assigned only in onInit, which uploads and submits depend on.
 */
package com.selrario.main.ui.upload

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selrario.app.base.BaseLazyVmFragment
import com.selrario.app.common.clickNoRepeat
import com.selrario.app.common.know
import com.selrario.app.common.loadUrl
import com.selrario.app.common.show
import com.selrario.app.common.toast
import com.selrario.app.utils.PictureSelectorUtils
import com.selrario.main.R
import com.selrario.main.databinding.FragmentTortBinding
import com.selrario.main.util.UploadDialog
import com.selrario.main.vm.UploadViewModel
import com.rxlife.coroutine.RxLifeScope
import log.Logger
import app.model.UploadFileInfo
import app.util.ResourceHelper

class TortFragment : BaseLazyVmFragment<FragmentTortBinding>() {

    private lateinit var mUploadVM: UploadViewModel

    private var wallpaperId = 0L

    private var uploadResult: UploadFileInfo? = null

    private var coverUrl = ""

    private var contact = ""

    /**
     * 提交举报
     */
    private fun report() {
        // Only reached from the submit click after its checks, so uploadResult!! holds a value
        // here; any exception goes to the second lambda, which hides the loading dialog and shows
        // the error.
        RxLifeScope().launch({
            loadingDialog.setMessage(ResourceHelper.getString(mContext, R.string.submitting))
            showLoading()
            mUploadVM.submitFeedback(
                uploadResult!!,
                mBinding.etEvidence.text.toString(),
                contact,
                wallpaperId
            )
            hideLoading()
            // goBack is handed to know as a callback, so it runs only when know invokes it, not
            // straight after the request.
            mContext.know(ResourceHelper.getString(mContext, R.string.reportSuccessTip)) {
                goBack()
            }
        }, {
            hideLoading()
            it.show()
        })
    }

    override fun initListeners() {
        // Empty strings on the bus are ignored; every non-empty path starts a fresh upload.
        LiveEventBus.get<String>("chooseTortImgEvent").observe(this, Observer {
            if (it.isNotEmpty()) {
                //显示证据图片
                mBinding.ivEvidence.loadUrl(mContext, it)
                // uploadResult is cleared for the new image and set again only when its upload
                // succeeds.
                uploadResult = null
                RxLifeScope().launch({
                    //显示进度条
                    mBinding.tvLoadingProgress.visibility = View.VISIBLE
                    // The first callback reports progress as text, so a progress of 42 shows
                    // "42%"; the second receives the upload info, hides the readout and stores the
                    // result that submit requires.
                    mUploadVM.uploadImgPaperFile(this, it, { process ->
                        val percent = process.progress
                        Logger.tag("APS").d("upload---progress--" + process.toString())
                        //更新进度值
                        mBinding.tvLoadingProgress.text = "$percent%"
                    }, { uploadInfo ->
                        hideLoading()
                        //关闭进度条
                        mBinding.tvLoadingProgress.visibility = View.GONE
                        //上传成功
                        uploadResult = uploadInfo
                    })
                }, {
                    //上传失败
                    it.show()
                    //关闭进度条
                    mBinding.tvLoadingProgress.visibility = View.GONE
                })
            }
        })
    }

    override fun getStatusBarView(): View {
        return mBinding.topBar.statusView
    }

    override fun onLazyLoad() {
        mBinding.ivCover.loadUrl(mContext, coverUrl)
    }

    override fun getLayoutId() = R.layout.fragment_tort

    override fun initViews(savedInstanceState: Bundle?) {
        // Without arguments the id falls back to 0 and the cover URL to an empty string.
        wallpaperId = arguments?.getLong("wallpaperId", 0L) ?: 0L
        coverUrl = arguments?.getString("wallpaperCover", "") ?: ""
        mBinding.topBar.tvTitle.text = ResourceHelper.getString(mContext, R.string.infringement_report)
        mBinding.topBar.ivBack.clickNoRepeat {
            goBack()
        }
        //证据上传
        mBinding.rlEvidence.clickNoRepeat {
            PictureSelectorUtils.openImageGallery(mActivity, 104)
        }

        //联系方式
        mBinding.rlContact.clickNoRepeat {
            //选择联系方式
            UploadDialog.showInputContactDialog(mActivity) {
                // Kept in a field because the submit check and the report both read it.
                contact = it
                mBinding.tvContact.text = it
            }
        }

        mBinding.tvSubmit.clickNoRepeat {
            // Checks run in order and the first failure toasts and stops; with text entered but
            // the image upload unfinished, uploadResult is still null and the image tip appears.
            if (mBinding.etEvidence.text.isEmpty()) {
                toast(ResourceHelper.getString(mContext, R.string.evidenceInputEmptyTip))
                return@clickNoRepeat
            }
            if (uploadResult == null) {
                toast(ResourceHelper.getString(mContext, R.string.evidenceImgEmptyTip))
                return@clickNoRepeat
            }
            if (contact.isEmpty()) {
                toast(ResourceHelper.getString(mContext, R.string.contact_empty_tip))
                return@clickNoRepeat
            }
            report()
        }
    }

    override fun onInit() {
        // The view model is obtained through getFragmentViewModel, keyed by the UploadViewModel
        // class.
        mUploadVM = getFragmentViewModel(UploadViewModel::class.java)
    }

}
