/*
 * Stand-in for the sticker service that StkrAPI3 talks to (https://api.service.example), which
 * cannot be had here. A small HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver) that keeps its
 * users and codes in memory and answers the requests as StkrAPI3 sends and reads them: XML replies
 * in the element names Stkr3XMLParser reads, the outcome in <HTMLCode> (also sent as the HTTP
 * status), errors with <error><message>. Signatures are not checked (the client's signing key
 * cannot be derived here, so requests carry an empty signature).
 *
 * Use:
 * - Tests: `@Rule public StkrServer server = new StkrServer();` starts one on an ephemeral port
 *   before each test and points StkrAPI3 at it (system property "stkr.host", StkrAPI3.getServiceHost),
 *   and stops it after. Seed state with addUser(...), blankCode(...), filledCode(...).
 * - By hand / start command: `java com.zalvofen.stubs.StkrServer [port]` prints the host line
 *   "stkr.host=http://127.0.0.1:PORT" and serves until killed.
 *
 * Adding endpoints: in registerRoutes() (or from a test) call
 *   route("GET", "/users/{UID}/stkr/{code}", req -> ...);
 * Pattern segments in braces are captured (req.param("code")). A pattern with {UID} resolves the
 * user first (req.user); an unknown UID is answered by unknownUser(). Handlers run one at a time
 * (synchronized on the server), read req.fields (form or multipart text), req.files /
 * req.fileNames (multipart file parts), req.query, and return Reply.xml(code, x -> ...),
 * Reply.ok(), Reply.error(code, message) or Reply.data(contentType, bytes). writeStkr() writes a
 * code as StkrObject fields. The route with the most literal segments wins.
 */
package com.zalvofen.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;
import org.robolectric.annotation.internal.DoNotInstrument;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

@DoNotInstrument
public class StkrServer extends ExternalResource {

	/** The setting StkrAPI3.getServiceHost() reads. */
	public static final String HOST_PROPERTY = "stkr.host";

	// ------------------------------------------------------------------ state

	public static class User {
		public String uid;          // session token the client keeps ("UID")
		public int userID;          // numeric id (profile userID, stkrUserID of the user's codes)
		public String email;
		public String password;
		public boolean optin;
		public String name, dispname, city, state, country;
		public byte[] picture;      // userfile of the profile, PNG
		public int resetRequests;   // password reset mails "sent"
		public int purchasedCodes;  // bought, not yet taken blank codes
		public boolean signedOut;   // the service has ended this session: answers 601
	}

	/** A code; type null = blank (never filled). owner null = nobody's. */
	public static class Code {
		public String code;
		public String type;         // image/..., video/..., audio/..., text, link, application/...
		public String url;          // stkrURL (media)
		public String caption;
		public String link;
		public User owner;
		public long timestamp;      // seconds
		public int allowedMediaTypes = -1;
		public int whichLibrary = 0;
		public byte[] media;
		public String mediaName;
		public final List<String[]> replies = new ArrayList<String[]>();  // name, email, message
	}

	public final Map<String, User> usersByUid = new LinkedHashMap<String, User>();
	public final Map<String, Code> codes = new LinkedHashMap<String, Code>();
	private int nextUserID = 1001;
	private final SecureRandom random = new SecureRandom();

	public synchronized User addUser(String email, String password) {
		User u = new User();
		do {
			u.uid = hex(16);
		} while (usersByUid.containsKey(u.uid));
		u.userID = nextUserID++;
		u.email = email;
		u.password = password;
		usersByUid.put(u.uid, u);
		return u;
	}

	public synchronized User userByEmail(String email) {
		for (User u : usersByUid.values()) {
			if (u.email != null && u.email.equalsIgnoreCase(email)) {
				return u;
			}
		}
		return null;
	}

	public synchronized Code blankCode(String code) {
		Code c = new Code();
		c.code = code;
		codes.put(code, c);
		return c;
	}

	public synchronized Code filledCode(String code, User owner, String type, String caption) {
		Code c = blankCode(code);
		c.owner = owner;
		c.type = type;
		c.caption = caption;
		c.timestamp = System.currentTimeMillis() / 1000;
		return c;
	}

	/** The user's codes, in the order they were added. */
	public synchronized List<Code> codesOf(User u) {
		List<Code> l = new ArrayList<Code>();
		for (Code c : codes.values()) {
			if (c.owner == u) {
				l.add(c);
			}
		}
		return l;
	}

