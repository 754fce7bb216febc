/*
 * Gives each calling thread its own Random through ThreadLocalRandom.current(), so threads never
 * share one generator.
 */
package app.random2

import app.random.BaseRandomProvider
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomProvider(): BaseRandomProvider() {
    override fun getRandom(): Random = ThreadLocalRandom.current()

}
