/*
 * Holds one shared text constant, decoded once when the object initializes.
 */
package unnamed

import com.syvetor.vipgift.StringDecoder

/**
 * 常量类
 *
 */
object Constants {

    @JvmField
    val TEXT = StringDecoder.decode(byteArrayOf(), byteArrayOf())
}
