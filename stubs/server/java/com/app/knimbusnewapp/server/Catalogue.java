/*
 * Part of the replacement backend server (stubs/server, for tests and local runs): the catalogue
 * calls. Searches match the query and the filters over the documents of data.json, sort them, count
 * facets over the matches and page by offset and limit; favourites and saved searches are kept per
 * user in the server's live data.
 */
package com.app.knimbusnewapp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static com.app.knimbusnewapp.server.ReplacementServer.coded;
import static com.app.knimbusnewapp.server.ReplacementServer.integer;
import static com.app.knimbusnewapp.server.ReplacementServer.page;
import static com.app.knimbusnewapp.server.ReplacementServer.str;

/**
 * Answers the server's catalogue requests for one ReplacementServer, whose data() gives data.json.
 * Search, tab and suggestion calls share one path: pool picks a tab's documents, matches applies
 * words, year range, filters and sort, and facets counts over what is left. User state lives in
 * the user JsonObject passed in, and these methods change it in place: its favourites,
 * savedSearches and crawls arrays are created on first use.
 */
final class Catalogue {

    /**
     * The tab kinds; kind maps a request's resultType onto one of them and pool selects documents
     * by it.
     */
    static final String ECATALOG = "eCatalog", SECTION = "section", MULTIMEDIA = "multimedia", REALTIME = "realtime", OPAC = "opac";
    /**
     * Order matters: kind checks data.json's tabKeys in this order, so if two kinds share a key
     * the earlier one wins.
     */
    private static final List<String> KINDS = Arrays.asList(ECATALOG, SECTION, MULTIMEDIA, REALTIME, OPAC);
    /**
     * The docAttrs keys searched when no searchField narrows the search; advanced search also
     * drops a content item whose exact, case-sensitive text is one of these names.
     */
    private static final List<String> TEXT_FIELDS = Arrays.asList("doc_title", "author", "publication_name", "publisher_source",
            "sub_category_name", "snippet", "isbn", "source_type_name", "language", "connector_name");
    /**
     * Facets counted for every tab; facets adds list_name for the section tab and listname for
     * OPAC.
     */
    private static final List<String> FACETS = Arrays.asList("source_type_name", "publication_year", "publisher_source", "language", "sub_category_name");
    /** Crawler window of the realtime and OPAC tabs: each "Get more" (offset +50) shows 50 more. */
    private static final int CRAWL_STEP = 50;

    private final ReplacementServer server;

    Catalogue(ReplacementServer server) {
        this.server = server;
    }

    // ---------------------------------------------------------------- docAttrs helpers

    /** The docAttrs shape the app reads: every value an array of strings, but sub_category_code a plain string; no favourite. */
    static JsonObject normalise(JsonObject attrs) {
        // Example:
        // {"author":"A","year":2001,"sub_category_code":["X","Y"],"favourite":true,"isbn":null}
        // gives {"author":["A"],"year":["2001"],"sub_category_code":"X"}.
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : attrs.entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonNull() || e.getKey().equals("favourite")) continue;
            if (e.getKey().equals("sub_category_code")) {
                // An empty sub_category_code array leaves the key out of the result.
                String s = v.isJsonArray() ? (v.getAsJsonArray().size() > 0 ? v.getAsJsonArray().get(0).getAsString() : null) : v.getAsString();
                if (s != null) out.addProperty(e.getKey(), s);
                continue;
            }
            JsonArray arr = new JsonArray();
            if (v.isJsonArray()) {
                // Null elements are skipped; objects and arrays inside are kept as their JSON
                // text.
                for (JsonElement x : v.getAsJsonArray()) if (!x.isJsonNull()) arr.add(x.isJsonPrimitive() ? x.getAsString() : x.toString());
            } else {
                arr.add(v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
            out.add(e.getKey(), arr);
        }
        return out;
    }

