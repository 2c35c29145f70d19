/*
 * Saves downloaded data under a lottie_network_cache folder in the app cache directory.
 * writeStream copies an input stream into a file named by buildFileName, always with the .temp
 * marker, and closes both streams. buildFileName strips non-word characters and hashes names that
 * would exceed 255 characters. getCacheDir creates the folder when needed, first deleting any
 * plain file at that path.
 */
package app.download2;

import android.content.Context;
import com.privatro.baselib.utils.FilePaths;

import common.ContextHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class LottieNetworkCache {
    public final ContextHolder holder;

    public LottieNetworkCache(ContextHolder holder) {
        this.holder = holder;
    }

    public final File writeStream(String fileName, InputStream inputStream, CacheFileType cacheFileType) {
        try {
            String tempFileName = buildFileName(fileName, cacheFileType, true);
            File file = new File(getCacheDir(), tempFileName);
            try {
                // The nested finally blocks close the output stream and then the input stream,
                // even when a read or write throws.
                OutputStream outputStream = new FileOutputStream(file);
                try {
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int readSize = inputStream.read(buffer);
                        if (readSize == -1) {
                            break;
                        }
                        outputStream.write(buffer, 0, readSize);
                    }
                    outputStream.flush();
                } finally {
                    outputStream.close();
                }
            } finally {
                inputStream.close();
            }
            return file;
        } catch (Throwable th) {
            // rethrow passes the original Throwable on unchanged, so checked IOExceptions escape
            // without being wrapped or declared.
            throw rethrow(th);
        }
    }

    public final File getCacheDir() {
        Context context = (Context) holder.context;
        com.airbnb.lottie.a_2 config = com.airbnb.lottie.d_2.a;
        File cache = new File(context.getCacheDir(), "lottie_network_cache");
        // A plain file with the folder's name would make mkdirs fail, so it is removed first.
        if (cache.isFile()) {
            cache.delete();
        }
        if (!cache.exists()) {
            cache.mkdirs();
        }
        return cache;
    }

    public static String buildFileName(String filename, CacheFileType extension, boolean tempFile) {
        String extensionString = tempFile ? ".temp" + extension.extension : extension.extension;
        // \W+ removes every run of non-word characters. E.g. "a/b.json?x=1" becomes "abjsonx1".
        String mutableFilename = filename.replaceAll("\\W+", "");
        // Keeps the whole file name within 255 characters
        int maxFixLength = 255 - "lottie_cache_".length() - extensionString.length();
        // For a temp JSON file the limit is 255 - 13 - 10 = 232 characters, since "lottie_cache_"
        // has 13 and ".temp.json" has 10.
        if (mutableFilename.length() <= maxFixLength) {
            return FilePaths.join("lottie_cache_", mutableFilename, extensionString);
        }
        try {
            StringBuilder idssb = new StringBuilder();
            // Longer names become the 32-character hex MD5 of their default-charset bytes. If MD5
            // is unavailable, the name is cut to the limit instead.
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] digest = messageDigest.digest(mutableFilename.getBytes());
            for (byte b : digest) {
                idssb.append(String.format("%02x", b));
            }
            mutableFilename = idssb.toString();
        } catch (NoSuchAlgorithmException e) {
            mutableFilename = mutableFilename.substring(0, maxFixLength);
        }
        return FilePaths.join("lottie_cache_", mutableFilename, extensionString);
    }

    /**
     * T is inferred as an unchecked type at the call site, so the cast lets any Throwable be
     * thrown undeclared. The return type lets callers write throw rethrow(th).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
