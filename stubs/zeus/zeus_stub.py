#!/usr/bin/env python3
"""Stand-in for the Zeus HTTP service (the online site lifecycle service) that com.vallalor.zeus
calls; the real service cannot be had here.

It keeps in memory what the client sends and answers from it: the server instances given on the
command line; sites with their subscription and site invitation (created, read, listed with
filters and paging, updated, synced, activated by invitation token); delete-site requests
(immediate ones mark the site deleted, cancellable until executed); site users; user invitations
and their activation (which adds the invitee as a site user); the user notifications of a server
site; resource notifications; on-demand samples (each sample of the command line is published once
per site user). Every call must carry a user and password of the command line in the
X-Tableau-Auth-Username / X-Tableau-Auth-Password headers. Answers use the Zeus envelope
{"result", "errors", "requestId", "record"[, "pagination"]} and the X-Tableau-Request-Id header.

Usage: python3 zeus_stub.py [port] --user=NAME:PASSWORD --instance=SERVER_INSTANCE_ID=BASE_URL ...
       [--sample=workbook:NAME] [--sample=datasource:NAME]   (listens on 127.0.0.1, default 8090)
"""
import json
import re
import sys
import threading
import uuid
from datetime import datetime, timedelta, timezone
from email.parser import BytesParser
from email.policy import default as email_policy
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlparse, parse_qsl, unquote

LOCK = threading.RLock()
USERS_AUTH = {}
INSTANCES = {}        # uuid -> instance
SITES = {}            # uuid -> site (with "instanceUuid" beside the site's own fields)
SUBSCRIPTIONS = {}    # site uuid -> subscription
SITE_INVITES = {}     # uuid -> site invitation (with "siteUuid")
DELETES = {}          # uuid -> delete-site request
USERS = {}            # uuid -> user (with "siteUuid")
USER_INVITES = {}     # uuid -> user invitation (with "siteUuid")
NOTIFICATIONS = []    # resource notifications received
SAMPLES = []          # (type, name)
PUBLISHED = set()     # (server site id, server site user id, type, name)
COUNTER = [0]


class ZeusError(Exception):
    def __init__(self, status, message):
        super().__init__(message)
        self.status, self.message = status, message


def now():
    return datetime.now(timezone.utc).replace(microsecond=0)


def iso(dt):
    return dt.isoformat()


def new_token():
    # a UID as the client checks it: digits, a hyphen, hex digits
    with LOCK:
        COUNTER[0] += 1
        return "%d-%s" % (COUNTER[0], uuid.uuid4().hex)


def stamp(rec, created=True):
    t = iso(now())
    if created:
        rec["createTimestamp"] = t
    rec["updateTimestamp"] = t
    return rec


def get(body, *names):
    """The first of names present in body, compared without case (siteUUID, siteUuid)."""
    lower = {k.lower(): v for k, v in (body or {}).items()}
    for n in names:
        if n.lower() in lower:
            return lower[n.lower()]
    return None


def find(store, uid, what):
    rec = store.get(str(uid))
    if rec is None:
        raise ZeusError(404, "%s %s not found." % (what, uid))
    return rec


# ---------------------------------------------------------------- filters and paging

def field(rec, name):
    lname = name.lower()
    for scope in (rec, rec.get("userQuotas") or {}):
        for k, v in scope.items():
            if k.lower() == lname:
                return True, v
    return False, None


def comparable(v):
    if isinstance(v, (int, float)) and not isinstance(v, bool):
        return float(v)
    try:
        return datetime.fromisoformat(str(v).replace("Z", "+00:00")).timestamp()
    except ValueError:
        try:
            return float(v)
        except ValueError:
            return str(v)


def text(v):
    return ("true" if v else "false") if isinstance(v, bool) else str(v)


def matches(rec, query):
    for k, v in query.items():
        if k in ("page", "pageSize", "onlyLastRequest") or k.startswith("include"):
            continue
        if re.match(r"(min|max)[A-Z]", k):
            present, value = field(rec, k[3].lower() + k[4:])
            if not present:
                continue
            if value is None:
                return False
            a, b = comparable(value), comparable(v)
            if type(a) is not type(b) or (k.startswith("min") and a < b) or (k.startswith("max") and a > b):
                return False
            continue
        present, value = field(rec, k)
        if not present:
            return False
        if k in ("serverSiteName", "serverSiteUrl", "inviteeEmail", "inviteeSsoUid", "inviterEmail", "inviterName", "token"):
            if not text(value).lower().startswith(v.lower()):
                return False
        elif k == "serverSiteUserName":
            if v.lower() not in text(value).lower():
                return False
        elif text(value) not in v.split(","):
            return False
    return True


