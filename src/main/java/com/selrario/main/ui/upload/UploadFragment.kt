/*
 * Lets the user publish one wallpaper, with a form that fills private fields and then a single
 * publish call. On lazy load it builds the form listeners, starts uploading the file at
 * `paperPath` and loads the category list into a picker. The upload goes through the video path
 * when `wallpaperType` is 2 and the image path otherwise, moving a progress view and keeping the
 * returned thumb and video info. Dialogs and listeners fill in the contact, category id, tags and
 * payment type. Submit checks these fields in a fixed order and then calls `publishWork`; on
 * success it posts an event and goes back.
 */
package com.selrario.main.ui.upload

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.model.ChannelItem
import app.model.UploadFileInfo
import app.util.ResourceHelper
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selrario.app.base.BaseLazyVmFragment
import com.selrario.app.common.clickNoRepeat
import com.selrario.app.common.loadUrl
import com.selrario.app.common.show
import com.selrario.app.common.toast
import com.selrario.app.utils.Utils
import com.selrario.main.R
import com.selrario.main.databinding.FragmentUploadBinding
import com.selrario.main.util.DialogUtil
import com.selrario.main.util.UploadDialog
import com.selrario.main.vm.UploadViewModel
import com.selrario.web.WebActivity
import com.rxlife.coroutine.RxLifeScope
import kotlinx.coroutines.launch
import log.Logger

class UploadFragment : BaseLazyVmFragment<FragmentUploadBinding>() {
    /**
     * Set only by the upload success callbacks, so both stay null until an upload finishes;
     * `uploadPaper` passes them on unchecked.
     */
    private var thumb: UploadFileInfo? = null
    private var videoFile: UploadFileInfo? = null
    /**
     * Zero means no category has been picked, and the submit check depends on that.
     */
    private var classifyId: Long = 0
    private var paperPath = ""
    /**
     * The payment listener sets 1 for free and 3 for watching an ad.
     */
    private var paymentType = 1
    private var contact = ""
    private var wallpaperType = 1
    private lateinit var classifyPicker: OptionsPickerView<ChannelItem>
    /**
     * Comma-joined tag texts, for example "a,b"; an empty string blocks submit.
     */
    private var tags: String = ""
    private lateinit var uploadVM: UploadViewModel
    override fun getStatusBarView(): View {
        return binding.topBar.statusView
    }

    /**
     * `initView` runs first so every listener is in place before the upload and category loading
     * start.
     */
    override fun onLazyLoad() {
        initView()
        uploadFile()
        loadClassify()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_upload
    }

    override fun init(savedInstanceState: Bundle?) {
        // A missing argument or bundle falls back to an empty path and type 1.
        paperPath = arguments?.getString("uploadPaperPath", "") ?: ""
        wallpaperType = arguments?.getInt("wallpaperType", 1) ?: 1
        binding.topBar.tvTitle.text =
            ResourceHelper.instance.getString(mContext, R.string.upload_wallpaper)
        binding.topBar.ivBack.clickNoRepeat {
            goBack()
        }
    }

    override fun onInit() {
        uploadVM = getFragmentViewModel(UploadViewModel::class.java)
    }

    private fun loadClassify() {
        lifecycleScope.launch {
            // The first list from the callback feeds the picker and the second is ignored, so
            // `classifyPicker` exists only after this callback has run.
            uploadVM.loadClassify { opts1, _ ->
                initClassifyPicker(opts1)
            }
        }
    }

