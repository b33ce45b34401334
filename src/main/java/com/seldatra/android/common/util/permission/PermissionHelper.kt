/*
 * Requests Android runtime permissions by way of a PermissionFragment attached to the host
 * activity, and supplies the title and description text shown for each permission. Each request
 * first refreshes every item's grantResult and calls back at once if nothing is missing. Otherwise
 * it finds or creates the fragment tagged "Permission" in a FrameLayout added to the window's root
 * view, fills in the tip text, and hands the request to that fragment. If no fragment can be had,
 * it falls back to the framework's requestPermissions. Text registered with putPermissionText is
 * shared by all requests, so it must be registered before a request to affect that request's text.
 */
package com.seldatra.android.common.util.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.seldatra.android.common.R
import com.seldatra.android.common.util.AppSettingsNavigator

object PermissionHelper {

    /**
     * 添加通用描述
     *   key => (first => 权限标题, second => 权限描述)
     */
    private val permissionsMap: MutableMap<String, Pair<Int, Int>> by lazy { mutableMapOf<String, Pair<Int, Int>>() }

    /**
     * 是否启动
     *
     */
    var isEnabled = true

    /**
     * 添加权限的提示文本（可选，可提高用户体验）
     */
    fun putPermissionText(permission: String, @StringRes t: Int, @StringRes d: Int) {
        // A second registration for the same permission replaces the earlier pair.
        permissionsMap[permission] = Pair(t, d)
    }

    /**
     * 获取 [PermissionFragment]
     */
    fun getPermissionFragment(fragment: Fragment): PermissionFragment? {
        fragment.activity?.let {
            // A null or finishing activity yields null here, before any view or fragment work.
            checkActivity(it) ?: return null
            return getOrCreatePermissionFragment(it)
        }
        return null
    }

    /**
     * 获取 [PermissionFragment]
     */
    fun getOrCreatePermissionFragment(activity: FragmentActivity): PermissionFragment? {
        if (checkActivity(activity) == null) {
            return null
        }

        // The container gets a fixed id, so the fragment transaction below can target it.
        val containerView = FrameLayout(activity).apply {
            id = R.id.idd_permission_container_id
            fitsSystemWindows = true
        }

        // If the decor root is not a ViewGroup, null is returned before the container is attached.
        val rootView = activity.window.decorView.rootView as? ViewGroup ?: return null
        rootView.addView(containerView)

        val fragmentManager = activity.supportFragmentManager
        // An existing fragment with the "Permission" tag is reused rather than adding a second
        // one.
        val fragment = fragmentManager.findFragmentByTag("Permission") as? PermissionFragment
        if (fragment != null) {
            return fragment
        }
        return try {
            val container =
                activity.window.decorView.rootView.findViewById<View>(containerView.id)
            if (container == null) return null  // 容器找不到就不要继续添加了
            val newFragment = PermissionFragment()
            // commitAllowingStateLoss avoids the exception a plain commit throws after state is
            // saved. The commit runs asynchronously, so the new instance is returned before it is
            // attached.
            fragmentManager.beginTransaction().add(containerView.id, newFragment, "Permission").commitAllowingStateLoss()
            newFragment
        } catch (t: Throwable) {
            null
        }
    }

    internal fun checkActivity(activity: Activity?): Activity? {
        // `isFinishing != false` is true both when activity is null (null != false) and when it is
        // finishing, so either case gives null.
        return if (activity?.isFinishing != false) {
            null
        } else activity
    }

    private fun filterUngranted(list: List<PermissionItem>, context: Context): List<PermissionItem> {
        list.forEach {
            // Mutates the caller's items in place, so even the unfiltered list carries fresh grant
            // results afterwards.
            it.grantResult = ContextCompat.checkSelfPermission(context, it.permission)
        }

        // A null grantResult counts as not granted.
        return list.filter { it.grantResult?.let { pr -> pr != PackageManager.PERMISSION_GRANTED } ?: true }
    }

    fun requestCameraPermission(activity: Activity, callback: (ok: Boolean, refuse: Boolean) -> Unit) {
        val permission = PermissionItem(Manifest.permission.CAMERA)
        // ok is true when the result is GRANTED or -11, and refuse only when it is -11. For
        // example, DENIED (-1) gives (false, false), while -11 gives (true, true).
        requestPermission(activity, permission, 1431) { item ->
            callback(
                item.grantResult == PackageManager.PERMISSION_GRANTED ||
                        item.grantResult == -11,
                item.grantResult == -11
            )
        }
    }

    /**
     * 申请权限
     */
    fun requestPermission(activity: Activity, permission: PermissionItem, code: Int, callback: (permission: PermissionItem) -> Unit) {
        if (activity is FragmentActivity) {
            requestPermissionsFromActivity(activity, listOf(permission), code) {
                // Only the first item's result is forwarded, and an empty result list calls
                // nothing.
                it.firstOrNull()?.let { p -> callback(p) }
            }
        } else {
            // Plain Activities are rejected because the helper fragment needs a FragmentActivity's
            // fragment manager.
            throw RuntimeException("requestPermissions by yourself in Activity")
        }
    }

