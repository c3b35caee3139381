#!/usr/bin/env python3
"""Stand-in for an Elasticsearch 7 server, for running and testing the voltron search service here.

It is no Elasticsearch: it keeps indices, aliases, stored scripts and documents in memory and
answers the REST calls the service's high level client sends (index/get/update/delete/bulk,
search with bool/term/terms/range/exists/match/multi_match/query_string queries, sort, paging,
terms and cardinality aggregations, collapse, completion suggest, scroll, stored search templates
rendered with a small mustache renderer, delete by query, index and alias admin, _cat/indices).
Field types come from the index mappings (properties and dynamic templates); text is matched on
lowercased word tokens.

Usage: python3 es_stub.py [port]   (listens on 127.0.0.1, default port 9200)
"""
import fnmatch
import json
import math
import re
import sys
import threading
import uuid
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlparse, parse_qs, unquote

LOCK = threading.RLock()
INDICES = {}   # name -> {"mappings": {}, "settings": {}, "docs": {id: {"source":, "version":, "seq_no":}}, "seq": int}
ALIASES = {}   # alias -> set(index names)
SCRIPTS = {}   # id -> {"lang":, "source":}
SCROLLS = {}   # id -> {"hits": [...], "pos": int, "body": response template}


class EsError(Exception):
    def __init__(self, status, etype, reason):
        super().__init__(reason)
        self.status, self.etype, self.reason = status, etype, reason

    def body(self):
        cause = {"type": self.etype, "reason": self.reason}
        return {"error": {"root_cause": [cause], "type": self.etype, "reason": self.reason}, "status": self.status}


# ---------------------------------------------------------------- indices and mappings

def resolve(expr, must_exist=True):
    names = []
    for part in expr.split(","):
        if part in ("_all", "*"):
            names.extend(sorted(INDICES))
        elif part in ALIASES:
            names.extend(sorted(ALIASES[part]))
        elif "*" in part:
            names.extend(n for n in sorted(INDICES) if fnmatch.fnmatch(n, part))
            names.extend(i for a in sorted(ALIASES) if fnmatch.fnmatch(a, part) for i in sorted(ALIASES[a]))
        elif part in INDICES:
            names.append(part)
        elif must_exist:
            raise EsError(404, "index_not_found_exception", "no such index [%s]" % part)
    seen = []
    for n in names:
        if n not in seen:
            seen.append(n)
    return seen


def write_index(expr):
    if expr in INDICES:
        return expr
    if expr in ALIASES:
        targets = sorted(ALIASES[expr])
        if len(targets) == 1:
            return targets[0]
        raise EsError(400, "illegal_argument_exception", "no write index is defined for alias [%s]" % expr)
    # like Elasticsearch with automatic index creation: a write to a new name creates the index
    INDICES[expr] = {"mappings": {}, "settings": {}, "docs": {}, "seq": 0}
    return expr


def field_mapping(index, path):
    """Mapping of a field path (a sub field path like a.raw included), or None."""
    mappings = INDICES[index]["mappings"]
    base, _, sub = path.partition(".")
    mapping = mappings.get("properties", {}).get(base)
    if mapping is None:
        for template in mappings.get("dynamic_templates", []):
            for _, spec in template.items():
                pattern = spec.get("match", spec.get("path_match"))
                if pattern and fnmatch.fnmatch(base, pattern):
                    mapping = spec.get("mapping", {})
                    break
            if mapping is not None:
                break
    if mapping is None:
        return None
    if sub:
        return mapping.get("fields", {}).get(sub)
    return mapping


def field_type(index, path, value=None):
    mapping = field_mapping(index, path)
    if mapping and "type" in mapping:
        return mapping["type"], mapping
    if isinstance(value, bool):
        return "boolean", {}
    if isinstance(value, int):
        return "long", {}
    if isinstance(value, float):
        return "double", {}
    return "keyword", {}


def raw_values(source, path):
    base = path.split(".")[0]
    value = source.get(base)
    if value is None:
        value = source.get(path)
    if value is None:
        return []
    return value if isinstance(value, list) else [value]


TOKEN = re.compile(r"\w+", re.UNICODE)


def tokens(text):
    return [t.lower() for t in TOKEN.findall(str(text))]


def norm(ftype, mapping, value):
    """Comparable form of a value for the field type."""
    if value is None:
        return None
    if ftype in ("long", "integer", "short"):
        try:
            return int(float(value))
        except (TypeError, ValueError):
            return None
    if ftype in ("double", "float"):
        try:
            return float(value)
        except (TypeError, ValueError):
            return None
    if ftype == "boolean":
        return str(value).lower() == "true"
    if ftype == "date":
        return str(value)[:23]
    if mapping.get("normalizer") == "lowercase":
        return str(value).lower()
    return str(value)


class Field:
    def __init__(self, index, source, path):
        self.values = raw_values(source, path)
        self.ftype, self.mapping = field_type(index, path, self.values[0] if self.values else None)

    def is_text(self):
        return self.ftype in ("text", "completion")

    def terms(self):
        if self.is_text():
            return [t for v in self.values for t in tokens(v)]
        return [norm(self.ftype, self.mapping, v) for v in self.values]

    def query_value(self, value):
        return norm(self.ftype, self.mapping, value)


# ---------------------------------------------------------------- query_string

