// Stand-in for the real translation service, for tests and the start command: a small HTTP server on
// the loopback address. POST translate translates word by word through the word table below (unknown
// words pass through) and detects the source language; GET languages lists the table's languages.
package translationserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TranslationServer {
	private static final Gson GSON = new Gson();
	private static final Pattern WORD = Pattern.compile("\\p{L}+");
	private static final List<String> CODES = Arrays.asList("en", "de", "fr", "es");
	private static final String[] NAMES = {"English", "Deutsch", "Français", "Español"};
	// One row per meaning, one column per language in CODES order.
	private static final String[][] WORDS = {
		{"hello", "hallo", "bonjour", "hola"},
		{"good", "gut", "bon", "bueno"},
		{"morning", "morgen", "matin", "mañana"},
		{"night", "nacht", "nuit", "noche"},
		{"day", "tag", "jour", "día"},
		{"the", "der", "le", "el"},
		{"cat", "katze", "chat", "gato"},
		{"dog", "hund", "chien", "perro"},
		{"house", "haus", "maison", "casa"},
		{"water", "wasser", "eau", "agua"},
		{"friend", "freund", "ami", "amigo"},
		{"yes", "ja", "oui", "sí"},
		{"is", "ist", "est", "es"},
		{"big", "groß", "grand", "grande"},
		{"small", "klein", "petit", "pequeño"},
		{"my", "mein", "mon", "mi"},
		{"and", "und", "et", "y"},
	};

	private final HttpServer server;

	private TranslationServer(HttpServer server) {
		this.server = server;
	}

	public static TranslationServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/translate", exchange -> {
			Request request = GSON.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), Request.class);
			int target = CODES.indexOf(request.targetLanguageCode);
			if (target < 0) {
				send(exchange, 400, Map.of("error", "unknown target language: " + request.targetLanguageCode));
				return;
			}
			List<Map<String, String>> translations = new ArrayList<>();
			for (String text : request.texts) {
				translations.add(translate(text, target));
			}
			send(exchange, 200, Map.of("translations", translations));
		});
		server.createContext("/languages", exchange -> {
			List<Map<String, String>> languages = new ArrayList<>();
			for (int i = 0; i < NAMES.length; i++) {
				languages.add(Map.of("code", CODES.get(i), "name", NAMES[i]));
			}
			send(exchange, 200, Map.of("languages", languages));
		});
		server.start();
		return new TranslationServer(server);
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
		start(port);
		System.out.println("Translation stand-in listening on http://localhost:" + port + "/");
	}

	// Replaces each known word by its meaning's word in the target language; the source language is the
	// one with the most known words, "unknown" when no word is known.
	private static Map<String, String> translate(String text, int target) {
		int[] hits = new int[CODES.size()];
		Matcher matcher = WORD.matcher(text);
		StringBuilder out = new StringBuilder();
		while (matcher.find()) {
			String word = matcher.group().toLowerCase(Locale.ROOT);
			String replacement = matcher.group();
			for (String[] row : WORDS) {
				for (int lang = 0; lang < row.length; lang++) {
					if (row[lang].equals(word)) {
						replacement = row[target];
						hits[lang]++;
					}
				}
			}
			matcher.appendReplacement(out, Matcher.quoteReplacement(replacement));
		}
		matcher.appendTail(out);
		int best = 0;
		for (int lang = 1; lang < hits.length; lang++) {
			if (hits[lang] > hits[best]) {
				best = lang;
			}
		}
		return Map.of("text", out.toString(), "detectedLanguageCode", hits[best] > 0 ? CODES.get(best) : "unknown");
	}

	private static void send(HttpExchange exchange, int status, Object body) throws IOException {
		byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream stream = exchange.getResponseBody()) {
			stream.write(bytes);
		}
	}

	private static final class Request {
		String targetLanguageCode;
		List<String> texts;
	}
}