	/** A journal ("exaclair" branding): a named list of the user's codes. */
	public static class Journal {
		public String id, name;
		public User owner;
		public int sortId;
		public final List<Code> codes = new ArrayList<Code>();
	}

	/** An in-app product; a verified purchase of it gives the user `codes` blank codes. */
	public static class Product {
		public String id, image;
		public int sort, codes;
	}

	public final Map<String, Journal> journals = new LinkedHashMap<String, Journal>();
	public final List<Product> products = new ArrayList<Product>();
	/** Billing: receipts cannot be verified here, so they are refused unless a test sets this. */
	public boolean acceptReceipts = false;
	public String appVersion = "2.0", appVersionURL = "http://apphost.example/download";
	private int nextJournal = 1;

	public synchronized Journal addJournal(User owner, String name) {
		Journal j = new Journal();
		j.id = "J" + nextJournal++;
		j.name = name;
		j.owner = owner;
		j.sortId = nextJournal;
		journals.put(j.id, j);
		return j;
	}

	public synchronized Product addProduct(String id, int codes) {
		Product p = new Product();
		p.id = id;
		p.codes = codes;
		p.sort = products.size() + 1;
		p.image = "http://apphost.example/products/" + id + ".png";
		products.add(p);
		return p;
	}

	// ------------------------------------------------------------------ routes

	protected void registerRoutes() {
		journalAndShopRoutes();
		// Bootstrap read by StkrAPI3.getImp: 19 characters after <sticker>, hex with a decimal
		// digit at index 18 (the form b() expects).
		route("GET", "/sticker", req -> Reply.text("<response><sticker>" + hex(9)
				+ random.nextInt(10) + "</sticker></response>"));

		route("POST", "/users/add", req -> {
			String email = req.field("email"), password = req.field("password");
			if (email.isEmpty() || password.isEmpty()) {
				return Reply.error(404, "An email address and a password are required.");
			}
			if (userByEmail(email) != null) {
				return Reply.error(409, "An account with this email address already exists.");
			}
			User u = addUser(email, password);
			u.optin = "1".equals(req.field("optin"));
			return Reply.xml(201, x -> writeUserInfo(x, u));
		});

		route("POST", "/users/login", req -> {
			User u = userByEmail(req.field("email"));
			if (u == null || !u.password.equals(req.field("password"))) {
				return Reply.error(404, "The email address or password is incorrect.");
			}
			return Reply.xml(200, x -> writeUserInfo(x, u));
		});

		route("POST", "/users/reset", req -> {
			User u = userByEmail(req.field("email"));
			if (u == null) {
				return Reply.error(404, "No account uses this email address.");
			}
			u.resetRequests++;
			return Reply.ok();
		});

		route("POST", "/users/{UID}/profile", req -> {
			User u = req.user;
			u.name = req.field("name");
			u.dispname = req.field("dispname");
			u.city = req.field("city");
			u.state = req.field("state");
			u.country = req.field("country");
			if (req.files.containsKey("userfile")) {
				u.picture = req.files.get("userfile");
			}
			return Reply.ok();
		});

		route("GET", "/users/{UID}/profile", req -> {
			User u = req.user;
			return Reply.xml(200, x -> x.open("profileData")
					.el("userID", u.userID)
					.el("userName", u.dispname != null && !u.dispname.trim().isEmpty() ? u.dispname : u.email)
					.el("userPictureLocation", u.picture == null ? null : url() + "/users/" + u.uid + "/user.png")
					.close());
		});

		route("GET", "/users/{UID}/user.png", req -> req.user.picture == null
				? Reply.error(404, "No picture.") : Reply.data("image/png", req.user.picture));

		// The user's codes (a_main's library).
		route("GET", "/users/{UID}/stkrs", req -> Reply.xml(200, x -> {
			x.open("stkrs");
			for (Code c : codesOf(req.user)) {
				writeStkr(x, "stkr", c, req.user);
			}
			x.close();
		}));

		// Looking a code up: anonymous and as the signed-in user. Blank codes come back without
		// stkrType.
		route("GET", "/stkr/{code}", req -> lookup(req, null));
		route("GET", "/users/{UID}/stkr/{code}", req -> lookup(req, req.user));

		// A code's media file, at the stkrURL that setMedia gives it.
		route("GET", "/media/{code}/{name}", req -> {
			Code c = codes.get(req.param("code"));
			return c == null || c.media == null || !req.param("name").equals(c.mediaName)
					? Reply.error(404, "No such file.") : Reply.data(c.type, c.media);
		});

		// Filling a code (a first message or a re-record): the user's own code or a nobody's one.
		route("POST", "/users/{UID}/upload", req -> fill(req, codes.get(req.field("code"))));

		// Deleting empties the user's code; it stays the user's, blank.
		route("POST", "/users/{UID}/delete", req -> {
			Code c = codes.get(req.field("code"));
			if (c == null || c.owner != req.user || c.type == null) {
				return Reply.error(404, "This code is not in your library.");
			}
			c.type = c.caption = c.link = null;
			setMedia(c, null, null);
			return Reply.ok();
		});

		route("POST", "/stkr/{code}/reply", req -> {
			Code c = codes.get(req.param("code"));
			if (c == null || c.type == null) {
				return Reply.error(404, "This code does not exist.");
			}
			c.replies.add(new String[] {req.field("name"), req.field("email"), req.field("message")});
			return Reply.ok();
		});
	}

