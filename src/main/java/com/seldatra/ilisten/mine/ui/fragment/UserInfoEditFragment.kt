/*
 * Shows and edits the signed-in user's profile: avatar, headwear, nickname, bio, gender, birthday,
 * residence and a copyable user id. Profile data flows one way. The view model's profileFlow,
 * collected in initData, feeds bindUserProfile, which fills each text field or a fallback string
 * when a value is blank. Each editor dialog passes its result to a view-model call that returns a
 * flow of Resource values. On SUCCESS the matching field is updated in place; on FAILED a toast or
 * alert appears. onResume fetches the profile only while needReload is set.
 */
package com.seldatra.ilisten.mine.ui.fragment

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.flow.collectLatest

import com.alibaba.android.arouter.facade.annotation.Route
import com.seldatra.android.AppConfig
import com.seldatra.android.common.util.DisplayUtils
import com.seldatra.android.common.util.ToastUtils
import com.seldatra.android.widget.hintlayout.HintLayout
import com.seldatra.ilisten.base.BaseFragment
import com.seldatra.ilisten.base.utils.ImageUtils
import com.seldatra.ilisten.base.utils.createDialog
import com.seldatra.ilisten.base.utils.setSize
import com.seldatra.ilisten.mine.R
import com.seldatra.ilisten.mine.databinding.MineFragmentUserinfoEditLayoutBinding
import com.seldatra.ilisten.mine.databinding.MineUserEditAvatarSelectorItemsBinding
import com.seldatra.ilisten.mine.databinding.MineUserEditGenderSelectorItemsBinding
import com.seldatra.ilisten.mine.repo.api.result.UpdateUserResult
import com.seldatra.ilisten.mine.ui.view.BioEditDialog
import com.seldatra.ilisten.mine.ui.view.BirthdayPickerDialog
import com.seldatra.ilisten.mine.ui.view.CityPickerDialog
import com.seldatra.ilisten.mine.ui.view.NickNameInputDialog
import com.seldatra.ilisten.mine.ui.view.NickReconfirmDialog
import com.seldatra.ilisten.mine.viewmodel.UserEditVM

import app.content.ProfileVO
import app.buying.Router
import app.feature.FeatureGate
import app.imagepick.ImagePickerHelper
import hint.ui.RetryListener
import resource.Resource
import session.UserSession

/**
 * Registered with ARouter under this path, so it can be opened by the route string.
 */
@Route(path = "/mine/user/profile/edit")
class UserInfoEditFragment : BaseFragment() {
    /**
     * Assigned in onCreateView; every view access below, including the lazy hint layout, must
     * happen after that call.
     */
    lateinit var binding: MineFragmentUserinfoEditLayoutBinding
    /**
     * Per-environment base hosts; openAvatarEditWeb resolves a relative path against one of these
     * through the inherited api method.
     */
    private object UserApiHosts: com.seldatra.android.network.ApiHosts() {
        override fun getDevHost(): String {
            return "https://dev.service.example";
        }

        override fun getPreHost(): String {
            return "https://wt2.service.example";
        }

        override fun getProdHost(): String {
            return "https://service.example";
        }

        override fun getTestHost(): String {
            return "https://wt1.service.example";
        }
    }
    /**
     * Width passed to setSize for the gender and avatar selector dialogs; its unit is whatever
     * setSize expects.
     */
    private val dialogWidth = 240F
    /**
     * Holds the current profile and performs every update call; scoped to this fragment by
     * viewModels().
     */
    private val userEditVmLazy: UserEditVM by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = MineFragmentUserinfoEditLayoutBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Built on first use over the root view, so it must not be touched before onCreateView. Avatar
     * upload shows it while LOADING and hides it on success or failure.
     */
    private val hintLayoutLazy by lazy {
        HintLayout.Builder(binding.root)
            .setLayoutRes(R.layout.cmm_include_loading)
            .setFailedDrawable(R.drawable.cmm_ic_empty)
            .setListener(object : RetryListener {
                override fun onRetry() { }
            })
            .build()
    }

