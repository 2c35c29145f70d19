/*
 * Static helpers for removing config values from system properties and external storage, merging
 * and parsing JSON, finding a body node in a component tree or DOM, closing and copying streams,
 * counting format placeholders, and lazily building the shared j_2 instance. Several helpers build
 * on one another: parseJson parses through parseLenient, readAllBytes copies through copyStream,
 * and copyStream and putOrRemove pass failures to rethrow. rethrow lets checked exceptions leave
 * methods that declare none. getInstance must run with a non-null context before j_2.a_6 holds a
 * value.
 */
package app.util;

import android.content.Context;
import android.os.Environment;
import com.privatro.baselib.utils.SharedSteps;
import android.text.TextUtils;

import androidx.appcompat.widget.j_2;

import app.config.ConfigHolder;
import app.core.StringUtils;
import geometry.Component;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import app.store.CacheStore;

import com.privatro.baselib.utils.LogHelpers;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;
import com.privatro.baselib.utils.StorageUtils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * 实用类
 */

public final class AppUtils {

    public static CacheStore cacheStore;

    /**
     * 清除系统设置中的指定配置信息
     *
     */
    public static String clearSystemConfig(final String key) {
        try {
            // Any Throwable is swallowed, so a null or empty key or a security refusal still lets
            // the file step below run.
            System.clearProperty(key);
        } catch (Throwable ignored) {
        }
        String result = "";
        if (StorageUtils.isStorageAvailable("")) {
            // The path is ".SystemConfig" plus a separator plus the key, resolved under the
            // external storage root.
            final String path = SharedSteps.appendAndJoin(StringUtils.newBuilder(".SystemConfig"), File.separator, key);
            try {
                if (j_2.f()) {
                    final File targetDir = new File(
                            Environment.getExternalStorageDirectory().getAbsolutePath(), path);
                    // The result is "" as soon as a path that exists is handed to delete, whether
                    // or not delete succeeds.
                    if (targetDir.exists()) {
                        targetDir.delete();
                        return result;
                    }
                }
            } catch (Exception e) {
            }
            // Null is reached when j_2.f() is false, no file exists there, or an exception was
            // thrown. When storage is unavailable, this block is skipped and "" is returned.
            result = null;
        }
        return result;
    }

    /**
     * 将合并两个json对象
     *
     * @param part1 part1
     * @param part2 part2
     */
    public static JSONObject mergeJson(final JSONObject part1, final JSONObject part2) {
        final JSONObject result = new JSONObject();
        try {
            // part2 is copied after part1, so it wins on shared keys. For example, {a:1,b:2}
            // merged with {b:3} gives {a:1,b:3}. A null part is skipped, and two nulls give an
            // empty object. On a JSONException the pairs copied so far are still returned.
            for (JSONObject obj : new JSONObject[]{part1, part2}) {
                if (obj == null)
                    continue;
                Iterator<String> iter = obj.keys();
                while (iter.hasNext()) {
                    final String key = iter.next();
                    result.put(key, obj.get(key));
                }
            }
        } catch (JSONException e) {
            LogHelpers.printStackTrace(e);
        }
        return result;
    }

