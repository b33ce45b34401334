/*
 * Registers an ARouter serialization service at this route and hands all JSON work to JSONUtils.
 * json2Object goes through parseObject, passing the Class as a Type, and init does nothing.
 */
package json.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.service.SerializationService
import com.seldatra.android.common.util.JSONUtils
import java.lang.reflect.Type

@Route(path = "/common/service/json")
@Suppress("unused", "RedundantSuppression")
class JsonSerializationService : SerializationService {

    override fun init(context: Context?) {

    }

    override fun <T> json2Object(input: String?, clazz: Class<T>): T? {
        return parseObject(input, clazz)
    }

    override fun object2Json(instance: Any?): String? {
        return JSONUtils.toJson(instance)
    }

    override fun <T : Any?> parseObject(input: String?, clazz: Type): T? {
        return JSONUtils.fromTypeJson(input, clazz)
    }
}