    /**
     * Wires each row to its editor. The avatar row is clickable only when the feature gate is on;
     * otherwise the whole avatar group is hidden and showAvatarDialog cannot be reached from the
     * UI.
     */
    override fun initView(rootView: View) {

        val show_user_edit_avatar = FeatureGate.isEnabled("show_user_edit_avatar")
        if (show_user_edit_avatar) {
            binding.avatarText.setOnClickListener {
                showAvatarDialog()
            }
        } else {
            binding.groupAvatar.visibility = View.GONE
        }
        binding.nickNameText.setOnClickListener {
            showNickDialog()
        }
        binding.locationText.setOnClickListener {
            showCityPicker() // 地区
        }
        binding.introText.setOnClickListener {
            showBioDialog() // 简介
        }
        binding.userIdText.setOnClickListener {
            copyUserId()
        }
        binding.genderText.setOnClickListener {
            showGenderDialog() // 性别
        }

        binding.birthText.setOnClickListener {
            showDataPickerDialog() // 生日
        }

        // The top panel gets a white background with rounded top corners and square bottom
        // corners.
        binding.topView.background = createRoundedBackground(
            ContextCompat.getColor(AppConfig.getApplication(), R.color.main_color_white)
        )
    }

    /**
     * cornerRadii takes four x/y pairs ordered top-left, top-right, bottom-right, bottom-left. The
     * first four values round the top two corners by 32dp converted to pixels. The last four leave
     * the bottom corners square.
     */
    private fun createRoundedBackground(color: Int): GradientDrawable {
        val drawable = GradientDrawable()
        // 设置四个角的圆角半径（从左上角顺时针）
        drawable.cornerRadii = floatArrayOf(
            DisplayUtils.dpToPxSystem(32F).toFloat(), DisplayUtils.dpToPxSystem(32F).toFloat(),
            DisplayUtils.dpToPxSystem(32F).toFloat(), DisplayUtils.dpToPxSystem(32F).toFloat(),
            0F, 0F, 0F, 0F
        )
        drawable.setColor(color) // 设置颜色
        return drawable
    }
    /**
     * Shows value, or the defRes string when value is null or empty. For example, a null birthday
     * shows the generic empty label, while a blank bio shows the intro default its caller passes.
     */
    private fun setTextOrDefault(text: TextView, value: CharSequence?, defRes: Int = R.string.mine_user_edit_empty) {
        if (value.isNullOrEmpty()) {
            text.setText(defRes)
        } else {
            text.text = value
        }
    }

    /**
     * A null or empty URL leaves the current image as it is rather than clearing it. This lets the
     * upload success path refresh only the avatar by passing null for headwear.
     */
    private fun updateAvatarImages(avatar: String?, headWear: String?) {
        if(!avatar.isNullOrEmpty()) {
            ImageUtils.loadImage(binding.avatar, avatar)
        }
        if(!headWear.isNullOrEmpty()) {
            ImageUtils.loadImage(binding.headWear, headWear)
        }
    }
    /**
     * Location is shown only when both parts exist. Province "A" and city "B" give "A B", but a
     * missing city shows the empty label even if the province is set.
     */
    private fun updateLocation(province: String?, city: String?) {
        setTextOrDefault(
            binding.location,
            if (province.isNullOrEmpty() || city.isNullOrEmpty()) null else "$province $city"
        )
    }

    /**
     * Read lazily because resources need an attached context. Gender code 1 shows entry 0 and code
     * 2 shows entry 1, so the array order must match that mapping.
     */
    private val genderItemsLazy = lazy {
        resources.getStringArray(R.array.dialog_kid_sex_items).toList()
    }

    /**
     * Rewrites every field from one profile snapshot. It runs on each profileFlow emission, so a
     * reload replaces any text set locally after an edit.
     */
    private fun bindUserProfile(userInfo: ProfileVO) {
        // binding avatar
        updateAvatarImages(userInfo.avatar, userInfo.headwear)

        // binding userId
        setTextOrDefault(binding.userId, Html.fromHtml(getString(R.string.mine_user_edit_id_str, userInfo.userId)))

        // binding nickName
        setTextOrDefault(binding.nickName, userInfo.nickName)

        // binding introduce
        setTextOrDefault(binding.introduce, userInfo.bio, R.string.mine_user_edit_intro_default)

        // binding gender
        val gender = userInfo.gender
        // Codes 1 and 2 map to the first and second array entries; any other code, including null,
        // shows the empty label.
        setTextOrDefault(binding.gender, when (gender) {
            1 -> genderItemsLazy.value[0]
            2 -> genderItemsLazy.value[1]
            else -> null
        })

        // binding birth
        setTextOrDefault(binding.birth, userInfo.birthDay)

        // binding location
        updateLocation(userInfo.resideProvince, userInfo.resideCity)
    }

