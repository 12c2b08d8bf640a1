// Stand-in for the Agora RTM 1.x SDK (io.agora.rtm, native and cloud): the client. It logs in to
// the RTM relay of the stand-in server and sends and receives peer and channel messages through
// it, so one user's message reaches another user's listener. Callbacks run on the SDK's thread.
package io.agora.rtm;

import android.content.Context;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RtmClient {
    // connection states and reasons, as the SDK numbers them
    static final int STATE_DISCONNECTED = 1;
    static final int STATE_CONNECTING = 2;
    static final int STATE_CONNECTED = 3;
    static final int STATE_ABORTED = 5;
    static final int REASON_LOGIN = 1;
    static final int REASON_LOGIN_SUCCESS = 2;
    static final int REASON_LOGIN_FAILURE = 3;
    static final int REASON_INTERRUPTED = 5;
    static final int REASON_LOGOUT = 6;
    // error codes
    static final int ERR_FAILURE = 1;
    static final int ERR_ALREADY_LOGIN = 8;
    static final int ERR_NOT_LOGGED_IN = 102;

    private final RtmClientListener listener;
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "rtm-worker");
        thread.setDaemon(true);
        return thread;
    });
    final Map<String, RtmChannel> channels = new ConcurrentHashMap<>();
    private volatile CloudLink link;
    private volatile String userId;
    private volatile int state = STATE_DISCONNECTED;

    private RtmClient(RtmClientListener listener) {
        this.listener = listener;
    }

    /**
     * The context and appId are not used here, unlike the SDK, which identifies the project by the
     * app ID.
     */
    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) {
        return new RtmClient(listener);
    }

    /**
     * The path is ignored and no log file is written, while the SDK writes its log to this file.
     */
    public int setLogFile(String path) {
        return 0;
    }

    public int setParameters(String parameters) {
        return 0;
    }

    public void login(final String token, final String userId, final ResultCallback<Void> callback) {
        if (state != STATE_DISCONNECTED) {
            fail(callback, ERR_ALREADY_LOGIN, "already logged in");
            return;
        }
        setState(STATE_CONNECTING, REASON_LOGIN);
        worker.execute(new Runnable() {
            @Override
            public void run() {
                final CloudLink newLink = new CloudLink();
                try {
                    newLink.open(new CloudLink.Events() {
                        @Override
                        public void onPush(JsonObject push) {
                            dispatch(push);
                        }

                        @Override
                        public void onClosed() {
                            // A dropped link is reported as aborted and then left disconnected
                            // with no retry, while the SDK moves to reconnecting and logs in again
                            // by itself.
                            if (link == newLink) {
                                link = null;
                                RtmClient.this.userId = null;
                                setState(STATE_ABORTED, REASON_INTERRUPTED);
                                state = STATE_DISCONNECTED;
                            }
                        }
                    });
                } catch (IOException | RuntimeException e) {
                    newLink.close();
                    setState(STATE_DISCONNECTED, REASON_LOGIN_FAILURE);
                    fail(callback, ERR_FAILURE, "login failure: " + e);
                    return;
                }
                JsonObject request = new JsonObject();
                request.addProperty("op", "login");
                request.addProperty("uid", userId);
                request.addProperty("token", token);
                link = newLink;
                newLink.call(request, new CloudLink.Reply() {
                    @Override
                    public void done(int code, JsonObject reply) {
                        if (code == 0) {
                            RtmClient.this.userId = userId;
                            setState(STATE_CONNECTED, REASON_LOGIN_SUCCESS);
                            if (callback != null) {
                                callback.onSuccess(null);
                            }
                        } else {
                            link = null;
                            newLink.close();
                            setState(STATE_DISCONNECTED, REASON_LOGIN_FAILURE);
                            fail(callback, code, Wire.string(reply, "message"));
                        }
                    }
                });
            }
        });
    }

    public void logout(final ResultCallback<Void> callback) {
        final CloudLink current = link;
        link = null;
        userId = null;
        if (current == null) {
            fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        setState(STATE_DISCONNECTED, REASON_LOGOUT);
        JsonObject request = new JsonObject();
        request.addProperty("op", "logout");
        current.call(request, new CloudLink.Reply() {
            @Override
            public void done(int code, JsonObject reply) {
                current.close();
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }
        });
    }

    public void renewToken(String token, final ResultCallback<Void> callback) {
        JsonObject request = new JsonObject();
        request.addProperty("op", "renew");
        request.addProperty("token", token);
        call(request, done(callback));
    }

    public RtmMessage createMessage() {
        return new RtmMessage.Plain();
    }

    public void sendMessageToPeer(String peerId, RtmMessage message, SendMessageOptions options, ResultCallback<Void> callback) {
        JsonObject request = new JsonObject();
        request.addProperty("op", "peer");
        request.addProperty("to", peerId);
        request.add("msg", Wire.toJson(message));
        request.addProperty("offline", options != null && options.enableOfflineMessaging);
        call(request, done(callback));
    }

    public RtmChannel createChannel(String channelId, RtmChannelListener channelListener) {
        RtmChannel channel = new RtmChannel(this, channelId, channelListener);
        channels.put(channelId, channel);
        return channel;
    }

    public void createImageMessageByUploading(final String filePath, final RtmRequestId requestId, final ResultCallback<RtmImageMessage> callback) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                final File file = new File(filePath);
                final byte[] bytes;
                try {
                    bytes = Files.readAllBytes(file.toPath());
                } catch (IOException e) {
                    fail(callback, ERR_FAILURE, "cannot read " + filePath);
                    return;
                }
                JsonObject request = new JsonObject();
                request.addProperty("op", "upload");
                request.addProperty("data", Base64.getEncoder().encodeToString(bytes));
                call(request, new ResultCallback<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject reply) {
                        // Progress is reported once, after the reply, with the whole size as both
                        // figures; the SDK reports it while the upload goes on.
                        listener.onMediaUploadingProgress(new RtmMediaOperationProgress(bytes.length, bytes.length), requestId.getId());
                        RtmImageMessage image = new RtmImageMessage();
                        image.mediaId = Wire.string(reply, "mediaId");
                        image.fileName = file.getName();
                        image.size = bytes.length;
                        int[] size = imageSize(filePath);
                        image.width = size[0];
                        image.height = size[1];
                        if (callback != null) {
                            callback.onSuccess(image);
                        }
                    }

                    @Override
                    public void onFailure(ErrorInfo errorInfo) {
                        if (callback != null) {
                            callback.onFailure(errorInfo);
                        }
                    }
                });
            }
        });
    }

    public void downloadMediaToFile(String mediaId, final String filePath, final RtmRequestId requestId, final ResultCallback<Void> callback) {
        JsonObject request = new JsonObject();
        request.addProperty("op", "download");
        request.addProperty("mediaId", mediaId);
        call(request, new ResultCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject reply) {
                byte[] bytes = Base64.getDecoder().decode(reply.get("data").getAsString());
                try (FileOutputStream out = new FileOutputStream(filePath)) {
                    out.write(bytes);
                } catch (IOException e) {
                    fail(callback, ERR_FAILURE, "cannot write " + filePath);
                    return;
                }
                // As with uploads, progress is reported only once, at the end, unlike the SDK.
                listener.onMediaDownloadingProgress(new RtmMediaOperationProgress(bytes.length, bytes.length), requestId.getId());
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                if (callback != null) {
                    callback.onFailure(errorInfo);
                }
            }
        });
    }

    public void release() {
        logout(null);
        worker.shutdown();
    }

    private static int[] imageSize(String path) {
        android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeFile(path, options);
        return new int[]{Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
    }

    /** Sends a request on the logged-in link; code 0 is success, anything else a failure. */
    void call(JsonObject request, final ResultCallback<JsonObject> callback) {
        CloudLink current = userId == null ? null : link;
        if (current == null) {
            fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        current.call(request, new CloudLink.Reply() {
            @Override
            public void done(int code, JsonObject reply) {
                if (callback == null) {
                    return;
                }
                if (code == 0) {
                    callback.onSuccess(reply);
                } else {
                    fail(callback, code, Wire.string(reply, "message"));
                }
            }
        });
    }

    static ResultCallback<JsonObject> done(final ResultCallback<Void> callback) {
        return new ResultCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject reply) {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                if (callback != null) {
                    callback.onFailure(errorInfo);
                }
            }
        };
    }

    static void fail(ResultCallback<?> callback, int code, String description) {
        if (callback != null) {
            callback.onFailure(new ErrorInfo(code, description == null ? "" : description));
        }
    }

    private void setState(int newState, int reason) {
        state = newState;
        listener.onConnectionStateChanged(newState, reason);
    }

    String getUserId() {
        return userId;
    }

    private void dispatch(JsonObject push) {
        String op = Wire.string(push, "op");
        String from = Wire.string(push, "from");
        if ("msg".equals(op)) {
            RtmMessage message = Wire.fromJson(push.getAsJsonObject("msg"));
            if (message instanceof RtmImageMessage) {
                listener.onImageMessageReceivedFromPeer((RtmImageMessage) message, from);
            } else if (message instanceof RtmFileMessage) {
                listener.onFileMessageReceivedFromPeer((RtmFileMessage) message, from);
            } else {
                listener.onMessageReceived(message, from);
            }
        } else if ("expired".equals(op)) {
            listener.onTokenExpired();
        } else {
            RtmChannel channel = channels.get(Wire.string(push, "channel"));
            if (channel != null) {
                channel.dispatch(op, from, push);
            }
        }
    }
}