    /**
     * 申请权限
     */
    fun requestPermissionFromFragment(fragment: Fragment, permission: PermissionItem, code: Int, callback: (permission: PermissionItem) -> Unit) {
        requestPermissionsFromFragment(fragment, listOf(permission), code) {
            it.firstOrNull()?.let { p -> callback(p) }
        }
    }

    fun requestMediaPermission(fragment: Fragment, callback: (ok: Boolean, refuse: Boolean) -> Unit, onAlertClicked: ((Boolean) -> Unit)?) {
        // API 33 and higher use READ_MEDIA_IMAGES; older versions use READ_EXTERNAL_STORAGE.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
        val item = PermissionItem(permission).apply {
            this.onAlertClicked = onAlertClicked
        }
        requestPermissionFromFragment(fragment, item, 1432) {
            callback(
                it.grantResult == PackageManager.PERMISSION_GRANTED ||
                        it.grantResult == -11,
                it.grantResult == -11
            )
        }
    }
    /**
     * 申请权限
     */
    fun requestPermissionsFromFragment(fragment: Fragment, permission: List<PermissionItem>, code: Int, callback: (permissions: List<PermissionItem>) -> Unit) {
        // check
        val context = fragment.requireContext()
        // When every item is already granted, the callback receives the full list, with
        // grantResult set by filterUngranted, and no request is made.
        filterUngranted(permission, context).ifEmpty { callback(permission); return }
        val pf = getPermissionFragment(fragment)
        // do request
        if (pf != null) {
            val items = permission
                .map { fillPermissionText(it, fragment.requireContext()) }
            pf.requestPermission(items, code, callback)
        } else {
            // In this path, results come back through the fragment's own
            // onRequestPermissionsResult, not through callback.
            fragment.requestPermissions(
                permission.map { it.permission }.toTypedArray(), code
            )
        }
    }


    /**
     * 申请权限
     */
    fun requestPermissionsFromActivity(activity: FragmentActivity, permission: List<PermissionItem>, code: Int, callback: (permissions: List<PermissionItem>) -> Unit) {
        // check
        filterUngranted(permission, activity).ifEmpty { callback(permission); return }
        val pf = getOrCreatePermissionFragment(activity)
        // do request
        if (pf != null) {
            val items = permission
                .map { fillPermissionText(it, context = activity) }
            pf.requestPermission(items, code, callback)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(
                permission.map { it.permission }.toTypedArray(), code
            )
        }
    }

    /**
     * 显示权限设置对话框
     *
     * @param callback 是否前往系统设置
     */
    fun showSettingsDialog(context: Context, permission: String, title: String, msg: String, callback: (Boolean) -> Unit) {
        val builder = AlertDialog.Builder(context, R.style.IDD_Theme_Dialog)
        // An empty title leaves the dialog without a title bar text.
        if (title.isNotEmpty()) {
            builder.setTitle(title)
        }
        builder.setMessage(msg)
        // Back and outside taps can't dismiss the dialog, so only the two buttons close it.
        builder.setCancelable(false)
        builder.setNegativeButton(context.getString(R.string.cmm_permission_refuse_setting)) { di, _ ->
            di.dismiss();callback(false)
        }
        builder.setPositiveButton(context.getString(R.string.cmm_permission_go_setting)) { di, _ ->
            di.dismiss();AppSettingsNavigator.openPermissionSettings(context, permission);callback(true)
        }
        builder.create().show()
    }

    /**
     * 描述权限
     */
    fun describePermission(permission: String, context: Context, tipsDesc: String?): String {
        // A caller-supplied description takes precedence over registered text.
        if (!tipsDesc.isNullOrEmpty()) {
            return tipsDesc
        }

        // An unregistered permission falls back to the default description resource.
        val descId = permissionsMap[permission]?.second ?: R.string.cmm_permission_desc_default
        return context.getString(descId)
    }

    /**
     * 获取标题
     */
    fun getPermissionTitle(permission: String, context: Context, tipsTitle: String?): String {
        if (!tipsTitle.isNullOrEmpty()) {
            return tipsTitle
        }

        val titleFmt = R.string.cmm_permission_tips_title_fmt

        // The application label is looked up through this package's own ApplicationInfo.
        val appName = context.packageManager.getApplicationLabel(context.packageManager.getApplicationInfo(context.packageName, 0)).toString()
        // Without registered text, the permission part of the title is an empty string.
        val desc = permissionsMap[permission]?.first?.let {
            context.getString(it)
        } ?: ""

        // Fills the format resource with the app name, then the permission title, in that order.
        return context.getString(titleFmt, appName, desc)
    }

    /**
     * 填充权限的提示文本
     */
    fun fillPermissionText(item: PermissionItem, context: Context): PermissionItem {
        val tipsTitle = getPermissionTitle(item.permission, context, item.tipsTitle)
        val tipsDesc = describePermission(item.permission, context, item.tipsDesc)

        // The items are overwritten, so a later fill keeps this text, because the fields are now
        // non-empty.
        item.tipsTitle = tipsTitle
        item.tipsDesc = tipsDesc

        return item
    }

}
