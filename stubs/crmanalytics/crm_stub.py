#!/usr/bin/env python3
# STAND-IN for Salesforce CRM analytics (the external data API that the flow's tcrm output,
# loom.tcrm.service.impl.TcrmIntegrationServiceImpl, uploads datasets through). It serves HTTPS with
# a self-signed certificate for 127.0.0.1 that it writes to DIR/cert.pem (clients must trust it):
#   POST  /services/data/v53.0/sobjects/InsightsExternalData/      a new upload -> {"id": ...}
#   POST  /services/data/v53.0/sobjects/InsightsExternalDataPart   one base64 part of the file
#   PATCH /services/data/v53.0/sobjects/InsightsExternalData/ID    {"Action": "Process"}: the parts
#         are joined into DIR/<EdgemartContainer>/<EdgemartAlias>.csv, with the decoded metadata
#         beside it as <EdgemartAlias>.json
#   GET   /services/data/v53.0/sobjects/InsightsExternalData/ID    {"Status": ...}
# Every call needs "Authorization: Bearer TOKEN".
# Usage: python3 stubs/crmanalytics/crm_stub.py PORT DIR TOKEN
import base64
import json
import os
import ssl
import subprocess
import sys
import uuid
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

PORT, DIR, TOKEN = int(sys.argv[1]), sys.argv[2], sys.argv[3]
DATA = "/services/data/v53.0/sobjects/InsightsExternalData/"
PART = "/services/data/v53.0/sobjects/InsightsExternalDataPart"
uploads = {}


class Handler(BaseHTTPRequestHandler):
    def answer(self, status, body):
        payload = json.dumps(body).encode()
        self.send_response(status)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(payload)))
        self.end_headers()
        self.wfile.write(payload)

    def request_body(self):
        if self.headers.get("Authorization") != "Bearer " + TOKEN:
            self.answer(401, [{"errorCode": "INVALID_SESSION_ID", "message": "Session expired or invalid"}])
            return None
        return json.loads(self.rfile.read(int(self.headers.get("Content-Length", 0))) or b"{}")

    def do_POST(self):
        body = self.request_body()
        if body is None:
            return
        if self.path == DATA:
            upload_id = "06V" + uuid.uuid4().hex[:15]
            uploads[upload_id] = {"header": body, "parts": {}, "Status": "New"}
            return self.answer(201, {"id": upload_id, "success": True, "errors": []})
        if self.path == PART:
            upload = uploads.get(body.get("InsightsExternalDataId"))
            if upload is None:
                return self.answer(404, [{"errorCode": "NOT_FOUND", "message": "No such upload"}])
            upload["parts"][int(body["PartNumber"])] = base64.b64decode(body["DataFile"])
            return self.answer(201, {"id": "06W" + uuid.uuid4().hex[:15], "success": True, "errors": []})
        self.answer(404, [{"errorCode": "NOT_FOUND", "message": self.path}])

    def do_PATCH(self):
        body = self.request_body()
        if body is None:
            return
        upload = uploads.get(self.path[len(DATA):]) if self.path.startswith(DATA) else None
        if upload is None:
            return self.answer(404, [{"errorCode": "NOT_FOUND", "message": self.path}])
        if body.get("Action") == "Process":
            header = upload["header"]
            if not upload["parts"]:
                upload.update(Status="Failed", StatusMessage="No data parts were uploaded")
            else:
                folder = os.path.join(DIR, header.get("EdgemartContainer", "SharedApp"))
                os.makedirs(folder, exist_ok=True)
                alias = header["EdgemartAlias"]
                with open(os.path.join(folder, alias + ".csv"), "wb") as out:
                    for number in sorted(upload["parts"]):
                        out.write(upload["parts"][number])
                with open(os.path.join(folder, alias + ".json"), "wb") as out:
                    out.write(base64.b64decode(header.get("MetadataJson", "")))
                upload.update(Status="Completed", StatusMessage="")
        self.send_response(204)
        self.end_headers()

    def do_GET(self):
        if self.headers.get("Authorization") != "Bearer " + TOKEN:
            return self.answer(401, [{"errorCode": "INVALID_SESSION_ID", "message": "Session expired or invalid"}])
        upload = uploads.get(self.path[len(DATA):]) if self.path.startswith(DATA) else None
        if upload is None:
            return self.answer(404, [{"errorCode": "NOT_FOUND", "message": self.path}])
        self.answer(200, {"Status": upload["Status"], "StatusMessage": upload.get("StatusMessage", "")})

    def log_message(self, fmt, *args):
        sys.stderr.write("crm analytics stand-in: " + fmt % args + "\n")


if __name__ == "__main__":
    os.makedirs(DIR, exist_ok=True)
    cert, key = os.path.join(DIR, "cert.pem"), os.path.join(DIR, "key.pem")
    subprocess.run(["openssl", "req", "-x509", "-newkey", "rsa:2048", "-nodes", "-keyout", key, "-out", cert,
                    "-days", "2", "-subj", "/CN=127.0.0.1", "-addext", "subjectAltName=IP:127.0.0.1,DNS:localhost"],
                   check=True, capture_output=True)
    context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    context.load_cert_chain(cert, key)
    server = ThreadingHTTPServer(("127.0.0.1", PORT), Handler)
    server.socket = context.wrap_socket(server.socket, server_side=True)
    print("crm analytics stand-in on port %d" % server.server_address[1], flush=True)
    server.serve_forever()
