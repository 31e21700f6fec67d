/*
 * STAND-IN for the Keng backend server (not the real service, which cannot be had).
 * A small JDK-only HTTP server on 127.0.0.1 that answers the SDK's calls from a data file
 * (the files in data/ beside this file, one per call; data/codes/<CODE>.json: the products of a code; data/static/start.png: the start
 * picture, a placeholder solid orange square) and prints each request; it is also the debug console
 * that KengSDK.initDebug connects to: every line typed on standard input goes to the app.
 *
 *   java stubs/backend/KengBackend.java [httpPort] [consolePort] [dataFile]
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class KengBackend {
	/** every request line received, "path?query" */
	public final List<String> requests = new ArrayList<>();
	private final Path dataDir;
	/** this server's address, "http://127.0.0.1:<port>/" */
	public final String address;
	private final Set<String> usedCodes = new HashSet<>();
	private final HttpServer server;
	private PrintWriter console;

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 18090;
		int consolePort = args.length > 1 ? Integer.parseInt(args[1]) : 18091;
		String dataDir = args.length > 2 ? args[2] : "stubs/backend/data";
		KengBackend backend = start(port, dataDir);
		backend.runConsole(consolePort);
	}

	public static KengBackend start(int port, String dataDir) throws IOException {
		return new KengBackend(port, Paths.get(dataDir));
	}

	private KengBackend(int port, Path dataDir) throws IOException {
		this.dataDir = dataDir;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		address = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		server.createContext("/", this::handle);
		server.start();
		System.out.println("[backend] listening on " + address);
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring(1);
		String query = exchange.getRequestURI().getRawQuery();
		String line = path + (query == null ? "" : "?" + query);
		synchronized (requests) {
			requests.add(line);
		}
		System.out.println("[backend] GET " + line);
		String code = param(query, "code");
		byte[] body;
		String type = "application/json; charset=utf-8";
		int status = 200;
		if (path.equals("static/start.png")) {
			body = Files.readAllBytes(dataDir.resolve(path)); // placeholder art: a solid orange square
			type = "image/png";
		} else if (path.equals("sdk/getProducts")) {
			String products = code == null ? null : data("codes/" + code);
			body = json(products != null && !isUsed(code) ? "{\"data\":" + products + "}" : "{\"msg\":\"no products\"}");
		} else if (path.equals("sdk/exchange")) {
			synchronized (usedCodes) {
				usedCodes.add(code);
			}
			body = json("{\"status\":200}");
		} else if (path.startsWith("sdk/") && data(path.substring(4)) != null) {
			body = json(data(path.substring(4)));
		} else if (path.equals("sdkAd/monitor") || path.equals("api/order/client")) {
			body = json("{\"status\":200}");
		} else {
			status = 404;
			body = json("{\"msg\":\"not found\"}");
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private boolean isUsed(String code) {
		synchronized (usedCodes) {
			return usedCodes.contains(code);
		}
	}

	private static byte[] json(String text) {
		return text.getBytes(StandardCharsets.UTF_8);
	}

	private static String param(String query, String name) {
		if (query == null) {
			return null;
		}
		for (String pair : query.split("&")) {
			if (pair.startsWith(name + "=")) {
				return pair.substring(name.length() + 1);
			}
		}
		return null;
	}

	/** the text of data file name + ".json", with {server} set to this server's address; null if absent */
	private String data(String name) throws IOException {
		Path file = dataDir.resolve(name + ".json");
		if (!Files.isRegularFile(file)) {
			return null;
		}
		return new String(Files.readAllBytes(file), StandardCharsets.UTF_8).replace("{server}", address);
	}

	/** the debug console: accepts the app's connection, prints what it sends, sends each stdin line */
	public void runConsole(int port) throws IOException {
		ServerSocket serverSocket = new ServerSocket(port, 1, java.net.InetAddress.getByName("127.0.0.1"));
		System.out.println("[console] waiting for the app on 127.0.0.1:" + port);
		Thread accept = new Thread(() -> {
			while (true) {
				try {
					Socket socket = serverSocket.accept();
					console = new PrintWriter(socket.getOutputStream(), true);
					System.out.println("[console] app connected");
					BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
					for (String line; (line = in.readLine()) != null; ) {
						System.out.println("[console] app: " + line);
					}
					System.out.println("[console] app disconnected");
				} catch (IOException e) {
					System.out.println("[console] " + e.getMessage());
				}
			}
		});
		accept.setDaemon(true);
		accept.start();
		BufferedReader stdin = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = stdin.readLine()) != null; ) {
			if (console == null) {
				System.out.println("[console] no app connected");
			} else {
				console.println(line);
				System.out.println("[console] sent: " + line);
			}
		}
	}
}