    /**
     * Maps the dialog index to the stored gender code (0 to 1, 1 to 2, anything else to -1).
     * Picking the gender that is already stored returns early, so no request is sent.
     */
    private fun onGenderSelected(idx: Int) {
        lifecycleScope.launchWhenCreated {
            val gender = when(idx) {
                0 -> 1
                1 -> 2
                else -> -1
            }
            if (userEditVmLazy.currentProfile()?.gender == gender) {
                return@launchWhenCreated
            }
            // Only SUCCESS changes the label, indexing the array with idx; the dialog only ever
            // passes 0 or 1.
            userEditVmLazy.onGenderChanged(gender).collectLatest {
                when(it.status) {
                    Resource.Status.SUCCESS -> {
                        setTextOrDefault(binding.gender, genderItemsLazy.value[idx])
                    }
                    Resource.Status.FAILED -> ToastUtils.showResId(requireContext(), R.string.mine_user_edit_failed)
                    else -> {}
                }
            }
        }
    }

    /**
     * Builds a two-option selector and highlights the stored gender in the primary color. When no
     * gender is stored, both options keep their default color.
     */
    fun showGenderDialog() {
        // Declared before the listeners so they can dismiss the dialog assigned at the end; it
        // stays null until createDialog returns.
        var dialog: AlertDialog? = null
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(R.string.mine_gender_selector_title)
        // 使用 ViewBinding inflate 自定义布局
        val binding = MineUserEditGenderSelectorItemsBinding.inflate(LayoutInflater.from(requireContext()))
        val gender = userEditVmLazy.currentProfile()?.gender
        var tv: TextView? = null
        when (gender) {
            1 -> {
                tv = binding.maleText
            }
            2 -> {
                tv = binding.femaleText
            }
        }
        if (tv != null) {
            tv.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
        }
        // 设置点击事件
        binding.maleText.setOnClickListener {
            onGenderSelected(0)
            dialog?.dismiss()
        }
        binding.femaleText.setOnClickListener {
            onGenderSelected(1)
            dialog?.dismiss()
        }
        builder.setView(binding.root)
        dialog = builder.createDialog().setSize(dialogWidth)
    }

    /************************************************************************************/

    fun showNickDialog() {
        // On confirm, the nickname rule is fetched first. A non-empty rule opens the reconfirm
        // dialog and closes this input. An empty or null rule submits the nickname directly,
        // leaving the input open so that only success closes it.
        val dialog = NickNameInputDialog(requireContext()) { dialog, nick ->
            lifecycleScope.launchWhenStarted {
                // collectLatest cancels handling of an earlier rule when a newer one arrives, so
                // only the latest rule decides the branch.
                userEditVmLazy.loadNiceRule().collectLatest { rule ->
                    if (!rule.isNullOrEmpty()) {
                        showNickErrorDialog(nick)
                        dialog.dismiss()
                    } else {
                        // 修改昵称
                        loadChangeNickNname(dialog, nick)
                    }
                }
            }
        }
        // Prefilled with the current nickname, or null if no profile has loaded yet.
        dialog.show(userEditVmLazy.currentProfile()?.nickName)
    }

    /**
     * Shows a one-button notice whose button only closes it; launched in lifecycleScope so it
     * waits until the fragment is at least CREATED.
     */
    private fun showAlertDialog(context: Context, message: String) {
        lifecycleScope.launchWhenCreated {
            val builder = AlertDialog.Builder(context)
                .setTitle(R.string.cmm_sys)
                .setMessage(message)
                .setPositiveButton(R.string.cmm_known) { dialog, which -> }
            builder.createDialog()
        }
    }