	/** Gives a code its media file (null: none), its type from the file name and its stkrURL. */
	public void setMedia(Code c, String name, byte[] media) {
		c.mediaName = name;
		c.media = media;
		c.url = name == null ? null : url() + "/media/" + c.code + "/" + name;
		if (name != null) {
			String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
			String[][] types = {{"jpg", "image/jpeg"}, {"jpeg", "image/jpeg"}, {"png", "image/png"},
					{"mp4", "video/mp4"}, {"m4a", "audio/mp4"}, {"mp3", "audio/mpeg"}, {"pdf", "application/pdf"}};
			c.type = "application/octet-stream";
			for (String[] t : types) {
				if (t[0].equals(ext)) {
					c.type = t[1];
				}
			}
		}
	}

	private Reply lookup(Request req, User viewer) {
		Code c = codes.get(req.param("code"));
		if (c == null) {
			return Reply.error(404, "This code does not exist.");
		}
		return Reply.xml(200, x -> writeStkr(x, "stkrData", c, viewer));
	}

	/** Answer for a path whose {UID} names no user. */
	protected Reply unknownUser(Request req) {
		return Reply.error(404, "Unknown user.");
	}

	public static void writeUserInfo(Xml x, User u) {
		x.open("infoData").el("uid", u.uid).el("email", u.email).close();
	}

	/** A code as StkrObject fields. Re-recordable for its owner only. */
	public static void writeStkr(Xml x, String element, Code c, User viewer) {
		x.open(element)
				.el("stkrCode", c.code)
				.el("stkrURL", c.url)
				.el("stkrCaption", c.caption)
				.el("stkrType", c.type)
				.el("stkrAllowedMediaTypes", c.allowedMediaTypes)
				.el("stkrReRecordable", (c.owner != null && c.owner == viewer) ? 1 : 0)
				.el("stkrTimestamp", c.timestamp)
				.el("stkrWhichLibrary", c.whichLibrary)
				.el("stkrUserID", c.owner == null ? 0 : c.owner.userID)
				.close();
	}

