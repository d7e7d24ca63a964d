/*
 * Sends command bodies to the server and reports each reply through a Handler. send queues the
 * work on a single daemon thread, so requests run one at a time in the order they were sent. post
 * does the HTTP exchange, and the codec decodes the reply bytes for the command. awaitReplies
 * relies on that same queue, because its empty task finishes only after every earlier task. The
 * server address and the version code come from the context held by AccountManager.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.seldaro.hdqb.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Posts request bodies to the app server (server_url + "cmd/" + command) on one background thread,
 * in the order sent. Each send gives the handler exactly one message: what 1 with the decoded reply,
 * or what 3 with no object when the exchange fails; arg1 is the command.
 */
public class NetworkClient {

    private static final Codec codec = new DefaultCodec();

    /**
     * A single thread keeps replies in the order of the sends. Making it a daemon means it does
     * not keep the process alive.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "NetworkClient");
            thread.setDaemon(true);
            return thread;
        }
    });

    /** Waits until every request sent so far has had its reply handed to its handler. */
    public static void awaitReplies() {
        try {
            // The empty task is queued behind every earlier send, and get blocks until it runs.
            // With one thread, that happens only after those sends have posted their messages. It
            // must not be called from the executor thread itself, or it would wait on its own
            // task.
            executor.submit(new Runnable() {
                @Override
                public void run() {
                }
            }).get();
        } catch (Exception e) {
            // An interruption or execution failure is only logged, and the caller goes on without
            // having waited.
            SystemUtil.log("wait for replies failed: " + e);
        }
    }

    public static void send(final byte[] body, final int cmd, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // This stays null on any failure (network, HTTP status or decoding), which selects
                // what 3 below.
                BaseResponse reply = null;
                try {
                    reply = codec.decode(cmd, post(cmd, body));
                } catch (Exception e) {
                    SystemUtil.log("cmd " + cmd + " failed: " + e);
                }
                // arg1 carries the command, so one handler can tell replies apart; arg2 is always
                // 0.
                handler.sendMessage(handler.obtainMessage(reply != null ? 1 : 3, cmd, 0, reply));
            }
        });
    }

    private static byte[] post(int cmd, byte[] body) throws IOException {
        Context context = AccountManager.getInstance().getContext();
        URL url = new URL(context.getString(R.string.server_url) + "cmd/" + cmd);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
            // Any status other than 200, including other 2xx codes, counts as a failure and gives
            // the handler what 3.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                reply.write(buffer, 0, n);
            }
            in.close();
            return reply.toByteArray();
        } finally {
            connection.disconnect();
        }
    }

    public static String getDeviceId() {
        return SystemUtil.getDeviceId(AccountManager.getInstance().getContext());
    }

    /**
     * The app's version code from the package manager; 1 when it is unknown.
     */
    public static int getVersionCode() {
        try {
            Context context = AccountManager.getInstance().getContext();
            int code = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            // A code of 0 or below gives 1, the same as a failed lookup.
            return code > 0 ? code : 1;
        } catch (Exception e) {
            return 1;
        }
    }
}