    /**
     * Submits the nickname. On failure the input dialog stays open and the toast shows the
     * message, or the code when there is no message. On success the dialog closes, the label
     * updates locally, and the returned msg is preferred over the default success text.
     */
    private fun loadChangeNickNname(dialog: DialogInterface, nick: String) {
        lifecycleScope.launchWhenStarted {
            userEditVmLazy.onNickNameChanged(nick).collectLatest {
                when (it.status) {
                    Resource.Status.FAILED -> {
                        val reason = it.message ?: it.code
                        ToastUtils.showText(requireContext(), getString(R.string.mine_tip_modify_failed, reason))
                    }
                    Resource.Status.SUCCESS -> {
                        dialog.dismiss()
                        setTextOrDefault(binding.nickName, nick)
                        // If data is not an UpdateUserResult, the safe cast yields null and the
                        // default message is used.
                        val r = it.data as? UpdateUserResult
                        ToastUtils.showText(requireContext(), r?.msg ?: getString(R.string.mine_tip_modify_success))
                    }
                    else -> {}
                }
            }
        }
    }

    /************************************************************************************/

    fun showCityPicker() {
        // The picker receives lifecycleScope, tying its own work to this fragment. Province and
        // city are sent together, and the label changes only after SUCCESS.
        var cityPickerDialog = CityPickerDialog(requireContext(), lifecycleScope) { province, city ->
            lifecycleScope.launchWhenCreated {
                userEditVmLazy.onCityChanged(province, city).collectLatest {
                    when (it.status) {
                        Resource.Status.SUCCESS -> {
                            updateLocation(province, city)
                        }
                        Resource.Status.FAILED -> ToastUtils.showResId(requireContext(), R.string.mine_user_edit_failed)
                        else -> {}
                    }
                }
            }
        }
        // Preselects the stored province and city; both are null before the profile loads.
        cityPickerDialog.show(userEditVmLazy.currentProfile()?.resideProvince, userEditVmLazy.currentProfile()?.resideCity)
    }

    /************************************************************************************/

    fun showDataPickerDialog() {
        // The birthday string is sent and displayed exactly as the picker returns it, and the
        // label changes only on SUCCESS.
        BirthdayPickerDialog(requireContext()) { birthDay ->
            lifecycleScope.launchWhenCreated {
                userEditVmLazy.onBirthDayChanged(birthDay).collectLatest {
                    when (it.status) {
                        Resource.Status.SUCCESS -> {
                            setTextOrDefault(binding.birth, birthDay)
                        }
                        Resource.Status.FAILED -> ToastUtils.showResId(requireContext(), R.string.mine_user_edit_failed)
                        else -> {}
                    }
                }
            }
        }.show(userEditVmLazy.currentProfile()?.birthDay)
    }

    /************************************************************************************/

    fun showBioDialog() {
        // Same flow as nickname editing, without the rule check. The dialog closes only on
        // success; on failure it stays open and a toast shows the reason (message, else code).
        val dialog = BioEditDialog(requireContext()) { dialog, bio ->
            lifecycleScope.launchWhenStarted {
                userEditVmLazy.onBioChanged(bio).collectLatest {
                    when (it.status) {
                        Resource.Status.SUCCESS -> {
                            dialog.dismiss()
                            setTextOrDefault(binding.introduce, bio)
                            ToastUtils.showResId(requireContext(), R.string.mine_tip_modify_success)
                        }
                        Resource.Status.FAILED -> {
                            val reason = it.message ?: it.code
                            ToastUtils.showText(requireContext(), getString(R.string.mine_tip_modify_failed, reason))
                        }
                        else -> {}
                    }
                }
            }
        }
        dialog.show(userEditVmLazy.currentProfile()?.bio)
    }

    /************************************************************************************/
    private fun showNickErrorDialog(nick: String) {
        // The lambda's nick shadows the parameter, so the nickname the reconfirm dialog passes
        // back is the one submitted. The rule shown is read from niceRuleFlow.value when the
        // dialog opens.
        NickReconfirmDialog(requireContext()) { dialog, nick ->
            loadChangeNickNname(dialog, nick)
        }.show(nick, userEditVmLazy.niceRuleFlow.value)
    }

    /**
     * Copies the id from UserSession, not from the displayed profile, as plain text. The toast
     * appears whether or not the clipboard manager was obtained.
     */
    private fun copyUserId() {
        val cm = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        cm?.setPrimaryClip(ClipData.newPlainText("account", UserSession.userId()))
        ToastUtils.showText(requireContext(), getString(R.string.mine_seldatra_id_copy))
    }

