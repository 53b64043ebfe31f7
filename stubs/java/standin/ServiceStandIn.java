/*
 * A small stand-in for the location web service that the library calls. It is not that service:
 * it holds a small data set (seven places in Berlin with addresses, categories, contacts,
 * ratings, extended attributes, alternative names, editorials, reviews and images) and computes
 * every answer from that data set and the request: text match, distance from a position, the
 * area, paging by offset and size with next links, place by id, categories near a position,
 * suggestions, geocoding by text or address fields, reverse geocoding and the older place search.
 * Icons and images are small blank PNGs it makes. Every path but /icons/ needs app_id and a token
 * (app_code or token): 401 without, 400 for a bad parameter, 404 for an unknown id or path; the
 * body of an error is {"error": "message"}. Links in answers are absolute, built from the Host
 * header; of a repeated parameter the first value counts.
 *
 * Start: java -cp CLASSES standin.ServiceStandIn [port]   (port 8090 by default, 0 = any free one)
 * It listens on 127.0.0.1 and prints its base url, the value for -Dmaps.service.url.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.Normalizer;
import java.util.*;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Each GET passes through handle, which records the raw path and query, parses them into a Req,
 * and then either serves a PNG for an /icons/ path or looks up a route whose method builds a Json
 * answer from PLACES. A Fail thrown anywhere becomes its own status with an error body, and any
 * other runtime exception becomes a 500. The server, the routes, the icon names and the PNG cache
 * belong to each instance, while the data set is static and shared by all instances. Answers
 * depend only on the request, including its Host header.
 */
public final class ServiceStandIn {

    // ---------------------------------------------------------------- the data set

    /** A category: id, title and the id of the category it lies within. */
    static final class Cat {
        final String id, title, within;
        Cat(String id, String title, String within) { this.id = id; this.title = title; this.within = within; }
    }

    /** Address fields, in the order of the "|"-separated address strings below. */
    static final int STREET = 0, HOUSE = 1, POSTAL = 2, CITY = 3, DISTRICT = 4, STATE = 5, COUNTY = 6, CC = 7, COUNTRY = 8;

    /** A place. The media lists hold "|"-separated rows (formats at the setters). */
    static final class P {
        final String id, title; final Cat cat; final double lat, lon; final String[] a, contact;
        final double rating; final int ratingCount;
        String[] alt = {}, ext = {}, editorials = {}, reviews = {}; int images;
        P(String id, String title, Cat cat, double lat, double lon, String address, String contact, double rating, int count) {
            this.id = id; this.title = title; this.cat = cat; this.lat = lat; this.lon = lon;
            this.a = address.split("\\|"); this.contact = contact.split("\\|"); this.rating = rating; this.ratingCount = count;
        }
        P alt(String... nameLang) { alt = nameLang; return this; }
        P ext(String... keyLabelText) { ext = keyLabelText; return this; }
        P editorials(String... langText) { editorials = langText; return this; }
        P reviews(String... userRatingDateLangTitleText) { reviews = userRatingDateLangTitleText; return this; }
        P images(int n) { images = n; return this; }
        String label() { return a[STREET] + " " + a[HOUSE] + ", " + a[POSTAL] + " " + a[CITY] + ", " + a[COUNTRY]; }
        String imageId(int i) { return id + "-" + (i + 1); }
    }

    static final Cat MUSEUM = new Cat("museum", "Museum", "sights-museums"),
            LANDMARK = new Cat("landmark-attraction", "Landmark/Attraction", "sights-museums"),
            COFFEE = new Cat("coffee-tea", "Coffee/Tea", "eat-drink"),
            HOTEL = new Cat("hotel", "Hotel", "accommodation"),
            RESTAURANT = new Cat("restaurant", "Restaurant", "eat-drink"),
            STORE = new Cat("department-store", "Department Store", "shopping"),
            MONUMENT = new Cat("historical-monument", "Historical Monument", "sights-museums");

