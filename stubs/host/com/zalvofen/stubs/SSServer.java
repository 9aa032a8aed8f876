/*
 * Stand-in for the storysticker service that SSApi talks to (https://api.service.example/storysticker),
 * which cannot be had here. Built on StkrServer's plumbing (routes, form/multipart reading, XML
 * replies with <HTMLCode>), with its own routes and state in memory: users, books with their
 * pages and media, and each user's library. Replies use the element names SSXMLParser reads.
 * Signatures are not checked.
 *
 * Use:
 * - Tests: `@Rule public SSServer server = new SSServer();` starts one on an ephemeral port and
 *   points SSApi at it through the same setting as StkrAPI3 (system property "stkr.host").
 *   Seed state with addUser(...), book(...).
 * - By hand: `java com.zalvofen.stubs.SSServer [port]` prints "stkr.host=http://127.0.0.1:PORT".
 */
package com.zalvofen.stubs;

import org.robolectric.annotation.internal.DoNotInstrument;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

@DoNotInstrument
public class SSServer extends StkrServer {

	private static final String P = "/storysticker";

	public static class SSUser {
		public String uid, email, password, firstName, lastName;
		public final Set<String> library = new LinkedHashSet<String>();   // book codes
		public int resetRequests;
	}

	public static class Page {
		public int number, duration;
		public String created;
		public String media;        // key under /storysticker/media/
	}

	public static class Book {
		public String code, title, reader, olid;
		public SSUser owner;
		public boolean finalized;
		public String cover, readerPhoto, intro;          // media keys
		public final TreeMap<Integer, Page> pages = new TreeMap<Integer, Page>();
	}

	public final Map<String, SSUser> users = new LinkedHashMap<String, SSUser>();
	public final Map<String, Book> books = new LinkedHashMap<String, Book>();
	public final Map<String, byte[]> media = new LinkedHashMap<String, byte[]>();
	private int nextId = 1;

	public synchronized SSUser addUser(String email, String password, String first, String last) {
		SSUser u = new SSUser();
		u.uid = "ss" + (nextId++);
		u.email = email;
		u.password = password;
		u.firstName = first;
		u.lastName = last;
		users.put(u.uid, u);
		return u;
	}

	public synchronized SSUser ssUserByEmail(String email) {
		for (SSUser u : users.values()) {
			if (u.email.equalsIgnoreCase(email)) {
				return u;
			}
		}
		return null;
	}

	/** The book under this code, made (owned by owner, in the owner's library) if missing. */
	public synchronized Book book(String code, SSUser owner) {
		Book b = books.get(code);
		if (b == null) {
			b = new Book();
			b.code = code;
			b.owner = owner;
			books.put(code, b);
			owner.library.add(code);
		}
		return b;
	}

	private String store(String name, byte[] bytes) {
		String key = (nextId++) + "-" + name;
		media.put(key, bytes);
		return key;
	}

	private String mediaURL(String key) {
		return key == null ? null : url() + P + "/media/" + key;
	}

