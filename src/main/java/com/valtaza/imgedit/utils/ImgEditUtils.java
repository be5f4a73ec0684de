/*
 * Wraps one untyped data field whose real type is fixed by the constructor: an error handler, a
 * Context, a HashMap, a single-thread executor, a nine-float matrix or a LinkedHashSet. Each
 * method casts data to the type it needs and throws ClassCastException on an instance built
 * otherwise. The map methods pair with type 1, removeRoute with type 4, queryDeviceId with a
 * Context, reportError with an ErrorHandler, and the matrix methods with the float[] form.
 */
package com.valtaza.imgedit.utils;

import static android.graphics.Matrix.MPERSP_0;
import static android.graphics.Matrix.MPERSP_1;
import static android.graphics.Matrix.MPERSP_2;
import static android.graphics.Matrix.MSCALE_X;
import static android.graphics.Matrix.MSCALE_Y;
import static android.graphics.Matrix.MSKEW_X;
import static android.graphics.Matrix.MSKEW_Y;
import static android.graphics.Matrix.MTRANS_X;
import static android.graphics.Matrix.MTRANS_Y;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.unity3d.services.ads.gmascar.handlers.ErrorHandler;
import com.unity3d.services.ads.webplayer.WebPlayerEntry;
import com.unity3d.services.store.StoreError;
import com.unity3d.services.store.StoreEvent;
import com.unity3d.services.store.core.StoreErrorReport;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.Executors;

import okhttp3.Route;

import org.json.JSONException;

/**
 * 数据处理的工具类
 */
public class ImgEditUtils {
    /**
     * Created lazily by getDefaultInstance with type 1, so it is backed by a HashMap.
     */
    public static ImgEditUtils defaultInstance;
    public static ImgEditUtils secondaryInstance;
    public Object data;

    public ImgEditUtils(ErrorHandler handler) {
        this.data = handler;
    }

    /**
     * @return 单例
     */
    public static ImgEditUtils getDefaultInstance() {
        // The first call builds the map-backed instance used by getEntry and removeEntry.
        if (defaultInstance == null) {
            defaultInstance = new ImgEditUtils(1);
        }
        return defaultInstance;
    }

    public ImgEditUtils(Context context) {
        this.data = context;
    }

    public ImgEditUtils(float[] matrix) {
        // this(0) falls to the default case and allocates float[9]; a matrix longer than nine
        // values makes arraycopy throw, a shorter one leaves the rest zero.
        this(0);
        System.arraycopy(matrix, 0, (float[]) data, 0, matrix.length);
    }
    /**
     * 按键获取缓存的实体
     * @param placementId 键
     * @return 缓存的实体，不存在时返回null
     */
    public synchronized WebPlayerEntry getEntry(String placementId) {
        // An absent key returns null; present values are cast to WebPlayerEntry.
        if (((HashMap)data).containsKey(placementId)) {
            return (WebPlayerEntry) ((HashMap)data).get(placementId);
        }
        return null;
    }

    /**
     * 获取异常错误码的方法
     * @param exception Exception
     * @return 根据异常信息返回不同的错误码
     */
    public StoreError toErrorCode(Exception exception) {
        // Starts as UNKNOWN_ERROR, so any other exception type, or null, falls through to it.
        StoreError errorCode = StoreError.UNKNOWN_ERROR;
        if (exception instanceof NoSuchMethodException) {
            errorCode = StoreError.NO_SUCH_METHOD;
        } else if (exception instanceof IllegalAccessException) {
            errorCode = StoreError.ILLEGAL_ACCESS;
        } else if (exception instanceof JSONException) {
            errorCode = StoreError.JSON_ERROR;
        } else if (exception instanceof InvocationTargetException) {
            errorCode = StoreError.INVOCATION_TARGET;
        } else if (exception instanceof ClassNotFoundException) {
            errorCode = StoreError.CLASS_NOT_FOUND;
        }
        return errorCode;
    }