	/** Journals (and the "exaclair" code paths inside one), the shop, the app version, assigning. */
	protected void journalAndShopRoutes() {
		route("POST", "/users/{UID}/journal", req -> {
			if (req.field("name").trim().isEmpty()) {
				return Reply.error(404, "A journal needs a name.");
			}
			addJournal(req.user, req.field("name"));
			return Reply.xml(201, x -> { });
		});
		route("PUT", "/users/{UID}/journal/{j}", req -> journal(req, j -> {
			j.name = req.field("name");
			return Reply.ok();
		}));
		route("DELETE", "/users/{UID}/journal/{j}", req -> journal(req, j -> {
			journals.remove(j.id);
			return Reply.ok();
		}));
		route("GET", "/users/{UID}/journals", req -> Reply.xml(200, x -> {
			x.open("journals");
			for (Journal j : journals.values()) {
				if (j.owner == req.user) {
					x.open("journal").el("stkrSortId", j.sortId).el("stkrJournalID", j.id).el("stkrName", j.name).close();
				}
			}
			x.close();
		}));
		route("GET", "/users/{UID}/journal/{j}", req -> journal(req, j -> Reply.xml(200, x -> {
			x.open("stkrs");
			for (Code c : j.codes) {
				writeStkr(x, "stkr", c, req.user);
			}
			x.close();
		})));
		route("GET", "/users/{UID}/journal/{j}/{code}", req -> journal(req, j -> lookup(req, req.user)));
		// Filling a code inside the journal; it joins the journal.
		route("POST", "/users/{UID}/journal/{j}/{code}", req -> journal(req, j -> {
			Code c = codes.get(req.param("code"));
			Reply reply = fill(req, c);
			if (reply.status == 200 && !j.codes.contains(c)) {
				j.codes.add(c);
			}
			return reply;
		}));
		route("DELETE", "/users/{UID}/journal/{j}/{code}", req -> journal(req, j -> {
			Code c = codes.get(req.param("code"));
			if (c == null || !j.codes.remove(c)) {
				return Reply.error(404, "This code is not in this journal.");
			}
			c.type = c.caption = c.link = null;
			setMedia(c, null, null);
			return Reply.ok();
		}));

		route("GET", "/products", req -> Reply.xml(200, x -> {
			x.open("myBuyStuff").open("stkrProducts");
			for (Product p : products) {
				x.open("product").el("product_id", p.id).el("product_image", p.image).el("sort", p.sort).close();
			}
			x.close().close();
		}));
		route("GET", "/users/{UID}/purchases", req -> Reply.xml(200, x -> x.open("myBuyStuff")
				.el("availableCodes", req.user.purchasedCodes).close()));
		// Takes one bought code: a new blank code of the user's.
		route("GET", "/users/{UID}/purchased", req -> {
			if (req.user.purchasedCodes == 0) {
				return Reply.error(409, "You have no purchased codes left.");
			}
			req.user.purchasedCodes--;
			String code;
			do {
				code = hex(4).toLowerCase(Locale.ROOT);  // as the screens read a scan
			} while (codes.containsKey(code));
			Code c = blankCode(code);
			c.owner = req.user;
			return Reply.xml(200, x -> x.open("myBuyStuff").el("blankCode", c.code).close());
		});
		route("POST", "/users/{UID}/purchase", req -> {
			Product p = null;
			for (Product q : products) {
				if (q.id.equals(req.field("product_id"))) {
					p = q;
				}
			}
			if (!acceptReceipts || p == null || req.field("token").isEmpty()) {
				return Reply.error(409, "The purchase could not be verified.");
			}
			req.user.purchasedCodes += p.codes;
			return Reply.ok();
		});

		route("POST", "/appversion", req -> Reply.xml(200, x -> x.open("versionData")
				.el("version", appVersion).el("url", appVersionURL).close()));

		route("POST", "/users/{UID}/assign", req -> {
			Code c = codes.get(req.field("code"));
			if (c == null) {
				return Reply.error(404, "This code does not exist.");
			}
			if (c.owner != null && c.owner != req.user) {
				return Reply.error(409, "This code belongs to another user.");
			}
			c.owner = req.user;
			return Reply.ok();
		});
	}

	public interface JournalHandler {
		Reply handle(Journal j) throws IOException;
	}

	/** The user's journal {j}; any other answers 405 "Journal does not exist.", as StkrAPI3 expects. */
	private Reply journal(Request req, JournalHandler h) throws IOException {
		Journal j = journals.get(req.param("j"));
		return j == null || j.owner != req.user ? Reply.error(405, "Journal does not exist.") : h.handle(j);
	}

	// ------------------------------------------------------------------ plumbing

	/** Fills a code from an upload: the user's own code or a nobody's one. */
	private Reply fill(Request req, Code c) {
		if (c == null) {
			return Reply.error(404, "This code does not exist.");
		}
		if (c.owner != null && c.owner != req.user) {
			return Reply.error(409, "This code belongs to another user.");
		}
		c.owner = req.user;
		c.caption = req.field("caption");
		c.link = req.fields.get("link");
		c.timestamp = System.currentTimeMillis() / 1000;
		setMedia(c, req.fileNames.get("userfile"), req.files.get("userfile"));
		if (c.media == null) {
			c.type = c.link != null ? "link" : "text";
			if (c.link != null) {
				c.caption = c.link;
			}
		}
		return Reply.ok();
	}

	public interface Handler {
		Reply handle(Request req) throws IOException;
	}

	private static class Route {
		final String method;
		final String[] segments;
		final int literals;
		final Handler handler;