	@Override
	protected void registerRoutes() {
		route("POST", P + "/users/add", req -> {
			String email = req.field("email"), password = req.field("password");
			if (email.isEmpty() || password.isEmpty()) {
				return Reply.error(404, "An email address and a password are required.");
			}
			if (ssUserByEmail(email) != null) {
				return Reply.error(409, "An account with this email address already exists.");
			}
			SSUser u = addUser(email, password, req.field("firstname"), req.field("lastname"));
			return Reply.xml(201, x -> writeInfo(x, u));
		});
		route("POST", P + "/users/login", req -> {
			SSUser u = ssUserByEmail(req.field("email"));
			if (u == null || !u.password.equals(req.field("password"))) {
				return Reply.error(404, "The email address or password is incorrect.");
			}
			return Reply.xml(200, x -> writeInfo(x, u));
		});
		route("POST", P + "/users/reset", req -> {
			SSUser u = ssUserByEmail(req.field("email"));
			if (u == null) {
				return Reply.error(404, "No account uses this email address.");
			}
			u.resetRequests++;
			return Reply.ok();
		});
		route("POST", P + "/appversion", req -> Reply.xml(200, x -> x.open("versionData")
				.el("version", appVersion).el("url", appVersionURL).close()));
		route("GET", P + "/media/{key}", req -> media.containsKey(req.param("key"))
				? Reply.data("application/octet-stream", media.get(req.param("key"))) : Reply.error(404, "No such file."));

		route("GET", P + "/{user}", req -> user(req, u -> Reply.xml(200, x -> writeInfo(x, u))));
		route("GET", P + "/{user}/books", req -> user(req, u -> Reply.xml(200, x -> {
			x.open("books");
			for (String code : u.library) {
				writeBook(x, books.get(code));
			}
			x.close();
		})));
		route("PUT", P + "/{user}/{code}", req -> user(req, u -> {
			if (!books.containsKey(req.param("code"))) {
				return Reply.error(404, "No book uses this code.");
			}
			u.library.add(req.param("code"));
			return Reply.ok();
		}));
		route("DELETE", P + "/{user}/{code}", req -> user(req, u -> u.library.remove(req.param("code"))
				? Reply.ok() : Reply.error(404, "This book is not in the library.")));

		// A code nobody has made a book of yet comes back without <book>.
		route("GET", P + "/{user}/book/{code}", req -> user(req, u -> {
			Book b = books.get(req.param("code"));
			return Reply.xml(200, x -> {
				if (b != null) {
					writeBook(x, b);
				}
			});
		}));
		route("POST", P + "/{user}/book/{code}/initialize", req -> user(req, u -> {
			Book existing = books.get(req.param("code"));
			if (existing != null && existing.owner != u) {
				return Reply.error(409, "This code already holds another reader's book.");
			}
			if (req.field("title").isEmpty()) {
				return Reply.error(404, "A title is required.");
			}
			Book b = book(req.param("code"), u);
			b.title = req.field("title");
			if (req.fields.containsKey("reader")) {
				b.reader = req.field("reader");
			}
			if (req.fields.containsKey("opl_id")) {
				b.olid = req.field("opl_id");
			}
			if (req.files.containsKey("file")) {
				b.cover = store("cover.jpg", req.files.get("file"));
			}
			return Reply.xml(201, x -> writeBook(x, b));
		}));
		route("POST", P + "/{user}/book/{code}/intro", req -> own(req, b -> {
			if (!req.files.containsKey("file")) {
				return Reply.error(404, "No recording was sent.");
			}
			b.intro = store("reader.aif", req.files.get("file"));
			return Reply.ok();
		}));
		route("POST", P + "/{user}/book/{code}/reader", req -> own(req, b -> {
			if (req.fields.containsKey("reader")) {
				b.reader = req.field("reader");
			}
			if (req.files.containsKey("file")) {
				b.readerPhoto = store("readerimage.jpg", req.files.get("file"));
			}
			return Reply.ok();
		}));
		route("POST", P + "/{user}/book/{code}/page/{n}", req -> own(req, b -> {
			if (b.finalized) {
				return Reply.error(409, "This book is finalized.");
			}
			if (!req.files.containsKey("file")) {
				return Reply.error(404, "No recording was sent.");
			}
			Page p = new Page();
			p.number = Integer.parseInt(req.param("n"));
			p.duration = req.fields.containsKey("duration") ? Integer.parseInt(req.field("duration").trim()) : 0;
			p.created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
			p.media = store("page.aif", req.files.get("file"));
			b.pages.put(p.number, p);
			return Reply.xml(201, x -> { });
		}));
		route("DELETE", P + "/{user}/book/{code}/page/{n}", req -> own(req, b -> {
			if (b.finalized) {
				return Reply.error(409, "This book is finalized.");
			}
			return b.pages.remove(Integer.parseInt(req.param("n"))) != null
					? Reply.ok() : Reply.error(404, "This book has no such page.");
		}));
		route("GET", P + "/{user}/book/{code}/finalize", req -> own(req, b -> {
			if (b.pages.isEmpty()) {
				return Reply.error(409, "A book needs at least one page.");
			}
			b.finalized = true;
			return Reply.ok();
		}));
	}

	interface UserHandler {
		Reply handle(SSUser u) throws IOException;
	}

	interface BookHandler {
		Reply handle(Book b) throws IOException;
	}

	private Reply user(Request req, UserHandler h) throws IOException {
		SSUser u = users.get(req.param("user"));
		return u == null ? Reply.error(404, "Unknown user.") : h.handle(u);
	}

	/** The signed-in user's own book under {code}. */
	private Reply own(Request req, BookHandler h) throws IOException {
		return user(req, u -> {
			Book b = books.get(req.param("code"));
			if (b == null) {
				return Reply.error(404, "No book uses this code.");
			}
			return b.owner != u ? Reply.error(409, "This book belongs to another reader.") : h.handle(b);
		});
	}

	private static void writeInfo(Xml x, SSUser u) {
		x.open("infoData").el("uid", u.uid).el("firstName", u.firstName).el("lastName", u.lastName)
				.el("email", u.email).close();
	}

	private void writeBook(Xml x, Book b) {
		int duration = 0;
		for (Page p : b.pages.values()) {
			duration += p.duration;
		}
		x.open("book").el("bookCode", b.code).el("bookUID", b.owner.uid).el("bookTitle", b.title)
				.el("bookReader", b.reader).el("bookCoverURL", mediaURL(b.cover)).el("bookPageCount", b.pages.size())
				.el("bookDuration", duration).el("finalized", b.finalized ? 1 : 0).el("OLID", b.olid)
				.el("bookReaderPhoto", mediaURL(b.readerPhoto)).el("bookIntroURL", mediaURL(b.intro));
		x.open("pages");
		for (Page p : b.pages.values()) {
			x.open("page").el("pageURL", mediaURL(p.media)).el("pageNumber", p.number)
					.el("pageCreationDate", p.created).el("pageDuration", p.duration)
					.el("pageFilesize", media.get(p.media).length).close();
		}
		x.close().close();
	}

	public static void main(String[] args) throws IOException {
		SSServer s = new SSServer();
		s.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println(HOST_PROPERTY + "=" + s.url());
	}
}
