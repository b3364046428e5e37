// Stand-in for the app's three servers, which can't be reached here: the app server
// (www.app-host.example), the feedback server (www.feedback-host.example) and the daily astro
// pages (vip.astro.sina.com.cn). One HTTP server on 127.0.0.1:80 answers by the Host header;
// stubs/server/hosts points those names at it through -Djdk.net.hosts.file.
// Run: java stubs/server/standin/StandInServer.java (from the project root; port 80 needs root).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public final class StandInServer {
	static final Path DIR = Paths.get(System.getProperty("standin.dir", "stubs/server"));
	static final Path FEEDBACK_LOG = Paths.get("target", "feedback.log");
	static final Charset GBK = Charset.forName("GBK");
	static final List<String> SIGNS = Arrays.asList("aries", "taurus", "gemini", "cancer", "leo", "virgo",
			"libra", "scorpio", "sagittarius", "capricorn", "aquarius", "pisces");
	static final String[] NAMES = { "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座",
			"射手座", "摩羯座", "水瓶座", "双鱼座" };
	static final String[] COLORS = { "红色", "橙色", "黄色", "绿色", "青色", "蓝色", "紫色" };
	static final String[] ADVICE = { "宜主动沟通，把握机会。", "宜静心整理，稳中求进。", "宜学习充电，少做决定。",
			"宜与朋友相聚，放松心情。", "宜理财规划，避免冲动消费。" };
	static final String STAR = "<img src=\"http://image2.sina.com.cn/ast/2007index/tmp/star_php/star.gif\" width=\"18\" height=\"18\" />";
	static HttpServer server;

	public static void main(String[] args) throws IOException {
		if (!start()) {
			System.err.println("port 80 is in use: another stand-in server is running");
			System.exit(1);
		}
		System.out.println("stand-in servers on 127.0.0.1:80");
	}

	/** Starts the server unless one already runs here; false when port 80 is taken by another. */
	public static synchronized boolean start() throws IOException {
		if (server != null) {
			return true;
		}
		try {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		} catch (BindException e) {
			return false;
		}
		server.createContext("/", StandInServer::handle);
		server.start();
		return true;
	}

	static void handle(HttpExchange ex) throws IOException {
		try {
			String host = ex.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
			String path = ex.getRequestURI().getPath();
			Map<String, String> query = params(ex.getRequestURI().getRawQuery());
			if (host.equals("www.app-host.example")) {
				app(ex, path, query);
			} else if (host.equals("www.feedback-host.example") && path.equals("/feedback.htm")) {
				feedback(ex, query);
			} else if (host.equals("vip.astro.sina.com.cn") && path.startsWith("/iframe/astro/view/")) {
				astro(ex, path.substring("/iframe/astro/view/".length()).split("/"));
			} else {
				send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			}
		} catch (RuntimeException e) {
			send(ex, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	static void app(HttpExchange ex, String path, Map<String, String> query) throws IOException {
		if (path.equals("/params_sp.htm")) {
			Properties settings = new Properties();
			try (Reader reader = Files.newBufferedReader(DIR.resolve("settings.properties"), StandardCharsets.UTF_8)) {
				settings.load(reader);
			}
			String body;
			if ("3".equals(query.get("type"))) {
				body = String.join("@@", "notice", settings.getProperty("notice.text"), LocalDate.now().toString(),
						settings.getProperty("notice.flag"));
			} else if ("2".equals(query.get("type"))) {
				body = String.join("@@", settings.getProperty("version.name"), settings.getProperty("version.text"),
						settings.getProperty("version.url"), settings.getProperty("version.flag"));
			} else {
				send(ex, 404, "text/plain", "unknown type".getBytes(StandardCharsets.UTF_8));
				return;
			}
			send(ex, 200, "text/plain; charset=GBK", body.getBytes(GBK));
		} else if (path.equals("/config.htm")) {
			Map<String, String> form = params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1));
			String json = "{\"type\":\"" + form.getOrDefault("type", "") + "\",\"ads\":" + read("ads.json") + "}";
			send(ex, 200, "application/json; charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
		} else if (path.equals("/topics.htm")) {
			send(ex, 200, "application/json; charset=GBK", read("topics.json").getBytes(GBK));
		} else if (path.startsWith("/img/")) {
			send(ex, 200, "image/png", Files.readAllBytes(DIR.resolve("topic.png")));
		} else {
			send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
		}
	}

	/** Records the feedback; the app sends its content URL-encoded twice. */
	static void feedback(HttpExchange ex, Map<String, String> query) throws IOException {
		String line = "nick=" + query.get("feedback.nick") + " email=" + query.get("feedback.email") + " content="
				+ URLDecoder.decode(query.get("feedback.content"), StandardCharsets.UTF_8);
		Files.createDirectories(FEEDBACK_LOG.getParent());
		try (FileWriter out = new FileWriter(FEEDBACK_LOG.toFile(), StandardCharsets.UTF_8, true)) {
			out.write(line + "\n");
		}
		System.out.println("feedback: " + line);
		send(ex, 200, "text/plain; charset=GBK", "ok".getBytes(GBK));
	}

	/** The daily page of a sign, its ratings and texts worked out from the sign and the day. */
	static void astro(HttpExchange ex, String[] parts) throws IOException {
		int sign = SIGNS.indexOf(parts[0]);
		if (sign < 0 || parts.length < 2 || !parts[1].equals("day")) {
			send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			return;
		}
		LocalDate day = parts.length > 2 ? LocalDate.parse(parts[2], DateTimeFormatter.BASIC_ISO_DATE) : LocalDate.now();
		// Unlike live daily pages, every figure here is made up from seed, so one sign and day
		// always give the same page. For example, leo (index 4) on epoch day 20000 gives seed
		// 140052. The four ratings then get floorMod(140052+3i,5)+1 stars, which is 3, 1, 4 and 2,
		// and the health figure is 60+12 = 72%.
		int seed = (int) day.toEpochDay() * 7 + sign * 13;
		StringBuilder html = new StringBuilder("<html><head><title>").append(NAMES[sign])
				.append("</title></head><body><div class=\"tab\"><ul><li class=\"datea\">有效日期:").append(day)
				.append("</li></ul>");
		String[] rated = { "综合运势", "爱情运势", "工作状况", "理财投资" };
		for (int i = 0; i < rated.length; i++) {
			html.append("<div class=\"tab\"><h4>").append(rated[i]).append("</h4><p>")
					.append(STAR.repeat(Math.floorMod(seed + i * 3, 5) + 1)).append("</p></div>");
		}
		String[][] texts = { { "健康指数", (60 + Math.floorMod(seed, 40)) + "%" },
				{ "商谈指数", (50 + Math.floorMod(seed * 3, 50)) + "%" },
				{ "幸运颜色", COLORS[Math.floorMod(seed, COLORS.length)] },
				{ "幸运数字", String.valueOf(Math.floorMod(seed, 9) + 1) },
				{ "速配星座", NAMES[Math.floorMod(seed * 5, 12)] } };
		for (String[] text : texts) {
			html.append("<div class=\"tab\"><h4>").append(text[0]).append("</h4><p>").append(text[1]).append("</p></div>");
		}
		html.append("<div class=\"lotconts\">").append(NAMES[sign]).append(day).append("：")
				.append(ADVICE[Math.floorMod(seed, ADVICE.length)]).append("</div></div></body></html>");
		send(ex, 200, "text/html; charset=UTF-8", html.toString().getBytes(StandardCharsets.UTF_8));
	}

	static String read(String name) throws IOException {
		return new String(Files.readAllBytes(DIR.resolve(name)), StandardCharsets.UTF_8);
	}

	static Map<String, String> params(String raw) {
		Map<String, String> map = new HashMap<>();
		if (raw != null && !raw.isEmpty()) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
						eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return map;
	}

	static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
