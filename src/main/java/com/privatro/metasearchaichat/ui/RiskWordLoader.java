package com.privatro.metasearchaichat.ui;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.privatro.baselib.mgr.AiBornFunctionManage;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.MiscUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import logging.Logger2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取风险词
 */
public class RiskWordLoader implements Callback, dispatch.DispatchCallback, suppliers.MapSupplier {

    public static String[] channelValues = new String[3];
    public static volatile boolean loaded = false;

    /**
     * Reads the channel from the APK once per process: first from signing-block pairs under three
     * fixed ids, then from the zip comment. Returns entry 0, else entry 1, else "".
     */
    public static String readChannel(Context context) {
        // The flag is set only after the fields are filled, so two threads may both run the read
        // once.
        if (!loaded) {
            int[] magics = new int[]{
                    -1721342362,
                    1903654775,
                    1903654776
            };
            byte[][] values = null;

            String applicationInfoPath = "";
            ApplicationInfo applicationInfo = null;
            try {
                applicationInfo = context.getApplicationInfo();
                if (applicationInfo != null) {
                    applicationInfoPath = applicationInfo.sourceDir;
                }
            } catch (Throwable ignore) {
            }

            // Without an APK path all three values are empty and the comment is not read.
            if (TextUtils.isEmpty(applicationInfoPath)) {
                channelValues = new String[]{"", "", ""};
            } else {
                RandomAccessFile randomAccessFile = null;
                Map<Integer, ByteBuffer> blockMap = null;

                File apkFile = new File(applicationInfoPath);
                FileChannel channel = null;
                try {
                    randomAccessFile = new RandomAccessFile(apkFile, "r");
                    channel = randomAccessFile.getChannel();
                    // Any IO error leaves the map null, which keeps the earlier values below.
                    blockMap = apksign.ApkSigningBlock.parsePairs((ByteBuffer) apksign.ApkSigningBlock.find(channel).buffer);
                } catch (IOException ignored) {
                } finally {
                    try {
                        if (channel != null) {
                            channel.close();
                        }
                    } catch (IOException ignored) {
                    }

                    try {
                        if (randomAccessFile != null) {
                            randomAccessFile.close();
                        }
                    } catch (IOException ignored) {
                    }
                }
                /*至此，获得了所有的Block*/
                /*根据MagicValue 查看当前Block是否存在及内容*/
                if (blockMap != null) {
                    values = new byte[3][];

                    for (int i = 0; i < 3; i++) {
                        ByteBuffer block = blockMap.get(magics[i]);
                        if (block != null) {
                            byte[] rawArray = block.array();
                            int offset = block.arrayOffset();

                            // Bounds are taken from position and limit plus the array offset, so
                            // only the value bytes are copied even when the buffer shares a larger
                            // array.
                            int start = offset + block.position();
                            int end = offset + block.limit();

                            values[i] = Arrays.copyOfRange(rawArray, start, end);
                        }
                    }
                }
                String[] result = null;
                if (values != null) {
                    result = new String[3];
                    try {
                        for (int i = 0; i < 3; i++) {
                            if (values[i] != null) {
                                result[i] = new String(values[i], "UTF-8");
                            } else {
                                result[i] = "";
                            }
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }

                // If nothing was read, the previous array is kept.
                if (result == null) {
                    result = channelValues;
                }

                channelValues = result;
                /*
                 * 如果通过Block取到的渠道信息为空，那么尝试从Comment中取
                 * */
                if (channelValues.length >= 2 && TextUtils.isEmpty(channelValues[0]) && TextUtils.isEmpty(channelValues[1])) {
                    String ch = "";
                    try {
                        randomAccessFile = new RandomAccessFile(apkFile, "r");
                        long fileLength = randomAccessFile.length();

                        // Reads the last 8 bytes; the comment length sits 2 bytes before them and
                        // the comment just before that, so this path works only when the comment
                        // ends the file this way.
                        long scanOffset = fileLength - 8;
                        byte[] eocd = new byte[8];
                        randomAccessFile.seek(scanOffset);
                        randomAccessFile.readFully(eocd);
                        if (zip.ZipEocd.hasMagic(eocd)) {
                            scanOffset -= 2;
                            randomAccessFile.seek(scanOffset);
                            short commentLen = zip.ZipEocd.readCommentLength(randomAccessFile);
                            // A length of zero or below, read as a signed short, leaves entry 0
                            // empty.
                            if (commentLen > 0) {
                                scanOffset -= commentLen;
                                randomAccessFile.seek(scanOffset);
                                byte[] commentBytes = new byte[commentLen];
                                randomAccessFile.readFully(commentBytes);
                                ch = new String(commentBytes, "UTF-8");
                            }
                        }
                    } catch (UnsupportedEncodingException | FileNotFoundException uee) {
                        uee.printStackTrace();
                    } catch (IOException ioe) {
                        ioe.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (randomAccessFile != null) {
                                randomAccessFile.close();
                            }
                        } catch (IOException ioe) {
                            ioe.printStackTrace();
                        }
                    }

                    channelValues[0] = ch == null ? "" : ch;
                }

                // Entry 2 drops two characters at each end, e.g. "ab1234cd" becomes "1234"; values
                // of 4 or fewer characters become "".
                if (channelValues.length >= 3 && !TextUtils.isEmpty(channelValues[2])) {
                    int l = channelValues[2].length();
                    if (l > 4) {
                        channelValues[2] = channelValues[2].substring(2, l - 2);
                    } else {
                        channelValues[2] = "";
                    }
                }
            }
            loaded = true;
        }
        String result = "";
        if (!TextUtils.isEmpty(channelValues[0])) {
            result = channelValues[0];
        } else if (!TextUtils.isEmpty(channelValues[1])) {
            result = channelValues[1];
        }
        return result;
    }

    @Override
    public Object createMap() {
        return new ConcurrentSkipListMap<>();
    }

    public void dispatchList(ArrayList list, boolean flag) {
        throw null;
    }

    public void dispatchScale(float scaleX, float scaleY, touch.ScaleTarget target) {
        throw null;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Logger2.e("trace 获取豆包违规词 失败");
        UserManage.reportRequestErrorShort("query_risk_words", e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        ResponseBody body = response.body();
        String result = body.string();
        MiscUtils.logConcat("trace 获取豆包违规词 success::: ", result);

        try {
            JSONObject obj = new JSONObject(result);
            int code = obj.getInt("code");

            // The parsed word list is built but not stored here; only code 1 is accepted and other
            // codes report "msg".
            if (code == 1) {
                JSONArray array = obj.getJSONObject("result").getJSONArray("riskWords");
                String[] sensitiveWordList = new String[array.length()];
                for (int i = 0; i < array.length(); i++) {
                    sensitiveWordList[i] = array.getString(i);
                }
                AiBornFunctionManage.getInstance();
            } else {
                String msg = obj.getString("msg");
                UserManage.reportRequestError("query_risk_words", msg, "&code=0");
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        body.close();
    }
}