QS_TOKEN = re.compile(r'\s*(\(|\)|AND\b|OR\b|NOT\b|&&|\|\||[+-](?=\S)|"(?:\\.|[^"])*"|(?:\\.|[^\s()"])+)')


def qs_parse(text):
    toks = [m.group(1) for m in QS_TOKEN.finditer(text)]
    pos = [0]

    def peek():
        return toks[pos[0]] if pos[0] < len(toks) else None

    def take():
        pos[0] += 1
        return toks[pos[0] - 1]

    def expr():
        # list of (occur, node); occur is "must", "should" or "must_not"
        clauses, pending_and = [], False
        while peek() not in (None, ")"):
            t = peek()
            if t in ("AND", "&&"):
                take()
                pending_and = True
                if clauses and clauses[-1][0] == "should":
                    clauses[-1] = ("must", clauses[-1][1])
                continue
            if t in ("OR", "||"):
                take()
                continue
            occur = "must" if pending_and else "should"
            if t in ("NOT", "-"):
                take()
                occur = "must_not"
            elif t == "+":
                take()
                occur = "must"
            clauses.append((occur, unit(None)))
            pending_and = False
        return ("bool", clauses)

    def unit(field):
        t = take()
        if t == "(":
            node = expr()
            take()
            return ("group", field, node)
        if field is None:
            m = re.match(r'^((?:\\.|[^:\\])+):(.*)$', t)
            if m:
                name, rest = unescape(m.group(1)), m.group(2)
                if rest == "":
                    return unit(name)
                if rest[0] in "[{":
                    return range_node(name, rest)
                return ("term", name, rest)
        return ("term", field, t)

    def range_node(name, first):
        parts = [first]
        while not re.search(r'[\]}]$', parts[-1]):
            parts.append(take())
        text = " ".join(parts)
        m = re.match(r'^([\[{])\s*(\S+)\s+TO\s+(\S+)\s*([\]}])$', text)
        if not m:
            raise EsError(400, "query_shard_exception", "Failed to parse query [%s]" % text)
        return ("range", name, m.group(2), m.group(1) == "[", m.group(3), m.group(4) == "]")

    return expr()


def unescape(text):
    return re.sub(r'\\(.)', r'\1', text)


def qs_match(index, source, node, field=None):
    kind = node[0]
    if kind == "bool":
        clauses = node[1]
        musts = [c for o, c in clauses if o == "must"]
        shoulds = [c for o, c in clauses if o == "should"]
        nots = [c for o, c in clauses if o == "must_not"]
        if any(qs_match(index, source, c, field) for c in nots):
            return False
        if not all(qs_match(index, source, c, field) for c in musts):
            return False
        if shoulds and not musts:
            return any(qs_match(index, source, c, field) for c in shoulds)
        return bool(musts) or bool(shoulds) or bool(nots)
    if kind == "group":
        return qs_match(index, source, node[2], node[1] or field)
    if kind == "range":
        _, name, low, inc_low, high, inc_high = node
        if low == "*" and high == "*":
            return bool(raw_values(source, name))
        return range_match(Field(index, source, name),
                           None if low == "*" else low, inc_low, None if high == "*" else high, inc_high)
    name = node[1] or field
    text = node[2]
    if name is None:
        raise EsError(400, "query_shard_exception", "query_string without a field is not supported here")
    f = Field(index, source, name)
    if text.startswith('"') and text.endswith('"'):
        return term_match(f, unescape(text[1:-1]), phrase=True)
    if re.search(r'(?<!\\)[*?]', text):
        pattern = unescape(text)
        if f.is_text():
            pattern = pattern.lower()
        return any(fnmatch.fnmatchcase(str(v), pattern) for v in (f.terms() if f.is_text() else f.values))
    return term_match(f, unescape(text))


def term_match(f, value, phrase=False):
    if f.is_text():
        wanted = tokens(value)
        have = f.terms()
        if phrase:
            return any(" ".join(tokens(v)).find(" ".join(wanted)) >= 0 for v in f.values)
        return bool(wanted) and all(w in have for w in wanted)
    return f.query_value(value) in f.terms()


def range_match(f, low, inc_low, high, inc_high):
    for v in f.terms():
        if v is None:
            continue
        ok = True
        if low is not None:
            q = f.query_value(low)
            ok = ok and (v >= q if inc_low else v > q)
        if high is not None:
            q = f.query_value(high)
            ok = ok and (v <= q if inc_high else v < q)
        if ok:
            return True
    return False


# ---------------------------------------------------------------- query DSL

def expand_fields(index, source, fields):
    names = []
    for spec in fields:
        name = spec.split("^")[0]
        boost = float(spec.split("^")[1]) if "^" in spec else 1.0
        if "*" in name:
            names.extend((k, boost) for k in source if fnmatch.fnmatch(k, name))
        else:
            names.append((name, boost))
    return names


def text_score(index, source, fields, query, operator, last_is_prefix=False):
    wanted = tokens(query)
    if not wanted:
        return 0.0
    score, found = 0.0, set()
    for name, boost in expand_fields(index, source, fields):
        f = Field(index, source, name)
        have = f.terms() if f.is_text() else [str(v).lower() for v in f.values]
        for i, w in enumerate(wanted):
            if last_is_prefix and i == len(wanted) - 1:
                count = sum(1 for h in have if h.startswith(w))
            else:
                count = have.count(w)
            if count:
                found.add(w)
                score += boost * (1.0 + math.log(count)) / math.sqrt(max(len(have), 1))
    if operator == "and" and len(found) < len(wanted):
        return 0.0
    return score if found else 0.0


