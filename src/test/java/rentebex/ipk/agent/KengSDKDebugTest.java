package rentebex.ipk.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import com.dorletor.fannao4.AppActivity;
import com.dorletor.fannao4.TestApp;

@RunWith(RobolectricTestRunner.class)
public class KengSDKDebugTest {
	private final List<Object> connected = new ArrayList<>();
	private final Handler connectHandler = new Handler(Looper.getMainLooper(), msg -> connected.add(msg.obj));

	@Test
	public void consoleCommandsRunThroughDispatcher() throws Exception {
		ActivityController<AppActivity> app = TestApp.start();
		try (ServerSocket console = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
			console.setSoTimeout(10000);
			KengSDK.initDebug("127.0.0.1", console.getLocalPort(), connectHandler);
			try (Socket socket = console.accept()) {
				BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
				assertTrue(in.readLine().startsWith("debug-test-"));
				new PrintWriter(socket.getOutputStream(), true).println("alphaPay:3");
				TestApp.waitFor(() -> ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge").stream()
						.anyMatch(l -> l.msg.contains("payCallBack('3,true')")));
			}
		}
		assertEquals("[true]", connected.toString());
		TestApp.stop(app);
	}

	@Test
	public void refusedConnectionReportsFalse() throws Exception {
		int port;
		try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
			port = closed.getLocalPort();
		}
		KengSDK.initDebug("127.0.0.1", port, connectHandler);
		TestApp.waitFor(() -> !connected.isEmpty());
		assertEquals("[false]", connected.toString());
	}
}
