package panel

/**
 * 计算 2 个数的 最大公约数。
 *
 * GCD(也称为最大公共因子)
 * 数学上的辗转相除法，求最大公约数
 */
tailrec fun gcd(a: Int, b: Int): Int {
    // A b of 0 throws ArithmeticException. For example, gcd(12,18) → gcd(18,12) → gcd(12,6) = 6.
    val r = a % b;
    if (r != 0) {
        return gcd(b, r)
    } else {
        return b
    }
}

/**
 * 计算2个数的 最小公倍数。
 *
 * LCM(也称为最小公倍数)
 * (a*b) / GCD(a, b)
 */
fun lcm(a: Int, b: Int): Int {
    val n= gcd(a, b)
    // a*b is computed before dividing, so large inputs overflow Int.
    return a * b / n
}

fun lcmOfAll(vararg arrays: Int): Int {
    // An empty array throws here. A single element is returned unchanged.
    val initOnce = arrays[0]
    return arrays.drop(1).fold(initOnce) { a, b -> lcm(a, b) }
}