def evaluate(index, doc_id, source, query, ctx):
    """(matches, score) of one document."""
    if not query:
        return True, 1.0
    (kind, body), = query.items()
    boost = body.get("boost", 1.0) if isinstance(body, dict) else 1.0
    if kind == "match_all":
        return True, boost
    if kind == "match_none":
        return False, 0.0
    if kind == "bool":
        def as_list(v):
            return v if isinstance(v, list) else ([v] if v else [])
        score = 0.0
        for q in as_list(body.get("must")):
            ok, s = evaluate(index, doc_id, source, q, ctx)
            if not ok:
                return False, 0.0
            score += s
        for q in as_list(body.get("filter")):
            if not evaluate(index, doc_id, source, q, ctx)[0]:
                return False, 0.0
        for q in as_list(body.get("must_not")):
            if evaluate(index, doc_id, source, q, ctx)[0]:
                return False, 0.0
        shoulds = as_list(body.get("should"))
        matched = 0
        for q in shoulds:
            ok, s = evaluate(index, doc_id, source, q, ctx)
            if ok:
                matched += 1
                score += s
        required = body.get("minimum_should_match")
        if required is None:
            required = 0 if (body.get("must") or body.get("filter")) else (1 if shoulds else 0)
        if matched < int(str(required).rstrip("%") or 0):
            return False, 0.0
        if not (body.get("must") or shoulds):
            score = 0.0 if not body.get("filter") and not body.get("must_not") else 0.0
        return True, score * boost
    if kind in ("term", "terms"):
        (name, value), = [(k, v) for k, v in body.items() if k != "boost"]
        if kind == "term" and isinstance(value, dict):
            value = value.get("value")
        values = value if isinstance(value, list) else [value]
        f = Field(index, source, name)
        ok = any(f.query_value(v) in f.terms() if not f.is_text() else str(v).lower() in f.terms() for v in values)
        return ok, boost if ok else 0.0
    if kind == "ids":
        ok = doc_id in body.get("values", [])
        return ok, boost if ok else 0.0
    if kind == "exists":
        ok = bool(raw_values(source, body["field"]))
        return ok, boost if ok else 0.0
    if kind == "range":
        (name, spec), = body.items()
        f = Field(index, source, name)
        low, inc_low = (spec["gte"], True) if "gte" in spec else (spec.get("gt", spec.get("from")), spec.get("include_lower", "gt" not in spec))
        high, inc_high = (spec["lte"], True) if "lte" in spec else (spec.get("lt", spec.get("to")), spec.get("include_upper", "lt" not in spec))
        ok = range_match(f, low, inc_low, high, inc_high)
        return ok, boost if ok else 0.0
    if kind in ("prefix", "wildcard"):
        (name, spec), = body.items()
        value = spec.get("value") if isinstance(spec, dict) else spec
        f = Field(index, source, name)
        pattern = value + "*" if kind == "prefix" else value
        values = f.terms() if f.is_text() else [str(v) for v in f.values]
        ok = any(fnmatch.fnmatchcase(str(v), pattern.lower() if f.is_text() else pattern) for v in values)
        return ok, boost if ok else 0.0
    if kind == "match":
        (name, spec), = body.items()
        spec = spec if isinstance(spec, dict) else {"query": spec}
        s = text_score(index, source, [name], spec["query"], spec.get("operator", "or").lower())
        return s > 0, s * boost
    if kind in ("multi_match", "simple_query_string"):
        s = text_score(index, source, body.get("fields", ["*"]), body["query"],
                       body.get("operator", body.get("default_operator", "or")).lower(),
                       body.get("type") in ("bool_prefix", "phrase_prefix"))
        return s > 0, s * boost
    if kind == "query_string":
        ok = qs_match(index, source, qs_parse(body["query"]), body.get("default_field"))
        return ok, boost if ok else 0.0
    if kind == "constant_score":
        ok = evaluate(index, doc_id, source, body["filter"], ctx)[0]
        return ok, boost if ok else 0.0
    if kind in ("function_score", "script_score"):
        ok, s = evaluate(index, doc_id, source, body.get("query", {"match_all": {}}), ctx)
        if not ok:
            return False, 0.0
        scripts = [body["script"]] if kind == "script_score" else [
            fn["script_score"]["script"] for fn in body.get("functions", []) if "script_score" in fn]
        for script in scripts:
            s = run_script(script, index, source, s)
        return True, s
    raise EsError(400, "parsing_exception", "unknown query [%s]" % kind)


EXPR_TOKEN = re.compile(r"\s*(doc\['([^']+)'\]\.(value|empty|length)|params\.(\w+)|_score|ln|log10|sqrt|min|max|abs|\d+(?:\.\d+)?|[-+*/(),<>=!?:]+)")


