/*
 * Keeps the research lookup's connector lists. loadConnectors sends four requests in parallel, one
 * per connector type; when the last one answers, it replaces all the lists at once and seeds each
 * tab's selection with the default connectors found in that tab's list. The setters copy what a
 * tab passes in. The getters return the held lists themselves, so a caller's changes to them show
 * up here.
 */
package com.app.knimbusnewapp.vm

import androidx.lifecycle.ViewModel
import com.app.knimbusnewapp.models.ConnectorsForAdvanceSearchResponse
import com.app.knimbusnewapp.models.ConnectorsForAdvanceSearchResponse.Connector
import com.app.knimbusnewapp.network.ApiManager
import com.app.knimbusnewapp.service.ApiService
import com.app.knimbusnewapp.util.AppConstant
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The research lookup's connectors, shared by its tabs: the organisation's connectors (all, open,
 * subscribed), its default selection, and each tab's current selection.
 */
class ResearchVM : ViewModel() {
    /**
     * Lists are replaced whole by loadConnectors and never cleared. Until a load finishes, the
     * getters return the previous load's lists or empty ones.
     */
    private var allList = ArrayList<Connector>()
    private var openList = ArrayList<Connector>()
    private var subscribedList = ArrayList<Connector>()
    private var defaultList = ArrayList<Connector>()
    private var selAllList = ArrayList<Connector>()
    private var selOpenList = ArrayList<Connector>()
    private var selSubscribedList = ArrayList<Connector>()

    /** Set when the search is sent, so the tabs keep their selection as they pause. */
    var isSendSearch = false

    fun getAllList() = allList
    fun getAllOpenList() = openList
    fun getAllSubscribedList() = subscribedList
    fun getDefaultResearchList() = defaultList
    fun getSelAllList() = selAllList
    fun getSelOpenList() = selOpenList
    fun getSelSubscribedList() = selSubscribedList

    /**
     * The list is copied, so later changes to the caller's list leave the stored selection as it
     * was.
     */
    fun setAllSelectedList(list: ArrayList<Connector>) {
        selAllList = ArrayList(list)
    }

    fun setOpenSelectedList(list: ArrayList<Connector>) {
        selOpenList = ArrayList(list)
    }

    fun setSubscribedSelectedList(list: ArrayList<Connector>) {
        selSubscribedList = ArrayList(list)
    }

    /**
     * Loads the four lists (getConnectorsForAdvanceSearch by connectorType), then starts each
     * tab's selection at the default connectors it has and runs onLoaded on the main thread. A
     * list that can't be had stays empty.
     */
    fun loadConnectors(orgId: String?, loginId: String?, deviceId: String?, onLoaded: Runnable) {
        val service = ApiManager.getRetroFit().create(ApiService::class.java)
        // Each connectorType value gets a fresh list that only its own request fills. The map
        // keeps insertion order, but replies may arrive in any order.
        val lists = linkedMapOf("all" to ArrayList<Connector>(), "open" to ArrayList(), "subscribed" to ArrayList(), "default" to ArrayList())
        // This counts the requests still outstanding; done publishes only when it reaches zero.
        var left = lists.size
        for ((type, list) in lists) {
            // All four bodies carry the same ids; only connectorType differs.
            val body = Gson().toJson(mapOf("orgId" to orgId, "loginId" to loginId, "deviceId" to deviceId, "connectorType" to type))
            service.sendPostJsonRequest("getConnectorsForAdvanceSearch", body.toRequestBody("application/json".toMediaType()))
                .enqueue(object : Callback<ResponseBody> {
                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                        // A missing body, or a reply whose code is not KEY_CODE_100, adds nothing,
                        // so that type's list stays empty.
                        val reply = response.body()?.string()?.let { Gson().fromJson(it, ConnectorsForAdvanceSearchResponse::class.java) }
                        if (reply?.response?.responseCode == AppConstant.KEY_CODE_100) reply.data?.let { list.addAll(it) }
                        done()
                    }

                    // A failed request still counts down, so one unreachable list does not keep
                    // the others from being published.
                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) = done()

                    private fun done() {
                        // Every reply counts once, success or failure; only the last one to arrive
                        // goes past this line.
                        if (--left > 0) return
                        allList = lists.getValue("all")
                        openList = lists.getValue("open")
                        subscribedList = lists.getValue("subscribed")
                        defaultList = lists.getValue("default")
                        // A tab's selection is the default connectors that also appear in its
                        // list, compared with equals, in default order. For example, default [A,
                        // C] and open [B, C] give an open selection of [C].
                        selAllList = ArrayList(defaultList.filter { it in allList })
                        selOpenList = ArrayList(defaultList.filter { it in openList })
                        selSubscribedList = ArrayList(defaultList.filter { it in subscribedList })
                        onLoaded.run()
                    }
                })
        }
    }
}
