/*
 * Backs a paged list of charging items. loadPageList fetches 15 items per page through ApiClient
 * and PageListParser, then posts the page to pages, or the error text to errorMessage along with a
 * toast. downloadResource saves each resource URL of an item, and downloadingIds tracks which
 * items are still in progress so that previewCharging is set only once none remain. getConfigInfo
 * reads a JSON file on the IO dispatcher and returns its top and textColor as strings.
 */
package com.selrario.main.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.ApiEndpoints
import app.util.DownloadConfig
import app.util.ApiClient
import com.selrario.app.common.downloadSourceFile
import com.selrario.app.common.getErrorMsg
import com.selrario.app.common.toast
import com.selrario.app.network.entity.PageList
import com.selrario.app.network.parser.ResponseParser
import com.selrario.app.utils.Utils
import com.selrario.main.bean.Charging
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import rxhttp.awaitResult
import rxhttp.toParser
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import org.json.JSONObject

class ChargingViewModel: ViewModel() {
    /**
     * 数据集
     */
    var pages: MutableLiveData<PageList<List<Charging>>> = MutableLiveData()

    /**
     * 异常事件
     */
    var errorMessage: MutableLiveData<String> = MutableLiveData()

    /**
     * Starting the same item twice adds its id twice, and each finished download removes only one
     * entry.
     */
    private val downloadingIds= arrayListOf<Long>()
    var previewCharging:MutableLiveData<Charging> = MutableLiveData()
    suspend fun downloadResource(charging: Charging) {
        downloadingIds.add(charging.backLockScreenId)
        // Example: id 7 gives CHARGING_DIR + "7/", so each file lands at CHARGING_DIR/7/<base name
        // of its url>.
        val targetDir = DownloadConfig.CHARGING_DIR + charging.backLockScreenId + File.separator
        for (url in charging.resourceUrl) {
            val dst = "${targetDir}${Utils.getBaseFileName(url)}"
            val file = downloadSourceFile(dst, url)
            Logger.tag("APS").d("download----${file}")
        }
        downloadingIds.remove(charging.backLockScreenId)
        // 所有下载都结束后，预览最后一次结束的item
        if (downloadingIds.isEmpty()){
            previewCharging.value = charging
            Logger.tag("APS").d("跳转最后一次结束的item预览--${charging.backLockScreenId}")
        }

    }
    // 读取指定路径下的json配置文件，获取背面高度和文字颜色
    suspend fun getConfigInfo(configPath: String): List<String> = withContext(Dispatchers.IO) {
        val jsonInfo = ArrayList<String>()
        // Any failure, such as an unreadable file or a missing key, returns the list empty,
        // because both adds come after both reads.
        return@withContext try {
            val fis = FileInputStream(configPath)
            val sb = StringBuilder()
            val isr = InputStreamReader(fis)      // 解码
            val br = BufferedReader(isr)

            var line: String?
            while (br.readLine().also { line = it } != null) {
                sb.append(line)
            }
            br.close()
            isr.close()
            fis.close()

            val jsonStr: String = sb.toString()
            val configJson = JSONObject(jsonStr)
            val top= configJson.getInt("top")
            val textColor= configJson.getString("textColor")
            // Callers read the values by position: index 0 is top as text, index 1 is the color.
            jsonInfo.add(0,top.toString())
            jsonInfo.add(1, textColor)
            return@withContext jsonInfo
        } catch (e: Exception) {
            e.printStackTrace()
            jsonInfo
        }
    }
    /**
     * 分页获取列表
     * @param page 页码
     */
    suspend fun loadPageList(page: Int){
        // pages is set only on success, and failures end up in customResult and are handled below.
        val customResult: Result<PageList<List<Charging>>> =  ApiClient.get(ApiEndpoints.lockByPagePath)
            .add("pageCurrent",page)
            .add("limit",15)
            .toParser(
                PageListParser()
            ).awaitResult {
                pages.value = it
            }
        customResult.onFailure {
            errorMessage.value =   getErrorMsg(it)
            toast(getErrorMsg(it))
        }
    }

    class PageListParser : ResponseParser<PageList<List<Charging>>>() {}

}