def run_script(script, index, source, score):
    """Evaluates an arithmetic script (lang "expression"): doc['f'].value/.empty, _score, params.x,
    numbers, + - * / and the functions ln, log10, sqrt, min, max, abs."""
    if "id" in script:
        stored = SCRIPTS.get(script["id"])
        if stored is None:
            raise EsError(404, "resource_not_found_exception", "unable to find script [%s]" % script["id"])
        text, lang = stored["source"], stored["lang"]
    else:
        text, lang = script["source"], script.get("lang", "painless")
    if lang != "expression":
        raise EsError(400, "illegal_argument_exception", "script language [%s] is not supported here" % lang)
    params = script.get("params", {})
    out, pos = [], 0
    funcs = {"ln": "math.log", "log10": "math.log10", "sqrt": "math.sqrt", "min": "min", "max": "max", "abs": "abs"}
    text = text.strip()
    while pos < len(text):
        m = EXPR_TOKEN.match(text, pos)
        if not m:
            raise EsError(400, "script_exception", "cannot parse script at [%s]" % text[pos:])
        t = m.group(1)
        if m.group(2):
            values = [v for v in raw_values(source, m.group(2)) if v is not None]
            num = [norm(field_type(index, m.group(2), values[0] if values else None)[0], {}, v) for v in values]
            if m.group(3) == "value":
                out.append(repr(float(num[0]) if num and isinstance(num[0], (int, float)) else 0.0))
            elif m.group(3) == "empty":
                out.append("1" if not values else "0")
            else:
                out.append(str(len(values)))
        elif m.group(4):
            out.append(repr(float(params.get(m.group(4), 0))))
        elif t == "_score":
            out.append(repr(float(score)))
        elif t in funcs:
            out.append(funcs[t])
        else:
            out.append(t)
        pos = m.end()
    try:
        return float(eval(" ".join(out), {"__builtins__": {}, "math": math, "min": min, "max": max, "abs": abs}))
    except Exception as e:  # noqa: BLE001 - reported back like a script error
        raise EsError(400, "script_exception", "runtime error in script: %s" % e)


# ---------------------------------------------------------------- search

def sort_key_for(index, source, field, score):
    if field == "_score":
        return score
    f = Field(index, source, field)
    terms = [t for t in (f.values if not f.is_text() else f.terms()) if t is not None]
    if not terms:
        return None
    return norm(f.ftype, f.mapping, terms[0]) if not f.is_text() else terms[0]


def sort_specs(body):
    specs = []
    for entry in body.get("sort", []):
        if isinstance(entry, str):
            specs.append((entry, "desc" if entry == "_score" else "asc"))
            continue
        (field, spec), = entry.items()
        order = spec if isinstance(spec, str) else spec.get("order", "desc" if field == "_score" else "asc")
        specs.append((field, order))
    return specs


class Reverse:
    def __init__(self, v):
        self.v = v

    def __lt__(self, other):
        return other.v < self.v

    def __eq__(self, other):
        return self.v == other.v


def order_hits(hits, specs):
    if not specs:
        return sorted(hits, key=lambda h: -h["_score"])

    def key(h):
        parts = []
        for i, (field, order) in enumerate(specs):
            v = h["sort"][i]
            missing = v is None
            item = (1 if missing else 0, 0 if missing else v)
            parts.append(item if order == "asc" else (item[0], Reverse(item[1])))
        return parts
    return sorted(hits, key=key)


def filter_source(source, spec):
    if spec is None or spec is True:
        return source
    if spec is False:
        return None
    if isinstance(spec, (str, list)):
        spec = {"includes": spec if isinstance(spec, list) else [spec]}
    includes = spec.get("includes", spec.get("include", [])) or []
    excludes = spec.get("excludes", spec.get("exclude", [])) or []
    out = {}
    for k, v in source.items():
        if includes and not any(fnmatch.fnmatch(k, p) for p in includes):
            continue
        if any(fnmatch.fnmatch(k, p) for p in excludes):
            continue
        out[k] = v
    return out


def aggregate(docs, aggs, typed_keys):
    result = {}
    for name, spec in (aggs or {}).items():
        sub = spec.get("aggs", spec.get("aggregations"))
        if "terms" in spec:
            t = spec["terms"]
            counts, kinds = {}, {}
            for index, _, source in docs:
                f = Field(index, source, t["field"])
                for v in set(x for x in f.terms() if x is not None):
                    counts.setdefault(v, []).append((index, _, source))
                    kinds[v] = f.ftype
            order = t.get("order", {"_count": "desc"})
            if isinstance(order, list):
                order = order[0]
            (okey, odir), = order.items()
            items = list(counts.items())
            if okey in ("_key", "_term"):
                items.sort(key=lambda kv: kv[0], reverse=odir == "desc")
            else:
                items.sort(key=lambda kv: (kv[0],))
                items.sort(key=lambda kv: len(kv[1]), reverse=odir == "desc")
            size = t.get("size", 10)
            numeric = any(k in ("long", "integer", "short") for k in kinds.values())
            buckets = []
            for value, bucket_docs in items[:size]:
                bucket = {"key": value, "doc_count": len(bucket_docs)}
                if numeric:
                    bucket["key"] = int(value)
                if sub:
                    bucket.update(aggregate(bucket_docs, sub, typed_keys))
                buckets.append(bucket)
            key = ("lterms#" if numeric else "sterms#") + name if typed_keys else name
            result[key] = {"doc_count_error_upper_bound": 0,
                           "sum_other_doc_count": sum(len(d) for _, d in items[size:]), "buckets": buckets}
        elif "cardinality" in spec:
            values = set()
            for index, _, source in docs:
                values.update(Field(index, source, spec["cardinality"]["field"]).terms())
            result[("cardinality#" + name) if typed_keys else name] = {"value": len(values)}
        else:
            raise EsError(400, "parsing_exception", "unsupported aggregation [%s]" % name)
    return result


