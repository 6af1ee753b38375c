// Stand-in for the app's REST back end: one loopback HTTP server for every host the app
// calls (main API, auth, global resolve, billing, and the blob upload/download URLs it hands out),
// plus /firestore/<path> where the Firestore stand-in stores documents. Paths do not collide, so
// all hosts share one base URL: url(), given to the app as -Dgalvito.backend.url=<url>.
// Start: java -cp <gson>:<classes> backendstub.BackendStub [port]   (default 8089; prints the URL)
package backendstub;

import backendstub.StubState.Blob;
import backendstub.StubState.HttpError;
import backendstub.StubState.Rec;
import backendstub.StubState.Session;
import backendstub.StubState.User;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static backendstub.StubState.array;
import static backendstub.StubState.b;
import static backendstub.StubState.byId;
import static backendstub.StubState.contains;
import static backendstub.StubState.fmt;
import static backendstub.StubState.i;
import static backendstub.StubState.name;
import static backendstub.StubState.normaliseDates;
import static backendstub.StubState.obj;
import static backendstub.StubState.page;
import static backendstub.StubState.parseInstant;
import static backendstub.StubState.s;
import static backendstub.StubState.sha512;
import static backendstub.StubState.status;
import static backendstub.StubState.t;

public final class BackendStub {

    private interface Handler {
        Object handle(Req r);
    }

    private record Route(String method, Pattern path, boolean open, Handler handler) {}

    /** One request: path groups, query, body, and the signed-in user (null on open routes). */
    private final class Req {
        final HttpExchange exchange;
        final Matcher path;
        final Map<String, List<String>> query = new HashMap<>();
        final byte[] body;
        User user;

        Req(HttpExchange exchange, Matcher path, byte[] body) {
            this.exchange = exchange;
            this.path = path;
            this.body = body;
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.computeIfAbsent(decode(kv[0]), k -> new ArrayList<>()).add(kv.length > 1 ? decode(kv[1]) : "");
            }
        }

        String g(int group) {
            return path.group(group);
        }

