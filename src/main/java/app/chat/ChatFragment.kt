/*
 * Runs a chat screen for the uid passed in its arguments. On view creation it resets the shared
 * companion state, wires the message list, image and send controls, and posts a GetInfo form
 * request through AppHelper. startPolling, when called, applies the loaded chat info and schedules
 * ChatTimerTask on the shared Timer every chatInfo.interval seconds while the fragment is started;
 * onStop cancels that Timer and onStart replaces it. sendMessage posts a ChatEntity as a plain
 * form, or as multipart when it carries an image, and recordSend advances the send count kept both
 * in the companion and in SharedPreferences, possibly opening an advertisement popup. All of this
 * state lives in companion fields, so it is shared by every instance.
 */
package app.chat

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evvolin.app.util.AccountStore
import com.evvolin.app.handler.ChatAdapterListener
import app.callbacks.SendCompleteListener
import app.core.AppHelper
import app.imagepicker.ImagePickerViewModel
import app.input.FocusListener
import app.input.TouchListener
import app.model.ChatInfoData
import app.model.FadData
import com.evvolin.app.R
import com.evvolin.app.data.entity.ChatEntity
import com.evvolin.app.presentation.view.activity.MainActivity
import com.evvolin.app.presentation.view.activity.advertisement.AdvertisementPopupActivity
import fragment.BaseCacheFragment
import okhttp3.FormBody
import okhttp3.Headers.Companion.headersOf
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.util.Timer
import kotlin.reflect.full.memberProperties

class ChatFragment : BaseCacheFragment() {

    companion object {

        /**
         * Replaced with a blank ChatInfoData in each onViewCreated, which runs before onStart
         * reads it; an interval of 0 means no polling.
         */
        lateinit var chatInfo: ChatInfoData

        /**
         * Shared polling timer. A cancelled java.util.Timer rejects new tasks, which is why
         * onViewCreated and onStart create a fresh one before scheduling.
         */
        lateinit var mTimer: Timer

        /**
         * Reset to empty in onViewCreated and copied into each outgoing ChatEntity as lt by
         * SendClickListener.
         */
        lateinit var lastTime: String

        /**
         * Set from the uid argument in onCreateView; sent as tu in the GetInfo form and in each
         * ChatEntity.
         */
        var uid = 0

        var message = ""

        /**
         * Send counter, loaded from CHAT_SEND_COUNT in onViewCreated and written back by
         * recordSend; SendClickListener sends count + 1 as sc.
         */
        var count = 0

        /**
         * Example: with count 4 and fadData carrying clear 1 and status 0, count becomes 5 and
         * then 0, no popup opens, and 0 is stored.
         */
        fun recordSend(fragment: ChatFragment, response: JSONObject) {
            // Any exception, such as a missing JSON key or requireContext throwing on a detached
            // fragment, is swallowed; if it happens before the write, count stays advanced in
            // memory but is not saved.
            try {
                // The body runs once: every path ends at a break, so the label only gives an early
                // exit from the fadData branch.
                active@ while (true) {
                    count++
                    if (response.has("fadData")) {
                        val fadData = response.getJSONObject("fadData")
                        // The reset comes after this call's increment, so clear 1 makes the stored
                        // count 0.
                        if (fadData.getInt("clear") == 1) {
                            count = 0
                        }
                        if (fadData.getInt("status") == 1) {
                            // Fields start empty before fillFromJson reads the fadData object into
                            // them.
                            var fad = FadData()
                            fad.title = ""
                            fad.message = ""
                            fad.fadUrl = ""
                            fad.imgUrl = ""
                            fad.fillFromJson(fadData)
                            val intent = Intent(
                                fragment.requireContext(),
                                AdvertisementPopupActivity::class.java
                            )
                            // putExtra needs a Parcelable or Serializable value here, so FadData
                            // must be one of them.
                            intent.putExtra("FAD_DATA_KEY", fad)
                            fragment.startActivity(intent)
                        } else {
                            break@active
                        }
                    }
                    break@active
                }
                // Same package-named preferences file that onViewCreated reads the count from.
                val sharedPreferences =
                    fragment.requireContext()
                        .getSharedPreferences(fragment.requireContext().packageName, Context.MODE_PRIVATE)
                val edit: SharedPreferences.Editor = sharedPreferences.edit()
                edit.putInt("CHAT_SEND_COUNT", count)
                edit.apply()
            } catch (ignored: Exception) { }
        }
    }

