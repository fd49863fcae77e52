package com.selrario.main.upload

import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import app.util.StandInServer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selrario.main.FeedsTestSupport
import com.selrario.main.R
import com.selrario.main.ui.upload.TortFragment
import com.selrario.main.ui.upload.UploadFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UploadTest {
    /**
     * Each call rewrites pick.png in the cache directory with 64 bytes counting up from 0, so the
     * path handed to a fragment always names an existing, non-empty file.
     */
    private fun image() = File(RuntimeEnvironment.getApplication().cacheDir, "pick.png").apply { writeBytes(ByteArray(64) { it.toByte() }) }

    /**
     * Fills the EditText with the given id in the latest dialog, then taps that dialog's tvFinish.
     * Call it right after the tap that opens the dialog, because it acts on whichever dialog
     * opened last.
     */
    private fun typeInto(dialogInput: Int, text: String) {
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(dialogInput).setText(text)
        FeedsTestSupport.tap(dialog.findViewById<TextView>(R.id.tvFinish))
    }

    @Test
    fun uploadFormChecksThenPublishesToTheUsersWorks() {
        val fragment = FeedsTestSupport.host(UploadFragment().apply {
            // The fragment reads the picked file from uploadPaperPath; this test also passes
            // wallpaperType 1, which the second upload test leaves out.
            arguments = Bundle().apply { putString("uploadPaperPath", image().path); putInt("wallpaperType", 1) }
        }, FeedsTestSupport.user("u6"))
        val b = fragment.binding
        // Each submit stops at the first empty field: with nothing filled, the toast is the name
        // tip; once a name is set, it is the contact tip. The order of the toasts pins the order
        // of the checks.
        FeedsTestSupport.tap(b.tvSubmit)
        assertEquals(fragment.getString(R.string.wallpaper_name_empty_tip), ShadowToast.getTextOfLatestToast())
        b.etWallpaperName.setText("我的壁纸")
        FeedsTestSupport.tap(b.tvSubmit)
        assertEquals(fragment.getString(R.string.contact_empty_tip), ShadowToast.getTextOfLatestToast())
        FeedsTestSupport.tap(b.rlContact)
        typeInto(R.id.etInput, "qq 123")
        // a tap before the categories have arrived fetches them again; the picker opens once they are in
        val contactDialog = ShadowDialog.getLatestDialog()
        // The identity check (!==) against the contact dialog matters, because getLatestDialog
        // keeps returning that dialog until the picker replaces it. Each waitUntil round repeats
        // the tap.
        FeedsTestSupport.waitUntil { FeedsTestSupport.tap(b.rlClassify); ShadowDialog.getLatestDialog() !== contactDialog }
        // Finishing without a choice keeps the picker's first entry, which the next line expects
        // to be "Scenery".
        FeedsTestSupport.tap(ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvFinish))
        assertEquals("Scenery", b.tvClassify.text.toString())
        FeedsTestSupport.tap(b.rlTag)
        val tags = ShadowDialog.getLatestDialog()
        // Setting the text alone adds nothing; IME_ACTION_NEXT is what sends the typed tag to the
        // form.
        tags.findViewById<EditText>(R.id.etInputTag).apply { setText("星空"); onEditorAction(EditorInfo.IME_ACTION_NEXT) }
        FeedsTestSupport.tap(tags.findViewById<TextView>(R.id.tvFinish))
        // The stored work later has to show payType 3 for this radio button.
        b.paymentTypeGroup.check(R.id.rbWatchAd)
        FeedsTestSupport.tap(b.tvSubmit)
        // With every other field filled, the agreement checkbox is the last check left before
        // submitting.
        assertEquals(fragment.getString(R.string.agree_first_tip), ShadowToast.getTextOfLatestToast())
        b.cbAgree.isChecked = true
        // The submit waits until upv has left VISIBLE, so the publish goes out only after the
        // picked image's upload view has gone.
        FeedsTestSupport.waitUntil { b.upv.visibility != android.view.View.VISIBLE }
        FeedsTestSupport.tap(b.tvSubmit)
        // A dialog with a tvKnow view appearing is taken as a successful publish; ?. covers the
        // time before any dialog exists.
        FeedsTestSupport.waitUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tvKnow) != null }
        assertTrue(StandInServer.state("wallpapers").contains("我的壁纸"))
        // Only the text after this work's name is searched, so authorid and payType are checked on
        // this work's fields.
        val stored = StandInServer.state("wallpapers").substringAfter("我的壁纸")
        assertTrue(stored.contains("\"authorid\": \"u6\""))
        assertTrue(stored.contains("\"payType\": 3"))
    }

    /** Fills every field of the upload form; the tag dialog gets [tags] one by one, each sent with Next. */
    private fun fillUploadForm(b: com.selrario.main.databinding.FragmentUploadBinding, name: String, vararg tags: String) {
        b.etWallpaperName.setText(name)
        FeedsTestSupport.tap(b.rlContact)
        typeInto(R.id.etInput, "qq 123")
        val contactDialog = ShadowDialog.getLatestDialog()
        FeedsTestSupport.waitUntil { FeedsTestSupport.tap(b.rlClassify); ShadowDialog.getLatestDialog() !== contactDialog }
        FeedsTestSupport.tap(ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvFinish))
        FeedsTestSupport.tap(b.rlTag)
        val dialog = ShadowDialog.getLatestDialog()
        // Every tag goes through the same etInputTag, and Next is sent after each one, so an empty
        // string checks whether an empty tag is refused.
        tags.forEach { dialog.findViewById<EditText>(R.id.etInputTag).apply { setText(it); onEditorAction(EditorInfo.IME_ACTION_NEXT) } }
        FeedsTestSupport.tap(dialog.findViewById<TextView>(R.id.tvFinish))
        // The pay type is left at the form's default.
        b.cbAgree.isChecked = true
    }

    @Test
    fun emptyTagIsNotAddedAndARemovedTagChipIsNotPublished() {
        val fragment = FeedsTestSupport.host(UploadFragment().apply {
            arguments = Bundle().apply { putString("uploadPaperPath", image().path) }
        }, FeedsTestSupport.user("u9"))
        val b = fragment.binding
        // Of the three tags, the empty first one is expected to be dropped, so "星空" and "海" become
        // the only chips.
        fillUploadForm(b, "夜空", "", "星空", "海")
        assertEquals(2, b.flowTag.childCount)
        // Tapping the second chip's tvTag removes it, so the published searLabel is expected to
        // hold only the first tag.
        FeedsTestSupport.tap(b.flowTag.getChildAt(1).findViewById<TextView>(R.id.tvTag))
        FeedsTestSupport.waitUntil { b.upv.visibility != android.view.View.VISIBLE }
        FeedsTestSupport.tap(b.tvSubmit)
        FeedsTestSupport.waitUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tvKnow) != null }
        // This is a plain text match, so the JSON spacing after the colon has to match the
        // server's output exactly.
        assertTrue(StandInServer.state("wallpapers").substringAfter("夜空").contains("\"searLabel\": [\"星空\"]"))
    }

    @Test
    fun refusedPublishHidesTheLoadingDialog() {
        // the picked file is gone, so its upload fails and the server refuses a work without files
        val fragment = FeedsTestSupport.host(UploadFragment().apply {
            // gone.png is never written here; only its path is passed to the fragment.
            arguments = Bundle().apply { putString("uploadPaperPath", File(RuntimeEnvironment.getApplication().cacheDir, "gone.png").path) }
        }, FeedsTestSupport.user("u10"))
        fillUploadForm(fragment.binding, "没有文件", "星空")
        FeedsTestSupport.tap(fragment.binding.tvSubmit)
        // The test only waits for the loading dialog to close; then it checks that the refused
        // work never reached the stored wallpapers.
        FeedsTestSupport.waitUntil { !fragment.loadingDialog.isShowing }
        assertFalse(StandInServer.state("wallpapers").contains("没有文件"))
    }

    @Test
    fun reportSendsEvidenceImageTextAndContact() {
        val fragment = FeedsTestSupport.host(TortFragment().apply {
            // The wallpaperId 101 is expected back in the report as the string "101" under
            // backContentId.
            arguments = Bundle().apply { putLong("wallpaperId", 101L) }
        }, FeedsTestSupport.user("u7"))
        val b = fragment.binding
        // With nothing filled, the evidence text is the first thing checked.
        FeedsTestSupport.tap(b.tvSubmit)
        assertEquals(fragment.getString(R.string.evidenceInputEmptyTip), ShadowToast.getTextOfLatestToast())
        b.etEvidence.setText("盗用了我的作品")
        // The evidence image reaches the fragment as a path posted on chooseTortImgEvent, the way
        // a picked image would arrive.
        LiveEventBus.get<String>("chooseTortImgEvent").post(image().path)
        FeedsTestSupport.tap(b.rlContact)
        typeInto(R.id.etInput, "mail@example")
        // the evidence image's upload has finished when its progress line hides again
        FeedsTestSupport.waitUntil { b.tvLoadingProgress.visibility == android.view.View.GONE }
        FeedsTestSupport.tap(b.tvSubmit)
        FeedsTestSupport.waitUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tvKnow) != null }
        assertTrue(StandInServer.state("reports").contains("盗用了我的作品"))
        assertTrue(StandInServer.state("reports").contains("\"backContentId\": \"101\""))
    }

    @Test
    fun failedReportHidesLoadingAndAFailedNewEvidenceUploadLeavesNoEvidence() {
        // No arguments, so this report carries no wallpaperId.
        val fragment = FeedsTestSupport.host(TortFragment(), FeedsTestSupport.user("u11"))
        val b = fragment.binding
        b.etEvidence.setText("换了证据")
        LiveEventBus.get<String>("chooseTortImgEvent").post(image().path)
        FeedsTestSupport.tap(b.rlContact)
        typeInto(R.id.etInput, "mail@example")
        FeedsTestSupport.waitUntil { b.tvLoadingProgress.visibility == android.view.View.GONE }
        // the server can't be reached while the report is sent
        val server = System.getProperty(app.util.ApiClient.SERVER_PROPERTY)
        System.setProperty(app.util.ApiClient.SERVER_PROPERTY, "http://127.0.0.1:9/")
        try {
            FeedsTestSupport.tap(b.tvSubmit)
            // Only the loading dialog closing is awaited; the report has to end up absent from the
            // server, as the last line checks.
            FeedsTestSupport.waitUntil { !fragment.loadingDialog.isShowing }
        } finally {
            System.setProperty(app.util.ApiClient.SERVER_PROPERTY, server)
        }
        // a second evidence image whose upload fails replaces the first one's upload
        LiveEventBus.get<String>("chooseTortImgEvent").post(File(RuntimeEnvironment.getApplication().cacheDir, "gone.png").path)
        // The progress line hides again once the failed upload of the missing file ends.
        FeedsTestSupport.waitUntil { b.tvLoadingProgress.visibility == android.view.View.GONE }
        FeedsTestSupport.tap(b.tvSubmit)
        // Although the first image uploaded, the failed second pick is expected to leave no
        // evidence image, so submitting stops at the image tip.
        assertEquals(fragment.getString(R.string.evidenceImgEmptyTip), ShadowToast.getTextOfLatestToast())
        assertTrue(!StandInServer.state("reports").contains("换了证据"))
    }
}