def suggest(docs, body, typed_keys):
    result = {}
    for name, spec in body.items():
        if name == "text":
            continue
        prefix = spec.get("prefix", spec.get("text", body.get("text", "")))
        comp = spec["completion"]
        options = []
        for index, doc_id, source in docs:
            for value in raw_values(source, comp["field"]):
                inputs = value.get("input", []) if isinstance(value, dict) else value
                inputs = inputs if isinstance(inputs, list) else [inputs]
                weight = value.get("weight", 1) if isinstance(value, dict) else 1
                hit = next((i for i in inputs if str(i).lower().startswith(str(prefix).lower())), None)
                if hit is not None:
                    options.append({"text": hit, "_index": index, "_type": "_doc", "_id": doc_id,
                                    "_score": float(weight), "_source": source})
                    break
        options.sort(key=lambda o: (-o["_score"], o["text"]))
        if spec.get("skip_duplicates") or comp.get("skip_duplicates"):
            seen, unique = set(), []
            for o in options:
                if o["text"] not in seen:
                    seen.add(o["text"])
                    unique.append(o)
            options = unique
        options = options[:comp.get("size", 5)]
        key = ("completion#" + name) if typed_keys else name
        result[key] = [{"text": prefix, "offset": 0, "length": len(prefix), "options": options}]
    return result


def search(expr, body, params):
    typed_keys = params.get("typed_keys", ["false"])[0] == "true"
    indices = resolve(expr) if expr else sorted(INDICES)
    docs = []
    for index in indices:
        for doc_id, doc in INDICES[index]["docs"].items():
            docs.append((index, doc_id, doc["source"]))
    specs = sort_specs(body)
    hits, matched = [], []
    ctx = {}
    for index, doc_id, source in docs:
        ok, score = evaluate(index, doc_id, source, body.get("query"), ctx)
        if not ok:
            continue
        matched.append((index, doc_id, source))
        hit = {"_index": index, "_type": "_doc", "_id": doc_id, "_score": score, "_source": source}
        if specs:
            hit["sort"] = [sort_key_for(index, source, f, score) for f, _ in specs]
        hits.append(hit)
    hits = order_hits(hits, specs)
    if "search_after" in body and specs:
        after = body["search_after"]
        def is_after(h):
            for (field, order), v, a in zip(specs, h["sort"], after):
                if v == a:
                    continue
                if v is None:
                    return True
                return v > a if order == "asc" else v < a
            return False
        hits = [h for h in hits if is_after(h)]
    collapse = body.get("collapse")
    if collapse:
        grouped, seen = [], {}
        for h in hits:
            index, source = h["_index"], h["_source"]
            key = sort_key_for(index, source, collapse["field"], 0)
            if key in seen:
                seen[key].append(h)
                continue
            seen[key] = [h]
            h["fields"] = {collapse["field"]: [key]}
            grouped.append(h)
        for h in grouped:
            group = seen[h["fields"][collapse["field"]][0]]
            inner = collapse.get("inner_hits")
            if inner:
                inner = inner if isinstance(inner, list) else [inner]
                h["inner_hits"] = {}
                for ih in inner:
                    start, size = ih.get("from", 0), ih.get("size", 3)
                    h["inner_hits"][ih["name"]] = {"hits": {
                        "total": {"value": len(group), "relation": "eq"},
                        "max_score": max((g["_score"] for g in group), default=None),
                        "hits": [{k: v for k, v in g.items() if k not in ("inner_hits", "fields")} for g in group[start:start + size]]}}
        hits = grouped
    total = len(matched)
    size = int(params.get("size", [body.get("size", 10)])[0])
    start = int(params.get("from", [body.get("from", 0)])[0])
    page = hits[start:start + size]
    source_spec = body.get("_source")
    out_hits = []
    for h in page:
        h = dict(h)
        h["_source"] = filter_source(h["_source"], source_spec)
        if h["_source"] is None:
            del h["_source"]
        if not specs:
            h.pop("sort", None)
        out_hits.append(h)
    response = {"took": 1, "timed_out": False,
                "_shards": {"total": len(indices), "successful": len(indices), "skipped": 0, "failed": 0},
                "hits": {"total": {"value": total, "relation": "eq"},
                         "max_score": max((h["_score"] for h in out_hits), default=None), "hits": out_hits}}
    aggs = body.get("aggs", body.get("aggregations"))
    if aggs:
        response["aggregations"] = aggregate(matched, aggs, typed_keys)
    if body.get("suggest"):
        response["suggest"] = suggest(docs, body["suggest"], typed_keys)
    if "scroll" in params:
        scroll_id = uuid.uuid4().hex
        SCROLLS[scroll_id] = {"hits": hits, "pos": start + size, "size": size, "total": total,
                              "source": source_spec, "indices": len(indices)}
        response["_scroll_id"] = scroll_id
    return response


def scroll_next(scroll_id):
    state = SCROLLS.get(scroll_id)
    if state is None:
        raise EsError(404, "search_context_missing_exception", "No search context found for id [%s]" % scroll_id)
    page = state["hits"][state["pos"]:state["pos"] + state["size"]]
    state["pos"] += state["size"]
    out = []
    for h in page:
        h = dict(h)
        h["_source"] = filter_source(h["_source"], state["source"])
        out.append(h)
    return {"_scroll_id": scroll_id, "took": 1, "timed_out": False,
            "_shards": {"total": state["indices"], "successful": state["indices"], "skipped": 0, "failed": 0},
            "hits": {"total": {"value": state["total"], "relation": "eq"},
                     "max_score": max((h["_score"] for h in out), default=None), "hits": out}}


