package com.seldatra.ilisten.mine.ui.fragment

import android.os.Bundle
import app.content.FollowUser

class FollowerFragment : FollowFragment() {

    companion object {

        /**
         * Arguments survive fragment recreation; type is always FollowUser.TYPE_FOLLOWER, so only
         * the user id varies.
         */
        fun newInstance(userId: String): FollowerFragment {
            val fragment = FollowerFragment()
            val bundle = Bundle()
            bundle.putString("user_id", userId)
            bundle.putInt("type", FollowUser.TYPE_FOLLOWER)
            fragment.arguments = bundle
            return fragment
        }
    }
}
