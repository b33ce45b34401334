/*
 * Builds the app settings screen from a flag map and a cache-size text that the view model exposes
 * as flows. onCreate wires the views and starts collectors for both flows. Each onResume asks the
 * view model to reload, and every emission rebinds the switches and the size label. On API 21 and
 * above, a mask view over the audio-focus switch catches the tap that would turn it on, so a
 * confirmation dialog runs before the switch changes.
 */
package com.seldatra.ilisten.mine.ui

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.seldatra.android.common.util.ToastUtils
import com.seldatra.ilisten.base.BaseActivity
import com.seldatra.ilisten.base.utils.createDialogWithWidth
import com.seldatra.ilisten.mine.R
import com.seldatra.ilisten.mine.databinding.ActivityUserSettingAppLayoutBinding
import com.seldatra.ilisten.mine.viewmodel.UserAppSettingVM
import app.buying.Router

@Route(path = "/mine/setting/software")
class UserSettingAppActivity : BaseActivity() {

    /**
     * The first access inflates the layout and calls setContentView. That first access happens in
     * initToolbar during onCreate.
     */
    private val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityUserSettingAppLayoutBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    private val viewModel by viewModels<UserAppSettingVM>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initViewModel()
    }

    /**
     * Reloads on every resume, so values changed elsewhere show up when the user returns. The
     * collectors in initViewModel receive the results.
     */
    override fun onResume() {
        super.onResume()
        viewModel.loadFlags()
        viewModel.loadCacheSize()
    }

    /**
     * Turning the option on needs confirmation: confirm checks the switch and then saves the
     * setting, while cancel forces the switch back off. Turning it off saves at once.
     */
    private fun handleAudioFocusToggle(isOn: Boolean) {
        if (isOn) {
            //开启：显示提示信息
            AlertDialog.Builder(this)
                .setMessage(R.string.mine_setting_app_interrupt_tips)
                .setPositiveButton(R.string.cmm_confirm) { _, _ ->
                    setAudioFocusSwitchChecked(true)

                    viewModel.setAudioFocusAlwaysHold(true)
                }
                .setNegativeButton(R.string.cmm_cancel) { _, _ ->
                    //点击取消：开关回退
                    setAudioFocusSwitchChecked(false)
                }.createDialogWithWidth()
        } else {
            //关闭：
            viewModel.setAudioFocusAlwaysHold(false)
        }
    }

    /**
     * May run once per flag emission, and each run replaces the listeners from the last one.
     */
    private fun bindAudioFocusSwitch(isOn: Boolean) {
        //SwitchCompat 向前兼容设置使用
        setAudioFocusSwitchChecked(isOn)
        //开关点击事件
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Raising the mask above the switch lets it receive the touch instead of the switch.
            binding.vAudioFocusMask.elevation = binding.swiAudioFocus.elevation + 1
            // The mask is visible only while the switch is off, so only the off-to-on tap is
            // intercepted.
            if (isOn) {
                binding.vAudioFocusMask.visibility = View.GONE
            } else {
                binding.vAudioFocusMask.visibility = View.VISIBLE
            }
            //设置自定义点击效果
            binding.vAudioFocusMask.setOnClickListener {
                // Because the mask shows only while unchecked, this passes true and opens the
                // dialog.
                handleAudioFocusToggle(!binding.swiAudioFocus.isChecked)
            }
            // Confirming the dialog checks the switch, which lands here and hides the mask. A
            // later uncheck saves false and restores the mask.
            binding.swiAudioFocus.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    binding.vAudioFocusMask.visibility = View.GONE
                } else {
                    // 点击取消：走一遍正常的自定义业务流程，但是消除自定义效果
                    handleAudioFocusToggle(false)
                    binding.vAudioFocusMask.visibility = View.VISIBLE
                }
            }

        } else {
            //低版本走正常业务流程
            binding.swiAudioFocus.setOnCheckedChangeListener { _, isChecked ->
                handleAudioFocusToggle(isChecked)
                // Below API 21 the switch flips before the dialog. Cancel sets it back to false,
                // which re-enters this listener and saves false.
                binding.vAudioFocusMask.visibility = View.GONE
            }
        }
    }

    private fun bindListenAudioSwitch(isOn: Boolean) {
        // The checked state is set first, and then every user change is passed to the view model.
        binding.swListenAudio.isChecked = isOn
        binding.swListenAudio.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setListenAudio(isChecked)
        }
    }

    private fun bindBuyVoiceSwitch(isOn: Boolean) {
        binding.swListenBuyVoice.isChecked = isOn
        binding.swListenBuyVoice.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setListenBuyVoice(isChecked)
        }
    }

    /**
     * Other code sets the switch only through this call, so checked-change listeners still fire.
     */
    private fun setAudioFocusSwitchChecked(isOn: Boolean) {
        binding.swiAudioFocus.isChecked = isOn
    }

    private fun initToolbar() {
        //设置actionBar
        setSupportActionBar(binding.toolbar)

        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    private fun initView() {
        initToolbar()

        //清除缓存
        binding.clearCacheLayout.setOnClickListener {
            // Shows the toast once for each value that cleanNormalCache's flow emits.
            lifecycleScope.launchWhenCreated {
                viewModel.cleanNormalCache().collect {
                    ToastUtils.showResId(this@UserSettingAppActivity, R.string.mine_setting_clear_cache_ok)
                }
            }
        }

        //中断说明
        binding.tvAudioFocusTips.visibility =
            if (viewModel.isAudioFocusAlwaysHold()) View.VISIBLE else View.GONE

        // Read once when the screen is created; the toggles on this screen never update this tip.
        binding.tvAudioFocusTips.visibility =
            if (viewModel.isAudioFocusAlwaysHold()) View.VISIBLE else View.GONE

        //额外功能
        //网络探测
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
            && resources.getBoolean(R.bool.g_cfg_network_probe_show)
        ) {
            // The network probe entry needs API 21 or above and the resource flag being true.
            binding.networkDetectionLayout.visibility = View.VISIBLE
            binding.networkDetectionLayout.setOnClickListener {
                Router.navigate(this, "/mine/setting/network")
            }
        } else {
            binding.networkDetectionLayout.visibility = View.GONE
        }
    }

    private fun initViewModel() {
        lifecycleScope.launchWhenCreated {
            viewModel.cacheSizeState.collect {
                // Replaces the size label with each emitted string.
                binding.textView3.text = it
            }
        }

        lifecycleScope.launchWhenCreated {
            // An empty map is skipped. A missing key leaves that switch as it is. For example,
            // {"setting_listen_audio_status" to true} checks the listen switch, leaves the
            // buy-voice switch alone and hides the interruption row.
            viewModel.flagsState.collect { configMap ->
                if (configMap.isEmpty()) return@collect

                configMap["setting_listen_audio_status"]?.let {
                    bindListenAudioSwitch(it)
                }

                configMap["setting_listen_buyvoice_status"]?.let {
                    bindBuyVoiceSwitch(it)
                }

                configMap["setting_audio_focus_always_hold_status"]?.let {
                    bindAudioFocusSwitch(it)
                } ?: let {
                    // bindAudioFocusSwitch returns Unit, so this branch runs only when the key is
                    // absent.
                    binding.appInterruptSwitchLayout.visibility = View.GONE
                }
            }
        }
    }
}
