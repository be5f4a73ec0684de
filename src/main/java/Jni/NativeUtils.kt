/*
 * Groups stateless helpers that Java can call as statics: chunked logging, direct float buffer
 * allocation, reading one value from an APK signing block, continuation interception and capacity
 * growth. Only newCapacity reads shared data, the constant resize factor.
 */
package Jni

import android.util.Log
import com.meituan.android.walle.ApkSigningBlock
import com.meituan.android.walle.SignatureNotFoundException
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.nio.channels.FileChannel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted

object NativeUtils {


    @JvmStatic
    fun logLong(priority: Int, msg: String, t: Throwable?) {

        // Only WARN is kept as given; every other priority, ERROR included, is logged at DEBUG.
        val log = if (priority == Log.WARN) Log.WARN else Log.DEBUG
        var message: String = msg
        if (t != null) {
            message =
                message + '\n' + Log.getStackTraceString(t)
        }

        // Each line is printed on its own and cut into pieces of at most 4000 chars, so a
        // 9000-char line prints as 4000, 4000 and 1000.
        val LOG_CHUNK_SIZE = 4_000
        val len = message.length
        var i = 0
        while (i < len) {
            var newline: Int = message.indexOf('\n', i)
            newline = if (newline != -1) newline else len
            do {
                val end: Int = Math.min(newline, i + LOG_CHUNK_SIZE)
                val part = message.substring(i, end)
                Log.println(log, "OkHttp", part)
                i = end
            } while (i < newline)
            // Steps past the newline that ended the line; an empty line between two newlines still
            // prints one empty part.
            i++
        }
    }

    @JvmStatic
    fun allocFloatBuffer(count: Int): FloatBuffer {
        // 4 bytes per float
        val bbVertices: ByteBuffer = ByteBuffer.allocateDirect(count * 4)
        // use the device hardware's native byte order
        bbVertices.order(ByteOrder.nativeOrder())
        // make the whole capacity usable
        bbVertices.limit(bbVertices.capacity())
        // create a floating point buffer from the ByteBuffer
        return bbVertices.asFloatBuffer()
    }

    @JvmStatic
    fun readChannel(file: File): String? {
        var fileChannel: FileChannel? = null
        var randomAccessFile: RandomAccessFile? = null
        var sections: Map<Int, ByteBuffer>? = null
        try {
            randomAccessFile = RandomAccessFile(file, "r")
            fileChannel = randomAccessFile.getChannel()
            // Finds the signing block through the channel and splits it into id-to-buffer entries;
            // an IOException or a missing signature leaves sections null, so the method returns
            // null instead of throwing.
            sections = ApkSigningBlock.idValues(ApkSigningBlock.find(fileChannel).buffer)
        } catch (ignored: IOException) {
        } catch (ignored: SignatureNotFoundException) {
        } finally {
            try {
                fileChannel?.close()
            } catch (ignored: IOException) {
            }
            try {
                randomAccessFile?.close()
            } catch (ignored: IOException) {
            }
        }
        var content: ByteArray? = null
        // id of the payload block that holds the value
        val buffer: ByteBuffer? = sections?.get(1903654775)
        // Copies only the bytes between position and limit, shifted by arrayOffset, so a slice of
        // a larger backing array yields just its own value.
        if (buffer != null) {
            content = buffer.array()
                .copyOfRange(
                    buffer.arrayOffset() + buffer.position(),
                    buffer.arrayOffset() + buffer.limit()
                )
        }
        return content?.let { String(it, Charsets.UTF_8) }
    }

    // wraps the continuation with the interceptor from its context, if any
    @JvmStatic
    fun <T> Continuation<T>.interceptContinuation(): Continuation<T> =
        intercepted()

    /**
     * Divides by 0.75, adds one and truncates: 8 becomes 11 (8/0.75+1 = 11.67), sizes below 3 just
     * gain one, and 0x4000_0000 or more is capped at Integer.MAX_VALUE.
     */
    @JvmStatic
    fun newCapacity(prevSize: Int): Int {
        return when {
            prevSize < 0 -> prevSize
            prevSize < 3 -> prevSize + 1
            prevSize < 0x4000_0000 -> (prevSize / RESIZE_FACTOR + 1f).toInt()
            else -> Integer.MAX_VALUE
        }
    }

    private const val RESIZE_FACTOR = 0.75f
}