    /**
     * Scoped to this fragment; its bitmapData feeds PhotoCaptureCallback, and it launches the
     * picker on click and after a permission grant.
     */
    val viewModel: ImagePickerViewModel by viewModels()

    /**
     * Created in onViewCreated; startPolling hands it the thumbnail URL from chatInfo.
     */
    lateinit var chatAdapter: MultiViewAdapter

    /**
     * A fragment created without arguments fails here with IllegalStateException; arguments
     * without a uid key give 0 through getInt.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_chat, container, false)
        val bundle = this.arguments
        if (bundle != null) {
            uid = bundle.getInt("uid")
        } else {
            throw IllegalStateException("Fragment $this does not have any arguments.")
        }
        return root
    }

    override fun onStart() {
        super.onStart()
        // onStop cancelled the polling Timer: a kept view whose chat info has loaded polls again on a new one.
        if (view != null && chatInfo.interval != 0) {
            mTimer = Timer()
            // The period is interval seconds in milliseconds: an interval of 5 runs the task at
            // once and then every 5000 ms.
            mTimer.schedule(ChatTimerTask(this), 0, (chatInfo.interval * 1000).toLong())
        }
    }

    /**
     * chatInfo is replaced before setupToolbar runs at the end, so its nickname is empty there and
     * the toolbar title is left unchanged until startPolling.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // start with a fresh holder for picked images
        viewModel.reset()
        // Picked bitmaps reach PhotoCaptureCallback kind 1 through FunctionObserver, tied to the
        // view lifecycle so delivery stops when the view is destroyed.
        viewModel.bitmapData.observe(viewLifecycleOwner, FunctionObserver(PhotoCaptureCallback(this, 1), 0))
        view.findViewById<EditText>(R.id.edit_message)!!.onFocusChangeListener = FocusListener(2, this)
        // Interval 0 keeps onStart from polling until startPolling runs with loaded info.
        val chatInfo = ChatInfoData()
        chatInfo.status = 0
        chatInfo.message = ""
        chatInfo.nickname = ""
        chatInfo.thumbUrl = ""
        chatInfo.interval = 0
        ChatFragment.chatInfo = chatInfo
        // A new Timer replaces any that an earlier onStop cancelled.
        mTimer = Timer()
        lastTime = ""
        // The count resumes from preferences, starting at 0 on first use.
        count = requireContext().getSharedPreferences(
            requireContext().packageName, Context.MODE_PRIVATE).getInt("CHAT_SEND_COUNT", 0)
        chatAdapter = MultiViewAdapter(requireContext(), 0)
        chatAdapter.listener = ChatAdapterListener(this)
        // getView() already returns the view passed in here, so this lookup finds the same
        // RecyclerView as the one below.
        val messageList = getView()?.findViewById<RecyclerView>(R.id.view_messages)
        messageList?.adapter = chatAdapter
        view.findViewById<RecyclerView>(R.id.view_messages)!!.setOnTouchListener(TouchListener(2, this))
        // A grid with one column lays the messages out as a single vertical list.
        val layoutManager = GridLayoutManager(requireContext(), 1)
        getView()?.findViewById<RecyclerView>(R.id.view_messages)?.setLayoutManager(layoutManager)
        // Kind 0 makes this button open the image picker; kind 1, which sends a text message, is
        // set on the reload button in startPolling.
        view.findViewById<ImageView>(R.id.button_send)!!.setOnClickListener(SendClickListener(this, 0))
        (activity as MainActivity).showProgressOverlay()
        // Results of the GetInfo request go to PhotoCaptureCallback kind 0 and
        // ToastMessageCallback kind 0.
        val helper = AppHelper(requireActivity(),
            PhotoCaptureCallback(this, 0),
            ToastMessageCallback(this, 0)
        )
        val form = FormBody.Builder()
        form.add("tu", uid.toString())
        // The stored account's userId goes in the path; the form carries only tu.
        helper.postForm(form, String.format("https://api-host.example/App/Chat/%s/GetInfo", AccountStore[requireActivity()].userId))
        setupToolbar()
    }

    override fun setupToolbar() {
        (activity as MainActivity).setToolbarControls(true, false)
        (activity as MainActivity).hideNavIcons()
        // The title is set only once a nickname is known, which startPolling also sets directly.
        if (chatInfo.nickname.isNotEmpty()) {
            (activity as MainActivity).setToolbarTitle(chatInfo.nickname)
        }
        val pageRoot = activity?.findViewById<ConstraintLayout>(R.id.page_root)
        // The activity layout must contain page_root, or the non-null assertion throws.
        AccountStore.setLayoutStyle(pageRoot!!, R.color.earthy_field_click)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // The picker opens only when ImagePickerViewModel confirms the grant for this request.
        if (ImagePickerViewModel.isPermissionGranted(requestCode, permissions, grantResults)) {
            viewModel.launchImagePicker(requireActivity(), this)
        }
    }

    /**
     * Does nothing when the fragment is detached. The reply goes to SendCompleteListener kind 4
     * with this chat. Without upfile the entity is sent URL-encoded; with one it is sent
     * multipart.
     */
    fun sendMessage(chat: ChatEntity) {
        if (activity != null) {
            val helper = AppHelper(requireActivity(), SendCompleteListener(this, 4, chat), ToastMessageCallback(this, 1))
            if (chat.upfile == null) {
                val form = FormBody.Builder()
                // Every ChatEntity property is sent under its own name. Empty or null values and "0"
                // are dropped, so a zero sc or tu is never sent.
                for (member in ChatEntity::class.memberProperties) {
                    val key = member.name
                    // A null value becomes an empty string and so is dropped by the filter.
                    val value = member.get(chat)?.toString() ?: ""
                    if (value.isNotEmpty() && value != "0") {
                        form.add(key, value)
                    }
                }
                helper.postForm(form, String.format("https://api-host.example/App/Chat/%s", AccountStore[requireActivity()].userId))
            } else {
                val textType = "text/plain; charset=utf-8".toMediaType()
                val jpegType = "image/jpeg".toMediaType()
                val jpeg = ByteArrayOutputStream()
                // Quality 100 is the highest JPEG setting, so the image part is at full quality.
                chat.upfile!!.compress(Bitmap.CompressFormat.JPEG, 100, jpeg)
                val multiPart = MultipartBody.Builder()
                multiPart.setType(MultipartBody.FORM)
                for (member in ChatEntity::class.memberProperties) {
                    val key = member.name
                    val value = member.get(chat).toString()
                    // Same filter as the form path, with each field as a named text/plain part; the
                    // image goes in its own part below.
                    if (value.isNotEmpty() && value != "0" && key != "upfile") {
                        val headers = headersOf("Content-Disposition", "form-data; name=\"$key\"")
                        val body = value.toRequestBody(textType)
                        multiPart.addPart(headers, body)
                    }
                }
                // The image part is added last, as the file of the upfile field.
                multiPart.addFormDataPart("upfile", "upfile.jpg", jpeg.toByteArray().toRequestBody(jpegType))
                // Same endpoint as the form path; only the body type differs.
                helper.postMultipartBody(multiPart, String.format("https://api-host.example/App/Chat/%s", AccountStore[requireActivity()].userId))
            }
        }
    }

    /**
     * Applies the loaded chatInfo to the toolbar and adapter, starts polling if the fragment is
     * started, and enables the reload button as a text send.
     */
    fun startPolling() {
        (activity as MainActivity).setToolbarTitle(chatInfo.nickname)
        chatAdapter.pendingUrl = chatInfo.thumbUrl
        // A reply that comes while the fragment is stopped leaves the start to onStart.
        if (chatInfo.interval != 0 && lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            // Polls at once, then every interval seconds, on the timer that onViewCreated or
            // onStart created.
            mTimer.schedule(ChatTimerTask(this), 0, (chatInfo.interval * 1000).toLong())
        }
        getView()?.findViewById<ImageView>(R.id.button_reload)?.setOnClickListener(SendClickListener(this,1))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Picker results are handed to the view model, which publishes them through bitmapData.
        viewModel.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onStop() {
        super.onStop()
        // Stops the scheduled ChatTimerTask; the cancelled Timer is replaced in onStart.
        mTimer.cancel()
    }
}
