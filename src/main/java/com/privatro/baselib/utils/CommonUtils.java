/*
 * Unrelated static helpers plus an OkHttp Callback. As a callback, it reads a response body in
 * full and passes it to UserManage.parseFunGuideWords, while failures are ignored. The static
 * methods read a system property through reflection and pick a vendor RomAdapter from Build.BRAND,
 * using such properties as a fallback. Others pull a trade token out of a semicolon-separated
 * result string and store it, get the thread context class loader, map digest names to
 * BouncyCastle algorithm identifiers and back to Digest objects, and open a content URI as a
 * stream.
 */
package com.privatro.baselib.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import logging.Logger;
import nubiaadapter.NubiaAdapter;
import prefs.SharedPrefs;
import reporting.ErrorReporter;
import rom.RomAdapter;
import romadapters.HuaweiAdapter;
import romadapters.LenovoAdapter;
import romadapters.OppoAdapter;
import romadapters.SamsungAdapter;
import track.TrackContext;
import vendoradapters.MeizuAdapter;
import vendoradapters.VivoAdapter;
import vendoradapters.XiaomiAdapter;

import com.privatro.baselib.mgr.UserManage;

import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.X509ObjectIdentifiers;
import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.digests.SHA1Digest;
import org.bouncycastle.crypto.digests.SHA224Digest;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.digests.SHA384Digest;
import org.bouncycastle.crypto.digests.SHA512Digest;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class CommonUtils implements Callback {

    @Override
    public void onFailure(Call call, IOException e) {
    }

    @Override
    public void onResponse(Call call, Response data) throws IOException {
        // string() reads the whole body into memory and closes it, so the body cannot be read a
        // second time.
        String data1=data.body().string();
        Logger.log("xyz img_to_video_word_to_fun_list="+data1);
        UserManage.parseFunGuideWords(data1);
    }

    //通过反射读取系统属性，失败时返回空串
    public static String getSystemProperty(String propName) {
        String line = "";
        try {
            // The receiver is null because get is static, and any failure, including a missing
            // class or method, leaves the empty string.
            line = (String) Class.forName("android.os.SystemProperties").getDeclaredMethod("get", String.class)
                    .invoke(null, propName);
        } catch (Throwable e) {
        }
        return line;
    }

    /**
     * Brands are compared case-insensitively in a fixed order, and null means an empty brand or no
     * match. The property probe runs before the last brand group, so a device that reports either
     * property gets the first group's adapter even when its brand would match the last group.
     */
    public static RomAdapter createRomAdapter() {
        String brand = Build.BRAND;
        if (TextUtils.isEmpty(brand)) {
            return null;
        }

        // "huawei", "honor", "华为"
        if (brand.equalsIgnoreCase("huawei")
                || brand.equalsIgnoreCase("honor")
                || brand.equalsIgnoreCase("\u534e\u4e3a")) {

            return new HuaweiAdapter();
        }

        // "xiaomi", "redmi", "meitu", "小米", "blackshark"
        if (brand.equalsIgnoreCase("xiaomi")
                || brand.equalsIgnoreCase("redmi")
                || brand.equalsIgnoreCase("meitu")
                || brand.equalsIgnoreCase("\u5c0f\u7c73")
                || brand.equalsIgnoreCase("blackshark")) {

            return new XiaomiAdapter();
        }

        // "vivo"
        if (brand.equalsIgnoreCase("vivo")) {
            return new VivoAdapter();
        }

        // "oppo", "oneplus", "realme"
        if (brand.equalsIgnoreCase("oppo")
                || brand.equalsIgnoreCase("oneplus")
                || brand.equalsIgnoreCase("realme")) {

            return new OppoAdapter();
        }

        // "lenovo", "zuk"
        if (brand.equalsIgnoreCase("lenovo")
                || brand.equalsIgnoreCase("zuk")) {

            return new LenovoAdapter();
        }

        // "nubia"
        if (brand.equalsIgnoreCase("nubia")) {
            return new NubiaAdapter();
        }

        // "samsung"
        if (brand.equalsIgnoreCase("samsung")) {
            return new SamsungAdapter();
        }

        //假如以上都未匹配，再尝试用系统属性匹配
        {
            String emui = getSystemProperty("ro.build.version.emui");
            String harmony = getSystemProperty("hw_sc.build.platform.version");
            // Either property being non-empty is enough.
            if (!TextUtils.isEmpty(emui) || !TextUtils.isEmpty(harmony)) {
                return new HuaweiAdapter();
            }
        }

        if (brand.equalsIgnoreCase("meizu") ||
                brand.equalsIgnoreCase("mblu")) {
            return new MeizuAdapter();
        }

        return null;
    }


    /** 提取Trade Token */
    public static String extractTradeToken(String result) {
        if (TextUtils.isEmpty(result)) {
            return null;
        }

        String tradeToken = null;

        String[] items = result.split(";");
        for (int i = 0; i < items.length; i++) {
            if (items[i].startsWith("result={") && items[i].endsWith("}")) {
                String strResult = items[i];
                String[] kvPairs =
                        strResult.substring(8, strResult.length() - 1).split("&");
                for (int j = 0; j < kvPairs.length; j++) {
                    // 去掉trade_token两边的引号
                    if (kvPairs[j].startsWith("trade_token=\"") && kvPairs[j].endsWith("\"")) {
                        tradeToken = kvPairs[j].substring(13, kvPairs[j].length() - 1);
                        break;
                    }

                    // 未去掉trade_token两边的引号
                    if (kvPairs[j].startsWith("trade_token=")) {
                        tradeToken = kvPairs[j].substring(12);
                        break;
                    }
                }
            }
        }

        return tradeToken;
    }

    /** 保存Trade Token */
    public static void saveTradeToken(
            Context context, TrackContext trackContext, String result) {
        try {
            String tradeToken = extractTradeToken(result);
            LogHelpers.debug("mspl", "trade token: " + tradeToken);
            if (!TextUtils.isEmpty(tradeToken)) {
                SharedPrefs.put(context, trackContext, "pref_trade_token", tradeToken);
            }
        } catch (Throwable e) {
            ErrorReporter.report(trackContext, "biz", "SaveTradeTokenError", e);
            LogHelpers.printStackTrace(e);
        }
    }

    /**
     * Set lazily to this class the first time the fallback below needs it.
     */
    public static Class utilsClass;
    /**
     * Calls the method on Thread through reflection. If the method is missing, this class's own
     * loader is returned, and invocation failures become UnknownError with the original message.
     */
    public static ClassLoader getContextClassLoader() {
        Method m;
        try {
            m = Thread.class.getMethod("getContextClassLoader", new Class[0]);
        } catch (NoSuchMethodException nsme) {
            // 取不到 getContextClassLoader 时退回本类的类加载器
            Class c = utilsClass;
            if (c == null) {
                c = utilsClass = CommonUtils.class;
            }
            return c.getClassLoader();
        }

        try {
            return (ClassLoader)m.invoke(Thread.currentThread(), new Object[0]);
        } catch (IllegalAccessException ie) {
            throw new UnknownError(ie.getMessage());
        } catch (InvocationTargetException ite) {
            throw new UnknownError(ite.getMessage());
        }
    }


    /**
     * Names must match exactly, with case. Only SHA-1 carries an explicit DER NULL parameter,
     * while the SHA-2 identifiers have none. Any other name throws IllegalArgumentException, and a
     * null name throws NullPointerException.
     */
    public static AlgorithmIdentifier getDigestIdentifier(
            String digestName)
    {
        if (digestName.equals("SHA-1"))
        {
            return new AlgorithmIdentifier(
                    X509ObjectIdentifiers.id_SHA1, DERNull.INSTANCE);
        }
        else if (digestName.equals("SHA-224"))
        {
            return new AlgorithmIdentifier(NISTObjectIdentifiers.id_sha224);
        }
        else if (digestName.equals("SHA-256"))
        {
            return new AlgorithmIdentifier(NISTObjectIdentifiers.id_sha256);
        }
        else if (digestName.equals("SHA-384"))
        {
            return new AlgorithmIdentifier(NISTObjectIdentifiers.id_sha384);
        }
        else
        {
            if (!digestName.equals("SHA-512"))
            {
                throw new IllegalArgumentException("unrecognised digest algorithm: " + digestName);
            }
            return new AlgorithmIdentifier(NISTObjectIdentifiers.id_sha512);
        }
    }

    /**
     * Does the reverse of getDigestIdentifier, matching on the OID only and ignoring parameters.
     * Each call returns a new digest, and an unknown OID throws IllegalArgumentException.
     */
    public static Digest createDigest(
            AlgorithmIdentifier digestIdentifier)
    {
        Digest digest;

        if (digestIdentifier.getAlgorithm().equals(X509ObjectIdentifiers.id_SHA1))
        {
            digest = new SHA1Digest();
        }
        else if (digestIdentifier.getAlgorithm().equals(NISTObjectIdentifiers.id_sha224))
        {
            digest = new SHA224Digest();
        }
        else if (digestIdentifier.getAlgorithm().equals(NISTObjectIdentifiers.id_sha256))
        {
            digest = new SHA256Digest();
        }
        else if (digestIdentifier.getAlgorithm().equals(NISTObjectIdentifiers.id_sha384))
        {
            digest = new SHA384Digest();
        }
        else if (digestIdentifier.getAlgorithm().equals(NISTObjectIdentifiers.id_sha512))
        {
            digest = new SHA512Digest();
        }
        else
        {
            throw new IllegalArgumentException("unrecognised OID in digest algorithm identifier: " + digestIdentifier.getAlgorithm());
        }

        return digest;
    }


    /**
     * Returns null when the stream cannot be opened; the caller owns any returned stream and must
     * close it.
     */
    public static InputStream openUriStream(Context context, Uri uri) {
        InputStream inputStream;
        try {
            inputStream = context.getContentResolver().openInputStream(uri);

        } catch (Exception e) {
            e.printStackTrace();
            inputStream = null;
        }
        return inputStream;
    }
}