# ---------------------------------------------------------------- mustache

def lookup(stack, name):
    if name == ".":
        return stack[-1]
    for ctx in reversed(stack):
        cur, ok = ctx, True
        for part in name.split("."):
            if isinstance(cur, dict) and part in cur:
                cur = cur[part]
            else:
                ok = False
                break
        if ok:
            return cur
    return None


def to_text(value):
    if value is None:
        return ""
    if isinstance(value, bool):
        return "true" if value else "false"
    if isinstance(value, (dict, list)):
        return json.dumps(value)
    return str(value)


MUSTACHE_TAG = re.compile(r"\{\{(\{|&|#|\^|/)?\s*([^}]*?)\s*\}?\}\}")


def render(template, stack):
    out, pos = [], 0
    while True:
        m = MUSTACHE_TAG.search(template, pos)
        if not m:
            out.append(template[pos:])
            return "".join(out)
        out.append(template[pos:m.start()])
        kind, name = m.group(1), m.group(2)
        if kind in ("#", "^"):
            depth, scan = 1, m.end()
            while depth:
                n = MUSTACHE_TAG.search(template, scan)
                if n is None:
                    raise EsError(400, "general_script_exception", "unclosed section [%s]" % name)
                if n.group(2) == name and n.group(1) in ("#", "^"):
                    depth += 1
                elif n.group(2) == name and n.group(1) == "/":
                    depth -= 1
                scan = n.end()
            inner = template[m.end():n.start()]
            value = lookup(stack, name)
            if kind == "#" and name == "toJson":
                out.append(json.dumps(lookup(stack, inner.strip())))
            elif kind == "#" and name == "join":
                value = lookup(stack, inner.strip())
                out.append(",".join(to_text(v) for v in (value or [])))
            elif kind == "^":
                if not value:
                    out.append(render(inner, stack))
            elif isinstance(value, list):
                for item in value:
                    out.append(render(inner, stack + [item]))
            elif isinstance(value, dict):
                out.append(render(inner, stack + [value]))
            elif value:
                out.append(render(inner, stack))
            pos = n.end()
            continue
        value = to_text(lookup(stack, name))
        if kind in ("{", "&"):
            out.append(value)
        else:
            out.append(json.dumps(value)[1:-1])
        pos = m.end()


def search_template(expr, body, params):
    if "id" in body:
        stored = SCRIPTS.get(body["id"])
        if stored is None:
            raise EsError(404, "resource_not_found_exception", "unable to find script [%s]" % body["id"])
        source = stored["source"]
    else:
        source = body["source"] if isinstance(body["source"], str) else json.dumps(body["source"])
    rendered = render(source, [body.get("params", {})])
    try:
        search_body = json.loads(rendered)
    except ValueError as e:
        raise EsError(400, "x_content_parse_exception", "rendered template is no JSON: %s: %s" % (e, rendered))
    return search(expr, search_body, params)


# ---------------------------------------------------------------- documents

def doc_response(index, doc_id, doc, result, status):
    return status, {"_index": index, "_type": "_doc", "_id": doc_id, "_version": doc["version"], "result": result,
                    "_shards": {"total": 1, "successful": 1, "failed": 0},
                    "_seq_no": doc["seq_no"], "_primary_term": 1}


def put_doc(index, doc_id, source, op_type="index"):
    idx = INDICES[index]
    existing = idx["docs"].get(doc_id)
    if existing and op_type == "create":
        raise EsError(409, "version_conflict_engine_exception", "[%s]: version conflict, document already exists" % doc_id)
    idx["seq"] += 1
    doc = {"source": source, "version": (existing["version"] + 1) if existing else 1, "seq_no": idx["seq"]}
    idx["docs"][doc_id] = doc
    return doc_response(index, doc_id, doc, "updated" if existing else "created", 200 if existing else 201)


def merge(target, changes):
    changed = False
    for k, v in changes.items():
        if isinstance(v, dict) and isinstance(target.get(k), dict):
            changed = merge(target[k], v) or changed
        elif target.get(k, object()) != v:
            target[k] = v
            changed = True
    return changed


def update_doc(index, doc_id, body):
    idx = INDICES[index]
    existing = idx["docs"].get(doc_id)
    if existing is None:
        if body.get("doc_as_upsert") and "doc" in body:
            return put_doc(index, doc_id, dict(body["doc"]))
        if "upsert" in body:
            return put_doc(index, doc_id, dict(body["upsert"]))
        raise EsError(404, "document_missing_exception", "[_doc][%s]: document missing" % doc_id)
    if "doc" not in body:
        raise EsError(400, "action_request_validation_exception", "script or doc is missing")
    source = json.loads(json.dumps(existing["source"]))
    if not merge(source, body["doc"]) and body.get("detect_noop", True):
        return doc_response(index, doc_id, existing, "noop", 200)
    idx["seq"] += 1
    doc = {"source": source, "version": existing["version"] + 1, "seq_no": idx["seq"]}
    idx["docs"][doc_id] = doc
    return doc_response(index, doc_id, doc, "updated", 200)


