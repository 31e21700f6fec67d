/*
 * Opens a blocking TCP connection, reports the outcome through connectHandler, then forwards each
 * received text line to handler as a Message whose obj is that line. connection stays in its read
 * loop until the peer closes the stream or an I/O error occurs, and it closes the socket on the
 * way out, so it blocks the calling thread for the whole session. log writes a CRLF-terminated
 * line back on the same socket. handler must be set before data arrives, while connectHandler is
 * optional.
 */
package game.sdk.socket;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Enumeration;

import ad.sdk.base.AppContext;

public class SocketClient {
	public Socket socket = null;
	public SocketListener listener = null;
	public Handler handler = null;
	public Handler connectHandler = null;

	public SocketClient() {
	}

	public void connection(String ip, int Port) {
		try {
			if("0.0.0.0".equals(ip)) ip = getHostIP();
			Log.i("KengSDKSocket", "connection："+ip+":"+Port);
			socket = new Socket(ip, Port);
			InputStream inputStream = socket.getInputStream();
			// 由获取的输入流，开发数据输入流，便于操作数据接收
			DataInputStream input = new DataInputStream(inputStream);
			String Msg;
			Log.i("KengSDKSocket", "connectioned："+ip+":"+Port);
			//连接成功
			onConnect(true);
			// Right after connecting, one debug line carrying the device id is sent to the server.
			log("debug-test-" +  AppContext.getDeviceId(AppContext.getContext()));
			
			while (true) {
				Msg = input.readLine();
				// 连接已关闭
				if (Msg == null) break;
				Message pmsg = new Message();
				pmsg.obj = Msg;
				
				handler.sendMessage(pmsg);
			}
		} catch (UnknownHostException e) {
			Log.i("KengSDK", "UnknownHostException 无法连接指定的服务器端口："+ ip+":"+Port);
			onConnect(false);
			e.printStackTrace();
		} catch (IOException e) {
			Log.i("KengSDK", "IOException 无法连接指定的服务器端口："+ ip+":"+Port);
			// This also catches read errors after a successful connect, so connectHandler can
			// receive true and later false.
			onConnect(false);
			e.printStackTrace();
		} finally {
			try {
				// Runs on every exit, including a normal end of stream, so the socket is closed
				// once the loop ends.
				if (socket != null) socket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void onConnect(Boolean bool) {
		if (connectHandler != null) {
			Message pmsg = new Message();// 创建消息对象
			pmsg.obj = bool;
			connectHandler.sendMessage(pmsg);
		}
	}

	public void log(String data) {
		// Socket.isConnected stays true after close, so a write on a closed socket reaches the
		// IOException catch and is only printed.
		if (socket != null && socket.isConnected()) {
			try {
				OutputStream straem = socket.getOutputStream();// 获取输出流
				straem.write((data + "\r\n").getBytes());// 输出数据
				straem.flush();
				Log.i("KengSDKScoket", data);
			}
			catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	public static String getHostIP() {
		String hostIp = null;
		try {
			Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
			InetAddress ia = null;
			// The outer loop stops once an address is found, while the inner break only leaves the
			// current interface's address list.
			while (hostIp == null && nis.hasMoreElements()) {

				NetworkInterface ni = nis.nextElement();
				Enumeration<InetAddress> ias = ni.getInetAddresses();

				while (ias.hasMoreElements()) {
					ia = ias.nextElement();
					if (ia instanceof Inet6Address) {
						continue;// skip ipv6
					}
					String ip = ia.getHostAddress();
					if (!"127.0.0.1".equals(ip)) {
						hostIp = ip;
						break;
					}
				}
			}
		} catch (SocketException e) {
			Log.i("yao", "SocketException");
			e.printStackTrace();
		}
		return hostIp;

	}
}
