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
    private fun image() = File(RuntimeEnvironment.getApplication().cacheDir, "pick.png").apply { writeBytes(ByteArray(64) { it.toByte() }) }

    private fun typeInto(dialogInput: Int, text: String) {
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(dialogInput).setText(text)
        FeedsTestSupport.tap(dialog.findViewById<TextView>(R.id.tvFinish))
    }

    @Test
    fun uploadFormChecksThenPublishesToTheUsersWorks() {
        val fragment = FeedsTestSupport.host(UploadFragment().apply {
            arguments = Bundle().apply { putString("uploadPaperPath", image().path); putInt("wallpaperType", 1) }
        }, FeedsTestSupport.user("u6"))
        val b = fragment.binding
        FeedsTestSupport.tap(b.tvSubmit)
        assertEquals(fragment.getString(R.string.wallpaper_name_empty_tip), ShadowToast.getTextOfLatestToast())
        b.etWallpaperName.setText("我的壁纸")
        FeedsTestSupport.tap(b.tvSubmit)
        assertEquals(fragment.getString(R.string.contact_empty_tip), ShadowToast.getTextOfLatestToast())
        FeedsTestSupport.tap(b.rlContact)
        typeInto(R.id.etInput, "qq 123")
        // a tap before the categories have arrived fetches them again; the picker opens once they are in
        val contactDialog = ShadowDialog.getLatestDialog()
        FeedsTestSupport.waitUntil { FeedsTestSupport.tap(b.rlClassify); ShadowDialog.getLatestDialog() !== contactDialog }
        FeedsTestSupport.tap(ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvFinish))
        assertEquals("Scenery", b.tvClassify.text.toString())
        FeedsTestSupport.tap(b.rlTag)
        val tags = ShadowDialog.getLatestDialog()
        tags.findViewById<EditText>(R.id.etInputTag).apply { setText("星空"); onEditorAction(EditorInfo.IME_ACTION_NEXT) }
        FeedsTestSupport.tap(tags.findViewById<TextView>(R.id.tvFinish))
        b.paymentTypeGroup.check(R.id.rbWatchAd)
        FeedsTestSupport.tap(b.tvSubmit)
        assertEquals(fragment.getString(R.string.agree_first_tip), ShadowToast.getTextOfLatestToast())
        b.cbAgree.isChecked = true
        FeedsTestSupport.waitUntil { b.upv.visibility != android.view.View.VISIBLE }
        FeedsTestSupport.tap(b.tvSubmit)
        FeedsTestSupport.waitUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tvKnow) != null }
        assertTrue(StandInServer.state("wallpapers").contains("我的壁纸"))
        val stored = StandInServer.state("wallpapers").substringAfter("我的壁纸")
        assertTrue(stored.contains("\"authorid\": \"u6\""))
        assertTrue(stored.contains("\"payType\": 3"))
    }

    @Test
    fun reportSendsEvidenceImageTextAndContact() {
        val fragment = FeedsTestSupport.host(TortFragment().apply {
            arguments = Bundle().apply { putLong("wallpaperId", 101L) }
        }, FeedsTestSupport.user("u7"))
        val b = fragment.binding
        FeedsTestSupport.tap(b.tvSubmit)
        assertEquals(fragment.getString(R.string.evidenceInputEmptyTip), ShadowToast.getTextOfLatestToast())
        b.etEvidence.setText("盗用了我的作品")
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
}