		Route(String method, String pattern, Handler handler) {
			this.method = method;
			this.segments = pattern.split("/");
			int n = 0;
			for (String s : segments) {
				if (!s.startsWith("{")) {
					n++;
				}
			}
			this.literals = n;
			this.handler = handler;
		}

		Map<String, String> match(String method, String[] path) {
			if (!this.method.equals(method) || path.length != segments.length) {
				return null;
			}
			Map<String, String> params = new HashMap<String, String>();
			for (int i = 0; i < path.length; i++) {
				if (segments[i].startsWith("{")) {
					params.put(segments[i].substring(1, segments[i].length() - 1), path[i]);
				} else if (!segments[i].equals(path[i])) {
					return null;
				}
			}
			return params;
		}
	}

	public static class Request {
		public String method;
		public String path;
		public final Map<String, String> params = new HashMap<String, String>();
		public final Map<String, String> query = new HashMap<String, String>();
		public final Map<String, String> fields = new HashMap<String, String>();
		public final Map<String, byte[]> files = new HashMap<String, byte[]>();
		public final Map<String, String> fileNames = new HashMap<String, String>();
		public byte[] body;
		public User user;

		public String param(String name) {
			return params.get(name);
		}

		/** A form / multipart text field, "" when absent. */
		public String field(String name) {
			String v = fields.get(name);
			return v == null ? "" : v;
		}
	}

	public static class Reply {
		public final int status;
		public final String contentType;
		public final byte[] body;

		public Reply(int status, String contentType, byte[] body) {
			this.status = status;
			this.contentType = contentType;
			this.body = body;
		}

		public static Reply xml(int code, Consumer<Xml> content) {
			Xml x = new Xml();
			x.sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<response>\n");
			x.el("HTMLCode", code);
			content.accept(x);
			x.sb.append("</response>\n");
			return new Reply(code, "text/xml; charset=UTF-8", x.sb.toString().getBytes(StandardCharsets.UTF_8));
		}

		public static Reply ok() {
			return xml(200, x -> { });
		}

		public static Reply error(int code, String message) {
			return xml(code, x -> x.open("error").el("message", message).el("type", "Error" + code).close());
		}

		public static Reply data(String contentType, byte[] bytes) {
			return new Reply(200, contentType, bytes);
		}

		public static Reply text(String text) {
			return new Reply(200, "text/xml; charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
		}
	}

	/** Writes elements; el() leaves out null values. */
	public static class Xml {
		final StringBuilder sb = new StringBuilder();
		private final List<String> open = new ArrayList<String>();

		public Xml open(String name) {
			sb.append('<').append(name).append(">\n");
			open.add(name);
			return this;
		}

		public Xml close() {
			sb.append("</").append(open.remove(open.size() - 1)).append(">\n");
			return this;
		}

		public Xml el(String name, Object value) {
			if (value != null) {
				sb.append('<').append(name).append('>').append(escape(String.valueOf(value)))
						.append("</").append(name).append(">\n");
			}
			return this;
		}

		static String escape(String s) {
			return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
		}
	}

	private final List<Route> routes = new ArrayList<Route>();
	private HttpServer server;
	private ExecutorService executor;

	public StkrServer() {
		registerRoutes();
	}

	public synchronized void route(String method, String pattern, Handler handler) {
		routes.add(new Route(method, pattern, handler));
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public StkrServer start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		executor = Executors.newCachedThreadPool();
		server.setExecutor(executor);
		server.createContext("/", this::serve);
		server.start();
		return this;
	}

	public void stop() {
		if (server != null) {
			server.stop(0);
			executor.shutdownNow();
			server = null;
		}
	}

	@Override
	protected void before() throws IOException {
		start(0);
		System.setProperty(HOST_PROPERTY, url());
	}

	@Override
	protected void after() {
		System.clearProperty(HOST_PROPERTY);
		stop();
	}

	public static void main(String[] args) throws IOException {
		StkrServer s = new StkrServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println(HOST_PROPERTY + "=" + s.url());
	}

	private void serve(HttpExchange ex) throws IOException {
		Reply reply;
		try {
			Request req = read(ex);
			reply = dispatch(req);
		} catch (RuntimeException e) {
			reply = Reply.error(500, String.valueOf(e));
		}
		ex.getResponseHeaders().set("Content-Type", reply.contentType);
		ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(reply.body);
		}
	}

