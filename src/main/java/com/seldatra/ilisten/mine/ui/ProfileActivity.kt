/*
 * Hosts a single ProfileFragment in a container built in code, for the user id in the "user_id"
 * extra or, when that extra is missing, for the signed-in user.
 */
package com.seldatra.ilisten.mine.ui

import android.os.Bundle
import androidx.fragment.app.FragmentContainerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.seldatra.ilisten.base.BaseActivity
import com.seldatra.ilisten.mine.R
import com.seldatra.ilisten.mine.ui.fragment.ProfileFragment
import session.UserSession

/** A user's profile (the own one without "user_id"); its follow lists open inside it. */
@Route(path = "/mine/profile")
class ProfileActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FragmentContainerView(this).apply { id = R.id.container })
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second profile.
        if (savedInstanceState == null) {
            val userId = intent.getStringExtra("user_id") ?: UserSession.currentUserId()
            supportFragmentManager.beginTransaction().add(R.id.container, ProfileFragment.newInstance(userId)).commit()
        }
    }
}
