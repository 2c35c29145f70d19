/*
 * OkHttp callback that reads a streamed chat reply line by line and passes each parsed chunk to a
 * StreamCallback, writing the finish state into the shared ChatDialogueEntity. Lines holding
 * "data:" are parsed as JSON stream results. The entity's sdkBackFinish flag, its manualPause flag
 * and the static AiChatConnectUtils.manualFinishState decide when reading stops and whether a
 * chunk is still delivered. A network failure, a missing body, a read error and any non-empty line
 * without "data:" each lead to onStreamError.
 */
package com.privatro.metasearchaichat.utils;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.entities.AiDoubaoChatStreamResult;
import com.privatro.baselib.entities.ChatDialogueEntity;
import com.privatro.baselib.mgr.UserManage;

import json.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class AiChatConnectUtils$3 implements Callback {
    /**
     * Shared with the caller: sdkBackFinish is read here to stop the loop and is also written from
     * each parsed chunk.
     */
    public final ChatDialogueEntity chatEntity;
    public final AiChatConnectUtils.StreamCallback streamCallback;

    public AiChatConnectUtils$3(int i, ChatDialogueEntity dialogueEntity, AiChatConnectUtils.StreamCallback streamCallback) {
        this.streamCallback = streamCallback;
        this.chatEntity = dialogueEntity;
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        Log.e("getChatData", "onFailure: " + iOException);
        iOException.printStackTrace();
        // The caller is told of the failure first, then the message is reported under the send_msg
        // tag; no retry is made here.
        this.streamCallback.onStreamError();
        UserManage.reportRequestErrorShort("send_msg", iOException.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) {
        ResponseBody body = response.body();
        JsonParser jsonParser = new JsonParser();
        if (body != null) {
            // A body arrived, so the shared retry counter in AiChatConnectUtils goes back to 0.
            AiChatConnectUtils.retryCount = 0;
            // Try-with-resources closes the reader on exit, whether the loop ends normally, breaks
            // or throws.
            try (BufferedReader bufferedReader = new BufferedReader(body.charStream())) {
                for (String readLine = bufferedReader.readLine(); readLine != null; readLine = bufferedReader.readLine()) {
                    // Checked before each line, so once the entity is marked finished no further
                    // line is read or logged.
                    if (this.chatEntity.sdkBackFinish) {
                        break;
                    }
                    Log.d("wdc", readLine);
                    if (!TextUtils.isEmpty(readLine) && !this.chatEntity.sdkBackFinish) {
                        if (readLine.contains("data:")) {
                            // Takes everything after the first colon; for example, 'data:
                            // {"content":"hi"}' gives ' {"content":"hi"}', which is trimmed before
                            // parsing.
                            String substring = readLine.substring(readLine.indexOf(":") + 1);
                            Type type = new TypeToken<AiDoubaoChatStreamResult>() {
                            }.getType();
                            AiDoubaoChatStreamResult aiChatStreamResult = (AiDoubaoChatStreamResult) jsonParser.fromJson(substring.trim(), type);
                            ChatDialogueEntity dialogueEntity = this.chatEntity;
                            // While the state is not 3 (stop) and the entity is not paused, the
                            // chunk's isEnd flag decides finishing; otherwise the body is closed
                            // at once and the entity is forced to finished.
                            if (AiChatConnectUtils.manualFinishState != 3 && !dialogueEntity.manualPause) {
                                this.chatEntity.finishReason = aiChatStreamResult.finishReason;
                                this.chatEntity.sdkBackFinish = aiChatStreamResult.getIsEnd();
                            } else {
                                body.close();
                                this.chatEntity.finishReason = aiChatStreamResult.finishReason;
                                this.chatEntity.sdkBackFinish = true;
                            }
                            // A stopped answer (state 3) gets no more chunks, while a paused one
                            // still receives this final chunk.
                            if (AiChatConnectUtils.manualFinishState != 3) {
                                this.streamCallback.onStreamChunk(aiChatStreamResult.getContent(), aiChatStreamResult.reasoningContent, this.chatEntity);
                            }
                            if (this.chatEntity.sdkBackFinish) {
                                break;
                            }
                        } else {
                            // A non-empty line without the data marker is reported as an error,
                            // but reading continues with the next line.
                            this.streamCallback.onStreamError();
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("wdc", "chatBackError=" + e.getMessage());
                this.streamCallback.onStreamError();
            }
            body.close();
            return;
        }
        // A response with no body is treated as a stream error, with no retry.
        this.streamCallback.onStreamError();
        Log.e("wdc", "重试机制");
    }
}
