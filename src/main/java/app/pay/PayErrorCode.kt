package app.pay

/**
 * Error codes of the pay module. A processor adds its prefix to a code of its own (101, 201...),
 * and the paying page adds BASE to its own failures.
 */
object PayErrorCode {
    const val BASE = 10000

    /** The paying page got no usable parameters. */
    const val PARAMS_ERROR = 1

    /** No handler serves the chosen pay method. */
    const val METHOD_NOT_SUPPORTED = 2

    /** The server gave no third-party pay parameters for the order. */
    const val REQUEST_PAY_PARAMS_FAILED = 10

    const val PREFIX_WEIXIN = 1000
    const val PREFIX_GCSBB = 2000
    const val PREFIX_OTHER_PERSON = 3000
}