        String q(String key) {
            List<String> v = query.get(key);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        Integer qi(String key) {
            String v = q(key);
            return v == null || v.isBlank() ? null : Integer.valueOf(v);
        }

        int qi(String key, int fallback) {
            Integer v = qi(key);
            return v == null ? fallback : v;
        }

        /** A development of the caller's client named by a query parameter, else 404. */
        int dev(String key) {
            return i(st.development(user, qi(key)), "Id");
        }

        /** The caller's client named by a query parameter, else 403. */
        int client(String key) {
            Integer c = qi(key);
            if (c == null || c != st.clientOf(user)) throw new HttpError(403, "other client");
            return c;
        }

        JsonElement json() {
            if (body.length == 0) throw new HttpError(400, "body required");
            return JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        }

        JsonObject obj() {
            return json().getAsJsonObject();
        }

        /** The caller's current site as sent in the X-Correlation-Development-Id header. */
        Integer headerDevelopment() {
            String v = exchange.getRequestHeaders().getFirst("X-Correlation-Development-Id");
            try {
                return v == null ? null : Integer.valueOf(v.trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
    }

    private static final boolean OPEN = true, AUTH = false;
    private static final Gson GSON = new Gson();

    private final StubState st = new StubState();
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer server;
    private final ExecutorService executor;
    /** Test hook state: "METHOD path" -> {status, calls left}. */
    private final Map<String, int[]> answers = new HashMap<>();

    /** A server on 127.0.0.1 at the given port (0 = any free port); call start(). */
    public BackendStub(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backendstub");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        st.baseUrl = url();
        authRoutes();
        accountRoutes();
        referenceRoutes();
        syncRoutes();
        parcelRoutes();
        outboundRoutes();
        storageRoutes();
    }

    public void start() {
        server.start();
    }

    /** Base URL for every client, e.g. http://127.0.0.1:8089/ */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Billing answers unpaid (limits on, grace over) until a test switches it to paid. */
    public void setBillingPaid(boolean paid) {
        synchronized (st) {
            st.billingPaid = paid;
        }
    }

    /**
     * Identity provider and e-mail stand-in: a new session for the user as {entity id, refresh
     * token, access token}, the first two as the SSO return deep link and the e-mailed sign-in link
     * carry them.
     */
    public String[] issueSession(String email) {
        synchronized (st) {
            Session s = st.newSession(st.userByEmail(email));
            return new String[] {s.userId(), s.refresh(), s.access()};
        }
    }

    /** Ends every session of the user, as a sign-out elsewhere does: its tokens stop working. */
    public void endSessions(String email) {
        synchronized (st) {
            String id = s(st.userByEmail(email).dto, "Id");
            st.sessions.values().removeIf(s -> s.userId().equals(id));
        }
    }

    /**
     * Test hook: the next `times` calls of `method path` (e.g. "PUT", "api/v3_1/parcels/<id>") answer
     * `status` and change nothing, as a failing or refusing back end does; times 0 ends it.
     */
    public void answerNext(String method, String path, int status, int times) {
        synchronized (st) {
            answers.put(method + " " + path, new int[] {status, times});
        }
    }

    /** Test hook: the calls answerNext has left for `method path` (negative: calls made past them). */
    public int callsLeft(String method, String path) {
        synchronized (st) {
            return answers.getOrDefault(method + " " + path, new int[2])[1];
        }
    }

    public static void main(String[] args) throws IOException {
        BackendStub stub = new BackendStub(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        stub.start();
        System.out.println(stub.url());
    }

    // ---- plumbing ---------------------------------------------------------------------------

    private static String decode(String v) {
        return URLDecoder.decode(v, StandardCharsets.UTF_8);
    }

    private void on(String method, String path, boolean open, Handler handler) {
        routes.add(new Route(method, Pattern.compile(path.replaceAll("\\{\\w+}", "([^/]+)")), open, handler));
    }

    private static JsonObject json(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < keyValues.length; k += 2) o.add((String) keyValues[k], GSON.toJsonTree(keyValues[k + 1]));
        return o;
    }

    private void serve(HttpExchange x) throws IOException {
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            String path = x.getRequestURI().getPath().replaceFirst("^/+", "");
            byte[] body = x.getRequestBody().readAllBytes();
            Object result;
            synchronized (st) {
                result = dispatch(x, path, body);
            }
            if (result instanceof Blob blob) {
                type = blob.contentType();
                out = blob.bytes();
            } else {
                out = GSON.toJson(result == null ? new JsonObject() : (JsonElement) result).getBytes(StandardCharsets.UTF_8);
            }
        } catch (HttpError e) {
            code = e.code;
            out = GSON.toJson(json("error", e.getMessage())).getBytes(StandardCharsets.UTF_8);
        } catch (JsonParseException | IllegalStateException | IllegalArgumentException | DateTimeParseException | ClassCastException e) {
            code = 400;
            out = GSON.toJson(json("error", String.valueOf(e.getMessage()))).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            out = GSON.toJson(json("error", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        try {
            x.getResponseHeaders().set("Content-Type", type);
            x.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
            if (out.length > 0) x.getResponseBody().write(out);
        } finally {
            x.close();
        }
    }

    private Object dispatch(HttpExchange x, String path, byte[] body) {
        int[] answer = answers.get(x.getRequestMethod() + " " + path);
        if (answer != null && answer[1]-- > 0) throw new HttpError(answer[0], "test hook");
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.path().matcher(path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method().equals(x.getRequestMethod())) continue;
            Req r = new Req(x, m, body);
            if (!route.open()) {
                r.user = st.userForToken(bearer(x));
                if (r.user == null) throw new HttpError(401, "unauthorized");
            }
            return route.handler().handle(r);
        }
        throw new HttpError(pathKnown ? 405 : 404, "no route " + x.getRequestMethod() + " /" + path);
    }

    private static String bearer(HttpExchange x) {
        String h = x.getRequestHeaders().getFirst("Authorization");
        return h != null && h.regionMatches(true, 0, "Bearer ", 0, 7) ? h.substring(7).trim() : "";
    }

    private static boolean manager(User u) {
        int type = i(u.dto, "Type");
        return type == 1 || type == 2 || type == 3; // ADMIN, OWNER, DEBUG
    }

    private static Set<String> strings(JsonObject o, String key) {
        Set<String> out = new HashSet<>();
        if (o.has(key) && o.get(key).isJsonArray()) o.getAsJsonArray(key).forEach(e -> out.add(e.getAsString()));
        return out;
    }

    private static boolean within(Instant v, Instant from, Instant to) {
        if (from == null && to == null) return true;
        return v != null && (from == null || !v.isBefore(from)) && (to == null || !v.isAfter(to));
    }

    /** Records of a get_update window: RecordModified in (since, to], ascending unless sort=DESC. */
    private static <T> List<T> window(Collection<T> items, Function<T, Instant> modified, Req r) {
        Instant since = parseInstant(r.q("since")), to = parseInstant(r.q("to"));
        Comparator<T> order = Comparator.comparing(modified);
        return items.stream()
                .filter(e -> (since == null || modified.apply(e).isAfter(since)) && (to == null || !modified.apply(e).isAfter(to)))
                .sorted("DESC".equalsIgnoreCase(r.q("sort")) ? order.reversed() : order)
                .toList();
    }

    private JsonObject token(Session s) {
        return json("accessToken", s.access(), "refreshToken", s.refresh(), "entityId", s.userId(),
                "entityType", "User", "expires", fmt(s.expires()));
    }

    // ---- auth host, global resolve, billing -------------------------------------------------

    private void authRoutes() {
        on("GET", "auth/login-mode", OPEN, r -> {
            User u = st.userByEmail(r.q("email"));
            return json("mode", u == null ? "Password" : u.loginMode);
        });
        // 404 unknown e-mail, 400 wrong password (both: incorrect credentials), 403 locked, 402 restricted.
        on("POST", "auth/token", OPEN, r -> {
            JsonObject body = r.obj();
            User u = st.userByEmail(s(body, "Email"));
            if (u == null) throw new HttpError(404, "unknown user");
            if (u.passwordHash == null || !u.passwordHash.equalsIgnoreCase(Objects.toString(s(body, "Password"), "")))
                throw new HttpError(400, "invalid_grant");
            if ("locked".equals(u.status)) throw new HttpError(403, "locked");
            if ("restricted".equals(u.status)) throw new HttpError(402, "restricted");
            return token(st.newSession(u));
        });
        // Rotates the refresh token; an unknown, used or foreign one answers 400 {"error":"invalid_grant"}.
        on("POST", "auth/token/refresh", OPEN, r -> {
            JsonObject body = r.obj();
            Session old = st.sessions.get("r:" + s(body, "RefreshToken"));
            User u = old == null ? null : st.users.get(old.userId());
            if (u == null || u.deleted || !"active".equals(u.status) || !old.userId().equals(s(body, "EntityId")))
                throw new HttpError(400, "invalid_grant");
            st.sessions.remove("r:" + old.refresh());
            return token(st.newSession(u));
        });
        on("POST", "auth/token/logout", OPEN, r -> {
            Session s = st.sessions.remove("a:" + bearer(r.exchange));
            if (s != null) st.sessions.remove("r:" + s.refresh());
            return new JsonObject();
        });
        on("POST", "accounts/reset-password/request", OPEN, r -> {
            if (s(r.obj(), "Email") == null) throw new HttpError(400, "Email is required");
            return new JsonObject();
        });
        // The user whose SHA-512 e-mail hash (either case; e-mail as stored or lower-cased) matches.
        on("POST", "api/resolve-server", OPEN, r -> {
            JsonObject body = r.obj();
            User u = st.users.values().stream().filter(x -> !x.deleted && emailMatches(s(x.dto, "Email"),
                    s(body, "HashedEmail"), s(body, "DoubleHashedEmail"))).findFirst()
                    .orElseThrow(() -> new HttpError(404, "unknown user"));
            JsonObject firebase = st.firebase.deepCopy();
            firebase.addProperty("DatabaseUrl", st.baseUrl + "firestore/");
            return json("ServerId", u.serverId, "FirebaseConfiguration", firebase);
        });
        on("GET", "api/plans", AUTH, r -> st.plan(r.client("client_id")));
    }

    private static boolean emailMatches(String email, String hashed, String doubleHashed) {
        for (String e : List.of(email, email.toLowerCase())) {
            String h = sha512(e);
            if (h.equalsIgnoreCase(hashed)) return true;
            if (sha512(h).equalsIgnoreCase(doubleHashed) || sha512(h.toLowerCase()).equalsIgnoreCase(doubleHashed)) return true;
        }
        return false;
    }

    // ---- account, users ---------------------------------------------------------------------

    private User user(User caller, String id) {
        User u = st.users.get(id);
        if (u == null || u.deleted || st.clientOf(u) != st.clientOf(caller)) throw new HttpError(404, "user not found");
        return u;
    }

    private static JsonObject userSearchDto(User u) {
        return json("Id", s(u.dto, "Id"), "FirstName", s(u.dto, "FirstName"), "LastName", s(u.dto, "LastName"),
                "Email", s(u.dto, "Email"), "Type", u.dto.get("Type"));
    }

    private void accountRoutes() {
        on("GET", "api/v3/current_user", AUTH, r -> r.user.dto);
        on("GET", "api/v3/users/last-accessed-building/app", AUTH, r -> st.developments.get(r.user.current));
        on("POST", "api/v3/users/last-accessed-building/app", AUTH, r -> {
            Integer id = i(r.obj(), "developmentId");
            if (id == null || !r.user.developments.contains(id)) throw new HttpError(403, "development not authorised");
            r.user.current = id;
            return new JsonObject();
        });
        on("GET", "api/v3/users/authorized-developments", AUTH, r ->
                array(user(r.user, r.q("user_id")).developments.stream().map(st.developments::get).toList()));
        on("GET", "api/v3/developments", AUTH, r -> {
            int client = r.client("client_id");
            return array(st.developments.values().stream().filter(d -> i(d, "ClientId") == client).toList());
        });
        on("PATCH", "api/v3/accounts/{userId}/change_password", AUTH, r -> {
            if (!r.g(1).equals(s(r.user.dto, "Id"))) throw new HttpError(403, "only your own password");
            JsonObject body = r.obj();
            if (r.user.passwordHash == null || !r.user.passwordHash.equalsIgnoreCase(Objects.toString(s(body, "CurrentPassword"), "")))
                throw new HttpError(400, "current password does not match");
            String next = s(body, "NewPassword");
            if (next == null || next.isBlank()) throw new HttpError(400, "NewPassword is required");
            r.user.passwordHash = next.toLowerCase();
            return new JsonObject();
        });
        on("GET", "api/v3/users/get_update", AUTH, r -> {
            int dev = r.dev("development_id");
            boolean excludeCurrent = !"false".equalsIgnoreCase(r.q("exclude_current"));
            List<User> list = st.users.values().stream().filter(u -> !u.deleted && u.developments.contains(dev)
                    && !(excludeCurrent && u == r.user)).toList();
            return array(window(list, u -> u.modified, r).stream().map(u -> u.dto).toList());
        });
        on("GET", "api/v3/users/search", AUTH, r -> {
            int dev = r.dev("development_id");
            String filter = Objects.toString(r.q("filter"), "");
            Comparator<User> order = "EMAIL".equalsIgnoreCase(r.q("sort_by"))
                    ? Comparator.comparing(u -> s(u.dto, "Email").toLowerCase())
                    : Comparator.comparing(u -> name(s(u.dto, "FirstName"), s(u.dto, "LastName")).toLowerCase());
            return array(st.users.values().stream().filter(u -> !u.deleted && u.developments.contains(dev)
                            && (filter.isBlank() || contains(name(s(u.dto, "FirstName"), s(u.dto, "LastName")), filter) || contains(s(u.dto, "Email"), filter)))
                    .sorted("DESC".equalsIgnoreCase(r.q("sort")) ? order.reversed() : order)
                    .map(BackendStub::userSearchDto).toList());
        });
        // Managers (ADMIN, OWNER, DEBUG) create, edit and delete users; anyone edits themselves.
        on("POST", "api/v3/users", AUTH, r -> {
            if (!manager(r.user)) throw new HttpError(403, "insufficient access level");
            JsonObject body = r.obj();
            String id = s(body, "Id");
            if (id == null || s(body, "Email") == null) throw new HttpError(400, "Id and Email are required");
            if (st.users.containsKey(id) || st.userByEmail(s(body, "Email")) != null) throw new HttpError(409, "user exists");
            int dev = i(st.development(r.user, i(body, "DevelopmentId")), "Id");
            User u = new User();
            u.dto = body.deepCopy();
            u.developments.add(dev);
            u.current = dev;
            st.touch(u);
            st.users.put(id, u);
            return u.dto;
        });
        on("PUT", "api/v3/users/{id}", AUTH, r -> {
            User u = user(r.user, r.g(1));
            if (u != r.user && !manager(r.user)) throw new HttpError(403, "insufficient access level");
            JsonObject body = r.obj();
            body.addProperty("Id", r.g(1));
            int dev = i(st.development(r.user, i(body, "DevelopmentId")), "Id");
            u.dto = body.deepCopy();
            u.developments.add(dev);
            st.touch(u);
            return u.dto;
        });
        on("DELETE", "api/v3/users/{id}", AUTH, r -> {
            if (!manager(r.user)) throw new HttpError(403, "insufficient access level");
            User u = user(r.user, r.g(1));
            u.deleted = true;
            st.touch(u);
            return u.dto;
        });
    }

    // ---- feature configuration and reference data -------------------------------------------

    private static List<JsonObject> withoutClientId(List<JsonObject> list, int client) {
        return list.stream().filter(o -> i(o, "ClientId") == client).map(o -> {
            JsonObject c = o.deepCopy();
            c.remove("ClientId");
            return c;
        }).toList();
    }

    private void referenceRoutes() {
        on("GET", "api/v3/developments/feature-config/{id}", AUTH, r ->
                st.featureConfig.get(i(st.development(r.user, Integer.valueOf(r.g(1))), "Id")));
        // Partial update: only the keys sent (non-null) change.
        on("POST", "api/v3/developments/feature-config/{id}", AUTH, r -> {
            if (!manager(r.user)) throw new HttpError(403, "insufficient access level");
            JsonObject config = st.featureConfig.get(i(st.development(r.user, Integer.valueOf(r.g(1))), "Id"));
            r.obj().entrySet().stream().filter(e -> !e.getValue().isJsonNull()).forEach(e -> config.add(e.getKey(), e.getValue()));
            return new JsonObject();
        });
        on("GET", "api/v3/mailroom-locations", AUTH, r -> {
            int dev = r.dev("development_id");
            return array(st.mailroomLocations.stream().filter(l -> i(l, "DevelopmentId") == dev).toList());
        });
        on("GET", "api/v3/dropoff-locations", AUTH, r -> {
            int client = r.client("client_id");
            boolean temp = !"false".equalsIgnoreCase(r.q("include_temp"));
            return array(st.dropoffLocations.stream().filter(l -> i(l, "ClientId") == client && (temp || b(l, "IsPermanent"))).toList());
        });
        on("GET", "api/v3/notifications/templates", AUTH, r -> {
            int dev = r.dev("development_id");
            List<String> types = r.query.getOrDefault("types", List.of());
            return array(withoutDevelopment(st.templates.stream().filter(t -> i(t, "DevelopmentId") == dev
                    && (types.isEmpty() || types.stream().anyMatch(ty -> ty.equalsIgnoreCase(s(t, "Type"))))).toList()));
        });
        on("GET", "api/v3/parcel-tags", AUTH, r -> array(withoutClientId(st.tags, r.client("client_id"))));
        on("GET", "api/v3/parcel-sizes", AUTH, r -> {
            int client = r.client("client_id");
            return array(st.sizes.stream().filter(o -> i(o, "ClientId") == client).toList());
        });
        on("GET", "api/v3/couriers", AUTH, r -> {
            int client = r.client("client_id");
            return array(st.couriers.stream().filter(o -> i(o, "ClientId") == client).toList());
        });
        on("POST", "api/v3/couriers", AUTH, r -> {
            JsonObject body = r.obj();
            String name = s(body, "Name");
            int client = st.clientOf(r.user);
            if (name == null || name.isBlank()) throw new HttpError(400, "Name is required");
            if (st.couriers.stream().anyMatch(c -> i(c, "ClientId") == client && name.trim().equalsIgnoreCase(s(c, "Name"))))
                throw new HttpError(409, "courier exists");
            int id = st.couriers.stream().mapToInt(c -> i(c, "Id")).max().orElse(0) + 1;
            JsonObject c = json("Id", id, "Name", name.trim(), "ClientId", client);
            st.couriers.add(c);
            return c;
        });
        on("DELETE", "api/v3/couriers/{id}", AUTH, r -> {
            JsonObject c = byId(st.couriers, r.g(1));
            if (c == null || i(c, "ClientId") != st.clientOf(r.user)) throw new HttpError(404, "courier not found");
            st.couriers.remove(c);
            return new JsonObject();
        });
        on("GET", "api/v3/parcel-config", AUTH, r -> st.parcelConfig.get(r.dev("development_id")));
        on("POST", "api/v3/parcel-config/duplication", AUTH, r -> {
            int dev = r.dev("development_id");
            JsonObject body = r.obj();
            if (s(body, "SiteScope") == null || s(body, "RecipientScope") == null) throw new HttpError(400, "SiteScope and RecipientScope are required");
            st.parcelConfig.get(dev).add("DuplicationConfig", json("SiteScope", s(body, "SiteScope"),
                    "RecipientScope", s(body, "RecipientScope"), "Enabled", b(body, "Enabled")));
            return new JsonObject();
        });
        on("POST", "api/v3/parcel-config/duplication/check", AUTH, r -> {
            int dev = r.dev("development_id");
            JsonObject config = st.parcelConfig.get(dev).getAsJsonObject("DuplicationConfig");
            if (config == null || !b(config, "Enabled")) throw new HttpError(412, "duplication check disabled");
            JsonObject body = r.obj();
            return json("IsDuplicate", st.isDuplicate(dev, s(body, "RecipientId"), Objects.toString(s(body, "Identifier"), "")));
        });
        on("POST", "api/v3/parcel-config/generate-identifier", AUTH, r -> st.generateIdentifier(r.dev("development_id")));
    }

    /** Notification templates are stored with their site; ParcelNotificationDto has Id, Name, Type. */
    private static List<JsonObject> withoutDevelopment(List<JsonObject> list) {
        return list.stream().map(o -> json("Id", s(o, "Id"), "Name", s(o, "Name"), "Type", s(o, "Type"))).toList();
    }

    // ---- inbound sync and queued writes (tenants, parcels) -----------------------------------

    private Rec tenant(User caller, String id) {
        Rec t = st.tenants.get(id);
        if (t == null || t.deleted || st.clientOfDevelopment(t.development) != st.clientOf(caller)) throw new HttpError(404, "recipient not found");
        return t;
    }

    private Rec saveTenant(User caller, JsonObject body, Rec existing) {
        if (i(caller.dto, "Type") == 4) throw new HttpError(403, "insufficient access level"); // BASIC
        st.development(caller, i(body, "DevelopmentId"));
        return st.saveTenant(body, existing);
    }

    private void syncRoutes() {
        on("GET", "api/v3/tenants/get_update", AUTH, r -> {
            int dev = r.dev("development_id");
            List<Rec> live = st.tenants.values().stream().filter(t -> !t.deleted && st.tenantIn(t, dev)).toList();
            return page(window(live, t -> t.modified, r).stream().map(t -> t.dto).toList(), r.qi("page", 1), r.qi("page_size", 1000));
        });
        on("POST", "api/v3/tenants/deletion-sync", AUTH, r -> {
            int dev = r.dev("development_id");
            return json("TenantIds", strings(r.obj(), "TenantIds").stream().filter(id -> {
                Rec t = st.tenants.get(id);
                return t == null || t.deleted || !st.tenantIn(t, dev);
            }).sorted().toList());
        });
        on("GET", "api/v3_1/parcels/get_update", AUTH, r -> {
            int dev = r.dev("development_id");
            List<Rec> live = st.parcels.values().stream().filter(p -> !p.deleted && p.development == dev).toList();
            return page(window(live, p -> p.modified, r).stream().map(p -> p.dto).toList(), r.qi("page", 1), r.qi("page_size", 1000));
        });
        on("POST", "api/v3/parcels/deletion-sync", AUTH, r -> {
            int dev = r.dev("development_id");
            return json("ParcelIds", strings(r.obj(), "ParcelIds").stream().filter(id -> {
                Rec p = st.parcels.get(id);
                return p == null || p.deleted || p.development != dev;
            }).sorted().toList());
        });
        // 417 = already exists (the app turns its POST into a PUT); 412 = recipient unknown here.
        on("POST", "api/v3/tenants", AUTH, r -> {
            JsonObject body = r.obj();
            Rec existing = st.tenants.get(s(body, "Id"));
            if (existing != null && !existing.deleted) throw new HttpError(417, "recipient exists");
            return saveTenant(r.user, body, null).dto;
        });
        on("PUT", "api/v3/tenants/force-sync", AUTH, r -> {
            for (JsonElement e : r.json().getAsJsonArray()) {
                Rec existing = st.tenants.get(s(obj(e), "Id"));
                saveTenant(r.user, obj(e), existing);
            }
            return new JsonObject();
        });
        on("PUT", "api/v3/tenants/{id}", AUTH, r -> {
            Rec t = tenant(r.user, r.g(1));
            JsonObject body = r.obj();
            body.addProperty("Id", r.g(1));
            return saveTenant(r.user, body, t).dto;
        });
        on("DELETE", "api/v3/tenants/{id}", AUTH, r -> {
            Rec t = tenant(r.user, r.g(1));
            if (i(r.user.dto, "Type") == 4) throw new HttpError(403, "insufficient access level");
            t.deleted = true;
            st.touch(t);
            return t.dto;
        });
        on("POST", "api/v3_1/parcels", AUTH, r -> {
            JsonObject body = r.obj();
            Rec existing = st.parcels.get(s(body, "Id"));
            if (existing != null && !existing.deleted) throw new HttpError(417, "parcel exists");
            return st.saveParcel(r.user, body, null, r.headerDevelopment()).dto;
        });
        on("PUT", "api/v3/parcels/force-sync", AUTH, r -> {
            for (JsonElement e : r.json().getAsJsonArray()) {
                Rec existing = st.parcels.get(s(obj(e), "Id"));
                try {
                    st.saveParcel(r.user, obj(e), existing != null && !existing.deleted ? existing : null, r.headerDevelopment());
                } catch (HttpError skipped) {
                    // a parcel of an unknown recipient or another client is left out
                }
            }
            return new JsonObject();
        });
        on("PUT", "api/v3_1/parcels/{id}", AUTH, r -> {
            Rec p = st.parcel(r.user, r.g(1));
            JsonObject body = r.obj();
            body.addProperty("Id", r.g(1));
            return st.saveParcel(r.user, body, p, r.headerDevelopment()).dto;
        });
        on("DELETE", "api/v3/parcels/{id}", AUTH, r -> {
            Rec p = st.parcel(r.user, r.g(1));
            p.deleted = true;
            st.touch(p);
            return p.dto;
        });
    }

    // ---- handle / move / collect, details, history search, audit ------------------------------

    private List<Rec> liveParcels(User u, Predicate<Rec> filter) {
        return st.parcels.values().stream().filter(p -> st.visible(u, p) && filter.test(p)).toList();
    }

    private static boolean uncollected(Rec p) {
        return s(p.dto, "PickedUp") == null && s(p.dto, "Handler") == null;
    }

    private boolean handledBy(Rec p, String userId) {
        return s(p.dto, "PickedUp") == null && userId.equals(s(p.dto, "Handler"));
    }

    private boolean matchesFilter(Rec p, String filter) {
        if (filter == null || filter.isBlank()) return true;
        Rec t = st.tenants.get(s(p.dto, "TenantId"));
        if (t != null && (contains(st.tenantName(s(p.dto, "TenantId")), filter) || contains(s(t.dto, "Room"), filter) || contains(s(t.dto, "Alias"), filter)))
            return true;
        return Arrays.stream(new String[]{"Data", "Data2", "Data3", "TrackingNumber", "DocId", "Courier"}).anyMatch(k -> contains(s(p.dto, k), filter));
    }

    private void parcelRoutes() {
        on("GET", "api/v3/stats/parcels/mobile-stats", AUTH, r ->
                st.handlingStats(r.dev("development_id"), Objects.toString(r.q("user_id"), s(r.user.dto, "Id")),
                        Float.parseFloat(Objects.toString(r.q("utc_offset"), "0"))));
        // Parcels the caller is handling, counted per drop-off location (null id/name = undesignated).
        on("GET", "api/v3/parcels/held/count-by-dropoff-location", AUTH, r -> {
            String me = s(r.user.dto, "Id"), filter = Objects.toString(r.q("filter"), "");
            Map<String, Integer> counts = new LinkedHashMap<>();
            liveParcels(r.user, p -> handledBy(p, me)).forEach(p -> counts.merge(s(p.dto, "DropoffLocation"), 1, Integer::sum));
            List<JsonObject> groups = counts.entrySet().stream().map(e -> {
                JsonObject location = byId(st.dropoffLocations, e.getKey());
                return json("DropoffLocationId", e.getKey(), "DropoffLocation", location == null ? null : s(location, "Name"), "ParcelCount", e.getValue());
            }).filter(g -> filter.isBlank() || contains(s(g, "DropoffLocation"), filter))
                    .sorted(Comparator.comparing(g -> Objects.toString(s(g, "DropoffLocation"), ""), String.CASE_INSENSITIVE_ORDER)).toList();
            return page(groups, r.qi("page", 1), r.qi("page_size", 20));
        });
        on("GET", "api/v3/parcels/uncollected/sites", AUTH, r -> {
            Map<Integer, Integer> counts = new LinkedHashMap<>();
            liveParcels(r.user, BackendStub::uncollected).forEach(p -> counts.merge(p.development, 1, Integer::sum));
            return array(counts.entrySet().stream().map(e -> {
                JsonObject d = st.developments.get(e.getKey());
                return json("DevelopmentId", e.getKey(), "DevelopmentName", s(d, "BuildingName"), "ParcelCount", e.getValue(),
                        "AddressLine1", s(d, "AddressLine1"), "City", s(d, "City"));
            }).toList());
        });
        // By site (development_id) and/or drop-off location; a dropoff_location that is no location id is read as a site id.
        on("GET", "api/v3/parcels/uncollected", AUTH, r -> {
            Integer dev = r.qi("development_id");
            String drop = Objects.toString(r.q("dropoff_location"), "");
            boolean isLocation = byId(st.dropoffLocations, drop) != null;
            return st.heldParcels(liveParcels(r.user, p -> uncollected(p) && (dev == null || p.development == dev)
                    && (drop.isBlank() || (isLocation ? drop.equals(s(p.dto, "DropoffLocation")) : drop.equals(String.valueOf(p.development))))));
        });
        on("GET", "api/v3/parcels/held", AUTH, r -> {
            String userId = Objects.toString(r.q("user_id"), s(r.user.dto, "Id")), drop = Objects.toString(r.q("dropoff_location"), "");
            return st.heldParcels(liveParcels(r.user, p -> handledBy(p, userId) && (drop.isBlank() || drop.equals(s(p.dto, "DropoffLocation")))));
        });
        on("POST", "api/v3/parcels/handle", AUTH, r -> {
            for (String id : strings(r.obj(), "ParcelIds")) {
                Rec p = st.parcel(r.user, id);
                if (s(p.dto, "PickedUp") != null) throw new HttpError(409, "parcel already collected");
                p.dto.addProperty("Handler", s(r.user.dto, "Id"));
                st.touch(p);
                st.event(p, r.user, "RETRIEVED", p.development, null);
            }
            return new JsonObject();
        });
        on("POST", "api/v3/parcels/move", AUTH, r -> {
            JsonObject body = r.obj();
            int destination = i(st.development(r.user, i(body, "Destination")), "Id");
            for (String id : strings(body, "ParcelIds")) {
                Rec p = st.parcel(r.user, id);
                JsonObject last = StubState.lastAction(p.dto);
                if (p.development != destination && !(last != null && "Move".equals(s(last, "Operation")) && Objects.equals(i(last, "Destination"), destination))) {
                    JsonArray actions = p.dto.has("Actions") && p.dto.get("Actions").isJsonArray() ? p.dto.getAsJsonArray("Actions") : new JsonArray();
                    actions.add(json("Operation", "Move", "Destination", destination, "Timestamp", fmt(st.now()), "CurrentDevelopment", p.development));
                    p.dto.add("Actions", actions);
                }
                st.move(p, r.user, destination);
            }
            return new JsonObject();
        });
        on("GET", "api/v3/parcels/{id}/details", AUTH, r -> st.details(st.parcel(r.user, r.g(1))));
        on("POST", "api/v3/parcels/change-recipient", AUTH, r -> {
            Rec p = st.parcel(r.user, r.q("parcel_id"));
            Rec next = tenant(r.user, s(r.obj(), "TenantId"));
            Rec previous = st.tenants.get(s(p.dto, "TenantId"));
            JsonObject change = json("PreviousId", s(previous.dto, "Id"), "PreviousName", st.tenantName(s(previous.dto, "Id")),
                    "PreviousLocation", Objects.toString(s(previous.dto, "Room"), ""), "CurrentId", s(next.dto, "Id"),
                    "CurrentName", st.tenantName(s(next.dto, "Id")), "CurrentLocation", Objects.toString(s(next.dto, "Room"), ""));
            p.dto.addProperty("TenantId", s(next.dto, "Id"));
            st.touch(p);
            st.event(p, r.user, "DATA_CHANGE", p.development, change);
            return new JsonObject();
        });
        on("POST", "api/v3/parcels/search", AUTH, r -> {
            JsonObject body = r.obj();
            Set<String> devs = strings(body, "DevelopmentIds"), statuses = strings(body, "Statuses"), types = strings(body, "Types"),
                    tagIds = strings(body, "TagIds"), mailrooms = strings(body, "MailroomLocations"),
                    dropoffs = strings(body, "DropoffLocations"), excluded = strings(body, "ExcludedParcelIds");
            Instant deliveredFrom = t(body, "DeliveredFrom"), deliveredTo = t(body, "DeliveredTo"),
                    collectedFrom = t(body, "CollectedFrom"), collectedTo = t(body, "CollectedTo");
            List<Rec> hits = liveParcels(r.user, p -> devs.contains(String.valueOf(p.development))
                    && (statuses.isEmpty() || statuses.contains(status(p)))
                    && (types.isEmpty() || types.contains(s(p.dto, "Sender") != null ? "DISPATCHED" : "INBOUND"))
                    && within(t(p.dto, "LoggedIn"), deliveredFrom, deliveredTo)
                    && within(t(p.dto, "PickedUp"), collectedFrom, collectedTo)
                    && (tagIds.isEmpty() || strings(p.dto, "Tags").stream().anyMatch(tagIds::contains))
                    && (mailrooms.isEmpty() || mailrooms.contains(s(p.dto, "MailroomLocation")))
                    && (dropoffs.isEmpty() || dropoffs.contains(s(p.dto, "DropoffLocation")))
                    && !excluded.contains(s(p.dto, "Id"))
                    && matchesFilter(p, s(body, "Filter")));
            Comparator<Rec> byModified = Comparator.comparing(p -> p.modified);
            Comparator<Rec> order = "TENANT_NAME".equalsIgnoreCase(r.q("sort_by"))
                    ? Comparator.<Rec, String>comparing(p -> st.tenantName(s(p.dto, "TenantId")), String.CASE_INSENSITIVE_ORDER).thenComparing(byModified)
                    : byModified;
            List<JsonObject> items = hits.stream().sorted("DESC".equalsIgnoreCase(r.q("sort")) ? order.reversed() : order).map(st::historyItem).toList();
            return page(items, r.qi("page", 1), r.qi("page_size", 10));
        });
        on("POST", "api/v3/parcels/audit", AUTH, r -> {
            Set<String> barcodes = new HashSet<>();
            strings(r.obj(), "Barcodes").forEach(v -> barcodes.add(v.toLowerCase()));
            return array(liveParcels(r.user, p -> Arrays.stream(new String[]{"Data", "Data2", "Data3", "TrackingNumber"})
                    .anyMatch(k -> s(p.dto, k) != null && barcodes.contains(s(p.dto, k).toLowerCase()))).stream().map(st::details).toList());
        });
        on("POST", "api/v3/stats/time_entry/add", AUTH, r -> {
            JsonObject entry = r.obj();
            st.scanTimes.add(entry);
            return entry;
        });
        on("GET", "api/v3/tenants/autocomplete", AUTH, r -> {
            Set<Integer> devs = new HashSet<>();
            for (String v : Objects.toString(r.q("development_ids"), "").split(",")) if (!v.isBlank()) devs.add(Integer.valueOf(v.trim()));
            boolean external = "EXTERNAL".equalsIgnoreCase(r.q("type"));
            String filter = Objects.toString(r.q("filter"), "");
            return array(st.tenants.values().stream().filter(t -> !t.deleted && st.clientOfDevelopment(t.development) == st.clientOf(r.user)
                            && devs.stream().anyMatch(d -> st.tenantIn(t, d)) && external == "EXTERNAL".equalsIgnoreCase(s(t.dto, "Type"))
                            && (filter.isBlank() || contains(st.tenantName(s(t.dto, "Id")), filter) || contains(s(t.dto, "Alias"), filter)
                            || contains(s(t.dto, "Room"), filter) || contains(s(t.dto, "Email"), filter)))
                    .sorted(Comparator.comparing(t -> st.tenantName(s(t.dto, "Id")), String.CASE_INSENSITIVE_ORDER))
                    .limit(r.qi("limit", 20))
                    .map(t -> {
                        String room = Objects.toString(s(t.dto, "Room"), "");
                        return json("TenantId", s(t.dto, "Id"), "DevelopmentId", t.development, "BuildingName", st.buildingName(t.development),
                                "Text", st.tenantName(s(t.dto, "Id")) + (room.isBlank() ? "" : " (" + room + ")"),
                                "FirstName", s(t.dto, "FirstName"), "LastName", s(t.dto, "LastName"), "Alias", s(t.dto, "Alias"),
                                "Room", room, "DropoffLocation", s(t.dto, "DropoffLocation"));
                    }).toList());
        });
        on("GET", "api/v3/external-sender/autocomplete", AUTH, r -> {
            int client = r.client("client_id");
            String filter = Objects.toString(r.q("filter"), "");
            return array(st.externalSenders.stream().filter(e -> i(e, "ClientId") == client
                            && (filter.isBlank() || contains(s(e, "Name"), filter) || contains(s(e, "Email"), filter)))
                    .sorted(Comparator.comparing(e -> s(e, "Name"), String.CASE_INSENSITIVE_ORDER)).limit(r.qi("limit", 6)).toList());
        });
        on("GET", "api/v3/external-sender", AUTH, r -> {
            JsonObject e = byId(st.externalSenders, r.q("id"));
            if (e == null || i(e, "ClientId") != st.clientOf(r.user)) throw new HttpError(404, "external sender not found");
            return e;
        });
        on("POST", "api/v3/external-sender", AUTH, r -> {
            JsonObject body = r.obj();
            if (s(body, "Id") == null || s(body, "Name") == null) throw new HttpError(400, "Id and Name are required");
            if (byId(st.externalSenders, s(body, "Id")) != null) throw new HttpError(409, "external sender exists");
            body.addProperty("ClientId", st.clientOf(r.user));
            st.externalSenders.add(body);
            return body;
        });
    }

    // ---- outbound ---------------------------------------------------------------------------

    private List<Rec> outbound(User u, int dev, boolean sent, String filter) {
        return st.outbound.values().stream().filter(o -> o.development == dev && st.clientOfDevelopment(o.development) == st.clientOf(u)
                && (s(o.dto, "LoggedOut") != null) == sent && st.outboundMatches(o, filter)).toList();
    }

    private JsonObject batches(Req r, boolean sent) {
        Map<String, List<Rec>> byBatch = new LinkedHashMap<>();
        outbound(r.user, r.dev("development_id"), sent, r.q("filter")).forEach(o -> byBatch.computeIfAbsent(s(o.dto, "BatchId"), k -> new ArrayList<>()).add(o));
        List<JsonObject> rows = byBatch.entrySet().stream().map(e -> json("BatchId", e.getKey(),
                "TenantName", st.tenantName(s(e.getValue().get(0).dto, "TenantId")), "ParcelsCount", e.getValue().size(),
                "LastUpdated", fmt(e.getValue().stream().map(o -> t(o.dto, sent ? "LoggedOut" : "LoggedIn")).max(Comparator.naturalOrder()).orElseThrow())))
                .sorted(Comparator.comparing((JsonObject o) -> s(o, "LastUpdated")).reversed()).toList();
        return page(rows, r.qi("page", 1), r.qi("page_size", 20));
    }

    private JsonArray batchDetails(Req r, boolean sent) {
        return array(st.outbound.values().stream().filter(o -> r.g(1).equals(s(o.dto, "BatchId")) && (s(o.dto, "LoggedOut") != null) == sent
                && st.clientOfDevelopment(o.development) == st.clientOf(r.user)).map(o -> st.outboundWithPhotos(o, true)).toList());
    }

    private void outboundRoutes() {
        on("POST", "api/v3/outbound-parcels", AUTH, r -> {
            JsonArray urls = new JsonArray();
            for (JsonElement e : r.json().getAsJsonArray()) {
                JsonObject d = obj(e).deepCopy();
                String id = s(d, "Id");
                if (id == null || s(d, "BatchId") == null) throw new HttpError(400, "Id and BatchId are required");
                normaliseDates(d, "LoggedIn", "LoggedOut");
                Rec o = new Rec();
                o.dto = d;
                Integer header = r.headerDevelopment();
                Rec sender = st.tenants.get(s(d, "TenantId"));
                o.development = header != null && st.developments.containsKey(header) ? header : sender != null ? sender.development : r.user.current;
                if (st.clientOfDevelopment(o.development) != st.clientOf(r.user)) throw new HttpError(403, "other client");
                o.modified = st.now();
                st.outbound.put(id, o);
                urls.add(json("OutboundParcelId", id, "BarcodePhotoUploadUrl", s(st.uploadUrl("outbound-barcode", id), "Url"),
                        "ParcelPhotoUploadUrl", s(st.uploadUrl("outbound-box", id), "Url")));
            }
            return urls;
        });
        on("GET", "api/v3/outbound-parcels/pending/by-development", AUTH, r -> {
            Map<Integer, Integer> counts = new LinkedHashMap<>();
            outbound(r.user, r.dev("development_id"), false, null).forEach(o -> counts.merge(Objects.requireNonNullElse(i(o.dto, "CourierId"), 0), 1, Integer::sum));
            return array(counts.entrySet().stream().map(e -> {
                JsonObject c = byId(st.couriers, String.valueOf(e.getKey()));
                return json("CourierId", e.getKey(), "CourierName", c == null ? "" : s(c, "Name"), "ParcelsCount", e.getValue());
            }).toList());
        });
        on("GET", "api/v3_1/outbound-parcels/pending/by-courier", AUTH, r -> {
            int courier = r.qi("courier_id", 0);
            Map<String, JsonArray> byTenant = new LinkedHashMap<>();
            outbound(r.user, r.dev("development_id"), false, r.q("filter")).stream()
                    .filter(o -> Objects.requireNonNullElse(i(o.dto, "CourierId"), 0) == courier)
                    .forEach(o -> byTenant.computeIfAbsent(s(o.dto, "TenantId"), k -> new JsonArray()).add(st.outboundWithPhotos(o, false)));
            List<JsonObject> rows = byTenant.entrySet().stream().map(e -> json("TenantId", e.getKey(), "TenantName", st.tenantName(e.getKey()), "Parcels", e.getValue()))
                    .sorted(Comparator.comparing(o -> s(o, "TenantName"), String.CASE_INSENSITIVE_ORDER)).toList();
            return page(rows, r.qi("page", 1), r.qi("page_size", 20));
        });
        // Hand-off to a courier: one signature and one hand-off batch for all parcels given.
        on("POST", "api/v3/outbound-parcels/collect", AUTH, r -> {
            JsonObject body = r.obj();
            String signature = UUID.randomUUID().toString(), handoff = UUID.randomUUID().toString(), at = fmt(st.now());
            JsonArray done = new JsonArray();
            for (String id : strings(body, "OutboundParcelsId")) {
                Rec o = st.outbound.get(id);
                if (o == null || s(o.dto, "LoggedOut") != null || st.clientOfDevelopment(o.development) != st.clientOf(r.user)) continue;
                o.dto.addProperty("LoggedOut", at);
                o.dto.addProperty("LoggedOutBy", s(r.user.dto, "Id"));
                o.dto.addProperty("CourierCallSign", s(body, "CourierCallSign"));
                o.dto.addProperty("SignatureId", signature);
                o.dto.addProperty("HandoffBatchId", handoff);
                o.modified = st.now();
                done.add(o.dto);
            }
            if (done.isEmpty()) throw new HttpError(404, "no pending outbound parcel given");
            return done;
        });
        on("GET", "api/v3/outbound-parcels/pending/by-batch", AUTH, r -> batches(r, false));
        on("GET", "api/v3/outbound-parcels/sent/by-batch", AUTH, r -> batches(r, true));
        on("GET", "api/v3/outbound-parcels/pending/details/{batchId}", AUTH, r -> batchDetails(r, false));
        on("GET", "api/v3/outbound-parcels/sent/details/{batchId}", AUTH, r -> batchDetails(r, true));
        on("GET", "api/v3/outbound-parcels/signature/upload/{id}", AUTH, r -> st.uploadUrl("outbound-signature", r.g(1)));
        on("GET", "api/v3/outbound-parcels/signature/download/{id}", AUTH, r -> downloadUrl("outbound-signature", r.g(1)));
    }

    // ---- upload/download URLs, blobs, Firestore documents ------------------------------------

    private JsonObject downloadUrl(String kind, String id) {
        String url = st.blobUrl(kind, id);
        if (url == null) throw new HttpError(404, "nothing uploaded");
        JsonObject o = st.uploadUrl(kind, id);
        o.addProperty("Url", url);
        return o;
    }

    private void storageRoutes() {
        on("GET", "api/v3/parcels/photo/upload/{id}", AUTH, r -> st.uploadUrl("photo", r.g(1)));
        on("GET", "api/v3/parcels/barcode-photo/upload/{id}", AUTH, r -> st.uploadUrl("barcode-photo", r.g(1)));
        on("GET", "api/v3/parcels/box-photo/upload/{id}", AUTH, r -> st.uploadUrl("box-photo", r.g(1)));
        on("GET", "api/v3/sessions/signature/upload/{id}", AUTH, r -> st.uploadUrl("signature", r.g(1)));
        on("GET", "api/v3/sessions/signature/download/{id}", AUTH, r -> downloadUrl("signature", r.g(1)));
        on("GET", "api/v3/gdpr/signature/upload/{id}", AUTH, r -> st.uploadUrl("gdpr", r.g(1)));
        on("GET", "api/v3/parcels/{id}/images", AUTH, r -> {
            String id = s(st.parcel(r.user, r.g(1)).dto, "Id");
            String ocr = st.blobUrl("photo", id), barcode = st.blobUrl("barcode-photo", id), box = st.blobUrl("box-photo", id);
            return json("OcrImage", ocr, "BarcodeImage", barcode, "AdditionalImage", box,
                    "PreviewImage", box != null ? box : ocr != null ? ocr : barcode);
        });
        on("PUT", "blob/{kind}/{id}", OPEN, r -> {
            st.blobs.put(r.g(1) + "/" + r.g(2), new Blob(Objects.toString(r.exchange.getRequestHeaders().getFirst("Content-Type"), "application/octet-stream"), r.body));
            return new JsonObject();
        });
        on("GET", "blob/{kind}/{id}", OPEN, r -> {
            Blob blob = st.blobs.get(r.g(1) + "/" + r.g(2));
            if (blob == null) throw new HttpError(404, "no such blob");
            return blob;
        });
        // Firestore stand-in: POST to a collection path adds a document (the id given as ?id=, else a new one), to a document path sets it.
        on("POST", "firestore/(.+)", OPEN, r -> {
            String path = r.g(1).replaceAll("/+$", "");
            // A new document id here is the first 20 characters of a random UUID with its dashes
            // removed, so it is lower-case hexadecimal only. Firestore's generated ids are also 20
            // characters long, but it draws them from upper- and lower-case letters and digits.
            if (path.split("/").length % 2 == 1) path += "/" + Objects.requireNonNullElse(r.q("id"), UUID.randomUUID().toString().replace("-", "").substring(0, 20));
            st.firestore.put(path, r.obj());
            return json("id", path.substring(path.lastIndexOf('/') + 1), "path", path);
        });
        // GET a document path: its data; a collection path: [{"id","path","data"}] in insertion order (?limit=n).
        on("GET", "firestore/(.+)", OPEN, r -> {
            String path = r.g(1).replaceAll("/+$", "");
            if (path.split("/").length % 2 == 0) {
                JsonObject doc = st.firestore.get(path);
                if (doc == null) throw new HttpError(404, "no such document");
                return doc;
            }
            String prefix = path + "/";
            // The documents come back in the store map's own iteration order, because nothing here
            // sorts them. A Firestore collection read with no requested order instead returns the
            // documents in ascending order of document id.
            return array(st.firestore.entrySet().stream()
                    .filter(e -> e.getKey().startsWith(prefix) && e.getKey().indexOf('/', prefix.length()) < 0)
                    .limit(r.qi("limit", Integer.MAX_VALUE))
                    .map(e -> json("id", e.getKey().substring(prefix.length()), "path", e.getKey(), "data", e.getValue())).toList());
        });
        // Reachability answer for the diagnostics latency probes.
        on("GET", "", OPEN, r -> new JsonObject());
    }
}