    private fun initClassifyPicker(items: List<ChannelItem>) {
        // `options1` indexes the same `items` list given to `setPicker`, so a selection writes
        // both the label and `classifyId`.
        classifyPicker = OptionsPickerBuilder(mContext, OnOptionsSelectListener { options1, _, _, _ ->
            val i = items[options1]
            binding.tvClassify.text = i.name
            classifyId = i.id
        }
        ).setLayoutRes(R.layout.pickerview_wallpaper_channel_options, CustomListener { v ->
            val tvFinish = v.findViewById<TextView>(R.id.tvFinish)
            tvFinish.clickNoRepeat {
                // `returnData` fires the select listener with the current wheel position, so it
                // has to come before `dismiss`.
                classifyPicker.returnData()
                classifyPicker.dismiss()
            }
        })
            .setDividerColor(
                ResourceHelper.instance.getColor(
                    mContext,
                    R.color.color_000000_alpha100
                )
            )
            .setOutSideCancelable(true)
            .build()
        classifyPicker.setPicker(items)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        binding.ivCover.loadUrl(mContext, paperPath)
        binding.rlClassify.clickNoRepeat {
            val list = uploadVM.classifyList.value
            // An empty or unloaded list triggers a reload instead of `show`, because the picker is
            // not built until loading succeeds.
            if (list.isNullOrEmpty()) {
                loadClassify()
            } else {
                classifyPicker.show()
            }
        }

        binding.rlContact.clickNoRepeat {
            UploadDialog.showInputContactDialog(mActivity) {
                // Each dialog result replaces the contact outright; it is not appended.
                contact = it
                binding.tvContact.text = contact
            }
        }

        // Once the name field is full, let it scroll instead of its parent
        binding.etWallpaperName.setOnTouchListener { v, event ->
            if (binding.etWallpaperName.lineCount >= binding.etWallpaperName.maxLines) {
                v.parent.requestDisallowInterceptTouchEvent(true)
                if (event.action == MotionEvent.ACTION_UP) {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            false
        }
        binding.rlTag.clickNoRepeat {
            // The current tags are read back from each chip's `tvTag`, so the dialog opens
            // prefilled.
            val list = arrayListOf<String>()
            val size = binding.flowTag.childCount
            if (size > 0) {
                for (i in 0 until size) {
                    val item = binding.flowTag.getChildAt(i)
                    val tvTag = item.findViewById<TextView>(R.id.tvTag)
                    list.add(tvTag.text.toString())
                }
            }
            UploadDialog.showAddTagsDialog(mActivity, list) { tagList ->
                binding.flowTag.removeAllViews()
                // Tags are joined with a trailing comma that is then trimmed, for example
                // ["a","b"] gives "a,b," and then "a,b". An empty result leaves `tags` as "".
                val buffer = StringBuilder()
                tagList.forEach {
                    buffer.append(it)
                    buffer.append(",")
                    val tag = Utils.instance.addTagView(
                        mContext,
                        it
                    ) { childView ->
                        binding.flowTag.removeView(childView)
                        // Removing a chip rebuilds `tags` from the chips that remain, which keeps
                        // the string matching what is shown.
                        tags = (0 until binding.flowTag.childCount).joinToString(",") { index ->
                            binding.flowTag.getChildAt(index)
                                .findViewById<TextView>(R.id.tvTag).text.toString()
                        }
                    }
                    binding.flowTag.addView(tag)
                }
                if (buffer.isNotEmpty() && buffer.endsWith(",")) {
                    buffer.deleteCharAt(buffer.length - 1)
                }
                tags = buffer.toString()
            }
        }

        binding.paymentTypeGroup.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.rbFree) {
                paymentType = 1
            } else if (checkedId == R.id.rbPayment) {
                // Choosing paid opens a dialog, and both of its callbacks check `rbFree` again.
                // That re-fires this listener with the free option, so `paymentType` becomes 1.
                UploadDialog.showIdentifyUpDialog(mContext, {
                    toast("认证")
                    binding.rbFree.isChecked = true
                }, {
                    binding.rbFree.isChecked = true
                })
            } else if (checkedId == R.id.rbWatchAd) {
                paymentType = 3
            }
        }

        binding.tvSubmit.clickNoRepeat {
            val wallPaperNameLen = binding.etWallpaperName.text.toString().length
            // The first failing check shows its tip and returns, and only a form that passes every
            // check reaches `uploadPaper`.
            when {
                wallPaperNameLen == 0 -> {
                    toast(
                        ResourceHelper.instance.getString(
                            mContext,
                            R.string.wallpaper_name_empty_tip
                        )
                    )
                    return@clickNoRepeat
                }

                contact.isEmpty() -> {
                    toast(ResourceHelper.instance.getString(mContext, R.string.contact_empty_tip))
                    return@clickNoRepeat
                }

                classifyId == 0L -> {
                    toast(
                        ResourceHelper.instance.getString(
                            mContext,
                            R.string.choose_wallpaper_classify_tip
                        )
                    )
                    return@clickNoRepeat
                }

                tags.isEmpty() -> {
                    toast(ResourceHelper.instance.getString(mContext, R.string.add_wallpaper_tag_tip))
                    return@clickNoRepeat
                }

                !binding.cbAgree.isChecked -> {
                    toast(ResourceHelper.instance.getString(mContext, R.string.agree_first_tip))
                    return@clickNoRepeat
                }

                else -> {

                }
            }
            uploadPaper()
        }

        binding.ivPaymentHelp.clickNoRepeat {
            val bundle = Bundle()
            // The page address is passed under the "webLink" key to the opened web screen.
            bundle.putString("webLink", "https://app.example/money/payWallpaperTips")
            navigateToWithBundle(WebActivity::class.java, bundle)
        }

        binding.tvSigningAgreement.clickNoRepeat {
            val bundle = Bundle()
            bundle.putString(
                "webLink",
                "https://app.example/author/authorPrivacy"
            )
            navigateToWithBundle(WebActivity::class.java, bundle)
        }
    }

