/*
 * Runs before each ARouter navigation. A postcard tagged TAG_HANDLE_BY_IDD_DISPATCH is offered to
 * the scheme dispatcher built from its uri; if one exists, it handles the extras and options
 * itself and routing stops. An unmatched tagged postcard is retagged and also stopped, while every
 * untagged postcard continues with ARouter's normal routing.
 */
package app.router2

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.service.PretreatmentService
import com.seldatra.android.AppConfig
import com.seldatra.android.facade.dispatch.Dispatcher
import com.seldatra.ilisten.base.router.ISchemeDispatch

@Route(path = "/facade/service/pretreatment")
class DispatchPretreatmentService : PretreatmentService {

    override fun init(context: Context?) {}

    override fun onPretreatment(context: Context?, postcard: Postcard): Boolean {
        if ("TAG_HANDLE_BY_IDD_DISPATCH" == postcard.tag) {
            val dispatch: ISchemeDispatch? =
                Dispatcher.create(postcard.uri)
            if (dispatch != null) {
                // 找到对应的处理类
                val ctx = postcard.context ?: context ?: AppConfig.getApplication()
                dispatch.handle(ctx, postcard.extras, postcard.optionsBundle)
                return false // 走自己的调用逻辑
            }
            // 未找到对应的处理类
            postcard.tag = "TAG_HANDLE_BY_IDD_DISPATCH1"
            return false
        }

        // 走 Router 默认的逻辑
        return true
    }
}