    /**
     * @param type    标识类型
     * @param pkgName 包名
     * @return 根据不同的类型返回不同的设备ID
     */
    public String queryDeviceId(int type, String pkgName) {
        Uri uri;
        String result = null;
        switch (type) {
            case 0:
                uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID");
                break;
            case 1:
                uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/VAID_" + pkgName);
                break;
            case 2:
                uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/AAID_" + pkgName);
                break;
            case 3:
                uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/UDID");
                break;
            case 4:
                uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAIDSTATUS_" + pkgName);
                break;
            case 5:
                uri = Uri.parse("content://com.vivo.abe.exidentifier/guid");
                break;
            default:
                uri = null;
                break;
        }
        // Any type outside 0 to 5 returns null without querying; types 1, 2 and 4 append pkgName
        // to the path.
        if (uri == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = ((Context) data).getContentResolver().query(uri, null, null, null, null);
            if (cursor == null) {
                Log.d("", "return cursor is null,return");
            } else if (cursor.moveToNext()) {
                // Reads the value column of the first row only; a null cursor, no rows, or any
                // exception, such as a missing column giving index -1, leaves result null.
                result = cursor.getString(cursor.getColumnIndex("value"));
            }
        } catch (Exception e) {
            Log.e("", "return cursor is error");
        } finally {
            // Closes the cursor on every path, including after a caught exception.
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * @param eventCategory 事件种类
     * @param error         错误类型
     * @param errorCode     错误码
     * @param exception     Exception
     */
    public void reportError(StoreEvent eventCategory, StoreError error, int errorCode, Exception exception) {
        ((ErrorHandler) data).handleError(new StoreErrorReport(eventCategory, exception.getMessage(), errorCode, error, exception.getMessage()));
    }

    public synchronized void removeEntry(String adUnitId) {
        // Removing an absent key does nothing; data must be the HashMap of a type 1 instance.
        if (((HashMap)data).containsKey(adUnitId)) {
            ((HashMap)data).remove(adUnitId);
        }
    }

    /**
     * Needs a type 4 instance, whose LinkedHashSet holds the routes.
     */
    public synchronized void removeRoute(Route route) {
        ((Set)data).remove(route);
    }

    public float[] copyValues() {
        // Returns a fresh nine-element copy, so callers may change it without touching this
        // matrix.
        float[] v = new float[9];
        System.arraycopy((float[]) data, 0, v, 0, v.length);
        return v;
    }

    /**
     * 对只含缩放与平移的矩阵求逆
     */
    public ImgEditUtils invert() {
        // Copies through a temporary instance, so the result array never aliases this matrix.
        float[] vals = new ImgEditUtils(copyValues()).copyValues();
        // Assumes no skew or perspective: with x' = a*x + tx the inverse is x = x'/a - tx/a; e.g.
        // scale 2 and translation 10 give scale 0.5 and translation -5. A zero scale yields
        // infinite values, since float division does not throw.
        final float a = vals[MSCALE_X];
        final float bx = vals[MSCALE_Y];
        vals[MSCALE_X] = 1 / a;
        vals[MSKEW_X] = 0.0f;
        vals[MTRANS_X] = ((float[])data)[MTRANS_X]/a * -1.0f;
        vals[MSKEW_Y] =  0.0f;
        vals[MSCALE_Y] = 1/bx;
        vals[MTRANS_Y] = ((float[])data)[MTRANS_Y]/bx * -1.0f;
        vals[MPERSP_0] = 0.0f ;
        vals[MPERSP_1] = 0.0f;
        // Sets the bottom row to 0, 0, 1 whatever the source values were.
        vals[MPERSP_2] = 1.0f ;
        return new ImgEditUtils(vals);
    }
    public ImgEditUtils(int type) {
        // Case order does not affect matching: 3, 0 and any unlisted value get float[9], 4 a
        // LinkedHashSet, 1 a HashMap and 2 a single-thread executor.
        switch(type) {
            case 1:
                data = new HashMap();
                break;
            case 2:
                data =  Executors.newSingleThreadExecutor();
                break;
            case 3:
            default:
                data = new float[9];
                break;
            case 4:
                data = new LinkedHashSet();
        }
    }
}
