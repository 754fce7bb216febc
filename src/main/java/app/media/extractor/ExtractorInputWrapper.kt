/*
 * Adapts a DataReader or an OutputTarget to the extractor input and track interfaces, or acts as
 * one node of a linked bitset; the constructor fixes kind and what target and value mean. Reader
 * members forward to the DataReader and report positions minus the offset kept in value. Output
 * members forward to the OutputTarget. Bitset nodes keep 64 bits in value and the next 64 in a
 * child node in target. No member checks kind, so calling a member meant for another kind fails at
 * its cast.
 */
package app.media.extractor

import android.os.SystemClock
import com.google.android.exoplayer2.metadata.Metadata
import encoding.TrackOutputWrapper
import extractor.DataReader
import extractor.InputSource
import extractor.RenderBuffer
import extractor.TrackOutput
import extractor.TrackRenderer
import com.google.android.exoplayer2.util.Assertions
import output.OutputTarget
import stream.BufferedSource

// Kind 3 is a chained 64-bit bitset; the other kinds wrap a reader, an output, a source or a value.
class ExtractorInputWrapper : InputSource, TrackRenderer {
    val kind: Int
    /**
     * Depending on use, this holds the reader offset, the output start offset, a node's 64 bits,
     * or recordFailure's deadline.
     */
    var value: Long = 0L
    var target: Any? = null

    constructor(input: BufferedSource) {
        this.kind = 5
        this.target = input
        this.value = 262144L
    }

    constructor(startOffset: Long, output: OutputTarget) {
        this.kind = 2
        this.value = startOffset
        this.target = output
    }

    constructor(metadata: Metadata, value: Long) {
        this.kind = 4
        this.target = metadata
        this.value = value
    }

    constructor(reader: DataReader, scratchBytes: Long) {
        this.kind = 1
        this.target = reader
        // The offset may not exceed the reader's position, so reported positions start at zero or
        // above. For example, position 300 with offset 100 reports 200.
        Assertions.checkArgument(reader.position >= scratchBytes)
        this.value = scratchBytes
    }

    constructor(line: Int) {
        this.kind = line
        this.value = 0L
        this.target = null
    }

    override fun fill(offset: Int, length: Int, bytes: ByteArray?) {
        val peekWrapper = this.target as DataReader
        peekWrapper.peekFully(bytes, offset, length, false)
    }

    override fun tryReadFully(bytes: ByteArray?, offset: Int, length: Int, allowEndOfInput: Boolean): Boolean {
        val peekWrapper = this.target as DataReader
        return peekWrapper.readFully(bytes, offset, length, allowEndOfInput)
    }

    override fun tryPeekFully(bytes: ByteArray?, offset: Int, length: Int, allowEndOfInput: Boolean): Boolean {
        val peekWrapper = this.target as DataReader
        return peekWrapper.peekFully(bytes, offset, length, allowEndOfInput)
    }

    override fun getPeekPosition(): Long {
        val peekWrapper = this.target as DataReader
        return peekWrapper.getPeekPosition() - this.value
    }

    override fun skipPeek(length: Int) {
        val peekWrapper = this.target as DataReader
        peekWrapper.advancePeekPosition(length, false)
    }

    override fun getBytesRead(): Long {
        val peekWrapper = this.target as DataReader
        return peekWrapper.length - this.value
    }

    override fun getPosition(): Long {
        val peekWrapper = this.target as DataReader
        return peekWrapper.position - this.value
    }

    override fun resetPeek() {
        val peekWrapper = this.target as DataReader
        peekWrapper.peekBufferPosition = 0
    }

    override fun skipFully(length: Int) {
        val peekWrapper = this.target as DataReader
        peekWrapper.skipFully(length)
    }

    /**
     * Walks one node per 64 bits. Unlike setBit it adds no nodes, so clearing past the end of the
     * chain does nothing.
     */
    fun clearBit(position: Int) {
        if (position >= 64) {
            (this.target as ExtractorInputWrapper?)?.clearBit(position - 64)
            return
        }

        val mask = 1L shl position
        this.value = this.value and mask.inv()
    }

    /**
     * Counts set bits below index maxBits. Under 64 it masks this node's low bits; otherwise it
     * counts all 64 bits here plus the child's count below maxBits−64. For example, value 0b1011
     * with maxBits 2 uses mask 0b11 and returns 2.
     */
    fun countBitsBefore(maxBits: Int): Int {
        val child = this.target as ExtractorInputWrapper?
        if (child == null) {
            if (maxBits >= 64) return java.lang.Long.bitCount(this.value)

            val mask = (1L shl maxBits) - 1L
            return java.lang.Long.bitCount(this.value and mask)
        }

        if (maxBits < 64) {
            val mask = (1L shl maxBits) - 1L
            return java.lang.Long.bitCount(this.value and mask)
        }

        val parentBits = child.countBitsBefore(maxBits - 64)
        val currentBits = java.lang.Long.bitCount(this.value)
        return parentBits + currentBits
    }