    private fun uploadFile() {
        if (paperPath.isNotEmpty()) {
            // The video path returns both a thumb and a video; the image path returns only a
            // thumb, so `videoFile` stays null there.
            if (wallpaperType == 2) {
                RxLifeScope().launch({
                    uploadVM.uploadVideoPaperFile(
                        this,
                        paperPath,
                        {
                            Logger.tag("APS").debug("upload---progress--$it")
                            // Each progress callback moves the upload view, and a finished upload
                            // hides it.
                            binding.upv.setProgress(it.progress)
                        },
                        { thumbFile, videoFile ->
                            binding.upv.visibility = View.GONE
                            thumb = thumbFile
                            this@UploadFragment.videoFile = videoFile
                        })
                }, {
                    // Upload failures are only shown; `thumb` and `videoFile` keep their earlier
                    // values.
                    it.show()
                })
            } else {
                RxLifeScope().launch({
                    uploadVM.uploadImgPaperFile(
                        this,
                        paperPath,
                        {
                            val progress = it.progress
                            Logger.tag("APS").debug("upload---progress--$it")
                            binding.upv.setProgress(progress)
                        },
                        { thumbFile ->
                            binding.upv.visibility = View.GONE
                            thumb = thumbFile
                        })
                }, {
                    it.show()
                })
            }
        }
    }

    private fun uploadPaper() {
        // With no logged-in user it returns silently, with no loading indicator and no message.
        val userInfo = sharedViewModel.userLiveData.value ?: return
        RxLifeScope().launch({
            showLoading()
            // The category id is passed as a string, and the last argument is a fixed 0.
            uploadVM.publishWork(
                thumb,
                videoFile,
                userInfo.uid,
                userInfo.token,
                binding.etWallpaperName.text.toString(),
                wallpaperType,
                tags,
                classifyId.toString(),
                paymentType,
                0
            )
            hideLoading()
            // The event and the back navigation wait for the success dialog's callback.
            DialogUtil.uploadSuccessDialog(mContext) {
                // Posts an empty string on "myPaperUploadEvent" for anyone listening for new
                // uploads.
                LiveEventBus.get<String>("myPaperUploadEvent")
                    .post("")
                goBack()
            }
        }, {
            // On failure the loading indicator is hidden before the error is shown, so the form
            // stays usable.
            hideLoading()
            it.show()
        })
    }
}
