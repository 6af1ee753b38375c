// Stand-in for the app's REST back end (its data): the in-memory state that BackendStub reads and
// changes, seeded from backendstub/seed.json on the class path. DTOs are kept as Gson objects under
// the wire names of the app's DTOs (com.galvito.api.dto.**); dates go out as yyyy-MM-ddTHH:mm:ss.SSSZ.
package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

final class StubState {

    /** An HTTP error answer: status code and a one-key body {"error": message}. */
    static final class HttpError extends RuntimeException {
        final int code;

        HttpError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A staff user: UserDto plus what only the server knows. */
    static final class User {
        JsonObject dto;
        String passwordHash;
        Set<Integer> developments = new LinkedHashSet<>();
        int current;
        String status = "active", serverId = "uk", loginMode = "Password";
        Instant modified;
        boolean deleted;
    }

    /** A stored record (parcel, tenant or outbound parcel): its DTO, site and history. */
    static final class Rec {
        JsonObject dto;
        int development;
        Instant modified;
        boolean deleted;
        final JsonArray history = new JsonArray();
    }

    record Session(String userId, String access, String refresh, Instant expires) {}

    record Blob(String contentType, byte[] bytes) {}

    static final DateTimeFormatter FORMAT =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    String baseUrl = "http://127.0.0.1/";
    boolean billingPaid;
    JsonObject firebase;
    final Map<Integer, JsonObject> clients = new HashMap<>();
    final Map<Integer, JsonObject> developments = new LinkedHashMap<>();
    final Map<Integer, JsonObject> featureConfig = new HashMap<>();
    final Map<Integer, JsonObject> parcelConfig = new HashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Rec> tenants = new LinkedHashMap<>();
    final Map<String, Rec> parcels = new LinkedHashMap<>();
    final Map<String, Rec> outbound = new LinkedHashMap<>();
    final List<JsonObject> mailroomLocations = new ArrayList<>();
    final List<JsonObject> templates = new ArrayList<>();
    final List<JsonObject> dropoffLocations = new ArrayList<>();
    final List<JsonObject> tags = new ArrayList<>();
    final List<JsonObject> sizes = new ArrayList<>();
    final List<JsonObject> couriers = new ArrayList<>();
    final List<JsonObject> externalSenders = new ArrayList<>();
    final List<JsonObject> scanTimes = new ArrayList<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, Blob> blobs = new HashMap<>();
    final Map<String, JsonObject> firestore = new LinkedHashMap<>();
    private Instant clock = Instant.EPOCH;
    /** The seed is written as ten minutes old, as data a back end already held before the app asks for it. */
    private Duration age = Duration.ofMinutes(10);

    StubState() {
        var in = StubState.class.getResourceAsStream("seed.json");
        if (in == null) throw new IllegalStateException("backendstub/seed.json is not on the class path");
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        firebase = seed.getAsJsonObject("firebase");
        for (JsonElement e : seed.getAsJsonArray("clients")) clients.put(i(obj(e), "Id"), obj(e));
        for (JsonElement e : seed.getAsJsonArray("developments")) {
            JsonObject d = obj(e);
            int id = i(d, "Id");
            featureConfig.put(id, obj(d.remove("FeatureConfig")));
            // The global counter object is shared by every site of the client, so one increment counts for all.
            JsonObject pc = obj(d.remove("ParcelConfig"));
            JsonObject inc = pc.getAsJsonObject("AutoIncrementerConfig");
            if (inc != null) inc.add("GlobalConfig", clients.get(i(d, "ClientId")).getAsJsonObject("IdentifierConfig"));
            parcelConfig.put(id, pc);
            d.remove("MailroomLocations").getAsJsonArray().forEach(l -> mailroomLocations.add(obj(l)));
            d.remove("Templates").getAsJsonArray().forEach(t -> templates.add(obj(t)));
            d.addProperty("RecordModified", fmt(now()));
            developments.put(id, d);
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject d = obj(e);
            User u = new User();
            String password = s(d, "Password");
            u.passwordHash = password == null ? null : sha512(password).toLowerCase();
            d.remove("Password");
            d.remove("Developments").getAsJsonArray().forEach(x -> u.developments.add(x.getAsInt()));
            if (d.has("Status")) u.status = s(d, "Status");
            if (d.has("ServerId")) u.serverId = s(d, "ServerId");
            if (d.has("LoginMode")) u.loginMode = s(d, "LoginMode");
            d.remove("Status");
            d.remove("ServerId");
            d.remove("LoginMode");
            u.current = i(d, "DevelopmentId");
            u.dto = d;
            touch(u);
            users.put(s(d, "Id"), u);
        }
        for (JsonElement e : seed.getAsJsonArray("tenants")) saveTenant(obj(e), null);
        seed.getAsJsonArray("dropoffLocations").forEach(x -> dropoffLocations.add(obj(x)));
        seed.getAsJsonArray("parcelTags").forEach(x -> tags.add(obj(x)));
        seed.getAsJsonArray("parcelSizes").forEach(x -> sizes.add(obj(x)));
        seed.getAsJsonArray("couriers").forEach(x -> couriers.add(obj(x)));
        seed.getAsJsonArray("externalSenders").forEach(x -> externalSenders.add(obj(x)));
        // Held parcels (DevelopmentId = their site); logged by their LoggedInBy user.
        for (JsonElement e : seed.getAsJsonArray("parcels")) {
            JsonObject d = obj(e);
            Rec p = new Rec();
            p.development = d.remove("DevelopmentId").getAsInt();
            p.dto = d;
            touch(p);
            parcels.put(s(d, "Id"), p);
            event(p, users.get(s(d, "LoggedInBy")), "ACCEPTED", p.development, null);
        }
        age = Duration.ZERO;
    }

