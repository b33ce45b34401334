package payrequest

/**
 * What the server needs to hand out the third-party parameters of one payment: the pay method,
 * the order id and the order's own fields as the caller gave them.
 */
class PrePayParams {
    var payMethod: String = ""
    var orderId: String? = null
    var orderParams: HashMap<String, String>? = null
}
