/*
 * Supplies the Random that a TransformHelper holder returns.
 */
package app.random

import app.net.TransformHelper
import java.util.Random

class RandomProvider : PlatformRandom() {

    override fun getRandom(): Random = randomHolder.get() as Random

    val randomHolder = TransformHelper(1)
}
