/*
 * Builds PayMethod objects by reflection, either from a given class or from a short type name
 * turned into a class name. Every failure, from a missing class to a failed cast, is printed and
 * turned into null, so callers must check the result.
 */
package pay

import com.seldatra.android.pay.PayMethod
import java.util.Locale

class PayMethodFactory {

    /**
     * The class needs a public no-argument constructor and must implement PayMethod; otherwise the
     * exception is caught and null is returned.
     */
    fun instantiate(clazz: Class<*>): PayMethod? {
        return try {
            clazz.getConstructor().newInstance() as PayMethod
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    fun createByType(type: String): PayMethod? {
        return try {
            // Example: "card" becomes "Card" and loads com.seldatra.android.pay.CardPayMethod. An
            // empty type throws in substring and yields null.
            val pName = type.substring(0, 1)
                .uppercase(Locale.getDefault()) + type.substring(1)
            val clazz = Class.forName("com.seldatra.android.pay.${pName}PayMethod")
            instantiate(clazz)
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

}