	private synchronized Reply dispatch(Request req) throws IOException {
		String[] path = req.path.split("/");
		Route best = null;
		Map<String, String> bestParams = null;
		for (Route r : routes) {
			Map<String, String> p = r.match(req.method, path);
			if (p != null && (best == null || r.literals > best.literals)) {
				best = r;
				bestParams = p;
			}
		}
		if (best == null) {
			return Reply.error(404, "No such request: " + req.method + " " + req.path);
		}
		req.params.putAll(bestParams);
		if (req.params.containsKey("UID")) {
			req.user = usersByUid.get(req.param("UID"));
			if (req.user == null) {
				return unknownUser(req);
			}
			if (req.user.signedOut) {
				return Reply.error(601, "You have been signed out. Please sign in again.");
			}
		}
		return best.handler.handle(req);
	}

	private static Request read(HttpExchange ex) throws IOException {
		Request req = new Request();
		req.method = ex.getRequestMethod();
		req.path = ex.getRequestURI().getPath();
		parseForm(ex.getRequestURI().getRawQuery(), req.query);
		try (InputStream in = ex.getRequestBody()) {
			req.body = in.readAllBytes();
		}
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("multipart/form-data")) {
			parseMultipart(req, type.substring(type.indexOf("boundary=") + 9).trim());
		} else if (req.body.length > 0) {
			parseForm(new String(req.body, StandardCharsets.UTF_8), req.fields);
		}
		return req;
	}

	private static void parseForm(String s, Map<String, String> into) throws UnsupportedEncodingException {
		if (s == null || s.isEmpty()) {
			return;
		}
		for (String pair : s.split("&")) {
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
		}
	}

	/**
	 * Parts are separated by CRLF "--" token; StkrAPI3 ends the body with that separator and no
	 * closing "--token--", so both endings are accepted.
	 */
	private static void parseMultipart(Request req, String token) {
		byte[] delim = ("\r\n--" + token).getBytes(StandardCharsets.ISO_8859_1);
		// A CRLF in front lets a body that opens with "--token" be split the same way.
		byte[] b = new byte[req.body.length + 2];
		b[0] = '\r';
		b[1] = '\n';
		System.arraycopy(req.body, 0, b, 2, req.body.length);
		int pos = indexOf(b, delim, 0);
		while (pos >= 0) {
			pos += delim.length;
			if (startsWith(b, pos, "--".getBytes())) {
				break;
			}
			if (startsWith(b, pos, "\r\n".getBytes())) {
				pos += 2;
			}
			int next = indexOf(b, delim, pos);
			int end = next < 0 ? b.length : next;
			int headEnd = indexOf(b, "\r\n\r\n".getBytes(), pos);
			if (headEnd < 0 || headEnd > end) {
				break;
			}
			String head = new String(b, pos, headEnd - pos, StandardCharsets.UTF_8);
			byte[] content = Arrays.copyOfRange(b, headEnd + 4, end);
			String name = headerParam(head, "name");
			String fileName = headerParam(head, "filename");
			if (fileName != null) {
				req.files.put(name, content);
				req.fileNames.put(name, fileName);
			} else if (name != null) {
				req.fields.put(name, new String(content, StandardCharsets.UTF_8));
			}
			pos = next;
		}
	}

	private static String headerParam(String head, String key) {
		String lower = head.toLowerCase(Locale.ROOT);
		int i = lower.indexOf("; " + key + "=\"");
		if (i < 0) {
			return null;
		}
		i += key.length() + 4;
		return head.substring(i, head.indexOf('"', i));
	}

	private static boolean startsWith(byte[] b, int at, byte[] prefix) {
		if (at + prefix.length > b.length) {
			return false;
		}
		for (int i = 0; i < prefix.length; i++) {
			if (b[at + i] != prefix[i]) {
				return false;
			}
		}
		return true;
	}

	private static int indexOf(byte[] b, byte[] needle, int from) {
		for (int i = Math.max(from, 0); i + needle.length <= b.length; i++) {
			if (startsWith(b, i, needle)) {
				return i;
			}
		}
		return -1;
	}

	private String hex(int bytes) {
		byte[] r = new byte[bytes];
		random.nextBytes(r);
		StringBuilder sb = new StringBuilder();
		for (byte x : r) {
			sb.append(String.format("%02X", x));
		}
		return sb.toString();
	}
}