    /**
     * 删除系统设置中的指定配置信息
     *
     */
    public static void deleteSystemConfig(final String key) {
        try {
            System.clearProperty(key);
        } catch (Throwable ignored) {
        }
        if (j_2.f()) {
            final String path = SharedSteps.appendAndJoin(StringUtils.newBuilder(".SystemConfig"), File.separator, key);
            try {
                if (j_2.f()) {
                    final File targetFile = new File(Environment.getExternalStorageDirectory(), path);
                    // Only an existing regular file is deleted. A directory at that path is left
                    // in place.
                    if (!targetFile.exists() || !targetFile.isFile()) {
                        return;
                    }
                    targetFile.delete();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 写入值；值为 null 时移除该键
     */
    public static void putOrRemove(
            final JSONObject jsonObj, final String key, final Boolean value
    ) {
        try {
            if (value == null) {
                jsonObj.remove(key);
            } else {
                jsonObj.put(key, value);
            }
        } catch (Throwable t) {
            // The caught Throwable is rethrown unchanged even if it is a checked exception.
            throw rethrow(t);
        }
    }

    /**
     * 初始化单例
     */
    static public j_2 getInstance(Context context, String fileName) {
        // A null context returns null before any shared state is touched.
        if (context == null) {
            return null;
        }
        // The outer check is not synchronized. ConfigHolder.instance is made only once, so the
        // context and fileName of the first successful call win, and later fileName values are
        // ignored.
        if (j_2.a_6 == null) {
            ConfigHolder holder;
            synchronized (ConfigHolder.class) {
                if (ConfigHolder.instance == null) {
                    ConfigHolder.instance = new ConfigHolder(context, fileName);
                }
                holder = ConfigHolder.instance;
            }
            // j_2.b is set before j_2.a_6, so the instance is published only after its holder is
            // in place.
            j_2.b = holder;
            j_2.a_6 = new j_2();
        }
        return j_2.a_6;
    }

    public static boolean isAvailable() {
        return (!TextUtils.isEmpty(null));
    }

    /**
     * 关闭 {@code closeable}，关闭失败时记录警告；
     * 返回 {@code thrown}，若其为空则返回关闭时的异常。
     *
     */
    public static IOException closeAndLog(Closeable closeable, Log log, String closeableName,
                                          IOException thrown) {
        try {
            closeable.close();
            // A successful close passes the caller's exception through, which may be null.
            return thrown;
        } catch (IOException e) {
            log.warn("Error closing " + closeableName, e);
            // An earlier exception takes priority. The close failure is returned only when thrown
            // was null.
            return thrown == null ? e : thrown;
        }
    }

    public static void closeQuietly(final Closeable pCloseable) {
        try {
            // A null argument is allowed, and close failures are dropped.
            if (pCloseable != null) {
                pCloseable.close();
            }
        } catch (final IOException ioe) {
            // ignore
        }
    }

    /**
     * 将输入流全部复制到输出流
     *
     * @param is input
     */
    public static void copyStream(InputStream is, OutputStream to) {
        // Data is read in 4096-byte chunks until read returns -1. Neither stream is closed here.
        // IOException leaves through rethrow without a checked declaration.
        byte buffer[] = new byte[4096];
        int count;
        try {
            while (-1 != (count = is.read(buffer))) {
                to.write(buffer, 0, count);
            }

        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * 返回名为 body 的子节点；没有时返回最后一个子节点，无子节点时返回 top
     *
     * @param top top
     */
    public static Component findBodyComponent(Component top) {
        Component body = null;
        // body ends as the last child, unless a child whose node is named "body" stops the loop
        // first. A child with a null node can still become the result.
        for (Component child : top.children()) {
            body = child;
            if (child.node != null && child.node.getNodeName().equals("body")) {
                break;
            }
        }
        if (body == null)
            body = top;
        return body;
    }

    /**
     * 返回名为 body 的子元素；没有时返回最后一个子元素，无子元素时返回 topNode
     *
     * @param topNode topNode
     */
    public static Element findBodyElement(Element topNode) {
        Element bodyNode = null;
        // find <body>
        Node elementNode = topNode.getFirstChild();
        while (elementNode != null) {
            // Text, comment and other non-element nodes are skipped, so only elements can be
            // chosen.
            if (elementNode instanceof Element) {
                bodyNode = (Element) elementNode;
                if (elementNode.getNodeName().equals("body")) {
                    break;
                }
            }
            elementNode = elementNode.getNextSibling();
        }
        if (bodyNode == null)
            bodyNode = topNode;
        return bodyNode;
    }

    public static int countFormatArgs(String format) {
        // Counts matches of "%" followed by non-% characters up to a digit. Example: "%1$s and
        // %2$d" gives 2 matches, up to "1" and "2".
        final Matcher matcher = Pattern.compile("%[^%]*\\d").matcher(format);
        int total = 0;
        while (matcher.find()) {
            total++;
        }
        return total;
    }

    public static JsonElement parseLenient(JsonReader jsonReader) {
        boolean isLenient = jsonReader.isLenient();
        // Leniency is forced on for the parse and restored in finally, so the caller's reader
        // keeps its setting even on failure.
        jsonReader.setLenient(true);
        try {
            return com.google.gson.JsonParser.parseReader(jsonReader);
        } catch (OutOfMemoryError | StackOverflowError e) {
            // Memory and stack exhaustion from deep or huge input become JsonParseException, which
            // callers can catch.
            throw new JsonParseException("Failed parsing JSON source: " + jsonReader + " to Json", e);
        } finally {
            jsonReader.setLenient(isLenient);
        }
    }

    public static JsonElement parseJson(String jsonString) {
        StringReader reader = new StringReader(jsonString);
        try {
            final JsonReader jsonReader = new JsonReader(reader);
            JsonElement element = parseLenient(jsonReader);
            // Trailing content after the first value is rejected, so "1 2" fails. When the result
            // is a JsonNull, the remaining input is not checked.
            if (!(element instanceof JsonNull) && jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonSyntaxException("Did not consume the entire document.");
            }
            return element;
        } catch (MalformedJsonException e) {
            // Malformed input and bad numbers both surface as JsonSyntaxException, and other I/O
            // failures as JsonIOException.
            throw new JsonSyntaxException(e);
        } catch (IOException e) {
            throw new JsonIOException(e);
        } catch (NumberFormatException e2) {
            throw new JsonSyntaxException(e2);
        }
    }

    public static byte[] readAllBytes(InputStream inputStream) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copyStream(inputStream, out);
        return out.toByteArray();
    }

    /**
     * T is inferred as an unchecked type at each call site, so the unchecked cast lets a checked
     * Throwable escape. The RuntimeException return type lets callers write "throw rethrow(t)" so
     * the compiler sees the method end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