    static final List<P> PLACES = Arrays.asList(
        new P("pergamonmuseum", "Pergamonmuseum", MUSEUM, 52.52121, 13.39689,
                "Bodestraße|1|10178|Berlin|Mitte|Berlin|Berlin|DEU|Germany",
                "+49 30 266424242|https://pergamon.example.org|info@pergamon.example.org", 4.6, 1320)
            .alt("Pergamon Museum|en", "Musée de Pergame|fr")
            .ext("openingHours|Opening hours|Mon-Sun 10:00-18:00, Thu until 20:00",
                 "payment|Payment|Cash, Visa, MasterCard", "disabledAccess|Disabled access|Yes")
            .editorials("en|Home of the Ishtar Gate of Babylon and the Market Gate of Miletus.",
                 "de|Das Museum zeigt das Ischtar-Tor und das Markttor von Milet.",
                 "en|One of the most visited museums on Museum Island.")
            .reviews("Anna|5|2012-03-04T10:20:30Z|en|Breathtaking|The Ishtar Gate alone is worth the trip.",
                 "Ben|4|2012-02-11T09:15:00Z|en|Crowded but great|Go early in the morning to avoid the queue.",
                 "Clara|5|2012-01-22T14:05:10Z|de|Großartig|Die Prozessionsstraße ist beeindruckend.",
                 "David|3|2011-12-30T16:45:00Z|en|Altar closed|The Pergamon Altar hall was closed for restoration.",
                 "Eva|5|2011-11-05T11:00:00Z|en|Must see|Plan at least three hours.",
                 "Frank|4|2011-10-18T13:30:45Z|en|Good audio guide|The audio guide is included in the ticket.",
                 "Greta|4|2011-09-09T10:10:10Z|de|Schön|Viel zu sehen, gute Beschilderung.")
            .images(6),
        new P("fernsehturm", "Fernsehturm Berlin", LANDMARK, 52.52081, 13.40941,
                "Panoramastraße|1A|10178|Berlin|Mitte|Berlin|Berlin|DEU|Germany",
                "+49 30 2475750|https://tv-tower.example.org|info@tv-tower.example.org", 4.3, 2210)
            .alt("TV Tower|en", "Berliner Fernsehturm|de")
            .ext("openingHours|Opening hours|Mar-Oct 09:00-24:00, Nov-Feb 10:00-24:00", "price|Price|Adults 13 EUR")
            .editorials("en|At 368 metres the tallest structure in Germany, with a revolving restaurant.",
                 "de|Das höchste Bauwerk Deutschlands, mit Aussichtsetage in 203 Metern Höhe.")
            .reviews("Hanna|5|2012-03-01T18:00:00Z|en|Great view|Best view over the city at sunset.",
                 "Ivan|3|2012-02-20T12:00:00Z|en|Long wait|We waited an hour for the lift.")
            .images(1),
        new P("cafe-einstein", "Café Einstein Unter den Linden", COFFEE, 52.51695, 13.38867,
                "Unter den Linden|42|10117|Berlin|Mitte|Berlin|Berlin|DEU|Germany",
                "+49 30 2043632|https://einstein.example.org|cafe@einstein.example.org", 4.1, 310)
            .alt("Einstein Coffee House|en")
            .ext("openingHours|Opening hours|Mon-Sun 07:00-22:00", "payment|Payment|Cash, EC card")
            .reviews("Jonas|4|2012-01-15T08:30:00Z|de|Guter Kaffee|Wiener Kaffeehaus mitten in Mitte."),
        new P("hotel-adlon", "Hotel Adlon Kempinski", HOTEL, 52.51618, 13.38026,
                "Unter den Linden|77|10117|Berlin|Mitte|Berlin|Berlin|DEU|Germany",
                "+49 30 22610|https://adlon.example.org|hotel@adlon.example.org", 4.7, 540)
            .alt("Adlon|de")
            .ext("availableParking|Parking|Valet parking", "smoking|Smoking|Non-smoking rooms")
            .editorials("en|Grand hotel next to the Brandenburg Gate, rebuilt in 1997.")
            .images(2),
        new P("letzte-instanz", "Zur letzten Instanz", RESTAURANT, 52.51693, 13.41447,
                "Waisenstraße|14|10179|Berlin|Mitte|Berlin|Berlin|DEU|Germany",
                "+49 30 2425528|https://letzte-instanz.example.org|essen@letzte-instanz.example.org", 4.2, 415)
            .alt("At the Last Instance|en")
            .ext("openingHours|Opening hours|Tue-Sat 12:00-01:00", "languageSpoken|Languages|German, English")
            .reviews("Karl|5|2012-02-28T20:15:00Z|de|Eisbein|Das älteste Restaurant Berlins, deftig und gut.",
                 "Lena|4|2012-02-02T19:40:00Z|en|Cosy|Old Berlin atmosphere and friendly staff.",
                 "Max|3|2011-12-12T21:05:00Z|en|Pricey|Good food, but not cheap."),
        new P("kadewe", "KaDeWe", STORE, 52.50155, 13.34105,
                "Tauentzienstraße|21|10789|Berlin|Schöneberg|Berlin|Berlin|DEU|Germany",
                "+49 30 21210|https://kadewe.example.org|service@kadewe.example.org", 4.4, 980)
            .alt("Kaufhaus des Westens|de")
            .ext("openingHours|Opening hours|Mon-Sat 10:00-20:00"),
        new P("schloss-charlottenburg", "Schloss Charlottenburg", MONUMENT, 52.52095, 13.29573,
                "Spandauer Damm|10|14059|Berlin|Charlottenburg|Berlin|Berlin|DEU|Germany",
                "+49 331 9694200|https://charlottenburg.example.org|info@charlottenburg.example.org", 4.5, 760)
            .alt("Charlottenburg Palace|en")
            .ext("openingHours|Opening hours|Tue-Sun 10:00-17:30")
            .editorials("en|The largest palace in Berlin, built around 1700."));

