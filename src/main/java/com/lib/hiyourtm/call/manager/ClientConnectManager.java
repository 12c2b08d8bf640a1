/*
 * Keeps one long-lived TCP connection to a server through Apache MINA and turns the server's
 * pushed messages into typed local broadcasts. The constructor runs init, which stores host and
 * port and registers mServerMessageReceiver for the action "com.commonlibrary.mina.broadcast". It
 * then chains SessionManager into LongConnectRequestManager and that into CallManager. connect and
 * rePeatConnect build a connector on an RxJava io thread, block until connecting ends, and hand
 * the IoSession to sessionManager on the main thread. Broadcast messages whose request_id is 0 are
 * re-broadcast by method name, others go to longConnectRequestManager.response, and destroy
 * unregisters the receiver.
 */
package com.lib.hiyourtm.call.manager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.lib.hiyourtm.Vos.BarrageVos;
import com.lib.hiyourtm.Vos.CallVos;
import com.lib.hiyourtm.Vos.GiftVos;
import com.lib.hiyourtm.Vos.LiveVos;
import com.lib.hiyourtm.Vos.LongConnectResponse;
import com.lib.hiyourtm.Vos.Parsers;
import com.lib.hiyourtm.call.RStateListener;
import com.lib.hiyourtm.call.ResultCallback;
import com.lib.hiyourtm.client.ConnectUtils;
import com.lib.hiyourtm.client.ErrorInfo;
import com.lib.hiyourtm.client.FrameCodecFactory;
import com.lib.hiyourtm.client.FrameCodecFactory2;
import com.lib.hiyourtm.client.HeartBeatHandler;
import com.lib.hiyourtm.client.HeartBeatListener;
import com.lib.hiyourtm.client.HeartBeatMessageFactory;

import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import org.apache.mina.core.filterchain.DefaultIoFilterChainBuilder;
import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.keepalive.KeepAliveFilter;
import org.apache.mina.filter.keepalive.KeepAliveRequestTimeoutHandler;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

public class ClientConnectManager {

    /**
     * Extra key that carries the parsed payload (CallVos, GiftVos, BarrageVos or LiveVos) on each
     * outgoing broadcast, so receivers must read it with this same key.
     */
    public static final String DATA = "data";
    /**
     * Static, so it is shared by every instance: after one instance registers its receiver, init
     * on later instances skips registration until destroy clears the flag.
     */
    private static boolean hasInitReceiver;
    private Context mContext;
    private String host;
    /**
     * -1 means the port is not set; connect and rePeatConnect throw while it is still -1.
     */
    private int port = -1;
    // 用于LongConnectRequestManager 发送信息
    private SessionManager sessionManager;
    private LongConnectRequestManager longConnectRequestManager;
    private CallManager callManager;

    /**
     * Set only by connect; rePeatConnect passes this value to its handler and listener, so it is
     * null there if connect never ran.
     */
    private RStateListener listener;
    private LocalBroadcastManager localBroadcastManager;

