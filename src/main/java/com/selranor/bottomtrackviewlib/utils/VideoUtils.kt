/*
 * Provides stateless statics: choosing a cache directory through a chain of fallbacks, mapping a
 * primitive class to its wrapper, and turning millisecond durations into clock strings built from
 * zero-padded parts.
 */
package com.selranor.bottomtrackviewlib.utils

import android.content.Context
import android.os.Environment
import java.io.File
import kotlin.reflect.KClass

object VideoUtils {

    /**
     * 获取视频缓存目录，优先使用外部存储。
     */
    @JvmStatic
    fun getVideoCacheDir(context: Context): File {
        // Starts empty, so an NPE from the state query falls through to the internal cache.
        var state = ""
        try {
            state = Environment.getExternalStorageState()
        } catch (e: NullPointerException) {
        }
        var appDirs: File? = null
        if (Environment.MEDIA_MOUNTED == state) {
            appDirs = File(
                File(
                    File(Environment.getExternalStorageDirectory(), "Android"),
                    "data"
                ), context.packageName
            )
            appDirs = File(appDirs, "cache")
            // If the folder neither exists nor can be created, external storage is dropped in
            // favour of context.cacheDir.
            if (!(appDirs.exists() || appDirs.mkdirs())) {
                appDirs = null
            }
        }
        if (appDirs == null) {
            appDirs = context.cacheDir
        }
        if (appDirs == null) {
            // Used only when cacheDir is null: a path built from the package name.
            val cacheDirPath = buildString {
                append("/data/data/")
                append(context.packageName)
                append("/cache/")
            }
            appDirs = File(cacheDirPath)
        }
        // The video-cache subfolder is only named here, not created.
        return File(appDirs, "video-cache")
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> KClass<T>.toBoxedClass(): Class<T> =
        (if (java.isPrimitive) {
            // Primitive classes report names like int; each maps to its wrapper, so Int::class
            // gives java.lang.Integer.
            when (java.name) {
                "boolean" -> Boolean::class.javaObjectType
                "byte" -> Byte::class.javaObjectType
                "char" -> Char::class.javaObjectType
                "short" -> Short::class.javaObjectType
                "int" -> Int::class.javaObjectType
                "float" -> Float::class.javaObjectType
                "double" -> Double::class.javaObjectType
                "long" -> Long::class.javaObjectType
                "void" -> Void::class.java
                else -> java
            }
        } else java) as Class<T>


    @JvmStatic
    fun formatTime(time: Long): String = when {
        time <= 0 -> "00:00"
        else -> {
            // Milliseconds are truncated to seconds: 3,725,000 gives 3725 s and 62 min, so 1 h, 2
            // min and 3725-3600-120 = 5 s, printed 01:02:05.
            val timeInSeconds: Long = time / 1000
            val totalMinutes: Long = timeInSeconds / 60
            when {
                timeInSeconds < 60 -> "00:" + twoDigits(timeInSeconds)
                totalMinutes < 60 -> twoDigits(totalMinutes).plus(":").plus(twoDigits(timeInSeconds % 60))
                else -> {
                    val hours: Long = totalMinutes / 60
                    val minutes: Long = totalMinutes % 60
                    twoDigits(hours).plus(":").plus(twoDigits(minutes)).plus(":").plus(twoDigits(timeInSeconds - 3600 * hours - 60 * minutes))
                }
            }
        }
    }

    @JvmStatic
    fun twoDigits(num: Long): String = when {
        // Pads only 0 to 9; 100 hours prints as 100.
        num in 0..9 -> "0$num"
        else -> "$num"
    }

}