    // ---- clock, JSON and hashing helpers ------------------------------------------------------

    /** Server time in whole milliseconds, strictly increasing, so every write has its own RecordModified. */
    Instant now() {
        Instant t = Instant.now().minus(age).truncatedTo(ChronoUnit.MILLIS);
        clock = t.isAfter(clock) ? t : clock.plusMillis(1);
        return clock;
    }

    static String fmt(Instant t) {
        return t == null ? null : FORMAT.format(t);
    }

    /** Accepts ...Z with 0-9 fraction digits, an offset, or no zone at all (read as UTC). */
    static Instant parseInstant(String v) {
        if (v == null || v.isBlank()) return null;
        try {
            return OffsetDateTime.parse(v).toInstant();
        } catch (RuntimeException e) {
            return Instant.parse(v + "Z");
        }
    }

    static JsonObject obj(JsonElement e) {
        return e == null || e.isJsonNull() ? null : e.getAsJsonObject();
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static Integer i(JsonObject o, String k) {
        String v = s(o, k);
        return v == null || v.isBlank() ? null : Integer.valueOf(v);
    }

    static boolean b(JsonObject o, String k) {
        String v = s(o, k);
        return v != null && Boolean.parseBoolean(v);
    }

    static Instant t(JsonObject o, String k) {
        return parseInstant(s(o, k));
    }

    static String sha512(String v) {
        try {
            return HexFormat.of().withUpperCase().formatHex(MessageDigest.getInstance("SHA-512").digest(v.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean contains(String value, String filter) {
        return value != null && value.toLowerCase().contains(filter.toLowerCase());
    }

    static String name(String first, String last) {
        return ((first == null ? "" : first) + " " + (last == null ? "" : last)).trim();
    }

    /** Rewrites the named date keys into the server format (unknown forms are left as sent). */
    static void normaliseDates(JsonObject o, String... keys) {
        for (String k : keys) {
            Instant v = t(o, k);
            if (v != null) o.addProperty(k, fmt(v));
        }
    }

    void touch(User u) {
        u.modified = now();
        u.dto.addProperty("RecordModified", fmt(u.modified));
    }

    void touch(Rec r) {
        r.modified = now();
        r.dto.addProperty("RecordModified", fmt(r.modified));
    }

    /** A JsonArray of the given objects. */
    static JsonArray array(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    /** PageDto: 1-based page, slice of page_size, TotalPages = ceil(total / page_size). */
    static JsonObject page(List<? extends JsonElement> items, int page, int size) {
        size = Math.max(size, 1);
        page = Math.max(page, 1);
        int from = Math.min((page - 1) * size, items.size()), to = Math.min(page * size, items.size());
        JsonObject p = new JsonObject();
        p.addProperty("Page", page);
        p.addProperty("PageSize", size);
        p.addProperty("TotalPages", (items.size() + size - 1) / size);
        p.add("Elements", array(items.subList(from, to)));
        return p;
    }

    // ---- sessions ---------------------------------------------------------------------------

    Session newSession(User u) {
        Session s = new Session(s(u.dto, "Id"), UUID.randomUUID().toString(), UUID.randomUUID().toString(), now().plus(1, ChronoUnit.HOURS));
        sessions.put("a:" + s.access(), s);
        sessions.put("r:" + s.refresh(), s);
        return s;
    }

    /** The live user a bearer access token belongs to, or null (unknown, expired, logged out, deleted). */
    User userForToken(String access) {
        Session s = sessions.get("a:" + access);
        if (s == null || s.expires().isBefore(Instant.now())) return null;
        User u = users.get(s.userId());
        return u == null || u.deleted ? null : u;
    }

    User userByEmail(String email) {
        return users.values().stream().filter(u -> !u.deleted && s(u.dto, "Email").equalsIgnoreCase(email == null ? "" : email.trim())).findFirst().orElse(null);
    }

    // ---- reference data ---------------------------------------------------------------------

    int clientOf(User u) {
        return clientOfDevelopment(u.current);
    }

    int clientOfDevelopment(int developmentId) {
        JsonObject d = developments.get(developmentId);
        return d == null ? -1 : i(d, "ClientId");
    }

    /** A development of the caller's client, else 404. */
    JsonObject development(User u, Integer id) {
        JsonObject d = id == null ? null : developments.get(id);
        if (d == null || i(d, "ClientId") != clientOf(u)) throw new HttpError(404, "development not found");
        return d;
    }

    String buildingName(int developmentId) {
        return s(developments.get(developmentId), "BuildingName");
    }

    static JsonObject byId(List<JsonObject> list, String id) {
        return id == null ? null : list.stream().filter(o -> id.equals(s(o, "Id"))).findFirst().orElse(null);
    }

    String userName(String id) {
        User u = id == null ? null : users.get(id);
        return u == null ? null : name(s(u.dto, "FirstName"), s(u.dto, "LastName"));
    }

    String tenantName(String tenantId) {
        Rec t = tenants.get(tenantId);
        return t == null ? "" : name(s(t.dto, "FirstName"), s(t.dto, "LastName"));
    }

    /** The blob URL for a kind and id when bytes were uploaded there, else null. */
    String blobUrl(String kind, String id) {
        return blobs.containsKey(kind + "/" + id) ? baseUrl + "blob/" + kind + "/" + id : null;
    }

    JsonObject uploadUrl(String kind, String id) {
        JsonObject o = new JsonObject();
        o.addProperty("Url", baseUrl + "blob/" + kind + "/" + id);
        o.addProperty("Expiration", fmt(now().plus(1, ChronoUnit.HOURS)));
        return o;
    }

    // ---- tenants ----------------------------------------------------------------------------

    boolean tenantIn(Rec t, int developmentId) {
        if (Objects.equals(i(t.dto, "DevelopmentId"), developmentId)) return true;
        JsonArray ids = t.dto.has("DevelopmentIds") && t.dto.get("DevelopmentIds").isJsonArray() ? t.dto.getAsJsonArray("DevelopmentIds") : new JsonArray();
        for (JsonElement e : ids) if (e.getAsInt() == developmentId) return true;
        return false;
    }

    Rec saveTenant(JsonObject body, Rec existing) {
        if (s(body, "Id") == null || i(body, "DevelopmentId") == null) throw new HttpError(400, "Id and DevelopmentId are required");
        Rec t = existing != null ? existing : new Rec();
        t.dto = body.deepCopy();
        t.development = i(body, "DevelopmentId");
        t.deleted = false;
        touch(t);
        tenants.put(s(body, "Id"), t);
        return t;
    }

    // ---- parcels ----------------------------------------------------------------------------

    /** HELD (at the mailroom), RETRIEVED (a user is handling it) or COLLECTED. */
    static String status(Rec p) {
        if (s(p.dto, "PickedUp") != null) return "COLLECTED";
        return s(p.dto, "Handler") != null ? "RETRIEVED" : "HELD";
    }

    boolean visible(User u, Rec r) {
        return r != null && !r.deleted && clientOfDevelopment(r.development) == clientOf(u);
    }

    Rec parcel(User u, String id) {
        Rec p = parcels.get(id);
        if (!visible(u, p)) throw new HttpError(404, "parcel not found");
        return p;
    }

    void event(Rec p, User actor, String status, int developmentId, JsonObject tenantChange) {
        JsonObject e = new JsonObject();
        e.addProperty("Status", status);
        e.addProperty("Timestamp", fmt(p.modified == null ? now() : p.modified));
        e.addProperty("IsActive", true);
        e.addProperty("Mailroom", buildingName(developmentId));
        String actorName = actor == null ? "" : name(s(actor.dto, "FirstName"), s(actor.dto, "LastName"));
        e.addProperty("UserName", actorName);
        Rec t = tenants.get(s(p.dto, "TenantId"));
        e.addProperty("TenantName", tenantName(s(p.dto, "TenantId")));
        if (t != null) e.addProperty("TenantLocation", s(t.dto, "Room"));
        JsonObject data = new JsonObject();
        data.addProperty("ActorId", actor == null ? "" : s(actor.dto, "Id"));
        data.addProperty("ActorName", actorName);
        if (tenantChange != null) data.add("Tenant", tenantChange);
        e.add("Data", data);
        p.history.add(e);
    }

    static JsonObject lastAction(JsonObject dto) {
        JsonArray a = dto.has("Actions") && dto.get("Actions").isJsonArray() ? dto.getAsJsonArray("Actions") : new JsonArray();
        return a.isEmpty() ? null : a.get(a.size() - 1).getAsJsonObject();
    }

    /** Moves a parcel to another site: previous site kept, handler and mailroom location cleared. */
    void move(Rec p, User actor, int destination) {
        if (p.development == destination) return;
        event(p, actor, "DEPARTED", p.development, null);
        p.dto.addProperty("PreviousDevelopmentId", p.development);
        p.development = destination;
        p.dto.remove("Handler");
        p.dto.remove("MailroomLocation");
        touch(p);
        event(p, actor, "ACCEPTED", destination, null);
    }

    /**
     * POST/PUT/force-sync of a ParcelDto. The site is the last action's destination, else the
     * caller's site header, else the recipient's site; a Move action to another site moves it.
     */
    Rec saveParcel(User u, JsonObject body, Rec existing, Integer headerDevelopment) {
        String id = s(body, "Id");
        Rec tenant = tenants.get(s(body, "TenantId"));
        if (id == null) throw new HttpError(400, "Id is required");
        if (tenant == null || tenant.deleted) throw new HttpError(412, "unknown recipient");
        JsonObject dto = body.deepCopy();
        JsonObject single = obj(dto.remove("Action"));
        if (single != null) {
            JsonArray actions = dto.has("Actions") && dto.get("Actions").isJsonArray() ? dto.getAsJsonArray("Actions") : new JsonArray();
            if (!actions.contains(single)) actions.add(single);
            dto.add("Actions", actions);
        }
        normaliseDates(dto, "LoggedIn", "PickedUp");
        if (dto.has("Actions") && dto.get("Actions").isJsonArray()) dto.getAsJsonArray("Actions").forEach(a -> normaliseDates(obj(a), "Timestamp"));
        JsonObject last = lastAction(dto);
        Integer destination = last == null ? null : i(last, "Destination");
        if (destination != null && !developments.containsKey(destination)) destination = null;

        Rec p = existing != null ? existing : new Rec();
        boolean wasCollected = existing != null && s(existing.dto, "PickedUp") != null;
        if (existing == null) {
            p.development = destination != null ? destination
                    : headerDevelopment != null && developments.containsKey(headerDevelopment) ? headerDevelopment
                    : tenant.development;
        } else {
            dto.add("PreviousDevelopmentId", existing.dto.get("PreviousDevelopmentId"));
        }
        if (clientOfDevelopment(p.development) != clientOf(u)) throw new HttpError(403, "other client");
        String custom = s(dto, "DropoffLocationCustom");
        if (custom != null && !custom.isBlank() && s(dto, "DropoffLocation") == null) {
            dto.addProperty("DropoffLocation", temporaryDropoffLocation(clientOf(u), custom.trim()));
        }
        p.dto = dto;
        p.deleted = false;
        touch(p);
        parcels.put(id, p);
        int events = p.history.size();
        if (existing == null) event(p, u, "ACCEPTED", p.development, null);
        if (existing != null && destination != null && "Move".equals(s(last, "Operation"))) move(p, u, destination);
        if (!wasCollected && s(dto, "PickedUp") != null) event(p, u, "COLLECTED", p.development, null);
        if (p.history.size() == events) event(p, u, "DATA_CHANGE", p.development, null);
        return p;
    }

    /** A typed-in drop-off name becomes a temporary drop-off location of the client (reused by name). */
    String temporaryDropoffLocation(int clientId, String name) {
        for (JsonObject l : dropoffLocations)
            if (i(l, "ClientId") == clientId && name.equalsIgnoreCase(s(l, "Name"))) return s(l, "Id");
        JsonObject l = new JsonObject();
        String id = UUID.randomUUID().toString();
        l.addProperty("Id", id);
        l.addProperty("Name", name);
        l.addProperty("Enabled", true);
        l.addProperty("IsPermanent", false);
        l.addProperty("ClientId", clientId);
        dropoffLocations.add(l);
        return id;
    }

    JsonArray tagObjects(JsonObject dto) {
        JsonArray out = new JsonArray();
        if (dto.has("Tags") && dto.get("Tags").isJsonArray())
            for (JsonElement e : dto.getAsJsonArray("Tags")) {
                JsonObject tag = byId(tags, e.getAsString());
                if (tag != null) {
                    JsonObject copy = tag.deepCopy();
                    copy.remove("ClientId");
                    out.add(copy);
                }
            }
        return out;
    }

    /** ParcelDetailsDto: the parcel plus names, recipient, image URLs and its history. */
    JsonObject details(Rec p) {
        JsonObject d = p.dto.deepCopy();
        String id = s(d, "Id");
        Rec tenant = tenants.get(s(d, "TenantId"));
        d.addProperty("TenantName", tenantName(s(d, "TenantId")));
        d.add("Tenant", tenant.dto);
        Rec sender = tenants.get(s(d, "Sender"));
        if (sender != null) d.add("SenderEntity", sender.dto);
        d.addProperty("SignatureUrl", blobUrl("signature", s(d, "SessionId")));
        d.addProperty("OcrPhotoUrl", blobUrl("photo", id));
        d.addProperty("BarcodePhotoUrl", blobUrl("barcode-photo", id));
        d.addProperty("AdditionalPhotoUrl", blobUrl("box-photo", id));
        d.addProperty("LoggedInByName", userName(s(d, "LoggedInBy")));
        d.addProperty("LoggedOutByName", userName(s(d, "LoggedOutBy")));
        d.addProperty("HandlerName", userName(s(d, "Handler")));
        d.addProperty("DevelopmentId", p.development);
        JsonObject location = byId(mailroomLocations, s(d, "MailroomLocation"));
        if (location != null) d.addProperty("MailroomLocationName", s(location, "Name"));
        d.add("Tags", tagObjects(p.dto));
        d.add("History", p.history);
        return d;
    }

    /** ParcelHistoryDto for the history search. */
    JsonObject historyItem(Rec p) {
        JsonObject d = p.dto, h = new JsonObject();
        Rec tenant = tenants.get(s(d, "TenantId"));
        String id = s(d, "Id");
        h.addProperty("ParcelId", id);
        h.addProperty("DevelopmentId", p.development);
        h.addProperty("TenantName", tenantName(s(d, "TenantId")));
        h.addProperty("Room", tenant == null ? null : s(tenant.dto, "Room"));
        h.addProperty("BuildingName", buildingName(p.development));
        Integer previous = i(d, "PreviousDevelopmentId");
        if (previous != null) h.addProperty("PreviousBuildingName", buildingName(previous));
        h.addProperty("Barcode", s(d, "Data"));
        for (String k : new String[]{"DocId", "Courier", "TrackingNumber", "ExternalSenderId"}) h.add(k, d.get(k));
        h.add("Quantity", d.get("Quantity"));
        JsonObject location = byId(mailroomLocations, s(d, "MailroomLocation"));
        if (location != null) h.addProperty("MailroomLocation", s(location, "Name"));
        JsonObject dropoff = byId(dropoffLocations, s(d, "DropoffLocation"));
        if (dropoff != null) h.addProperty("DropoffLocation", s(dropoff, "Name"));
        h.add("Tags", d.get("Tags"));
        h.addProperty("HandlerName", userName(s(d, "Handler")));
        h.addProperty("Status", status(p));
        boolean dispatched = s(d, "Sender") != null;
        h.addProperty("Type", dispatched ? "DISPATCHED" : "INBOUND");
        h.addProperty("ParcelDirection", dispatched ? "DISPATCHED" : "INCOMING");
        h.addProperty("DeliveredToClient", s(d, "LoggedIn"));
        h.addProperty("Delivered", s(d, "LoggedIn"));
        h.addProperty("Collected", s(d, "PickedUp"));
        h.addProperty("LastModified", fmt(p.modified));
        String preview = blobUrl("box-photo", id);
        if (preview == null) preview = blobUrl("photo", id);
        h.addProperty("PicturePreviewUrl", preview);
        return h;
    }

    /** HeldParcelsDto: parcels, their recipients and the mailroom locations of their sites. */
    JsonObject heldParcels(List<Rec> list) {
        Set<String> tenantIds = new LinkedHashSet<>();
        Set<Integer> sites = new LinkedHashSet<>();
        list.forEach(p -> {
            tenantIds.add(s(p.dto, "TenantId"));
            sites.add(p.development);
        });
        JsonObject o = new JsonObject();
        o.add("Parcels", array(list.stream().map(p -> p.dto).toList()));
        o.add("Tenants", array(tenantIds.stream().map(id -> tenants.get(id).dto).toList()));
        o.add("MailroomLocations", array(mailroomLocations.stream().filter(l -> sites.contains(i(l, "DevelopmentId"))).toList()));
        return o;
    }

    /** Duplicate identifier among uncollected parcels, scoped per the site's duplication settings. */
    boolean isDuplicate(int developmentId, String recipientId, String identifier) {
        JsonObject config = parcelConfig.get(developmentId).getAsJsonObject("DuplicationConfig");
        boolean perSite = "PerSite".equals(s(config, "SiteScope"));
        boolean perRecipient = "PerRecipient".equals(s(config, "RecipientScope"));
        return parcels.values().stream().anyMatch(p -> !p.deleted && s(p.dto, "PickedUp") == null
                && clientOfDevelopment(p.development) == clientOfDevelopment(developmentId)
                && (!perSite || p.development == developmentId)
                && (!perRecipient || Objects.equals(s(p.dto, "TenantId"), recipientId))
                && (identifier.equalsIgnoreCase(Objects.toString(s(p.dto, "Data"), ""))
                || identifier.equalsIgnoreCase(Objects.toString(s(p.dto, "Data2"), ""))
                || identifier.equalsIgnoreCase(Objects.toString(s(p.dto, "Data3"), ""))));
    }

    /** Next auto-increment value (site or global counter per Scope), wrapping to 1 after MaxValue. */
    JsonObject generateIdentifier(int developmentId) {
        JsonObject inc = parcelConfig.get(developmentId).getAsJsonObject("AutoIncrementerConfig");
        if (inc == null || !b(inc, "Enabled")) throw new HttpError(412, "auto-incrementer disabled");
        JsonObject counter = inc.getAsJsonObject("Global".equals(s(inc, "Scope")) ? "GlobalConfig" : "SiteConfig");
        if (!b(counter, "Enabled")) throw new HttpError(412, "auto-incrementer disabled");
        int max = i(counter, "MaxValue"), next = i(counter, "CurrentValue") + 1;
        if (next > max) next = 1;
        counter.addProperty("CurrentValue", next);
        JsonObject o = new JsonObject();
        o.addProperty("Value", next);
        o.addProperty("FormattedValue", String.format("%0" + String.valueOf(max).length() + "d", next));
        return o;
    }

    /** HandlingStatsDto, counted on the local day given by the UTC offset (hours). */
    JsonObject handlingStats(int developmentId, String userId, float utcOffsetHours) {
        ZoneOffset zone = ZoneOffset.ofTotalSeconds(Math.round(utcOffsetHours * 3600));
        LocalDate today = LocalDate.now(zone);
        int scanned = 0, collected = 0, dropped = 0, handled = 0;
        for (Rec p : parcels.values()) {
            if (p.deleted) continue;
            Instant in = t(p.dto, "LoggedIn"), out = t(p.dto, "PickedUp");
            if (p.development == developmentId && in != null && in.atOffset(zone).toLocalDate().equals(today)) scanned++;
            if (p.development == developmentId && out != null && out.atOffset(zone).toLocalDate().equals(today)) collected++;
            if (out == null && userId.equals(s(p.dto, "Handler"))) handled++;
            JsonArray actions = p.dto.has("Actions") && p.dto.get("Actions").isJsonArray() ? p.dto.getAsJsonArray("Actions") : new JsonArray();
            for (JsonElement a : actions) {
                Instant at = t(obj(a), "Timestamp");
                if ("Move".equals(s(obj(a), "Operation")) && Objects.equals(i(obj(a), "Destination"), developmentId)
                        && at != null && at.atOffset(zone).toLocalDate().equals(today)) dropped++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("ScannedToday", scanned);
        o.addProperty("CollectedToday", collected);
        o.addProperty("DroppedOffToday", dropped);
        o.addProperty("BeingHandled", handled);
        return o;
    }

    // ---- outbound ---------------------------------------------------------------------------

    JsonObject outboundWithPhotos(Rec r, boolean augmented) {
        JsonObject d = r.dto.deepCopy();
        String id = s(d, "Id");
        d.addProperty("ParcelBoxPhotoUrl", blobUrl("outbound-box", id));
        d.addProperty("ParcelBarcodePhotoUrl", blobUrl("outbound-barcode", id));
        if (!augmented) {
            d.remove("MailroomLocationId");
            return d;
        }
        JsonObject courier = byId(couriers, s(d, "CourierId"));
        d.addProperty("CourierName", courier == null ? null : s(courier, "Name"));
        d.addProperty("TenantName", tenantName(s(d, "TenantId")));
        d.addProperty("LoggedInByName", userName(s(d, "LoggedInBy")));
        d.addProperty("LoggedOutByName", userName(s(d, "LoggedOutBy")));
        return d;
    }

    boolean outboundMatches(Rec r, String filter) {
        return filter == null || filter.isBlank() || contains(tenantName(s(r.dto, "TenantId")), filter)
                || contains(s(r.dto, "RecipientName"), filter) || contains(s(r.dto, "Barcode"), filter)
                || contains(s(r.dto, "TrackingNumber"), filter);
    }

    // ---- billing ----------------------------------------------------------------------------

    /** PlanStatusDto: unpaid (limits on, grace over) unless billingPaid; counters from stored parcels. */
    JsonObject plan(int clientId) {
        JsonObject client = clients.get(clientId);
        if (client == null) throw new HttpError(404, "client not found");
        LocalDate start = LocalDate.now(ZoneOffset.UTC).withDayOfMonth(1);
        Instant from = start.atStartOfDay().toInstant(ZoneOffset.UTC);
        long inbound = parcels.values().stream().filter(p -> clientOfDevelopment(p.development) == clientId && t(p.dto, "LoggedIn") != null && !t(p.dto, "LoggedIn").isBefore(from)).count();
        long out = outbound.values().stream().filter(p -> clientOfDevelopment(p.development) == clientId && t(p.dto, "LoggedIn") != null && !t(p.dto, "LoggedIn").isBefore(from)).count();
        JsonObject o = new JsonObject();
        o.addProperty("ClientId", clientId);
        o.addProperty("ContractStartDate", s(client, "ContractStartDate"));
        o.addProperty("CurrentBillingPeriodStart", start.toString());
        o.addProperty("NextBillingPeriod", start.plusMonths(1).toString());
        o.addProperty("Currency", s(client, "Currency"));
        o.addProperty("CurrentPlan", billingPaid ? "PRO_MULTISITE" : "FREE");
        o.addProperty("PaymentStatus", billingPaid ? "PAID" : "OVERDUE");
        if (!billingPaid) {
            o.addProperty("DaysLeftInTrial", 0);
            o.addProperty("DaysLeftInGracePeriod", 0);
        }
        o.addProperty("LimitInboundParcelsScanning", !billingPaid);
        o.addProperty("LimitOutboundParcelsScanning", !billingPaid);
        o.addProperty("ScannedInboundParcelsInBillingPeriod", inbound);
        o.addProperty("ScannedOutboundParcelsInBillingPeriod", out);
        o.addProperty("ManualOverride", false);
        o.addProperty("HasBeenPaidClient", billingPaid);
        o.addProperty("SmsEnabled", billingPaid);
        return o;
    }
}
