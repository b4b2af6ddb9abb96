package app.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import app.webview.AppWebViewClient
import app.webview.HeaderInterceptor
import app.webview.HttpCallback
import app.webview.JsBridgeChromeClient
import com.evvolin.app.data.entity.FriendSearchEntity
import com.evvolin.app.util.AccountStore
import okhttp3.FormBody
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import kotlin.reflect.full.memberProperties

/**
 * Talks to the server for a screen. Web mode (holder only) loads [url] into [webView]; request mode
 * sends a request and hands the JSON reply to the success function or the failure to the error function,
 * on OkHttp's thread.
 */
class AppHelper(
    @JvmField val holder: Activity?,
    success: ((JSONObject) -> Any?)?,
    error: ((Int, String?) -> Any?)?
) {
    constructor(holder: Activity?) : this(holder, null, null)

    @JvmField val onSuccess: (JSONObject) -> Any? = { json -> success?.invoke(json) }
    @JvmField val onError: (Int, String?) -> Any? = { code, message -> error?.invoke(code, message) }

    var webView: WebView? = null
    var url: String = ""

    fun loadWebView() {
        val view = webView ?: return
        view.settings.javaScriptEnabled = true
        view.settings.domStorageEnabled = true
        view.webViewClient = AppWebViewClient(this)
        view.webChromeClient = JsBridgeChromeClient(0, this)
        view.loadUrl(url)
    }

    fun postForm(form: FormBody.Builder, url: String) = send(Request.Builder().url(url).post(form.build()), 0)

    fun postMultipartBody(body: MultipartBody.Builder, url: String) = send(Request.Builder().url(url).post(body.build()), 1)

    fun fetchData(url: String) = send(Request.Builder().url(url).get(), 2)

    fun blockUser(uid: String) = profileAction(uid, "Block")

    fun reportUser(uid: String) = profileAction(uid, "Report")

    fun unblockUser(uid: String) = profileAction(uid, "BlockCancel")

    /** Sends the search conditions; values whose text is empty or "0" are left out. */
    fun sendProfileList(entity: FriendSearchEntity) {
        val form = FormBody.Builder()
        for (property in FriendSearchEntity::class.memberProperties) {
            val value = property.get(entity).toString()
            if (value.isEmpty() || value == "0") continue
            form.add(property.name, value)
        }
        postForm(form, String.format("https://service.example/App/ProfileList/%s", AccountStore[holder!!].userId))
    }

    fun setToken(context: Context, token: String) {
        postForm(FormBody.Builder().add("token", token), String.format("https://service.example/App/Token/%s/Set", AccountStore[context].userId))
    }

    private fun profileAction(uid: String, action: String) {
        postForm(FormBody.Builder().add("tui", uid), String.format("https://service.example/App/ProfileView/%s/%s", AccountStore[holder!!].userId, action))
    }

    private fun send(request: Request.Builder, kind: Int) {
        client.newCall(request.build()).enqueue(HttpCallback(this, kind))
    }

    companion object {
        private val client: OkHttpClient = OkHttpClient.Builder().addInterceptor(HeaderInterceptor()).build()

        /**
         * True when the WebView may load the url itself: a page of the same host as the helper's page.
         * Any other link is handed to another app.
         */
        @JvmStatic
        fun openUrl(helper: AppHelper, url: String): Boolean {
            val uri = Uri.parse(url)
            if (uri.host != null && uri.host == Uri.parse(helper.url).host) {
                return true
            }
            helper.holder?.startActivity(Intent(Intent.ACTION_VIEW, uri))
            return false
        }
    }
}
