/*
 * Runs a runtime permission request from inside a fragment and reports each permission's result to
 * a callback supplied by the caller. requestPermission stores the items and the callback under the
 * request code, waits on the main thread until the fragment is added, and then fires the system
 * request. When PermissionHelper.isEnabled is true, it also schedules an explanation list to
 * appear 500 ms later. onRequestPermissionsResult writes each result back into the stored items,
 * invokes and forgets the callback, and removes the fragment. A mandatory permission denied while
 * no rationale may be shown takes a different path: the fragment opens a settings dialog and
 * removes itself without invoking the callback.
 */
package com.seldatra.android.common.util.permission

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.SimpleAdapter
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import com.seldatra.android.common.R
import com.seldatra.android.common.databinding.CmmLayoutRequestPermissionBinding
import com.seldatra.android.common.util.StatusBarUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PermissionFragment : Fragment() {

    /**
     * 消息变量
     */
    private val messageWhat = hashCode()

    /**
     * Set in onCreateView, so showPermissionList and hidePermissionList may only run after the
     * view exists.
     */
    private lateinit var binding: CmmLayoutRequestPermissionBinding

    /**
     * 请求权限的<requestCode ,PermissionItem>集合
     */
    private val pendingPermissions = HashMap<Int, List<PermissionItem>>()
    /**
     * Keyed by the same request code as pendingPermissions; requestPermission adds both entries
     * together and the normal result path removes both together.
     */
    private val pendingCallbacks = HashMap<Int, (List<PermissionItem>) -> Unit>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = CmmLayoutRequestPermissionBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Clearing both maps drops any request still in flight, so its callback is never invoked after
     * detach.
     */
    override fun onDetach() {
        pendingPermissions.clear()
        pendingCallbacks.clear()
        super.onDetach()
    }

    /**
     * May be called before the fragment is added, because the request waits for isAdded and is
     * silently dropped if that never happens. Reusing a request code overwrites the earlier items
     * and callback.
     */
    fun requestPermission(
        permissions: List<PermissionItem>, requestCode: Int,
        callback: (List<PermissionItem>) -> Unit
    ) {
        pendingPermissions[requestCode] = permissions
        pendingCallbacks[requestCode] = callback

        // 异步优化等待
        CoroutineScope(Dispatchers.Main).launch {
            waitFragmentReady()
            // Checks isAdded again because waitFragmentReady can give up while the fragment is
            // still not added.
            if (!isAdded) {
                return@launch
            }
            mUiHandler.post {
                // Queued before the system request so the list can appear 500 ms after the request
                // starts. If the results have already been handled by then, the map entry is gone
                // and nothing is shown.
                scheduleUpdate(requestCode)
                // Checked again because the fragment may have been removed between the coroutine's
                // check and this posted block.
                if (isAdded) {
                    val ps = ArrayList<String>(permissions.size)
                    for (item in permissions) {
                        ps.add(item.permission)
                    }
                    // The results return to this fragment's onRequestPermissionsResult under the
                    // same request code.
                    requestPermissions(ps.toTypedArray(), requestCode)
                }
            }
        }
    }

    /**
     * Only items stored under requestCode whose permission name matches a returned entry are
     * updated. Result indices past the end of permissions are skipped.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        //授权结果保存到对应的PermissionItem，并判断是否颅内权限授权失败
        grantResults.forEachIndexed { index, grantResult ->
            permissions.getOrNull(index)?.let { perm ->
                pendingPermissions[requestCode]?.find { it.permission == perm }?.let {
                    // Stored as PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1), the values
                    // PermissionItem.isGranted reads.
                    it.grantResult = grantResult
                    // 拒绝结果
                    if (PackageManager.PERMISSION_DENIED == grantResult && it.isMustGranted) {
                        // With no activity returned, the method leaves here without invoking the
                        // callback or removing the map entries.
                        val activity = PermissionHelper.checkActivity(activity) ?: return
                        // 再次请求前view消失
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(
                                activity,
                                it.permission
                            )
                        ) {
                            // never ask again checked
                            it.grantResult = PackageManager.PERMISSION_DENIED - 10
                            // The item now holds -11 (PERMISSION_DENIED - 10), which sets this
                            // case apart from an ordinary -1 denial. The queued list display is
                            // cancelled before the settings dialog opens.
                            hidePermissionList()
                            // show settings dialog
                            showRationaleDialog(requireContext(), it)
                            dismiss()
                            // Returning here skips the callback, leaves this request's entries in
                            // both maps, and leaves any later results unprocessed.
                            return
                        }
                    }
                }
            }
        }
        // The callback receives the same item objects that were passed to requestPermission, now
        // carrying their results.
        pendingCallbacks[requestCode]?.let {
            it(pendingPermissions[requestCode] ?: emptyList())
        }
        pendingPermissions.remove(requestCode)
        pendingCallbacks.remove(requestCode)

        dismiss()
    }

    private fun dismiss() {
        if (isAdded) {
            // commitAllowingStateLoss lets the removal go through even after the activity's state
            // has been saved.
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }

    /**
     * Handler
     */
    private val mUiHandler by lazy {
        // Built on the main looper, so queued messages and posted blocks run on the UI thread.
        UiHandler(Looper.getMainLooper())
    }

    private inner class UiHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            // what is this instance's hashCode, and arg1 carries the request code whose items
            // should be listed.
            if (msg.what == messageWhat) {
                showPermissionList(pendingPermissions[msg.arg1])
            }
        }
    }

    private fun scheduleUpdate(requestCode: Int) {
        if (!PermissionHelper.isEnabled) {
            return
        }

        mUiHandler.sendMessageDelayed(mUiHandler.obtainMessage().apply {
            what = messageWhat
            arg1 = requestCode
        }, 500)
    }

    private suspend fun waitFragmentReady(): Boolean {
        var total = 0
        // total takes the values 0, 50, …, 2000 and each one passes the check, so the loop waits
        // up to 41 times, about 2050 ms.
        while (!isAdded && total <= 2000) {
            delay(50)
            total += 50
        }
        return isAdded
    }

    /**
     * 设置状态栏高度
     */
    private fun applyStatusBarPadding() {
        PermissionHelper.checkActivity(activity)?.let { _activity ->
            // 不处理全屏
            val attrs = _activity.window.attributes
            // Padding is applied only when the window lacks FLAG_FULLSCREEN and the root still
            // sits at y == 0.
            if (attrs.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN == 0) {
                if (binding.root.y == 0F) {
                    binding.root.setPadding(0, StatusBarUtil.getStatusBarHeight(context), 0, 0)
                }
            }
        }
    }

    private fun showRationaleDialog(context: Context, item: PermissionItem) {
        PermissionHelper.showSettingsDialog(
            context,
            item.permission,
            item.tipsTitle,
            item.tipsDesc
        ) {
            // The Boolean from the settings dialog is forwarded unchanged to the item's
            // onAlertClicked, if one is set.
            item.onAlertClicked?.invoke(it)
        }
    }

    /**
     * 展示权限说明列表
     */
    private fun showPermissionList(permissions: List<PermissionItem>?) {
        permissions?.let {
            binding.listPermission.visibility = View.VISIBLE
            // Lists items whose result is not granted (a null result counts) and that have a title
            // or a description. For example, a granted item, or one with both texts empty, is left
            // out.
            binding.listPermission.adapter = SimpleAdapter(
                requireContext(),
                it.filter { item ->
                    item.grantResult != PackageManager.PERMISSION_GRANTED && (item.tipsTitle.isNotEmpty() || item.tipsDesc.isNotEmpty())
                }.map { item ->
                    hashMapOf("title" to item.tipsTitle, "desc" to item.tipsDesc)
                },
                R.layout.cmm_item_request_permission,
                arrayOf("title", "desc"),
                intArrayOf(R.id.txtTitle, R.id.txtDesc)
            )
            // Posted so the root's position is read on a later main-thread pass, after the list
            // change.
            binding.listPermission.post {
                applyStatusBarPadding()
            }

        }
    }

    fun hidePermissionList() {
        // Passing null removes every queued message and posted block on this handler, including a
        // pending list display.
        mUiHandler.removeCallbacksAndMessages(null)
        binding.listPermission.visibility = View.GONE
    }

}