    /**
     * setBit, getBit, insertBit and removeBit all call this, so the chain grows to any index they
     * touch. Even getBit does this, so a read past the end adds empty nodes that then read false.
     */
    fun ensureChild() {
        val nextLevel = this.target as ExtractorInputWrapper?
        if (nextLevel == null) {
            this.target = ExtractorInputWrapper(3)
        }
    }

    fun getBit(index: Int): Boolean {
        if (index >= 64) {
            ensureChild()
            return (this.target as ExtractorInputWrapper).getBit(index - 64)
        }

        val mask = 1L shl index
        return (this.value and mask) != 0L
    }

    /**
     * Shifts the bits at position and above up by one and writes value at position. The old bit 63
     * moves into the next node's bit 0, and the same happens down the chain.
     */
    fun insertBit(position: Int, value: Boolean) {
        if (position >= 64) {
            ensureChild()
            (this.target as ExtractorInputWrapper).insertBit(position - 64, value)
            return
        }

        val wasBit63Set = (this.value < 0)
        val lowerMask = (1L shl position) - 1L

        // For example, value 0b101 at position 1: the upper part 0b100 shifts to 0b1000, the lower
        // part 0b1 is kept, giving 0b1001. Inserting true then gives 0b1011.
        this.value = ((this.value and lowerMask.inv()) shl 1) or (this.value and lowerMask)

        if (value) setBit(position) else clearBit(position)

        // Existing child nodes must shift even when nothing carries, so false is inserted into the
        // child whenever one exists.
        if (wasBit63Set || this.target != null) {
            ensureChild()
            (this.target as ExtractorInputWrapper).insertBit(0, wasBit63Set)
        }
    }

    fun removeBit(position: Int): Boolean {
        if (position >= 64) {
            ensureChild()
            return (this.target as ExtractorInputWrapper).removeBit(position - 64)
        }

        val mask = 1L shl position
        val removedValue = (this.value and mask) != 0L

        val lowerMask = mask - 1L
        this.value = this.value and mask.inv()
        // With the position bit already cleared, the upper part's bit 0 is zero, so rotating right
        // moves the higher bits down one place and wraps nothing into bit 63. For example, value
        // 0b1101 at position 2 becomes 0b101.
        this.value = this.value and lowerMask or java.lang.Long.rotateRight(this.value and lowerMask.inv(), 1)

        val next = this.target as ExtractorInputWrapper?
        if (next != null) {
            // Borrows the next node's first bit into bit 63, then removes it there, which repeats
            // to the end of the chain.
            if (next.getBit(index = 0)) {
                setBit(index = 63)
            }
            (this.target as ExtractorInputWrapper).removeBit(position = 0)
        }
        return removedValue
    }

    override fun read(bytes: ByteArray?, offset: Int, length: Int): Int {
        return (this.target as DataReader).read(bytes, offset, length)
    }

    override fun readFully(bytes: ByteArray?, offset: Int, length: Int) {
        (this.target as DataReader).readFully(bytes, offset, length, false)
    }

    fun clearAll() {
        this.value = 0L
        (this.target as ExtractorInputWrapper?)?.clearAll()
    }

    fun setBit(index: Int) {
        if (index >= 64) {
            ensureChild()
            (this.target as ExtractorInputWrapper).setBit(index = index - 64)
            return
        }

        val mask = 1L shl index
        this.value = this.value or mask
    }

    /**
     * Nodes print deepest first, joined by "xx", so the highest indices appear leftmost.
     * toBinaryString drops each node's leading zeros.
     */
    override fun toString(): String {
        if (this.kind == 3) {
            val nextLevel = this.target as ExtractorInputWrapper?
            return if (nextLevel == null) {
                java.lang.Long.toBinaryString(this.value)
            } else {
                nextLevel.toString() + "xx" + java.lang.Long.toBinaryString(this.value)
            }
        }

        return super.toString()
    }

    override fun release() {
        (this.target as OutputTarget).release()
    }

    // Keeps the first failure and throws it once 100 ms have passed since it was stored.
    fun recordFailure(failure: Exception?) {
        val now = SystemClock.elapsedRealtime()

        // Only an empty slot takes a failure. Later ones before the deadline are dropped; one
        // arriving at or after the deadline is attached as suppressed.
        if (this.target as Exception? == null) {
            this.target = failure
            this.value = 100L + now
        }

        // For example, a first failure at 5000 ms sets the deadline to 5100. A call at 5050
        // returns quietly, and a call at 5120 throws the stored failure, clearing the slot first.
        if (now >= this.value) {
            val existing = this.target as Exception?
            if (existing !== failure) {
                existing!!.addSuppressed(failure!!)
            }

            val thrown = this.target as Exception?
            this.target = null
            throw thrown!!
        }
    }

    /**
     * The OutputTarget receives a TrackOutputWrapper around this instance and the given output,
     * not the caller's object itself.
     */
    override fun setTrackOutput(trackOutput: TrackOutput?) {
        val realOutput = TrackOutputWrapper(this, trackOutput)
        (this.target as OutputTarget).setTrackOutput(realOutput)
    }

    override fun createTrack(index: Int, type: Int): RenderBuffer {
        return (this.target as OutputTarget).createTrack(index, type)
    }
}