    /** Places within this many meters of a position count as near it (categories). */
    static final double NEAR_M = 5000;

    // ---------------------------------------------------------------- the server

    private final HttpServer server;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Function<Req, Json>> routes = new HashMap<>();
    private final Set<String> icons = new HashSet<>();
    private final Map<String, byte[]> pngs = new HashMap<>();

    private ServiceStandIn(HttpServer server) {
        this.server = server;
        routes.put("/places/suggest", this::suggest);
        routes.put("/places/discover/search", this::search);
        routes.put("/places/place", this::place);
        routes.put("/places/categories", this::categories);
        routes.put("/places/media/editorials", r -> media(r, "editorials"));
        routes.put("/places/media/reviews", r -> media(r, "reviews"));
        routes.put("/places/media/images", r -> media(r, "images"));
        routes.put("/geocoder/geocode.json", this::geocode);
        routes.put("/geocoder/reversegeocode.json", this::reverseGeocode);
        routes.put("/search/places.json", this::oldSearch);
        icons.add("supplier");
        for (P p : PLACES) {
            icons.add(p.cat.id);
            for (int i = 0; i < p.images; i++) icons.add(p.imageId(i));
        }
    }

    /** Starts a stand-in on 127.0.0.1 at the port (0 = any free port). */
    public static ServiceStandIn start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        ServiceStandIn standIn = new ServiceStandIn(server);
        server.createContext("/", standIn::handle);
        server.start();
        return standIn;
    }

    /** The base url, e.g. http://127.0.0.1:8090 (no trailing slash). */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The path and query of every request received so far, oldest first. */
    public List<String> requests() {
        return requests;
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8090).getBaseUrl());
    }

    /** An answer with an error status. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        Fail(int status, String message) { super(message); this.status = status; }
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json; charset=UTF-8";
        byte[] body;
        try {
            if (!"GET".equals(ex.getRequestMethod())) throw new Fail(405, "only GET is served");
            requests.add(ex.getRequestURI().toString());
            Req r = new Req(ex);
            if (r.path.startsWith("/icons/")) {
                body = icon(r.path.substring(7), r);
                type = "image/png";
            } else {
                Function<Req, Json> route = routes.get(r.path);
                if (route == null) throw new Fail(404, "no such path: " + r.path);
                // Only presence is tested here. Any non-blank app_id together with any non-blank
                // app_code or token passes, whereas the real service rejects credentials it does
                // not know.
                if (r.get("app_id") == null || (r.get("app_code") == null && r.get("token") == null))
                    throw new Fail(401, "app_id and app_code (or token) are required");
                body = route.apply(r).toString().getBytes("UTF-8");
            }
        } catch (Fail f) {
            status = f.status;
            body = new Json().o(null).v("error", f.getMessage()).end('}').toString().getBytes("UTF-8");
        } catch (RuntimeException e) {
            status = 500;
            body = new Json().o(null).v("error", String.valueOf(e)).end('}').toString().getBytes("UTF-8");
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    // ---------------------------------------------------------------- requests and parameters

    /** The request: the first value of each parameter and the base url from the Host header. */
    static final class Req {
        final Map<String, String> params = new LinkedHashMap<>();
        final String base, path;

        Req(HttpExchange ex) {
            String host = ex.getRequestHeaders().getFirst("Host");
            base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
            path = ex.getRequestURI().getPath().replaceAll("/+", "/").replaceAll("(.)/$", "$1");
            String query = ex.getRequestURI().getRawQuery();
            if (query == null) return;
            for (String pair : query.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                params.putIfAbsent(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }

        /** The value, or null when absent or empty. */
        String get(String key) {
            String v = params.get(key);
            return v == null || v.trim().isEmpty() ? null : v.trim();
        }

        String need(String key) {
            String v = get(key);
            if (v == null) throw new Fail(400, "missing parameter " + key);
            return v;
        }

        int num(String key, int def, int min, int max) {
            String v = get(key);
            if (v == null) return def;
            try {
                int n = Integer.parseInt(v);
                if (n >= min && n <= max) return n;
            } catch (NumberFormatException e) { /* answered below */ }
            throw new Fail(400, "bad parameter " + key + ": " + v + " (" + min + ".." + max + ")");
        }

        /** "lat,lon[,more]" (anything after ';' dropped) with count numbers in min..max. */
        static double[] coords(String key, String v, int min, int max) {
            String[] parts = v.split(";")[0].split(",");
            double[] d = new double[parts.length];
            try {
                for (int i = 0; i < d.length; i++) d[i] = Double.parseDouble(parts[i].trim());
            } catch (NumberFormatException e) {
                throw new Fail(400, "bad parameter " + key + ": " + v);
            }
            if (d.length < min || d.length > max || !(Math.abs(d[0]) <= 90) || !(Math.abs(d[1]) <= 180) || (d.length > 2 && !(d[2] >= 0)))
                throw new Fail(400, "bad parameter " + key + ": " + v);
            return d;
        }

        double[] at() { return coords("at", need("at"), 2, 3); }

        /** This request's url with the credentials left out and offset and size set. */
        String link(int offset, int size) {
            Map<String, String> q = new LinkedHashMap<>(params);
            q.keySet().removeAll(Arrays.asList("app_id", "app_code", "token"));
            q.put("offset", Integer.toString(offset));
            q.put("size", Integer.toString(size));
            StringBuilder sb = new StringBuilder(base).append(path);
            char sep = '?';
            for (Map.Entry<String, String> e : q.entrySet()) {
                sb.append(sep).append(encode(e.getKey())).append('=').append(encode(e.getValue()));
                sep = '&';
            }
            return sb.toString();
        }
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            throw new Fail(400, "bad encoding: " + s);
        }
    }

    static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An area: a box (bbox=top,left;bottom,right) or a circle (prox=lat,lon[,radius]). */
    static final class Area {
        double lat, lon, radius = Double.NaN; double[] box;
        boolean contains(P p) {
            if (box != null) return p.lat <= box[0] && p.lat >= box[2] && p.lon >= box[1] && p.lon <= box[3];
            return Double.isNaN(radius) || distance(lat, lon, p) <= radius;
        }
    }

    static Area area(Req r, boolean required) {
        Area area = new Area();
        String bbox = r.get("bbox"), prox = r.get("prox");
        if (bbox != null) {
            String[] corners = bbox.split(";");
            if (corners.length != 2) throw new Fail(400, "bad parameter bbox: " + bbox);
            double[] tl = Req.coords("bbox", corners[0], 2, 2), br = Req.coords("bbox", corners[1], 2, 2);
            area.box = new double[] {Math.max(tl[0], br[0]), Math.min(tl[1], br[1]), Math.min(tl[0], br[0]), Math.max(tl[1], br[1])};
            area.lat = (tl[0] + br[0]) / 2;
            area.lon = (tl[1] + br[1]) / 2;
        } else if (prox != null) {
            double[] c = Req.coords("prox", prox, 2, 3);
            area.lat = c[0];
            area.lon = c[1];
            if (c.length > 2) area.radius = c[2];
        } else if (required) {
            throw new Fail(400, "bbox or prox is required");
        } else {
            return null;
        }
        return area;
    }

    // ---------------------------------------------------------------- matching and distance

    /** Haversine distance in meters. */
    static double distance(double lat, double lon, P p) {
        double dLat = Math.toRadians(p.lat - lat), dLon = Math.toRadians(p.lon - lon);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(p.lat)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** The places that pass the test, in data set order. */
    static List<P> filter(Predicate<P> test) {
        List<P> list = new ArrayList<>();
        for (P p : PLACES) if (test.test(p)) list.add(p);
        return list;
    }

    /** The places that pass the test, nearest to lat,lon first. */
    static List<P> near(double lat, double lon, Predicate<P> test) {
        List<P> list = filter(test);
        list.sort(Comparator.comparingDouble(p -> distance(lat, lon, p)));
        return list;
    }

    /** Lower case without accents, ß as ss: "Café" and "cafe" match. */
    static String fold(String s) {
        return Normalizer.normalize(s.toLowerCase(Locale.ROOT), Normalizer.Form.NFD).replaceAll("\\p{M}", "").replace("ß", "ss");
    }

    static List<String> words(String s) {
        List<String> list = new ArrayList<>();
        for (String w : fold(s).split("[^\\p{L}\\p{N}]+")) if (!w.isEmpty()) list.add(w);
        return list;
    }

    /** Every word of q occurs in the place's title, category title or street. */
    static boolean matches(String q, P p) {
        String hay = fold(p.title + " " + p.cat.title + " " + p.a[STREET]);
        for (String w : words(q)) if (!hay.contains(w)) return false;
        return true;
    }

    /** Every word of text begins a word of the address (numbers must be whole). */
    static boolean addressMatches(String text, P p) {
        List<String> hay = words(String.join(" ", p.a));
        for (String w : words(text)) {
            boolean found = false;
            for (String h : hay) found |= Character.isDigit(w.charAt(0)) ? h.equals(w) : h.startsWith(w);
            if (!found) return false;
        }
        return true;
    }

    static P findPlace(Req r) {
        String id = r.need("id");
        for (P p : PLACES) if (p.id.equals(id)) return p;
        throw new Fail(404, "no place with id " + id);
    }

    // ---------------------------------------------------------------- the places API

    static String placeHref(Req r, P p) { return r.base + "/places/place?id=" + encode(p.id); }

    static String iconUrl(Req r, String name) { return r.base + "/icons/" + name + ".png"; }

    /** A category object {id, title, href, icon[, within]}; its href searches for it near lat,lon. */
    static void category(Json j, Req r, Cat c, double lat, double lon, boolean within) {
        j.o(null).v("id", c.id).v("title", c.title)
         .v("href", r.base + "/places/discover/search?q=" + encode(c.title) + "&at=" + lat + "," + lon)
         .v("icon", iconUrl(r, c.id));
        if (within) j.a("within").v(null, c.within).end(']');
        j.end('}');
    }

    static void supplier(Json j, String key, Req r) {
        j.o(key).v("id", "standin").v("name", "standin").v("title", "Stand-in data set")
         .v("href", r.base + "/places/").v("icon", iconUrl(r, "supplier")).end('}');
    }

    /** The address of a place; without the street part for a position near it. */
    static void address(Json j, P p, boolean street) {
        j.o("address");
        if (street) j.v("street", p.a[STREET]).v("house", p.a[HOUSE]);
        j.v("postalCode", p.a[POSTAL]).v("city", p.a[CITY]).v("district", p.a[DISTRICT]).v("county", p.a[COUNTY])
         .v("state", p.a[STATE]).v("country", p.a[COUNTRY]).v("countryCode", p.a[CC])
         .v("text", street ? p.label() : p.a[POSTAL] + " " + p.a[CITY] + ", " + p.a[COUNTRY]).end('}');
    }

    Json suggest(Req r) {
        String q = fold(r.need("q"));
        double[] at = r.at();
        int size = r.num("size", 10, 1, 100);
        Set<String> found = new LinkedHashSet<>();
        for (P p : near(at[0], at[1], p -> true))
            for (String s : new String[] {p.title, p.cat.title, p.a[STREET]})
                if (found.size() < size && fold(s).contains(q)) found.add(s);
        Json j = new Json().o(null).a("suggestions");
        for (String s : found) j.v(null, s);
        return j.end(']').end('}');
    }

    Json search(Req r) {
        String q = r.need("q");
        double[] at = r.at();
        int offset = r.num("offset", 0, 0, 100000), size = r.num("size", 10, 1, 100);
        List<P> hits = near(at[0], at[1], p -> matches(q, p));
        Json j = new Json().o(null).o("results");
        if (offset + size < hits.size()) j.v("next", r.link(offset + size, size));
        j.v("offset", offset).a("items");
        for (P p : hits.subList(Math.min(offset, hits.size()), Math.min(offset + size, hits.size()))) {
            j.o(null).pos("position", p.lat, p.lon).v("distance", Math.round(distance(at[0], at[1], p)))
             .v("title", p.title).v("averageRating", p.rating);
            j.k("category");
            category(j, r, p.cat, p.lat, p.lon, false);
            j.v("icon", iconUrl(r, p.cat.id)).v("vicinity", p.a[STREET] + " " + p.a[HOUSE] + ", " + p.a[CITY])
             .a("having").end(']').v("href", placeHref(r, p)).v("id", p.id).end('}');
        }
        j.end(']').end('}').o("search").o("context").o("location").pos("position", at[0], at[1]);
        // The context address is that of whichever data set place lies nearest to at, with the
        // street left out, however far away that place is. It is not an address found for the
        // position itself.
        address(j, near(at[0], at[1], p -> true).get(0), false);
        return j.end('}').end('}').end('}').end('}');
    }

    Json place(Req r) {
        P p = findPlace(r);
        Json j = new Json().o(null).v("placeId", p.id).v("name", p.title).v("view", placeHref(r, p))
            .o("location").pos("position", p.lat, p.lon);
        address(j, p, true);
        j.end('}').a("alternativeNames");
        for (String s : p.alt) {
            String[] f = s.split("\\|");
            j.o(null).v("name", f[0]).v("language", f[1]).end('}');
        }
        j.end(']').v("icon", iconUrl(r, p.cat.id)).v("attribution", "Data: stand-in data set");
        supplier(j, "supplier", r);
        j.a("categories");
        category(j, r, p.cat, p.lat, p.lon, false);
        j.end(']').o("contacts");
        String[] labels = {"Phone", "Website", "Email"}, types = {"phone", "website", "email"};
        for (int i = 0; i < types.length; i++)
            j.a(types[i]).o(null).v("label", labels[i]).v("value", p.contact[i]).end('}').end(']');
        j.end('}').o("ratings").v("average", p.rating).v("count", p.ratingCount).end('}').o("extended");
        for (String s : p.ext) {
            String[] f = s.split("\\|");
            j.o(f[0]).v("label", f[1]).v("text", f[2]).end('}');
        }
        j.end('}').o("media");
        int[] counts = {p.images, p.reviews.length, p.editorials.length};
        String[] kinds = {"images", "reviews", "editorials"};
        for (int i = 0; i < kinds.length; i++)
            j.o(kinds[i]).v("available", counts[i]).v("href", r.base + "/places/media/" + kinds[i] + "?id=" + encode(p.id)).end('}');
        return j.end('}').end('}');
    }

    Json categories(Req r) {
        double[] at = r.at();
        Set<Cat> seen = new LinkedHashSet<>();
        for (P p : near(at[0], at[1], p -> distance(at[0], at[1], p) <= NEAR_M)) seen.add(p.cat);
        Json j = new Json().o(null).a("items");
        for (Cat c : seen) category(j, r, c, at[0], at[1], true);
        return j.end(']').end('}');
    }

    Json media(Req r, String kind) {
        P p = findPlace(r);
        int offset = r.num("offset", 0, 0, 100000), size = r.num("size", 10, 1, 100);
        int n = kind.equals("images") ? p.images : kind.equals("reviews") ? p.reviews.length : p.editorials.length;
        Json j = new Json().o(null).v("available", n).v("offset", offset);
        if (offset + size < n) j.v("next", r.link(offset + size, size));
        j.a("items");
        for (int i = offset; i < Math.min(n, offset + size); i++) {
            j.o(null);
            if (kind.equals("editorials")) {
                String[] f = p.editorials[i].split("\\|");
                j.v("description", f[1]).v("language", f[0]);
            } else if (kind.equals("reviews")) {
                String[] f = p.reviews[i].split("\\|");
                j.v("date", f[2]).v("title", f[4]).v("rating", Double.parseDouble(f[1])).v("description", f[5])
                 .o("user").v("name", f[0]).v("href", "https://reviews.example.org/users/" + encode(f[0])).v("type", "text/html").end('}')
                 .v("language", f[3]);
            } else {
                String src = iconUrl(r, p.imageId(i));
                j.v("src", src + "?w=320&h=240").v("id", p.imageId(i))
                 .o("dimensions").v("w64h64", src + "?w=64&h=64").v("w32h32", src + "?w=32&h=32").end('}');
            }
            supplier(j, "supplier", r);
            j.v("attribution", "From the stand-in data set").o("via")
             .v("href", kind.equals("images") ? placeHref(r, p) : p.contact[1])
             .v("type", kind.equals("images") ? "application/json" : "text/html").end('}').end('}');
        }
        return j.end(']').end('}');
    }

    // ---------------------------------------------------------------- the geocoder

    static final String[][] ADDRESS_PARAMS = {{"country", null}, {"state", "5"}, {"county", "6"}, {"city", "3"},
            {"district", "4"}, {"postalCode", "2"}, {"street", "0"}, {"houseNumber", "1"}};

    Json geocode(Req r) {
        Area area = area(r, false);
        int max = r.num("maxresults", 10, 1, 100);
        String text = r.get("searchText");
        boolean any = text != null;
        for (String[] f : ADDRESS_PARAMS) any |= r.get(f[0]) != null;
        if (!any) throw new Fail(400, "searchText or an address field is required");
        Predicate<P> test = p -> {
            if (text != null && !addressMatches(text, p)) return false;
            for (String[] f : ADDRESS_PARAMS) {
                String v = r.get(f[0]);
                if (v == null) continue;
                boolean ok = f[1] == null ? v.equalsIgnoreCase(p.a[CC]) || v.equalsIgnoreCase(p.a[COUNTRY])
                                          : fold(v).equals(fold(p.a[Integer.parseInt(f[1])]));
                if (!ok) return false;
            }
            return area == null || area.contains(p);
        };
        List<P> hits = area != null ? near(area.lat, area.lon, test) : filter(test);
        return geoResponse(hits.subList(0, Math.min(max, hits.size())), null);
    }

    Json reverseGeocode(Req r) {
        double[] c = Req.coords("prox", r.need("prox"), 2, 3);
        String mode = r.get("mode");
        if (mode != null && !mode.equals("retrieveAddresses")) throw new Fail(400, "unknown mode " + mode);
        int max = r.num("maxresults", 10, 1, 100);
        List<P> hits = near(c[0], c[1], p -> c.length < 3 || distance(c[0], c[1], p) <= c[2]);
        return geoResponse(hits.subList(0, Math.min(max, hits.size())), c);
    }

    /** {"Response":{"View":[{"Result":[{"Location":{...}}]}]}}; from = the position of a reverse geocode. */
    static Json geoResponse(List<P> hits, double[] from) {
        Json j = new Json().o(null).o("Response").a("View");
        if (!hits.isEmpty()) {
            j.o(null).v("ViewId", 0).a("Result");
            for (P p : hits) {
                // Every hit gets Relevance 1.0 and MatchLevel houseNumber, including hits matched
                // only on a city or country field. A real geocoder grades these values by how
                // closely the request matched.
                j.o(null).v("Relevance", 1.0).v("MatchLevel", "houseNumber");
                if (from != null) j.v("Distance", Math.round(distance(from[0], from[1], p)));
                j.o("Location").v("LocationType", "address").o("DisplayPosition").v("Latitude", p.lat).v("Longitude", p.lon).end('}')
                 .a("NavigationPosition").o(null).v("Latitude", p.lat).v("Longitude", p.lon).end('}').end(']')
                 .o("MapView").o("TopLeft").v("Latitude", p.lat + 0.001).v("Longitude", p.lon - 0.0015).end('}')
                 .o("BottomRight").v("Latitude", p.lat - 0.001).v("Longitude", p.lon + 0.0015).end('}').end('}')
                 .o("Address").v("Label", p.label()).v("Country", p.a[CC]).v("State", p.a[STATE]).v("County", p.a[COUNTY])
                 .v("City", p.a[CITY]).v("District", p.a[DISTRICT]).v("Street", p.a[STREET]).v("HouseNumber", p.a[HOUSE])
                 .v("PostalCode", p.a[POSTAL]).a("AdditionalData").o(null).v("key", "CountryName").v("value", p.a[COUNTRY]).end('}')
                 .end(']').end('}').end('}').end('}');
            }
            j.end(']').end('}');
        }
        return j.end(']').end('}').end('}');
    }

    // ---------------------------------------------------------------- the older place search

    Json oldSearch(Req r) {
        Area area = area(r, true);
        String q = r.get("q");
        int max = r.num("maxresults", 10, 1, 100);
        List<P> hits = near(area.lat, area.lon, p -> area.contains(p) && (q == null || matches(q, p)));
        Json j = new Json().o(null).a("results");
        for (P p : hits.subList(0, Math.min(max, hits.size()))) {
            j.o(null).a("categories").o(null).v("id", p.cat.id).end('}').end(']')
             .o("properties").v("title", p.title).v("phoneNumber", p.contact[0]).v("url", p.contact[1])
             .v("addrCountryCode", p.a[CC]).v("addrStateName", p.a[STATE]).v("addrCountyName", p.a[COUNTY])
             .v("addrPostalCode", p.a[POSTAL]).v("addrCityName", p.a[CITY]).v("addrDistrictName", p.a[DISTRICT])
             .v("addrStreetName", p.a[STREET]).v("addrHouseNumber", p.a[HOUSE])
             .v("geoLatitude", p.lat).v("geoLongitude", p.lon).v("placesId", p.id).end('}').end('}');
        }
        return j.end(']').end('}');
    }

    // ---------------------------------------------------------------- icons

    /** A blank PNG for a known icon or image name, w x h pixels (32 x 32 by default). */
    private byte[] icon(String file, Req r) throws IOException {
        String name = file.endsWith(".png") ? file.substring(0, file.length() - 4) : null;
        if (name == null || !icons.contains(name)) throw new Fail(404, "no such icon: " + file);
        int w = r.num("w", 32, 1, 1024), h = r.num("h", 32, 1, 1024);
        // Any size from 1 to 1024 pixels per side is drawn on demand and cached by size alone. As
        // a result, every icon and image name of one size gets the same white bytes, unlike real
        // icons and photos.
        synchronized (pngs) {
            byte[] png = pngs.get(w + "x" + h);
            if (png == null) {
                BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = image.createGraphics();
                g.setColor(Color.WHITE);
                g.fillRect(0, 0, w, h);
                g.dispose();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(image, "png", out);
                pngs.put(w + "x" + h, png = out.toByteArray());
            }
            return png;
        }
    }

    // ---------------------------------------------------------------- JSON

    /** A tiny JSON writer: o/a open an object/array (key null inside arrays), v writes a member (a null
     * value is left out, doubles are rounded to 6 decimals), end closes. Non-ASCII text is escaped. */
    static final class Json {
        private final StringBuilder sb = new StringBuilder();
        private boolean comma;

        Json k(String key) {
            if (comma) sb.append(',');
            comma = false;
            if (key != null) str(key).sb.append(':');
            return this;
        }
        Json o(String key) { k(key).sb.append('{'); return this; }
        Json a(String key) { k(key).sb.append('['); return this; }
        Json end(char c) { sb.append(c); comma = true; return this; }
        Json pos(String key, double lat, double lon) { return a(key).v(null, lat).v(null, lon).end(']'); }

        Json v(String key, Object value) {
            if (value == null) return this;
            k(key);
            if (value instanceof Double) sb.append(Math.round((Double) value * 1e6) / 1e6);
            else if (value instanceof Number || value instanceof Boolean) sb.append(value);
            else str(value.toString());
            comma = true;
            return this;
        }

        private Json str(String s) {
            sb.append('"');
            for (char c : s.toCharArray()) {
                if (c == '"' || c == '\\') sb.append('\\').append(c);
                else if (c < 0x20 || c > 0x7e) sb.append(String.format("\\u%04x", (int) c));
                else sb.append(c);
            }
            sb.append('"');
            return this;
        }

        public String toString() { return sb.toString(); }
    }
}