    /**
     * Reads the "message" string extra, drops null and "pong", and parses the rest into a
     * LongConnectResponse to choose between a server push and a reply.
     */
    public BroadcastReceiver mServerMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                return;
            }
            String message = bundle.getString("message");
            // Heartbeat replies arrive as the plain text "pong" and are dropped before any
            // parsing.
            if (message != null && !message.equals("pong")) {
                LongConnectResponse longConnectResponseVos = Parsers.getLongConnectResponseVos(message);
                // A message that fails to parse (null result) also falls to the else branch, so
                // unparseable text is still passed on to response.
                if (longConnectResponseVos != null && longConnectResponseVos.getRequest_id() == 0) {

                    // The method string picks the outgoing action: "video" to Server_Call, "gift"
                    // to Server_Gift, "barrage" to Server_Barrage, "live" to Server_Live; any
                    // other method with request_id 0 broadcasts nothing.
                    if (longConnectResponseVos.getMethod().equals("video")) {
                        // data is an untyped Object after the first parse, so the message is
                        // parsed again and data is turned back into JSON with Gson, then parsed
                        // into the typed value; any null along the way ends handling silently.
                        LongConnectResponse reparsed = Parsers.getLongConnectResponseVos(message);
                        if (reparsed == null) {
                            return;
                        }
                        Object data = reparsed.getData();
                        if (data == null) {
                            return;
                        }
                        CallVos callVos = Parsers.getCallVos(new Gson().toJson(data));
                        if (callVos == null) {
                            return;
                        }
                        Intent serverIntent = new Intent("Server_Call");
                        serverIntent.putExtra(DATA, callVos);
                        Log.v("msbu", "client connect manager sendBroadcast :::" + callVos.toString());
                        // LocalBroadcastManager delivers only inside this process, to receivers
                        // registered for "Server_Call".
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(serverIntent);
                    } else if (longConnectResponseVos.getMethod().equals("gift")) {
                        LongConnectResponse reparsed = Parsers.getLongConnectResponseVos(message);
                        if (reparsed == null) {
                            return;
                        }
                        Object data = reparsed.getData();
                        if (data == null) {
                            return;
                        }
                        GiftVos giftVos = Parsers.getGiftVos(new Gson().toJson(data));
                        if (giftVos == null) {
                            return;
                        }
                        Intent serverIntent = new Intent("Server_Gift");
                        serverIntent.putExtra(DATA, giftVos);
                        Log.v("msbu", "client connect manager sendBroadcast :::" + giftVos.toString());
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(serverIntent);
                    } else if (longConnectResponseVos.getMethod().equals("barrage")) {
                        LongConnectResponse reparsed = Parsers.getLongConnectResponseVos(message);
                        if (reparsed == null) {
                            return;
                        }
                        Object data = reparsed.getData();
                        if (data == null) {
                            return;
                        }
                        BarrageVos barrageVos = Parsers.getBarrageVos(new Gson().toJson(data));
                        if (barrageVos == null) {
                            return;
                        }
                        Intent serverIntent = new Intent("Server_Barrage");
                        serverIntent.putExtra(DATA, barrageVos);
                        Log.v("msbu", "client connect manager sendBroadcast :::" + barrageVos.toString());
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(serverIntent);
                    } else if (longConnectResponseVos.getMethod().equals("live")) {
                        LongConnectResponse reparsed = Parsers.getLongConnectResponseVos(message);
                        if (reparsed == null) {
                            return;
                        }
                        Object data = reparsed.getData();
                        if (data == null) {
                            return;
                        }
                        LiveVos liveVos = Parsers.getLiveVos(new Gson().toJson(data));
                        if (liveVos == null) {
                            return;
                        }
                        Intent serverIntent = new Intent("Server_Live");
                        serverIntent.putExtra(DATA, liveVos);
                        Log.v("msbu", "client connect manager sendBroadcast :::" + liveVos.toString());
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(serverIntent);
                    }

                } else {// 其余消息交给请求管理器作为请求的响应处理
                    // Every message that is not a request_id 0 push is handled here as the reply
                    // to an earlier request.
                    longConnectRequestManager.response(message);

                }
            }
        }
    };

    /**
     * 构造方法
     * ClientConnectManager.
     */
    private ClientConnectManager() {
    }

    /**
     * 构造方法
     * ClientConnectManager.
     *
     * @param host 服务器ip
     * @param port 服务器port
     */
    private ClientConnectManager(Context context, String host, int port, String productCode, String packageName) {
        // init runs first so host, port and the receiver exist before the managers. sessionManager
        // must be created before it is handed to the request manager, which in turn is handed to
        // the call manager.
        init(context, host, port);
        sessionManager = SessionManager.createInstance();
        longConnectRequestManager = LongConnectRequestManager.createInstance(productCode, packageName);
        longConnectRequestManager.setSessionManager(sessionManager);
        callManager = CallManager.createInstance(context);
        callManager.setLongConnectRequestManager(longConnectRequestManager);
    }

    /**
     * getBytes uses the platform default charset, and the 16-byte digest becomes 32 uppercase hex
     * characters.
     */
    public static String md5(String string) throws NoSuchAlgorithmException {
        MessageDigest messageDigest = MessageDigest.getInstance("MD5");
        byte[] bytes = messageDigest.digest(string.getBytes());
        return printHexBinary(bytes);
    }

    /**
     * 工厂创建
     * ClientConnectManager.
     *
     * @param host 服务器ip
     * @param port 服务器port
     */
    public static ClientConnectManager newInstance(Context context, String host, int port, String productCode, String packageName) {
        return new ClientConnectManager(context, host, port, productCode, packageName);
    }

    /**
     * Each byte is masked with 0xFF so negative bytes print as unsigned: byte -1 gives 255, which
     * prints "FF", and byte 10 prints "0A". Locale.US keeps the digits ASCII, and an empty array
     * yields an empty string.
     */
    public static String printHexBinary(byte[] data) {
        StringBuilder r = new StringBuilder(data.length * 2);
        for (byte b : data)
            r.append(String.format(Locale.US, "%02X", (new Integer((int) b & 0xFF))));
        return r.toString();
    }

    public void closeSession() {
        // The null check guards the delegate call; otherwise the close is left entirely to
        // SessionManager.
        if (sessionManager != null) {
            sessionManager.closeSession();
        }
    }

    public void connect(final RStateListener rst, final ResultCallback<Void> callback) throws Exception {
        // Missing host or port fails at once with a thrown exception; otherwise the method returns
        // straight away and the outcome arrives later through callback on the main thread.
        if (host == null || port == -1) {
            throw new Exception("host or port not set");
        }
        this.listener = rst;

        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(final ObservableEmitter<Object> emitter) {
                // A new connector is built for each call. The codec is added before the heartbeat,
                // so incoming data is decoded before the keep-alive filter sees it, and the
                // keep-alive requests it sends pass through the codec on the way out.
                NioSocketConnector connector = new NioSocketConnector();
                connector.getSessionConfig().setTcpNoDelay(true);

                DefaultIoFilterChainBuilder chainBuilder = connector.getFilterChain();
                chainBuilder.addLast(
                        "codec",
                        new ProtocolCodecFilter(new FrameCodecFactory2()));

                KeepAliveFilter heartBeat = new KeepAliveFilter(new HeartBeatMessageFactory());
                // Keep-alive requests go out after 5 seconds idle, with a 60-second timeout;
                // DEAF_SPEAKER is MINA's mode in which requests are sent without expecting a
                // response.
                heartBeat.setRequestInterval(5);
                heartBeat.setRequestTimeout(60);
                heartBeat
                        .setRequestTimeoutHandler(KeepAliveRequestTimeoutHandler.DEAF_SPEAKER);
                connector.getFilterChain();
                // 在过滤链中加入KeepAliveFilter
                connector.getFilterChain().addLast("heartbeat", heartBeat);
                // The handler receives session events and the listener gets connector events, and
                // both are given rst.
                connector.setHandler(new HeartBeatHandler(mContext, rst));
                // 添加心跳监听
                connector.addListener(new HeartBeatListener(connector, rst));
                ConnectFuture connectFuture = connector
                        .connect(new InetSocketAddress(host, port));
                // Blocks the io thread until the attempt finishes. getSession rethrows a failed
                // connect as a RuntimeException; the connector is then disposed and the exception
                // rethrown, and Observable.create routes it to onError.
                connectFuture.awaitUninterruptibly();
                IoSession session;
                try {
                    session = connectFuture.getSession();
                } catch (RuntimeException e) {
                    connector.dispose();
                    throw e;
                }
                Log.d("mshh", "======连接成功" + session.toString());
                // Exactly one session is emitted, then completion; onNext runs on the main thread
                // because of observeOn.
                emitter.onNext(session);
                emitter.onComplete();

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
          @Override
          public void onSubscribe(Disposable d) {
          }

          @Override
          public void onNext(Object value) {
              IoSession session = (IoSession) value;
              // From here on, longConnectRequestManager sends through this session via the shared
              // SessionManager.
              sessionManager.setSeesion(session);
              if (callback != null) {
                  callback.onSuccess(null);
              }
          }

          @Override
          public void onError(Throwable e) {
              Log.d("mshh", "客户端连接异常..." + e);
              if (callback != null) {
                  // Every connect failure is reported with code 1 and the exception text.
                  ErrorInfo errorInfo = new ErrorInfo(1, "connect failure, reason:" + e);
                  callback.onFailure(errorInfo);
              }
          }

          @Override
          public void onComplete() {
          }
      });
    }

    public void destroy() {
        // Clearing the static flag lets a later init register a receiver again; any exception from
        // unregistering is swallowed.
        try {
            localBroadcastManager.unregisterReceiver(mServerMessageReceiver);
            hasInitReceiver = false;
        } catch (Exception e) {
        }
    }

    /**
     * 获取CallManager
     */
    public CallManager getCallManager() {
        return callManager;
    }

    public LongConnectRequestManager getLongConnectRequestManager() {
        return longConnectRequestManager;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    public void init(Context context, String host, int port) {
        // Can be called again to change host and port. The receiver is registered only while the
        // static flag is false, so a repeat call with a fresh LocalBroadcastManager does not
        // register twice.
        mContext = context;
        this.host = host;
        this.port = port;
        localBroadcastManager = LocalBroadcastManager
                .getInstance(mContext);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.commonlibrary.mina.broadcast");
        if (!hasInitReceiver) {
            localBroadcastManager.registerReceiver(mServerMessageReceiver,
                    intentFilter);
            hasInitReceiver = true;

            Log.v("msbu", "client connect manager register receiver");
        }
    }

    public boolean isConnected() {
        // False when no session manager exists; otherwise the state comes from sessionManager.
        return sessionManager != null && sessionManager.isConnected();
    }

    /**
     * 断线重连
     * ClientConnectManager.
     *
     * @throws Exception
     */
    public void rePeatConnect() throws Exception {
        // Reports nothing to the caller: success only stores the session, and failures end in the
        // empty onError or in silence.
        if (host == null || port == -1) {
            throw new Exception("host or port not set");
        }

        // A one-element array, because the anonymous class can only use effectively final locals
        // yet must flip the flag.
        final boolean[] isRepeat = {false};
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(final ObservableEmitter<Object> emitter) {
                NioSocketConnector connector = null;
                int tryCount = 0;

                // At most 10 attempts. A thrown failure on attempts 1 to 4 waits 3 seconds, and on
                // attempt 5 it stops the loop. An attempt whose session is simply not connected
                // retries at once without waiting, so only up to 10 such attempts can run.
                while (!isRepeat[0] && tryCount < 10) {
                    try {
                        tryCount += 1;
                        // The previous attempt's connector is released before a new one is built.
                        if (connector != null) {
                            connector.dispose();
                        }
                        connector = new NioSocketConnector();
                        connector.getFilterChain().addLast("protocol", new ProtocolCodecFilter(
                                new FrameCodecFactory()));
                        KeepAliveFilter heartBeat = new KeepAliveFilter(new HeartBeatMessageFactory());
                        // 300-second idle interval and 10-second timeout. No timeout handler is
                        // set, so the filter's default applies, unlike connect.
                        heartBeat.setRequestInterval(300);
                        heartBeat.setRequestTimeout(10);
                        DefaultIoFilterChainBuilder filterChain = connector.getFilterChain();
                        filterChain.addLast("encoder", new ProtocolCodecFilter(new FrameCodecFactory()));
                        filterChain.addLast("decoder", new ProtocolCodecFilter(new FrameCodecFactory()));
                        connector.getFilterChain().addLast("heartbeat", heartBeat);
                        // Uses the listener saved by the last connect call.
                        connector.setHandler(new HeartBeatHandler(mContext, listener));
                        connector.addListener(new HeartBeatListener(connector, listener));
                        ConnectFuture connectFuture = connector.connect(new InetSocketAddress(host, port));
                        connectFuture.awaitUninterruptibly();
                        // A failed connect throws here and goes to the catch block; a session that
                        // is present but not connected goes through continue instead.
                        IoSession session = connectFuture.getSession();
                        if (!session.isConnected()) {
                            continue;
                        }
                        // Setting the flag ends the while loop after the session is emitted.
                        isRepeat[0] = true;
                        Log.d("mshh", "======连接成功" + session.toString());
                        emitter.onNext(session);
                        emitter.onComplete();
                    } catch (Exception e12) {
                        //等待3s钟重连
                        if (tryCount != 5) {
                            // tryCount is the attempt that just failed, so the messages number the
                            // next one as tryCount + 1. An interrupted sleep is only logged, and
                            // the loop goes on at once.
                            System.out.println(ConnectUtils.stringNowTime() + " : 本次断线重连失败,3s后进行第" + (tryCount + 1) + "次重连.....");
                            try {
                                Thread.sleep(3000);
                                System.out.println(ConnectUtils.stringNowTime() + " : 开始第" + (tryCount + 1) + "次重连.....");
                            } catch (InterruptedException e1) {
                                Log.e("mshh ", "rePeatConnect e12" + e1);
                            }
                        } else {
                            System.out.println(ConnectUtils.stringNowTime() + " : 断线重连5次之后仍然未成功,结束重连.....");
                            break;
                        }
                    }
                }
                // The last connector is disposed only when no session was emitted; a successful
                // connector stays alive with its session.
                if (!isRepeat[0] && connector != null) {
                    connector.dispose();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Object value) {
                // Replaces the stored session; unlike connect there is no callback to notify.
                sessionManager.setSeesion((IoSession) value);
                Log.d("mshh", "======连接成功了吗====" + ((IoSession) value).isConnected());
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