def delete_doc(index, doc_id):
    idx = INDICES[index]
    doc = idx["docs"].pop(doc_id, None)
    if doc is None:
        return 404, {"_index": index, "_type": "_doc", "_id": doc_id, "_version": 1, "result": "not_found",
                     "_shards": {"total": 1, "successful": 1, "failed": 0}, "_seq_no": idx["seq"], "_primary_term": 1}
    idx["seq"] += 1
    doc["seq_no"] = idx["seq"]
    return doc_response(index, doc_id, doc, "deleted", 200)


def bulk(default_index, text):
    lines = [line for line in text.split("\n") if line.strip()]
    items, errors, i = [], False, 0
    while i < len(lines):
        (action, meta), = json.loads(lines[i]).items()
        i += 1
        body = None
        if action != "delete":
            body = json.loads(lines[i])
            i += 1
        target = meta.get("_index", default_index)
        doc_id = meta.get("_id") or uuid.uuid4().hex
        try:
            index = write_index(target)
            if action in ("index", "create"):
                status, resp = put_doc(index, doc_id, body, action)
            elif action == "update":
                status, resp = update_doc(index, doc_id, body)
            else:
                status, resp = delete_doc(index, doc_id)
            resp["status"] = status
        except EsError as e:
            errors = True
            resp = {"_index": target, "_type": "_doc", "_id": doc_id, "status": e.status,
                    "error": {"type": e.etype, "reason": e.reason}}
        items.append({action: resp})
    return 200, {"took": 1, "errors": errors, "items": items}


# ---------------------------------------------------------------- HTTP