    /**
     * Reads the normalise shape both ways: a plain value is a one-element list, and a missing or
     * null key gives an empty list.
     */
    static List<String> values(JsonObject attrs, String key) {
        List<String> out = new ArrayList<>();
        JsonElement v = attrs.get(key);
        if (v == null || v.isJsonNull()) return out;
        if (v.isJsonArray()) for (JsonElement x : v.getAsJsonArray()) out.add(x.getAsString());
        else out.add(v.getAsString());
        return out;
    }

    /**
     * Null when the key is missing or has no values.
     */
    static String first(JsonObject attrs, String key) {
        List<String> v = values(attrs, key);
        return v.isEmpty() ? null : v.get(0);
    }

    /**
     * Multiple values come out as one string, e.g. ["A","B"] gives "A, B".
     */
    static String joined(JsonObject attrs, String key) {
        return String.join(", ", values(attrs, key));
    }

    private static JsonObject attrs(JsonObject doc) {
        return doc.getAsJsonObject("docAttrs");
    }

    /** A copy of the item for the answer, with the user's bookmark state. */
    private JsonObject forUser(JsonObject doc, JsonObject user) {
        // Deep copy, so the favourite flag added next is not written into the shared document held
        // in data.json.
        JsonObject a = attrs(doc).deepCopy();
        // True when the user's favourites hold an entry whose id equals this item's unique_id.
        a.addProperty("favourite", favourite(user, first(a, "unique_id")) != null);
        JsonObject o = new JsonObject();
        o.add("docAttrs", a);
        return o;
    }

    private static JsonArray userList(JsonObject user, String key) {
        // Creates the array on the user object on first use, so callers can add to it directly.
        if (!user.has(key)) user.add(key, new JsonArray());
        return user.getAsJsonArray(key);
    }

