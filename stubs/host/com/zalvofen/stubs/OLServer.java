/*
 * Stand-in for Open Library's books API (http://openlibrary.org/api/books), which OLApi calls and
 * which cannot be reached here. Built on StkrServer's plumbing; a catalogue in memory answers
 * GET /api/books?bibkeys=ISBN:..[,ISBN:..]&jscmd=data as Open Library does without format=json:
 * `var _OLBookInfo = {"ISBN:..": {url, key, title, identifiers{isbn_10|isbn_13, openlibrary[]},
 * cover{small, medium, large}}};`, leaving out keys it has no book for (so a missing book gives
 * `var _OLBookInfo = {};`). Covers are served under /b/olid/OLID-S|M|L.jpg.
 *
 * Use:
 * - Tests: `@Rule public OLServer server = new OLServer();` starts one on an ephemeral port and
 *   points OLApi at it (system property "stkr.host", the setting StkrAPI3 and SSApi read too).
 *   Seed the catalogue with addBook(...).
 * - By hand: `java com.zalvofen.stubs.OLServer [port]` prints "stkr.host=http://127.0.0.1:PORT".
 */
package com.zalvofen.stubs;

import org.robolectric.annotation.internal.DoNotInstrument;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

@DoNotInstrument
public class OLServer extends StkrServer {

	public static class Book {
		public String isbn, olid, title;
		public byte[] cover;     // JPEG, or null for a book without a cover
	}

	public final Map<String, Book> byIsbn = new LinkedHashMap<String, Book>();

	public synchronized Book addBook(String isbn, String olid, String title, byte[] cover) {
		Book b = new Book();
		b.isbn = isbn;
		b.olid = olid;
		b.title = title;
		b.cover = cover;
		byIsbn.put(isbn, b);
		return b;
	}

	@Override
	protected void registerRoutes() {
		// Only bibkeys is read: jscmd and format are ignored, so the answer is always the
		// jscmd=data record wrapped as a script variable, where Open Library gives plain JSON when
		// format=json is asked.
		route("GET", "/api/books", req -> {
			StringBuilder js = new StringBuilder("{");
			for (String key : req.query.getOrDefault("bibkeys", "").split(",")) {
				Book b = key.startsWith("ISBN:") ? byIsbn.get(key.substring(5).replace("-", "")) : null;
				if (b != null) {
					js.append(js.length() > 1 ? ", " : "").append(q(key)).append(": ").append(describe(b));
				}
			}
			js.append("}");
			return new Reply(200, "text/javascript; charset=utf-8",
					("var _OLBookInfo = " + js + ";").getBytes(StandardCharsets.UTF_8));
		});
		// S, M and L all return the same stored bytes, where Open Library serves a smaller image
		// for each smaller size.
		route("GET", "/b/olid/{name}", req -> {
			String name = req.param("name");
			Book b = null;
			for (Book c : byIsbn.values()) {
				if (name.matches(c.olid + "-[SML]\\.jpg")) {
					b = c;
				}
			}
			return b == null || b.cover == null ? Reply.error(404, "No cover.") : Reply.data("image/jpeg", b.cover);
		});
	}

	private String describe(Book b) {
		StringBuilder s = new StringBuilder("{");
		s.append("\"url\": ").append(q(url() + "/books/" + b.olid)).append(", ");
		s.append("\"key\": ").append(q("/books/" + b.olid)).append(", ");
		s.append("\"title\": ").append(q(b.title)).append(", ");
		s.append("\"identifiers\": {").append(q(b.isbn.length() == 10 ? "isbn_10" : "isbn_13"))
				.append(": [").append(q(b.isbn)).append("], \"openlibrary\": [").append(q(b.olid)).append("]}");
		if (b.cover != null) {
			String c = url() + "/b/olid/" + b.olid;
			s.append(", \"cover\": {\"small\": ").append(q(c + "-S.jpg")).append(", \"medium\": ")
					.append(q(c + "-M.jpg")).append(", \"large\": ").append(q(c + "-L.jpg")).append("}");
		}
		return s.append("}").toString();
	}

	private static String q(String s) {
		StringBuilder sb = new StringBuilder("\"");
		for (char ch : s.toCharArray()) {
			if (ch == '"' || ch == '\\') {
				sb.append('\\').append(ch);
			} else if (ch < 0x20) {
				sb.append(String.format("\\u%04x", (int) ch));
			} else {
				sb.append(ch);
			}
		}
		return sb.append('"').toString();
	}

	public static void main(String[] args) throws IOException {
		OLServer s = new OLServer();
		s.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println(HOST_PROPERTY + "=" + s.url());
	}
}
