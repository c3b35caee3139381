#!/usr/bin/env python3
"""Stand-in for the content metadata service (workbook drafts) that com.vallalor.cometa calls; the
real service cannot be had here.

It keeps workbook drafts in memory per site and user and answers the calls of the generated
client: create a draft of an existing workbook (one per user, workbook and revision; asking again
gives the same draft), find a draft by its parent workbook (and revision), get, list, rename and
delete drafts, delete the drafts of a parent workbook, and the health and readiness checks. Every
drafts call needs "Authorization: Bearer <session token>" of a session given on the command line
(the token names the user) and an X-XSRF-TOKEN header equal to the XSRF-TOKEN cookie; a draft or
parent that is not there answers 404.

Usage: python3 cms_stub.py [port] --session=TOKEN=USER_LUID ...   (127.0.0.1, default port 8095)
"""
import json
import re
import sys
import threading
import uuid
from datetime import datetime, timezone
from http.cookies import SimpleCookie
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlparse, parse_qsl

LOCK = threading.Lock()
SESSIONS = {}   # session token -> user luid
DRAFTS = {}     # draft luid -> draft
BASE = r"/api/3\.9/sites/([0-9a-fA-F-]{36})/workbookdrafts"


class CmsError(Exception):
    def __init__(self, status, message):
        super().__init__(message)
        self.status, self.message = status, message


def user_of(headers):
    auth = headers.get("Authorization", "")
    token = auth[len("Bearer "):] if auth.startswith("Bearer ") else None
    if token not in SESSIONS:
        raise CmsError(401, "Unknown session.")
    cookie = SimpleCookie(headers.get("Cookie", ""))
    if "XSRF-TOKEN" not in cookie or cookie["XSRF-TOKEN"].value != headers.get("X-XSRF-TOKEN"):
        raise CmsError(403, "The XSRF token does not match its cookie.")
    return SESSIONS[token]


def drafts_of(site, user, **match):
    return [d for d in DRAFTS.values() if d["siteLuid"] == site and d["userLuid"] == user
            and all(v is None or d.get(k) == v for k, v in match.items())]


def one(drafts, what):
    if not drafts:
        raise CmsError(404, "No draft of %s." % what)
    return max(drafts, key=lambda d: d["updatedAt"])


def route(method, path, query, user):
    m = re.fullmatch(BASE + r"(?:/(.*))?", path)
    if not m:
        raise CmsError(404, "No such path: " + path)
    site, rest = m.group(1).lower(), m.group(2) or ""
    revision = query.get("parentContentRevisionId")
    g = re.fullmatch(r"findDraftByParentContent/([^/]+)", rest)
    if g and method == "GET":
        return 200, one(drafts_of(site, user, parentContentLuid=g.group(1).lower(), revisionId=revision), g.group(1))
    g = re.fullmatch(r"deleteByParentWorkbook/([^/]+)", rest)
    if g and method == "DELETE":
        gone = drafts_of(site, user, parentContentLuid=g.group(1).lower())
        if not gone:
            raise CmsError(404, "No draft of %s." % g.group(1))
        for d in gone:
            del DRAFTS[d["draftLuid"]]
        return 204, None
    g = re.fullmatch(r"([^/]+)/rename", rest)
    if g and method == "PUT":
        draft = one(drafts_of(site, user, draftLuid=g.group(1).lower()), g.group(1))
        draft.update({"name": query["name"], "updatedAt": datetime.now(timezone.utc).isoformat()})
        return 204, None
    if rest == "" and method == "GET":
        return 200, sorted(drafts_of(site, user), key=lambda d: d["updatedAt"])
    g = re.fullmatch(r"([^/]+)", rest)
    if g and method == "PUT":
        parent = g.group(1).lower()
        existing = drafts_of(site, user, parentContentLuid=parent, revisionId=revision)
        if existing:
            return 200, existing[0]
        draft = {"draftLuid": str(uuid.uuid4()), "name": None, "parentContentLuid": parent, "siteLuid": site,
                 "snapshotTimelineId": str(uuid.uuid4()), "thumbnailURL": None,
                 "updatedAt": datetime.now(timezone.utc).isoformat(), "userLuid": user, "revisionId": revision}
        DRAFTS[draft["draftLuid"]] = draft
        return 201, draft
    if g and method in ("GET", "DELETE"):
        draft = one(drafts_of(site, user, draftLuid=g.group(1).lower()), g.group(1))
        if method == "DELETE":
            del DRAFTS[draft["draftLuid"]]
            return 204, None
        return 200, draft
    raise CmsError(405, "%s is not served on %s" % (method, path))


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def log_message(self, fmt, *args):
        sys.stderr.write("cms-stub: " + (fmt % args) + "\n")

    def send(self, status, body):
        data = b"" if body is None else json.dumps(
            {k: v for k, v in body.items() if k != "revisionId"} if isinstance(body, dict)
            else [{k: v for k, v in d.items() if k != "revisionId"} for d in body] if isinstance(body, list)
            else body).encode()
        self.send_response(status)
        if body is not None:
            self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def handle_call(self):
        url = urlparse(self.path)
        self.rfile.read(int(self.headers.get("Content-Length") or 0))
        try:
            if url.path in ("/healthcheck", "/ready") and self.command == "GET":
                with LOCK:
                    count = len(DRAFTS)
                return self.send(200, {"httpStatus": "OK", "statusOutput": {"drafts": count, "sessions": len(SESSIONS)}})
            user = user_of(self.headers)
            with LOCK:
                status, body = route(self.command, url.path, dict(parse_qsl(url.query)), user)
            self.send(status, body)
        except CmsError as e:
            self.send(e.status, {"status": e.status, "error": e.message, "path": url.path})
        except (KeyError, ValueError) as e:
            self.send(400, {"status": 400, "error": "Bad request: %s" % e, "path": url.path})

    do_GET = do_PUT = do_DELETE = do_POST = handle_call


def main(argv):
    port = 8095
    for arg in argv:
        if arg.startswith("--session="):
            token, _, user = arg[10:].partition("=")
            SESSIONS[token] = user.lower()
        else:
            port = int(arg)
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    print("Content metadata stand-in on 127.0.0.1:%d" % port, flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main(sys.argv[1:])