    private static JsonObject favourite(JsonObject user, String id) {
        // Matches on the stored id and returns the first hit; every entry needs an "id" string.
        for (JsonElement e : userList(user, "favourites")) if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    // ---------------------------------------------------------------- matching

    /** The tab kind of a resultType: the tabKeys of data.json first, then by its name. */
    String kind(String resultType) {
        // An exact tabKeys match comes first; otherwise the lowercased name is tested in order,
        // e.g. "researchTab" gives REALTIME and "mediaTab" gives MULTIMEDIA, and null or anything
        // unmatched gives ECATALOG.
        JsonObject keys = server.data().getAsJsonObject("tabKeys");
        for (String k : KINDS) if (resultType != null && resultType.equals(str(keys, k))) return k;
        String r = resultType == null ? "" : resultType.toLowerCase(Locale.ROOT);
        if (r.contains("section")) return SECTION;
        if (r.contains("media")) return MULTIMEDIA;
        if (r.contains("real") || r.contains("research")) return REALTIME;
        if (r.contains("opac")) return OPAC;
        return ECATALOG;
    }

    private String tabKey(String kind) {
        // The reverse of kind; falls back to the kind's own name when tabKeys has no entry for it.
        String k = str(server.data().getAsJsonObject("tabKeys"), kind);
        return k != null ? k : kind;
    }

    /** The documents of a tab for this organisation. */
    private List<JsonObject> pool(String kind, JsonObject org, JsonObject req) {
        // The organisation's section ids; the section tab keeps documents listed in any of them.
        Set<String> sectionIds = new LinkedHashSet<>();
        for (JsonElement s : org.getAsJsonArray("sections")) sectionIds.add(str(s.getAsJsonObject(), "sectionId"));
        List<String> connectors = strings(org.get("connectors"));
        List<String> askedIds = strings(req.get("connectorIds")), askedNames = strings(req.get("connectorNames"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : server.data().getAsJsonArray("documents")) {
            JsonObject doc = e.getAsJsonObject();
            JsonObject a = attrs(doc);
            String connector = str(doc, "connectorId");
            // access_type "5" marks an OPAC item, which the eCatalog and multimedia tabs leave
            // out.
            boolean opac = "5".equals(first(a, "access_type"));
            boolean in;
            switch (kind) {
                case SECTION:
                    in = false;
                    for (String id : strings(doc.get("sections"))) in |= sectionIds.contains(id);
                    break;
                case MULTIMEDIA:
                    String type = first(a, "source_type_name");
                    in = connector == null && !opac && ("Video".equalsIgnoreCase(type) || "Audio".equalsIgnoreCase(type));
                    break;
                case REALTIME:
                    in = connector != null && connectors.contains(connector)
                            && (askedIds.isEmpty() && askedNames.isEmpty() || askedIds.contains(connector) || askedNames.contains(first(a, "connector_name")));
                    break;
                case OPAC:
                    in = opac && values(a, "org_id").contains(str(org, "orgId"));
                    break;
                default:
                    in = connector == null && !opac;
            }
            if (in) out.add(doc);
        }
        return out;
    }

    /** Every string inside a JSON value (arrays and objects walked), e.g. the advanced search's items. */
    private static List<String> strings(JsonElement e) {
        // Example: ["a", {"x":"b"}, "[\"c\"]", " ", 5] gives [a, b, c]: text that parses as a JSON
        // array or object is walked, blank text is dropped, and numbers and booleans are ignored.
        List<String> out = new ArrayList<>();
        if (e == null || e.isJsonNull()) return out;
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.addAll(strings(x));
        else if (e.isJsonObject()) for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) out.addAll(strings(x.getValue()));
        else if (e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString().trim();
            if (s.startsWith("[") || s.startsWith("{")) {
                try {
                    // The parsed value replaces the string; if it does not parse, the trimmed text
                    // itself is kept below.
                    return strings(JsonParser.parseString(s));
                } catch (RuntimeException notJson) {
                    // plain text
                }
            }
            if (!s.isEmpty()) out.add(s);
        }
        return out;
    }

    /**
     * Lowercased values joined by spaces for substring tests; a term holds no whitespace, so it
     * matches within one value, e.g. "cat" matches "Catalogue".
     */
    private static String text(JsonObject a, List<String> fields) {
        StringBuilder sb = new StringBuilder();
        for (String f : fields) for (String v : values(a, f)) sb.append(v).append(' ');
        return sb.toString().toLowerCase(Locale.ROOT);
    }

    /**
     * Example: "  Java  Streams" gives [java, streams]; null or blank text gives no terms, which
     * the plain search treats as matching everything.
     */
    private static List<String> terms(String query) {
        List<String> out = new ArrayList<>();
        if (query != null) for (String t : query.toLowerCase(Locale.ROOT).split("\\s+")) if (!t.isEmpty()) out.add(t);
        return out;
    }

    /** The fields a searchField names: title, author, any docAttrs key, else all text fields. */
    private List<String> fields(String searchField) {
        // An exact field name is tried first, case-sensitively, then "title" or "author" anywhere
        // in the lowercased name (e.g. "DocTitle" gives doc_title), then any key present in some
        // document's docAttrs, and otherwise all text fields.
        if (searchField == null || searchField.isEmpty()) return TEXT_FIELDS;
        String f = searchField.toLowerCase(Locale.ROOT);
        if (TEXT_FIELDS.contains(searchField)) return List.of(searchField);
        if (f.contains("title")) return List.of("doc_title");
        if (f.contains("author")) return List.of("author");
        for (JsonElement e : server.data().getAsJsonArray("documents")) if (attrs(e.getAsJsonObject()).has(searchField)) return List.of(searchField);
        return TEXT_FIELDS;
    }

    /** The filters of the request: field -> accepted values ("=" operations; "!=" ones go under "!field"). */
    static Map<String, List<String>> filters(JsonObject req) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : req.entrySet()) {
            // Every array in the request is scanned, whatever its key; elements that are neither
            // objects nor text starting with "{" are skipped, as is text that fails to parse.
            if (!e.getValue().isJsonArray()) continue;
            for (JsonElement f : e.getValue().getAsJsonArray()) {
                JsonObject filter = null;
                try {
                    if (f.isJsonObject()) filter = f.getAsJsonObject();
                    else if (f.isJsonPrimitive() && f.getAsString().trim().startsWith("{")) filter = JsonParser.parseString(f.getAsString()).getAsJsonObject();
                } catch (RuntimeException notAFilter) {
                    filter = null;
                }
                if (filter == null) continue;
                for (Map.Entry<String, JsonElement> field : filter.entrySet()) {
                    if (!field.getValue().isJsonObject() || !field.getValue().getAsJsonObject().has("filter")) continue;
                    // The inner object is looked up under the same field name as the outer key.
                    JsonObject inner = field.getValue().getAsJsonObject().getAsJsonObject("filter").getAsJsonObject(field.getKey());
                    if (inner == null || !inner.has("operations")) continue;
                    for (Map.Entry<String, JsonElement> op : inner.getAsJsonObject("operations").entrySet()) {
                        String name = op.getKey().replace("\u200b", "").trim();
                        String key = name.startsWith("!") ? "!" + field.getKey() : field.getKey();
                        List<String> vals = out.computeIfAbsent(key, k -> new ArrayList<>());
                        vals.addAll(strings(op.getValue().getAsJsonObject().get("values")));
                    }
                }
            }
        }
        return out;
    }

    /** The sort of the request: a list of {field: asc|desc} under any key (the app sends 0 or 1). */
    static Map<String, String> sort(JsonObject req) {
        Map<String, String> out = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : req.entrySet()) {
            JsonArray list = new JsonArray();
            if (e.getValue().isJsonArray()) list = e.getValue().getAsJsonArray();
            else if (e.getValue().isJsonObject() && e.getKey().toLowerCase(Locale.ROOT).contains("sort")) list.add(e.getValue());
            for (JsonElement x : list) {
                if (!x.isJsonObject()) continue;
                for (Map.Entry<String, JsonElement> s : x.getAsJsonObject().entrySet()) {
                    String dir = s.getValue().isJsonPrimitive() ? s.getValue().getAsString().toLowerCase(Locale.ROOT) : "";
                    if (dir.startsWith("asc") || dir.startsWith("desc")) out.put(s.getKey(), dir.startsWith("asc") ? "asc" : "desc");
                }
            }
        }
        return out;
    }

    /** The docAttrs key a sort field stands for. */
    private static String sortKey(String field) {
        String f = field.toLowerCase(Locale.ROOT);
        if (f.contains("title") || f.contains("alpha")) return "doc_title";
        if (f.contains("year") || f.contains("date") || f.contains("newest")) return "publication_year";
        if (f.contains("sjr")) return "sjrrank";
        if (f.contains("source") || f.contains("publisher")) return "publisher_source";
        return field;
    }

    private static List<String> fieldValues(JsonObject doc, String key) {
        // These two keys read the document's own sections list, not its docAttrs.
        if (key.equals("list_name") || key.equals("sectionId")) return strings(doc.get("sections"));
        return values(attrs(doc), key);
    }

    private static int compare(String x, String y) {
        // Null sorts after any value, e.g. compare(null, "x") is 1. When both values parse as
        // numbers they are compared numerically ("9" before "10"); otherwise case-insensitively as
        // text.
        if (x == null || y == null) return x == null ? (y == null ? 0 : 1) : -1;
        try {
            return Double.compare(Double.parseDouble(x), Double.parseDouble(y));
        } catch (NumberFormatException notNumbers) {
            return x.compareToIgnoreCase(y);
        }
    }

    /** The documents a search request matches for this user, filtered and sorted (before paging). */
    List<JsonObject> matches(JsonObject req, JsonObject user, String kind) {
        JsonObject org = server.org(str(user, "orgId"));
        String from = str(req, "searchedFrom"), term = str(req, "searchTermFilter");
        boolean advanced = "advancedSearch".equals(from);
        // Advanced search takes its words from contentItems and ignores searchTermFilter.
        List<String> words = advanced ? new ArrayList<>() : terms(term);
        if (advanced) for (String s : strings(req.get("contentItems"))) {
            String w = s.toLowerCase(Locale.ROOT);
            // Operators and field labels are dropped, e.g. ["title","Java","AND","spring"] gives
            // [java, spring].
            if (!Arrays.asList("and", "or", "not", "all", "title", "author", "keyword").contains(w) && !TEXT_FIELDS.contains(s)) words.add(w);
        }
        List<String> fields = fields(str(req, "searchField"));
        Map<String, List<String>> filters = filters(req);
        // The year range defaults to the whole int range and is applied only in advanced search.
        int fromYear = integer(req, "from", Integer.MIN_VALUE), toYear = integer(req, "to", Integer.MAX_VALUE);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject doc : pool(kind, org, req)) {
            JsonObject a = attrs(doc);
            boolean match;
            // The home shortcuts ignore the words: "subscribed" asks the server, and "open" means
            // access_type "2". The filters below still apply.
            if ("home".equals(from) && "subscribed".equalsIgnoreCase(term)) match = server.subscribed(org, a);
            else if ("home".equals(from) && "open".equalsIgnoreCase(term)) match = "2".equals(first(a, "access_type"));
            else if (advanced) {
                String t = text(a, TEXT_FIELDS);
                // Advanced search matches when any word is in any text field; with no words it
                // matches everything.
                match = words.isEmpty();
                for (String w : words) match |= t.contains(w);
                // A document without a year (0) passes the range. The year is parsed as a double
                // so "2001.0" works; e.g. from 2000 to 2010 excludes 1999.
                int year = first(a, "publication_year") == null ? 0 : (int) Double.parseDouble(first(a, "publication_year"));
                if (year != 0 && (year < fromYear || year > toYear)) match = false;
            } else {
                String t = text(a, fields);
                // A plain search needs every word in the chosen fields.
                match = true;
                for (String w : words) match &= t.contains(w);
            }
            for (Map.Entry<String, List<String>> f : filters.entrySet()) {
                boolean negate = f.getKey().startsWith("!");
                List<String> have = fieldValues(doc, negate ? f.getKey().substring(1) : f.getKey());
                boolean any = false;
                for (String v : f.getValue()) any |= have.contains(v);
                // A "=" filter fails when none of its values is present, and a "!" filter fails
                // when any is. Example: with language [English, French], a French document passes,
                // but with !language [French] it fails.
                if (negate == any) match = false;
            }
            if (match) out.add(doc);
        }
        Map<String, String> sort = sort(req);
        if (!sort.isEmpty()) {
            Comparator<JsonObject> order = null;
            for (Map.Entry<String, String> s : sort.entrySet()) {
                String key = sortKey(s.getKey());
                boolean desc = s.getValue().equals("desc");
                // items without the field stay last in either direction
                Comparator<JsonObject> c = (x, y) -> {
                    // Only the first value of a multi-valued field is compared.
                    String a = first(attrs(x), key), b = first(attrs(y), key);
                    return desc && a != null && b != null ? compare(b, a) : compare(a, b);
                };
                // Multiple sort fields are chained in request order, later ones breaking ties.
                order = order == null ? c : order.thenComparing(c);
            }
            out.sort(order);
        } else if (!words.isEmpty() && !advanced) {
            // Without a sort, documents whose title contains the first word come first; List.sort
            // is stable, so each group keeps its order.
            out.sort(Comparator.comparingInt(d -> text(attrs(d), List.of("doc_title")).contains(words.get(0)) ? 0 : 1));
        }
        return out;
    }

    private JsonObject facets(List<JsonObject> docs, String kind, JsonObject org) {
        Set<String> sections = new LinkedHashSet<>();
        for (JsonElement s : org.getAsJsonArray("sections")) sections.add(str(s.getAsJsonObject(), "sectionId"));
        List<String> keys = new ArrayList<>(FACETS);
        if (kind.equals(SECTION)) keys.add("list_name");
        if (kind.equals(OPAC)) keys.add("listname");
        JsonObject out = new JsonObject();
        for (String key : keys) {
            Map<String, Integer> counts = new LinkedHashMap<>();
            // A LinkedHashSet counts a document once per distinct value, even if the value is
            // listed twice.
            for (JsonObject d : docs) for (String v : new LinkedHashSet<>(fieldValues(d, key)))
                if (!key.equals("list_name") || sections.contains(v)) counts.merge(v, 1, Integer::sum);
            List<Map.Entry<String, Integer>> sorted = new ArrayList<>(counts.entrySet());
            // Highest count first, ties by case-insensitive value, e.g. {English:3, french:1,
            // Arabic:1} gives English, Arabic, french.
            sorted.sort((x, y) -> y.getValue().equals(x.getValue()) ? x.getKey().compareToIgnoreCase(y.getKey()) : y.getValue() - x.getValue());
            JsonArray arr = new JsonArray();
            for (Map.Entry<String, Integer> c : sorted) {
                JsonObject v = new JsonObject();
                v.addProperty("value", c.getKey());
                v.addProperty("count", c.getValue());
                arr.add(v);
            }
            out.add(key, arr);
        }
        return out;
    }

    // ---------------------------------------------------------------- the paths

    /** performSearch and performOpacSearch. */
    JsonObject search(JsonObject req, JsonObject user) {
        String kind = kind(str(req, "resultType"));
        List<JsonObject> all = matches(req, user, kind);
        int total = all.size();
        if (kind.equals(REALTIME) || kind.equals(OPAC)) {
            // Realtime and OPAC show only the crawled window: the offset plus 50, e.g.
            // RTSEARCH_OFFSET 50 shows the first 100 matches. OPAC reads OPAC_RTSEARCH_OFFSET when
            // the request carries it.
            int crawled = integer(req, kind.equals(OPAC) && req.has("OPAC_RTSEARCH_OFFSET") ? "OPAC_RTSEARCH_OFFSET" : "RTSEARCH_OFFSET", 0) + CRAWL_STEP;
            all = all.subList(0, Math.min(total, crawled));
        }
        JsonArray docs = new JsonArray();
        for (JsonObject d : all) docs.add(forUser(d, user));
        JsonObject list = new JsonObject();
        // page() works on the windowed list. totalHits is the window's size, while
        // totalSearchResults below holds the full count for realtime and OPAC and is null for
        // other tabs.
        list.add("doclist", page(docs, req));
        list.addProperty("totalHits", all.size());
        JsonObject data = new JsonObject();
        data.add("documentList", list);
        // Facets are counted over the window, not over every match.
        data.add("facetMap", facets(all, kind, server.org(str(user, "orgId"))));
        data.add("totalSearchResults", kind.equals(REALTIME) || kind.equals(OPAC) ? new JsonPrimitive(total) : JsonNull.INSTANCE);
        return ReplacementServer.ok("data", data);
    }

    /** searchAvlTabs: the organisation's tabs that have at least one match. */
    JsonObject availableTabs(JsonObject req, JsonObject user) {
        JsonObject org = server.org(str(user, "orgId"));
        boolean advanced = "advancedSearch".equals(str(req, "searchedFrom"));
        JsonArray tabs = new JsonArray();
        for (JsonElement t : org.getAsJsonArray("tabs")) {
            String kind = t.getAsString();
            // Advanced search offers only the realtime tab.
            if (advanced && !kind.equals(REALTIME)) continue;
            // the request names the app's own eCatalog key, so that one is answered in the app's spelling
            String key = kind.equals(ECATALOG) && !advanced && kind(str(req, "resultType")).equals(ECATALOG) && str(req, "resultType") != null
                    ? str(req, "resultType") : tabKey(kind);
            // A full match runs for each tab, so the cost is tabs times documents.
            if (!matches(req, user, kind).isEmpty()) tabs.add(key);
        }
        return ReplacementServer.ok("data", tabs);
    }

    /** getAutoSuggestSearch: up to 10 titles containing the typed text (the app runs a picked one as a Title search). */
    JsonObject autoSuggest(JsonObject req, JsonObject user) {
        String q = str(req, "queryString");
        // Answers code 101 when the trimmed text is under 3 characters.
        if (q == null || q.trim().length() < 3) return coded(101, "Type at least 3 characters");
        String lq = q.trim().toLowerCase(Locale.ROOT);
        JsonObject org = server.org(str(user, "orgId"));
        Set<String> out = new LinkedHashSet<>();
        // eCatalog titles fill the set before OPAC ones; the set merges duplicate titles and stops
        // growing at 10. The empty request object leaves pool's connector choice at its default.
        for (String kind : List.of(ECATALOG, OPAC))
            for (JsonObject d : pool(kind, org, new JsonObject()))
                for (String v : values(attrs(d), "doc_title")) if (out.size() < 10 && v.toLowerCase(Locale.ROOT).contains(lq)) out.add(v);
        if (out.isEmpty()) return coded(109, "No suggestions");
        JsonArray arr = new JsonArray();
        out.forEach(arr::add);
        return ReplacementServer.ok("data", arr);
    }

    /**
     * The crawler refresh: "true" once the crawl of this request is done, which is at once when it
     * has found something, else at the next poll ("false" on the first), so a crawl with no hits ends too.
     */
    JsonObject refresh(JsonObject req, JsonObject user) {
        String kind = kind(str(req, "resultType"));
        // The crawl's identity is the kind plus the whole request text, so any change to the
        // request counts as a new crawl.
        JsonPrimitive crawl = new JsonPrimitive(kind + " " + req);
        JsonArray polled = userList(user, "crawls");
        // Example: the first poll of a request with no matches is stored and answers "false", and
        // the same poll again answers "true". A request with matches answers "true" at once and
        // stores nothing.
        boolean done = !matches(req, user, kind).isEmpty() || polled.contains(crawl);
        if (!done) polled.add(crawl);
        return ReplacementServer.ok("data", new JsonPrimitive(done ? "true" : "false"));
    }

    JsonObject itemDetails(JsonObject req, JsonObject user) {
        JsonObject doc = server.document(str(req, "unique_id"));
        // Code 109 when no document has the unique_id.
        if (doc == null) return coded(109, "No item with this id");
        JsonArray docs = new JsonArray();
        docs.add(forUser(doc, user));
        JsonObject list = new JsonObject();
        list.add("doclist", docs);
        list.addProperty("totalHits", 1);
        JsonObject data = new JsonObject();
        data.add("documentList", list);
        return ReplacementServer.ok("data", data);
    }

    JsonObject saveSearch(JsonObject req, JsonObject user) {
        String keyword = str(req, "searchKeyword") == null ? "" : str(req, "searchKeyword").trim();
        if (keyword.isEmpty()) return coded(101, "Nothing to save");
        JsonArray saved = userList(user, "savedSearches");
        // The duplicate test ignores case, so "Java" after "java" answers 110.
        for (JsonElement e : saved) if (str(e.getAsJsonObject(), "keyword").equalsIgnoreCase(keyword)) return coded(110, "You already have saved this search query");
        JsonObject s = new JsonObject();
        s.addProperty("id", "SS" + server.nextId());
        s.addProperty("keyword", keyword);
        // Appended oldest first; savedDocs walks this list backwards to show the newest first.
        s.addProperty("savedAt", System.currentTimeMillis());
        saved.add(s);
        return coded(100, "Search saved");
    }

    /** saveIndividualItem: bookmarks the docAttrs sent (an object, or a JSON text of one). */
    JsonObject saveItem(JsonObject req, JsonObject user) {
        JsonElement sent = req.get("docAttrs");
        JsonObject attrs;
        try {
            // Text docAttrs are parsed as JSON. A missing docAttrs makes getAsJsonObject throw a
            // NullPointerException, which the catch turns into code 101, as it does for text that
            // does not parse.
            if (sent != null && sent.isJsonPrimitive()) sent = JsonParser.parseString(sent.getAsString());
            attrs = normalise(sent.getAsJsonObject());
        } catch (RuntimeException bad) {
            return coded(101, "docAttrs missing or not an object");
        }
        // The bookmark's id is the unique_id, or the publication_url when there is none; forUser
        // and deleteSaved match on it.
        String id = first(attrs, "unique_id") != null ? first(attrs, "unique_id") : first(attrs, "publication_url");
        if (id == null) return coded(101, "The item has no id");
        if (favourite(user, id) != null) return coded(110, "Already in your favourites");
        JsonObject f = new JsonObject();
        f.addProperty("id", id);
        f.addProperty("url", first(attrs, "publication_url"));
        f.add("docAttrs", attrs);
        f.addProperty("savedAt", System.currentTimeMillis());
        JsonArray favourites = userList(user, "favourites");
        // The array is rebuilt with the new entry first, so favourites stay newest first and
        // savedDocs reads them in order.
        JsonArray updated = new JsonArray();
        updated.add(f);
        updated.addAll(favourites);
        user.add("favourites", updated);
        return coded(100, "Added to your favourites");
    }

    /** deleteDataFromLc: by itemId, else by itemUrl (favourite) or itemData (saved search keyword or id). */
    JsonObject deleteSaved(JsonObject req, JsonObject user) {
        boolean search = "SAVED_SEARCH".equals(str(req, "itemType"));
        JsonArray items = userList(user, search ? "savedSearches" : "favourites");
        String id = str(req, "itemId"), other = str(req, search ? "itemData" : "itemUrl");
        // The first pass matches itemId exactly across the whole list. Only then does the second
        // try itemUrl or itemData, against the url or keyword ignoring case, or the id exactly.
        // Only the first hit is removed.
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < items.size(); i++) {
                JsonObject it = items.get(i).getAsJsonObject();
                boolean hit = pass == 0 ? str(it, "id").equals(id)
                        : other != null && (other.equalsIgnoreCase(str(it, search ? "keyword" : "url")) || other.equals(str(it, "id")));
                if (hit) {
                    items.remove(i);
                    return coded(100, "Removed");
                }
            }
        }
        return coded(109, "Nothing to remove");
    }

    /** getDocsFromLc: the user's favourites (SAVED_ITEM) or saved searches (SAVED_SEARCH), newest first. */
    JsonObject savedDocs(JsonObject req, JsonObject user) {
        boolean search = "SAVED_SEARCH".equals(str(req, "type"));
        JsonArray docs = new JsonArray();
        if (search) {
            JsonArray saved = userList(user, "savedSearches");
            // Walked backwards because saveSearch appends.
            for (int i = saved.size() - 1; i >= 0; i--) {
                JsonObject s = saved.get(i).getAsJsonObject();
                JsonObject a = new JsonObject();
                // A saved search is shaped like an item: its keyword is used as title,
                // searchKeyword and publication_url, and its id as unique_id.
                for (String k : List.of("doc_title", "searchKeyword", "publication_url")) a.add(k, single(str(s, "keyword")));
                a.add("unique_id", single(str(s, "id")));
                a.add("access_type", single("2"));
                a.addProperty("favourite", false);
                JsonObject d = new JsonObject();
                d.add("docAttrs", a);
                docs.add(d);
            }
        } else {
            for (JsonElement e : userList(user, "favourites")) {
                // Deep copy, so the favourite flag is not written into the stored bookmark.
                JsonObject a = e.getAsJsonObject().getAsJsonObject("docAttrs").deepCopy();
                a.addProperty("favourite", true);
                JsonObject d = new JsonObject();
                d.add("docAttrs", a);
                docs.add(d);
            }
        }
        JsonObject data = new JsonObject();
        data.add("doclist", page(docs, req));
        // totalHits counts every saved entry, not only the page.
        data.addProperty("totalHits", docs.size());
        return ReplacementServer.ok("data", data);
    }

    /**
     * Wraps one value in a one-element array, keeping the every-value-an-array shape of normalise.
     */
    private static JsonArray single(String v) {
        JsonArray a = new JsonArray();
        a.add(v);
        return a;
    }
}
