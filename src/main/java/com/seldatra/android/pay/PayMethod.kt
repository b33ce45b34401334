package com.seldatra.android.pay

import java.io.Serializable

/**
 * A way of paying the user may choose: its type as the server names it ("weixin", "gcsbb"...), the
 * name shown, and an icon (0 for the default of its type). Subclasses named
 * `<Type>PayMethod` in this package are the built-in methods that PayMethodFactory creates by type.
 */
open class PayMethod @JvmOverloads constructor(
    @JvmField var type: String = "",
    @JvmField var name: String = "",
    @JvmField var iconResId: Int = 0,
) : Serializable
