/*
 * Stand-in for the Apps123 backend server (<server>/Apps123/<name>.action and its image server),
 * on the JDK's com.sun.net.httpserver, on 127.0.0.1. Seeded from apps123/data.json on the classpath
 * (stubs/resources); every start begins from that file.
 *
 *   Apps123Server server = Apps123Server.start(0);   // 0 = any free port
 *   server.baseUrl                                    // "http://127.0.0.1:PORT"
 *   server.store                                      // the data while it runs
 *   server.stop();
 *
 * Actions: GET or POST /Apps123/<name>.action, params from the query string and the form or multipart body.
 * The answer is <jsoncallback>(<json>) with the jsoncallback sent, null(<json>) when none is sent;
 * an endpoint returning a String is sent as it is. An uploaded file part is kept (Store.image) and its
 * param holds the kept name. Any other path ending in an image name (also name_rWxH.ext) is the uploaded
 * or stored file (apps123/images/name.ext), else a blank PNG.
 */
package cn.tormerio.stub;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class Apps123Server {

	static final byte[] BLANK_PNG = Base64.getDecoder().decode(
			"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAAC0lEQVR4nGNgAAIAAAUAAXpeqz8AAAAASUVORK5CYII=");

	static final Pattern IMAGE = Pattern.compile("(?i)([^/]*?)(_r\\d+x\\d+)?(\\.(png|jpe?g|gif|bmp|webp))$");

	public final String baseUrl;
	public final Store store;
	final HttpServer http;
	final Map<String, Endpoint> endpoints = new HashMap<String, Endpoint>();

	public static Apps123Server start(int port) throws Exception {
		Apps123Server server = new Apps123Server(port);
		// 各区域的接口在此登记 (one line per area)
		CoreEndpoints.register(server);
		MemberEndpoints.register(server);
		HomeEndpoints.register(server);
		HomeSubEndpoints.register(server);
		ShopEndpoints.register(server);
		MerchantEndpoints.register(server);
		ForumEndpoints.register(server);
		FormChatEndpoints.register(server);
		ContentEndpoints.register(server);
		server.http.start();
		return server;
	}

	Apps123Server(int port) throws Exception {
		http = bind(port);
		baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
		store = new Store(JSON.parseObject(new String(read(resource("/apps123/data.json")),
				StandardCharsets.UTF_8), Feature.OrderedField), baseUrl);
		http.createContext("/", this::handle);
	}

	/** The port may still be held by a server another run on this machine is stopping: wait for it (2 minutes at most). */
	static HttpServer bind(int port) throws Exception {
		for (int tries = 0;; tries++) {
			try {
				return HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
			} catch (java.net.BindException e) {
				if (tries == 600) {
					throw e;
				}
				Thread.sleep(200);
			}
		}
	}

	/** Serves /Apps123/name.action with the endpoint. */
	public void add(String name, Endpoint endpoint) {
		endpoints.put(name, endpoint);
	}

	public void stop() {
		http.stop(0);
	}

	void handle(HttpExchange exchange) {
		try {
			String path = exchange.getRequestURI().getPath();
			Matcher image = IMAGE.matcher(path);
			byte[] body;
			String type;
			if (path.endsWith(".action")) {
				Endpoint endpoint = endpoints.get(path.substring(path.lastIndexOf('/') + 1, path.length() - 7));
				if (endpoint == null) {
					send(exchange, 404, "text/plain", new byte[0]);
					return;
				}
				Map<String, String> params = params(exchange);
				Object answer;
				synchronized (store) {
					answer = endpoint.answer(params, store);
				}
				String text = answer instanceof String ? (String) answer
						: (params.containsKey("jsoncallback") ? params.get("jsoncallback") : "null") + "("
								+ JSON.toJSONString(answer, SerializerFeature.WriteMapNullValue,
										SerializerFeature.DisableCircularReferenceDetect) + ")";
				body = text.getBytes(StandardCharsets.UTF_8);
				type = "text/plain; charset=UTF-8";
			} else if (image.find()) {
				String name = image.group(1) + image.group(3);
				body = store.image(name);
				if (body == null) {
					body = read(resource("/apps123/images/" + name));
				}
				type = body == null ? "image/png" : "image/" + image.group(4).toLowerCase().replace("jpg", "jpeg");
				if (body == null) {
					body = BLANK_PNG;
				}
			} else {
				send(exchange, 404, "text/plain", new byte[0]);
				return;
			}
			send(exchange, 200, type, body);
		} catch (Exception e) {
			e.printStackTrace();
			try {
				send(exchange, 500, "text/plain", new byte[0]);
			} catch (Exception ignored) {
			}
		}
	}

	/** Query string + form or multipart body; file parts are kept in the store, the param holds the kept name. */
	Map<String, String> params(HttpExchange exchange) throws Exception {
		Map<String, String> params = new HashMap<String, String>();
		decodeForm(exchange.getRequestURI().getRawQuery(), params);
		String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
		byte[] body = read(exchange.getRequestBody());
		if (contentType.startsWith("multipart/form-data")) {
			String boundary = "--" + contentType.replaceAll("^.*boundary=\"?([^\";]+).*$", "$1");
			// ISO-8859-1 keeps one char per byte, so the parts can be cut as strings
			String[] parts = new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary));
			for (String part : parts) {
				int split = part.indexOf("\r\n\r\n");
				if (split < 0) {
					continue;
				}
				String headers = part.substring(0, split);
				String content = part.substring(split + 4, part.length() - (part.endsWith("\r\n") ? 2 : 0));
				String name = headers.replaceAll("(?s)^.*\\bname=\"([^\"]*)\".*$", "$1");
				byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
				if (headers.contains("filename=\"")) {
					String file = headers.replaceAll("(?s)^.*filename=\"([^\"]*)\".*$", "$1");
					String kept = "upload" + (store.images.size() + 1)
							+ (IMAGE.matcher(file).find() ? file.substring(file.lastIndexOf('.')) : ".jpg");
					synchronized (store) {
						store.images.put(kept, bytes);
					}
					params.put(name, kept);
				} else {
					String charset = headers.matches("(?is).*charset=([\\w-]+).*")
							? headers.replaceAll("(?is)^.*charset=([\\w-]+).*$", "$1") : "UTF-8";
					params.put(name, new String(bytes, charset));
				}
			}
		} else {
			decodeForm(new String(body, StandardCharsets.UTF_8), params);
		}
		return params;
	}

	static void decodeForm(String form, Map<String, String> params) throws Exception {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
	}

	static void send(HttpExchange exchange, int status, String type, byte[] body) throws Exception {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	static InputStream resource(String name) {
		return Apps123Server.class.getResourceAsStream(name);
	}

	static byte[] read(InputStream in) throws Exception {
		if (in == null) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toByteArray();
	}
}