def cat_indices(expr):
    rows = []
    for name in (resolve(expr, must_exist=False) if expr else sorted(INDICES)):
        count = len(INDICES[name]["docs"])
        size = "%dkb" % max(1, len(json.dumps([d["source"] for d in INDICES[name]["docs"].values()])) // 1024)
        rows.append({"health": "green", "status": "open", "index": name, "uuid": name,
                     "pri": "1", "rep": "0", "docs.count": str(count), "docs.deleted": "0",
                     "store.size": size, "pri.store.size": size})
    return rows


def route(method, path, params, raw):
    parts = [unquote(p) for p in path.strip("/").split("/") if p]
    body = {}
    if raw and not (len(parts) >= 1 and parts[-1] == "_bulk"):
        body = json.loads(raw)
    with LOCK:
        if not parts:
            return 200, {"name": "stub", "cluster_name": "voltron-stub", "cluster_uuid": "stub",
                         "version": {"number": "7.10.2", "build_flavor": "default", "build_type": "tar",
                                     "build_hash": "stub", "build_date": "2021-01-13T00:42:12.435326Z",
                                     "build_snapshot": False, "lucene_version": "8.7.0",
                                     "minimum_wire_compatibility_version": "6.8.0",
                                     "minimum_index_compatibility_version": "6.0.0-beta1"},
                         "tagline": "You Know, for Search"}
        head = parts[0]
        if head == "_cluster" and parts[1:] == ["health"]:
            return 200, {"cluster_name": "voltron-stub", "status": "green", "timed_out": False,
                         "number_of_nodes": 1, "number_of_data_nodes": 1, "active_primary_shards": len(INDICES),
                         "active_shards": len(INDICES), "relocating_shards": 0, "initializing_shards": 0,
                         "unassigned_shards": 0, "delayed_unassigned_shards": 0, "number_of_pending_tasks": 0,
                         "number_of_in_flight_fetch": 0, "task_max_waiting_in_queue_millis": 0,
                         "active_shards_percent_as_number": 100.0}
        if head == "_cat" and parts[1] == "indices":
            return 200, cat_indices(parts[2] if len(parts) > 2 else None)
        if head == "_scripts":
            script_id = parts[1]
            if method in ("PUT", "POST"):
                SCRIPTS[script_id] = {"lang": body["script"]["lang"], "source": body["script"]["source"]}
                return 200, {"acknowledged": True}
            if method == "DELETE":
                SCRIPTS.pop(script_id, None)
                return 200, {"acknowledged": True}
            if script_id not in SCRIPTS:
                return 404, {"_id": script_id, "found": False}
            return 200, {"_id": script_id, "found": True, "script": SCRIPTS[script_id]}
        if head == "_aliases":
            for action in body.get("actions", []):
                (kind, spec), = action.items()
                indices = spec.get("indices") or [spec.get("index")]
                aliases = spec.get("aliases") or [spec.get("alias")]
                for index in [i for expr in indices for i in resolve(expr)]:
                    for alias in aliases:
                        if kind == "add":
                            ALIASES.setdefault(alias, set()).add(index)
                        elif kind == "remove":
                            if index not in ALIASES.get(alias, set()):
                                raise EsError(404, "aliases_not_found_exception", "aliases [%s] missing" % alias)
                            ALIASES[alias].discard(index)
                            if not ALIASES[alias]:
                                del ALIASES[alias]
            return 200, {"acknowledged": True}
        if head == "_alias" or (len(parts) > 1 and parts[1] == "_alias"):
            name = parts[-1] if parts[-1] not in ("_alias",) else "*"
            found = {}
            for alias, indices in ALIASES.items():
                if fnmatch.fnmatch(alias, name):
                    for index in indices:
                        found.setdefault(index, {"aliases": {}})["aliases"][alias] = {}
            if not found:
                return 404, {"error": "alias [%s] missing" % name, "status": 404}
            return 200, found
        if head == "_bulk":
            return bulk(None, raw.decode("utf-8"))
        if head == "_search" and len(parts) > 1 and parts[1] == "scroll":
            if method == "DELETE":
                ids = body.get("scroll_id", [])
                ids = ids if isinstance(ids, list) else [ids]
                freed = sum(1 for i in ids if SCROLLS.pop(i, None) is not None)
                return 200, {"succeeded": True, "num_freed": freed}
            return 200, scroll_next(body.get("scroll_id") or params.get("scroll_id", [None])[0])
        if head == "_search":
            if len(parts) > 1 and parts[1] == "template":
                return 200, search_template(None, body, params)
            return 200, search(None, body, params)
        # index level
        expr = head
        if len(parts) == 1:
            if method == "HEAD":
                return (200 if resolve(expr, must_exist=False) else 404), None
            if method == "PUT":
                if expr in INDICES:
                    raise EsError(400, "resource_already_exists_exception", "index [%s] already exists" % expr)
                INDICES[expr] = {"mappings": body.get("mappings", {}), "settings": body.get("settings", {}),
                                 "docs": {}, "seq": 0}
                for alias in body.get("aliases", {}):
                    ALIASES.setdefault(alias, set()).add(expr)
                return 200, {"acknowledged": True, "shards_acknowledged": True, "index": expr}
            if method == "DELETE":
                for index in resolve(expr):
                    del INDICES[index]
                    for alias in list(ALIASES):
                        ALIASES[alias].discard(index)
                        if not ALIASES[alias]:
                            del ALIASES[alias]
                return 200, {"acknowledged": True}
            return 200, {i: {"aliases": {a: {} for a, s in ALIASES.items() if i in s},
                             "mappings": INDICES[i]["mappings"], "settings": {"index": INDICES[i]["settings"]}}
                         for i in resolve(expr)}
        action = parts[1]
        if action == "_mapping":
            return 200, {i: {"mappings": INDICES[i]["mappings"]} for i in resolve(expr)}
        if action == "_search":
            if len(parts) > 2 and parts[2] == "template":
                return 200, search_template(expr, body, params)
            return 200, search(expr, body, params)
        if action == "_count":
            return 200, {"count": search(expr, dict(body, size=0), {})["hits"]["total"]["value"],
                         "_shards": {"total": 1, "successful": 1, "skipped": 0, "failed": 0}}
        if action == "_bulk":
            return bulk(expr, raw.decode("utf-8"))
        if action == "_delete_by_query":
            indices = resolve(expr)
            hits = search(expr, dict(body, size=1000000, _source=False), {})["hits"]["hits"]
            for h in hits:
                delete_doc(h["_index"], h["_id"])
            return 200, {"took": 1, "timed_out": False, "total": len(hits), "deleted": len(hits), "batches": 1,
                         "version_conflicts": 0, "noops": 0, "retries": {"bulk": 0, "search": 0},
                         "throttled_millis": 0, "requests_per_second": -1.0, "throttled_until_millis": 0,
                         "failures": [], "indices": len(indices)}
        if action == "_refresh":
            return 200, {"_shards": {"total": 1, "successful": 1, "failed": 0}}
        if action in ("_doc", "_create", "_update"):
            if action == "_doc" and len(parts) == 2:
                doc_id = uuid.uuid4().hex
            else:
                doc_id = parts[2]
            if method in ("GET", "HEAD"):
                for index in resolve(expr):
                    doc = INDICES[index]["docs"].get(doc_id)
                    if doc:
                        return 200, {"_index": index, "_type": "_doc", "_id": doc_id, "_version": doc["version"],
                                     "_seq_no": doc["seq_no"], "_primary_term": 1, "found": True,
                                     "_source": doc["source"]}
                return 404, {"_index": expr, "_type": "_doc", "_id": doc_id, "found": False}
            index = write_index(expr)
            if method == "DELETE":
                return delete_doc(index, doc_id)
            if action == "_update":
                return update_doc(index, doc_id, body)
            op_type = "create" if action == "_create" or params.get("op_type", [""])[0] == "create" else "index"
            return put_doc(index, doc_id, body, op_type)
        raise EsError(400, "illegal_argument_exception", "unsupported request [%s %s]" % (method, path))


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def handle_any(self):
        url = urlparse(self.path)
        length = int(self.headers.get("Content-Length") or 0)
        raw = self.rfile.read(length) if length else b""
        if not length and self.headers.get("Transfer-Encoding", "").lower() == "chunked":
            chunks = []
            while True:
                size = int(self.rfile.readline().strip(), 16)
                if size == 0:
                    self.rfile.readline()
                    break
                chunks.append(self.rfile.read(size))
                self.rfile.readline()
            raw = b"".join(chunks)
        try:
            status, body = route(self.command, url.path, parse_qs(url.query), raw)
        except EsError as e:
            status, body = e.status, e.body()
        except (ValueError, KeyError, TypeError) as e:
            status, body = 400, EsError(400, "parse_exception", "bad request: %r" % e).body()
        data = b"" if body is None else json.dumps(body).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json; charset=UTF-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(data)

    do_GET = do_POST = do_PUT = do_DELETE = do_HEAD = handle_any

    def log_message(self, fmt, *args):
        sys.stderr.write("es-stub: " + (fmt % args) + "\n")


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 9200
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    print("es-stub listening on 127.0.0.1:%d" % port, flush=True)
    server.serve_forever()
