/*
 * Gives content fragments a helper that returns the LayoutInflater to build their views with,
 * re-themed by the fragment's arguments or by an explicit style.
 */
package com.seldatra.ilisten.content.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.Fragment
import com.seldatra.ilisten.content.R

open class ContentBaseFragment : Fragment() {

    /**
     * 切换主题：当 resInt = null 时，使用当前主题
     */
    fun wrapTheme(inflater: LayoutInflater, container: ViewGroup?, resInt: Int? = null) =
        when (arguments?.getString("content_kind")) {
            "K" -> {
                // A content_kind of "K" always applies AppTheme_Knowledge and ignores resInt. The
                // theme wraps the container's context, or the fragment's own when there is no
                // container.
                inflater.cloneInContext(
                    ContextThemeWrapper(
                        container?.context ?: requireContext(), R.style.AppTheme_Knowledge
                    )
                )
            }

            else -> {
                if (resInt != null) {
                    inflater.cloneInContext(
                        ContextThemeWrapper(
                            container?.context ?: requireContext(),
                            resInt
                        )
                    )
                } else {
                    // With no "K" kind and no resInt, the caller's inflater comes back unchanged.
                    inflater
                }
            }
        }
}