def page(records, query):
    size = int(query.get("pageSize", 100))
    number = int(query.get("page", 1))
    total = len(records)
    count = max(1, -(-total // size)) if size > 0 else 1
    chunk = records[(number - 1) * size:number * size] if size > 0 else records
    return chunk, {"page": number, "pageSize": size, "pageCount": count, "totalRecords": total}


def listed(store, query, extra=lambda r: True):
    with LOCK:
        recs = [r for r in store.values() if extra(r) and matches(r, query)]
    recs.sort(key=lambda r: r.get("createTimestamp", ""))
    return page(recs, query)


# ---------------------------------------------------------------- sites

def site_view(site, query=None):
    out = dict(site)
    query = query or {}
    if query.get("includeSubscriptionLatest") == "true":
        out["subscriptionLatest"] = SUBSCRIPTIONS.get(site["uuid"])
    if query.get("includeSiteUsers") == "true":
        out["siteUsers"] = [u for u in USERS.values() if u["siteUuid"] == site["uuid"]]
    return out


SUBSCRIPTION_FIELDS = ("serviceType", "serviceDatetimeStart", "serviceDatetimeStop", "serviceDurationUnit",
                       "serviceDurationNumber", "allowedStorageMb", "allowedUserCount", "userQuotas",
                       "flowsEnabled", "vInstances", "loginBasedLicenseManagementEnabled", "catalogingEnabled")
SITE_FIELDS = ("serverSiteName", "serverSiteUrl", "isTrial", "isSuspended", "allowedStorageMb", "allowedUserCount",
               "userQuotas", "flowsEnabled", "vInstances", "loginBasedLicenseManagementEnabled", "catalogingEnabled",
               "serviceDatetimeStart", "serviceDatetimeStop")


def create_site(body):
    instance = find(INSTANCES, get(body, "instanceUuid"), "Instance")
    email = get(body, "serverSiteAdminEmail")
    if not email and not get(body, "serverSiteAdminUid"):
        raise ZeusError(400, "One of 'serverSiteAdminEmail' or 'serverSiteAdminUid' must be given.")
    trial = get(body, "isTrial")
    type_name = get(body, "siteTypeName") or ("Trial" if trial else None)
    site = stamp({"uuid": str(uuid.uuid4()), "instance": instance, "instanceUuid": instance["uuid"],
                  "isTrial": bool(trial), "isSuspended": False, "serverIsMissing": False,
                  "siteType": {"name": type_name}})
    for f in SITE_FIELDS:
        if get(body, f) is not None:
            site[f] = get(body, f)
    subscription = stamp({"uuid": str(uuid.uuid4()), "isActive": True, "isTrial": bool(trial), "isSuspended": False,
                          "siteType": site["siteType"]})
    for f in SUBSCRIPTION_FIELDS:
        if get(body, f) is not None:
            subscription[f] = get(body, f)
    invitation = new_site_invitation(site, email, body)
    with LOCK:
        SITES[site["uuid"]] = site
        SUBSCRIPTIONS[site["uuid"]] = subscription
        SITE_INVITES[invitation["uuid"]] = invitation
    return {"inviteToken": invitation["token"], "inviteUrl": invite_url(instance, invitation["token"]),
            "instance": instance, "siteUuid": site["uuid"], "site": site_view(site),
            "subscriptionUuid": subscription["uuid"], "subscription": subscription,
            "serverSiteAdminEmail": email, "userUid": get(body, "serverSiteAdminUid")}


def invite_url(instance, token):
    return instance["baseUrl"].rstrip("/") + "/activate/" + token


def new_site_invitation(site, email, body=None):
    body = body or {}
    invitation = stamp({"uuid": str(uuid.uuid4()), "siteUuid": site["uuid"], "token": new_token(),
                        "tokenExpireTimestamp": int((now() + timedelta(days=7)).timestamp()),
                        "serverSiteAdminEmail": email, "serverSiteName": site.get("serverSiteName"),
                        "serverSiteId": site.get("serverSiteId"), "isTrial": site.get("isTrial"),
                        "allowedStorageMb": site.get("allowedStorageMb", 0), "activated": False,
                        "cancelled": False, "resendCount": 0})
    for f in ("serverSiteAdminFirstName", "serverSiteAdminLastName", "serverSiteAdminUid", "serviceType",
              "serviceDurationUnit", "serviceDurationNumber", "serviceDatetimeStart", "serviceDatetimeStop"):
        if get(body, f) is not None:
            invitation[f] = get(body, f)
    return invitation


def site_by_server_ids(instance_id, server_site_id):
    for s in SITES.values():
        if s["instance"]["serverInstanceId"] == instance_id and str(s.get("serverSiteId")) == server_site_id:
            return s
    raise ZeusError(404, "Site %s of instance %s not found." % (server_site_id, instance_id))


def site_by_server_site_id(server_site_id):
    for s in SITES.values():
        if str(s.get("serverSiteId")) == str(server_site_id):
            return s
    raise ZeusError(404, "Server site %s not found." % server_site_id)


def update_site(site, body):
    old = site_view(site)
    subscription = SUBSCRIPTIONS[site["uuid"]]
    for f in SITE_FIELDS:
        if get(body, f) is not None:
            site[f] = get(body, f)
    for f in SUBSCRIPTION_FIELDS + ("isTrial", "isSuspended"):
        if get(body, f) is not None:
            subscription[f] = get(body, f)
    if get(body, "siteTypeName") is not None:
        site["siteType"] = subscription["siteType"] = {"name": get(body, "siteTypeName")}
    if get(body, "isSuspended") is not None:
        site["serverSiteState"] = "Suspended" if site["isSuspended"] else "Active"
        if site["isSuspended"]:
            site["lastSuspendedDatetime"] = iso(now())
    stamp(site, False)
    stamp(subscription, False)
    return {"old": {"site": old}, "new": {"site": site_view(site)}}


def activate_site(form):
    token = form.get("token")
    invitation = next((i for i in SITE_INVITES.values() if i["token"] == token), None)
    if invitation is None or invitation["cancelled"]:
        raise ZeusError(404, "No open site invitation has the token %s." % token)
    if invitation["activated"]:
        raise ZeusError(409, "The site invitation was already activated.")
    site = SITES[invitation["siteUuid"]]
    name = form.get("siteName") or site.get("serverSiteName")
    site.update({"serverSiteName": name, "serverSiteUrl": re.sub(r"[^a-z0-9]", "", name.lower()),
                 "serverSiteId": str(uuid.uuid4()), "serverSiteState": "Active",
                 "activationDatetime": iso(now()), "eulaAcceptDatetime": iso(now())})
    stamp(site, False)
    invitation.update({"activated": True, "serverSiteName": name, "serverSiteId": site["serverSiteId"],
                       "serverSiteAdminFirstName": form.get("firstName"),
                       "serverSiteAdminLastName": form.get("lastName")})
    stamp(invitation, False)
    return {"instance": site["instance"], "inviteData": invitation}


# ---------------------------------------------------------------- users

def new_user(site, name, role, server_user_id=None, domain=None, auth_id=None):
    if not site.get("serverSiteId"):
        raise ZeusError(409, "The site %s is not activated." % site["uuid"])
    user = stamp({"uuid": str(uuid.uuid4()), "siteUuid": site["uuid"], "serverSiteId": site["serverSiteId"],
                  "serverSiteUserId": server_user_id or str(uuid.uuid4()), "serverSiteUserName": name,
                  "serverSiteUserRole": role, "domainName": domain, "serverSiteUserExternalAuthUserId": auth_id,
                  "serverIsMissing": False})
    USERS[user["uuid"]] = user
    return user


def site_user(site_uuid, user_uuid):
    user = find(USERS, user_uuid, "User")
    if user["siteUuid"] != site_uuid:
        raise ZeusError(404, "User %s not found on site %s." % (user_uuid, site_uuid))
    return user


def notified_user(server_site_id, server_user_id):
    for u in USERS.values():
        if str(u["serverSiteId"]) == str(server_site_id) and str(u["serverSiteUserId"]) == str(server_user_id):
            return u
    raise ZeusError(404, "User %s of server site %s not found." % (server_user_id, server_site_id))


def create_user_invitation(site, body, query):
    if not site.get("serverSiteId"):
        raise ZeusError(409, "The site %s is not activated." % site["uuid"])
    invitation = stamp({"uuid": str(uuid.uuid4()), "siteUuid": site["uuid"], "token": new_token(),
                        "tokenExpireTimestamp": int((now() + timedelta(days=7)).timestamp()),
                        "inviteeEmail": get(body, "inviteeEmail"), "inviterEmail": get(body, "inviterEmail"),
                        "inviterName": get(body, "inviterName"), "activated": False, "cancelled": False,
                        "ssoUserCreated": False, "serverSiteId": site["serverSiteId"],
                        "serverSiteName": site["serverSiteName"],
                        "serverSiteLoginUrl": site["instance"]["baseUrl"].rstrip("/") + "/#/site/" + site["serverSiteUrl"],
                        "noEmail": query.get("noEmail") == "true"})
    USER_INVITES[invitation["uuid"]] = invitation
    return invitation


def activate_user(form):
    token = form.get("token")
    invitation = next((i for i in USER_INVITES.values() if i["token"] == token), None)
    if invitation is None or invitation["cancelled"]:
        raise ZeusError(404, "No open user invitation has the token %s." % token)
    if invitation["activated"]:
        raise ZeusError(409, "The user invitation was already activated.")
    site = SITES[invitation["siteUuid"]]
    new_user(site, invitation["inviteeEmail"], None)
    invitation["activated"] = True
    stamp(invitation, False)
    return {"inviteeFirstName": form.get("firstName"), "inviteeLastName": form.get("lastName"),
            "inviteeEmail": invitation["inviteeEmail"], "serverSiteName": site["serverSiteName"],
            "serverSiteLoginUrl": invitation["serverSiteLoginUrl"], "domainUri": site["instance"]["baseUrl"]}


# ---------------------------------------------------------------- delete-site requests

def create_delete(body, query):
    site = find(SITES, get(body, "siteUuid"), "Site")
    immediate = query.get("immediate") == "true"
    request = stamp({"uuid": str(uuid.uuid4()), "siteUuid": site["uuid"], "cancelToken": new_token(),
                     "requesterIsServerAdmin": bool(get(body, "requesterIsServerAdmin")),
                     "requesterUsername": get(body, "requesterUsername"), "serverSiteUrl": site.get("serverSiteUrl"),
                     "cancelled": False, "executed": immediate})
    if get(body, "overrideCreateTimestamp"):
        request["createTimestamp"] = get(body, "overrideCreateTimestamp")
    if immediate:
        site["deletedDatetime"] = iso(now())
        stamp(site, False)
    DELETES[request["uuid"]] = request
    return request


def update_delete(request, body):
    if get(body, "cancelled") is not None:
        if request["executed"] and get(body, "cancelled"):
            raise ZeusError(409, "The delete-site request %s was already executed." % request["uuid"])
        request["cancelled"] = bool(get(body, "cancelled"))
        stamp(request, False)
    return request


def last_requests_only(query):
    if query.get("onlyLastRequest") != "true":
        return lambda r: True
    latest = {}
    for r in DELETES.values():
        if r["siteUuid"] not in latest or r["createTimestamp"] >= latest[r["siteUuid"]]["createTimestamp"]:
            latest[r["siteUuid"]] = r
    return lambda r: latest.get(r["siteUuid"]) is r


# ---------------------------------------------------------------- notifications and samples

def resource_notification(body):
    start = now()
    data = get(body, "data") or {}
    record = {"uuid": str(uuid.uuid4()), "instance": get(body, "instance"),
              "eventRecord": get(body, "event"), "resource": get(data, "resourceBefore"),
              "resourceAfter": get(data, "resourceAfter")}
    NOTIFICATIONS.append({"resource": get(body, "resource"), "data": record})
    stop = now()
    return {"uuid": record["uuid"], "processAsync": False, "processDatetimeStart": iso(start),
            "processDatetimeStop": iso(stop), "processSeconds": int((stop - start).total_seconds()), "data": record}


def on_demand_samples(body):
    site = site_by_server_site_id(get(body, "serverSiteId"))
    user = notified_user(site["serverSiteId"], get(body, "serverSiteUserId"))
    kind = get(body, "sampleType") or "all"
    counts = {"workbook": 0, "datasource": 0}
    for sample_type, name in SAMPLES:
        key = (site["serverSiteId"], user["serverSiteUserId"], sample_type, name)
        if kind in ("all", sample_type) and key not in PUBLISHED:
            PUBLISHED.add(key)
            counts[sample_type] += 1
    return {"workbooks": counts["workbook"], "datasources": counts["datasource"]}


# ---------------------------------------------------------------- routing

def route(method, kind, path, query, body, form):
    """Returns (status, record[, pagination]) for one call."""
    m = lambda pattern: re.fullmatch(pattern, path)
    if kind == "rpc":
        if method == "GET" and path == "test":
            return 200, {}
        if method == "GET" and path == "instance":
            recs, pag = page(sorted(INSTANCES.values(), key=lambda i: i["serverInstanceId"]), query)
            return 200, [{"result": True, "record": i} for i in recs], pag
        if method == "GET" and m(r"instance/([^/]+)"):
            return 200, find(INSTANCES, m(r"instance/([^/]+)").group(1), "Instance")
        if method == "POST" and path == "activateSite":
            return 200, activate_site(form)
        if method == "POST" and path == "activateSiteUser":
            return 200, activate_user(form)
        if method == "POST" and path == "deleteSiteRequest":
            return 201, create_delete(body, query)
        if method == "GET" and path == "deleteSiteRequest":
            return (200,) + listed(DELETES, query, last_requests_only(query))
        if m(r"deleteSiteRequest/([^/]+)"):
            request = find(DELETES, m(r"deleteSiteRequest/([^/]+)").group(1), "Delete-site request")
            if method == "GET":
                return 200, request
            if method == "PATCH":
                return 200, update_delete(request, body)
        if method == "POST" and path == "onDemandSamples":
            return 200, on_demand_samples(body)
        if method == "POST" and path == "resourceNotification":
            return 200, resource_notification(body)
    else:
        if method == "POST" and path == "site":
            return 201, create_site(body)
        if method == "GET" and path == "site":
            email = unquote(query.pop("serverSiteEmail", ""))
            recs, pag = listed(SITES, query, lambda s: not email or any(
                u["siteUuid"] == s["uuid"] and u["serverSiteUserName"] == email for u in USERS.values()) or any(
                i["siteUuid"] == s["uuid"] and i.get("serverSiteAdminEmail") == email for i in SITE_INVITES.values()))
            return 200, [site_view(s) for s in recs], pag
        if method == "GET" and m(r"site/serverInstanceId/([^/]+)/serverSiteId/([^/]+)"):
            g = m(r"site/serverInstanceId/([^/]+)/serverSiteId/([^/]+)")
            return 200, site_view(site_by_server_ids(g.group(1), g.group(2)), query)
        if m(r"site/([0-9a-f-]{36})"):
            site = find(SITES, m(r"site/([^/]+)").group(1), "Site")
            if method == "GET":
                return 200, site_view(site, query)
            if method == "PATCH":
                return 200, update_site(site, body)
        if method == "POST" and m(r"site/([^/]+)/sync"):
            site = find(SITES, m(r"site/([^/]+)/sync").group(1), "Site")
            old = site_view(site)
            site.update({"foundDatetime": iso(now()), "serverIsMissing": False})
            stamp(site, False)
            return 200, {"instance": site["instance"], "site": site_view(site), "siteOld": old}
        if path == "siteInvitation":
            if method == "POST":
                site = find(SITES, get(body, "siteUuid"), "Site")
                invitation = new_site_invitation(site, get(body, "serverSiteAdminEmail"))
                SITE_INVITES[invitation["uuid"]] = invitation
                return 201, invitation
            if method == "GET":
                return (200,) + listed(SITE_INVITES, query)
        g = m(r"site/([^/]+)/user(?:/([0-9a-f-]{36}))?")
        if g:
            site = find(SITES, g.group(1), "Site")
            if method == "POST" and not g.group(2):
                return 201, new_user(site, get(body, "serverSiteUserName"), get(body, "serverSiteUserRole"))
            if method == "GET" and not g.group(2):
                recs, pag = listed(USERS, query, lambda u: u["siteUuid"] == site["uuid"])
                return 200, recs, pag
            user = site_user(site["uuid"], g.group(2))
            if method == "PATCH":
                if get(body, "serverSiteUserRole") is not None:
                    user["serverSiteUserRole"] = get(body, "serverSiteUserRole")
                return 200, stamp(user, False)
            if method == "DELETE":
                del USERS[user["uuid"]]
                user["deletedDatetime"] = iso(now())
                return 200, stamp(user, False)
        g = m(r"site/([^/]+)/user/invitation(?:/([^/]+))?")
        if g:
            site = find(SITES, g.group(1), "Site")
            if method == "POST" and not g.group(2):
                return 201, create_user_invitation(site, body, query)
            if method == "GET" and not g.group(2):
                recs, pag = listed(USER_INVITES, query, lambda i: i["siteUuid"] == site["uuid"])
                return 200, recs, pag
            invitation = find(USER_INVITES, g.group(2), "User invitation")
            if invitation["siteUuid"] != site["uuid"]:
                raise ZeusError(404, "User invitation %s not found on site %s." % (g.group(2), site["uuid"]))
            return 200, invitation
        g = m(r"site/([^/]+)/userNotification(?:/([^/]+))?")
        if g:
            site = site_by_server_site_id(g.group(1))
            if method == "POST" and not g.group(2):
                user = new_user(site, get(body, "serverSiteUserName"), get(body, "serverSiteUserRole"),
                                get(body, "serverSiteUserId"), get(body, "domainName"), get(body, "userAuthId"))
                return 201, user
            user = notified_user(site["serverSiteId"], g.group(2))
            if method == "PATCH":
                for f in ("serverSiteUserRole", "domainName"):
                    if get(body, f) is not None:
                        user[f] = get(body, f)
                if get(body, "userAuthId") is not None:
                    user["serverSiteUserExternalAuthUserId"] = get(body, "userAuthId")
                return 200, stamp(user, False)
            if method == "DELETE":
                del USERS[user["uuid"]]
                user["deletedDatetime"] = iso(now())
                return 200, stamp(user, False)
    raise ZeusError(404, "No such Zeus call: %s %s/%s" % (method, kind, path))


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def log_message(self, fmt, *args):
        sys.stderr.write("zeus-stub: " + (fmt % args) + "\n")

    def answer(self, status, envelope):
        request_id = "%x.%x" % (int(now().timestamp()), uuid.uuid4().int & 0xffffffff)
        envelope["requestId"] = request_id
        data = json.dumps(envelope).encode()
        self.send_response(status)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        self.send_header("X-Tableau-Request-Id", request_id)
        self.end_headers()
        self.wfile.write(data)

    def handle_call(self):
        url = urlparse(self.path)
        query = dict(parse_qsl(url.query))
        raw = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        try:
            name = self.headers.get("X-Tableau-Auth-Username")
            if name not in USERS_AUTH or USERS_AUTH[name] != self.headers.get("X-Tableau-Auth-Password"):
                raise ZeusError(401, "The user name or password is wrong.")
            m = re.fullmatch(r"/(rest|rpc)/v\.\d+\.\d+\.\d+/(.*?)/?", url.path)
            if not m:
                raise ZeusError(404, "No such path: " + url.path)
            body, form = None, {}
            ctype = self.headers.get("Content-Type", "")
            if ctype.startswith("multipart/form-data"):
                parts = BytesParser(policy=email_policy).parsebytes(
                    b"Content-Type: " + ctype.encode() + b"\r\n\r\n" + raw).iter_parts()
                form = {p.get_param("name", header="content-disposition"): p.get_content() for p in parts}
            elif raw:
                body = json.loads(raw)
            with LOCK:
                result = route(self.command, m.group(1), m.group(2), query, body, form)
            envelope = {"result": True, "record": result[1]}
            if len(result) > 2:
                envelope["pagination"] = result[2]
            self.answer(result[0], envelope)
        except ZeusError as e:
            self.answer(e.status, {"result": False, "errors": [{"code": str(e.status), "message": e.message}]})
        except (ValueError, KeyError, TypeError) as e:
            self.answer(400, {"result": False, "errors": [{"code": "400", "message": "Bad request: %s" % e}]})

    do_GET = do_POST = do_PATCH = do_DELETE = handle_call


def main(argv):
    port = 8090
    for arg in argv:
        if arg.startswith("--user="):
            name, _, password = arg[7:].partition(":")
            USERS_AUTH[name] = password
        elif arg.startswith("--instance="):
            server_id, _, base = arg[11:].partition("=")
            inst = stamp({"uuid": str(uuid.uuid4()), "serverInstanceId": server_id, "baseUrl": base})
            INSTANCES[inst["uuid"]] = inst
        elif arg.startswith("--sample="):
            kind, _, name = arg[9:].partition(":")
            SAMPLES.append((kind, name))
        else:
            port = int(arg)
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    print("Zeus stand-in on 127.0.0.1:%d" % port, flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main(sys.argv[1:])