    //////下面是头像 start //////////

    override fun initData() {
        // The single observer of profileFlow. Null emissions are skipped, so the screen keeps its
        // last bound values until a non-null profile arrives.
        lifecycleScope.launchWhenCreated {
            userEditVmLazy.profileFlow.collectLatest {
                it?.let { it1 -> bindUserProfile(it1) }
            }
        }
    }
    /**
     * True at creation so the first onResume loads the profile. onResume clears it, and opening
     * the web avatar editor sets it again.
     */
    private var needReload = true

    /**
     * Tab 0 opens the avatar page and tab 1 the headwear page, matching the two web options in
     * showAvatarDialog. Setting needReload first makes onResume fetch the profile on return,
     * picking up changes made in the web page.
     */
    private fun openAvatarEditWeb(tab: Int) {
        needReload = true
        val context = requireContext()
        val url = UserApiHosts.api("combine/profile/edit_avatar?tab=$tab")
        Router.openPathOrUrl(context, url)
    }

    /**
     * Every stop reports RESULT_OK to the hosting activity, whether or not anything was edited.
     */
    override fun onStop() {
        requireActivity().setResult(Activity.RESULT_OK)
        super.onStop()
    }

    /**
     * Offers three choices: web avatar editor, local image upload and web headwear editor. Each
     * choice dismisses the selector after starting its action.
     */
    private fun showAvatarDialog() {
        var dialog: AlertDialog? = null
        val builder = AlertDialog.Builder(requireContext())
        // 使用 ViewBinding inflate 自定义布局
        val binding = MineUserEditAvatarSelectorItemsBinding.inflate(LayoutInflater.from(requireContext()))
        // 设置点击事件
        binding.avatarIddText.setOnClickListener {
            openAvatarEditWeb(0)
            dialog?.dismiss()
        }
        binding.avatarImageText.setOnClickListener {
            pickAvatarImage()
            dialog?.dismiss()
        }
        binding.headWearText.setOnClickListener {
            openAvatarEditWeb(1)
            dialog?.dismiss()
        }
        builder.setView(binding.root)
        dialog = builder.createDialog().setSize(dialogWidth)
    }

    /**
     * Requests a 1:1 image; the callback result is turned into a string, or null, and passed on.
     */
    private fun pickAvatarImage() {
        ImagePickerHelper.pickImages(activity = requireActivity(), width = 1, height = 1) {
            onAvatarCropResult(it?.toString())
        }
    }

    /**
     * A null or empty image path shows the upload-error alert. Otherwise the upload statuses drive
     * the overlay. LOADING shows it. SUCCESS hides it and loads the returned URL into the avatar
     * only. FAILED hides it and alerts the message or a fixed fallback text.
     */
    private fun onAvatarCropResult(img: String?) {
        if (!img.isNullOrEmpty()) {
            lifecycleScope.launchWhenCreated {
                // collect handles each status fully and in order, so LOADING is processed before
                // the later SUCCESS or FAILED.
                userEditVmLazy.uploadAvatar(img).collect {
                    when (it.status) {
                        Resource.Status.SUCCESS -> {
                            updateAvatarImages(it.data, null)
                            hintLayoutLazy.hide()
                            ToastUtils.showResId(requireContext(), R.string.tip_upload_headimg_success)
                        }
                        Resource.Status.LOADING -> {
                            hintLayoutLazy.showLoading()
                        }
                        Resource.Status.FAILED -> {
                            hintLayoutLazy.hide()
                            showAlertDialog(requireContext(), it.message ?: "头像更新失败，图片超过大小限制")
                        }
                        else -> {}
                    }
                }
            }
        } else {
            showAlertDialog(requireContext(), getString(R.string.get_upload_picture_error))
        }
    }
    //////下面是头像 end //////////

    override fun onResume() {
        // Loads the profile only when needReload is set: on the first resume, and on the resume
        // after returning from the web editor. Other resumes keep the data already bound.
        super.onResume()
        if (needReload) {
            needReload = false
            userEditVmLazy.loadProfile()
        }
    }
}
