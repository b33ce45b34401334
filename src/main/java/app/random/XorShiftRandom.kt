package app.random

import java.io.Serializable

public class XorShiftRandom
    : RandomSource, Serializable {
    /**
     * Initializes the generator with the six numbers [x], [y], [z], [w], [v] and [addend].
     *
     * The first five of them must not be all zero.
     */
    public constructor(x: Int, y: Int, z: Int, w: Int, v: Int, addend: Int) {
        this.x = x
        this.y = y
        this.z = z
        this.w = w
        this.v = v
        this.addend = addend

        // An all-zero x..v state would stay zero under the xor steps and make every output depend
        // on addend alone.
        require(!(x or y or z or w or v == 0)) { "Initial state must have at least one non-zero element." }

        // Discards 64 outputs so the seed is mixed through the state before the first value is
        // returned.
        for (i in 0 until 64)
            nextInt()
    }

    /**
     * Initializes the generator from [seed1] and [seed2], deriving the rest of the state from them.
     */
    public constructor(seed1: Int, seed2: Int) : this(seed1, seed2, 0, 0, seed1.inv(), (seed1 shl 10) xor (seed2 ushr 4))

    private var x: Int
    private var y: Int
    private var z: Int
    private var w: Int
    private var v: Int
    private var addend: Int


    override fun nextBits(bitCount: Int): Int = takeUpperBits(nextInt(), bitCount)

    override fun nextInt(): Int {
        var t = x
        t = t xor (t ushr 2)
        x = y
        y = z
        z = w
        w = v
        // The state shifts down one slot; only v gets a new value, built from the old x and old v.
        v = t xor (t shl 1) xor v xor (v shl 4)
        // Int addition wraps on overflow, so addend cycles through all Int values.
        addend += 362437
        return v + addend
    }

    private companion object {
        private const val serialVersionUID: Long = 0L
    }
}
