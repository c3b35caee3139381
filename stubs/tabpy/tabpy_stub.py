#!/usr/bin/env python3
# STAND-IN for the Python script server (TabPy) that the flow's Python script steps call
# (loom.pythonSupport.PythonExecutor). It serves POST /evaluate: the body's "script" is the body of
# a function whose arguments are the body's "data" (_arg1, ...); it runs with this machine's
# python3 and the function's return value is the JSON answer. A failing script answers 500 with
# {"message", "info"}. Optional basic auth: a third argument user:password.
# Usage: python3 stubs/tabpy/tabpy_stub.py PORT [user:password]
import base64
import json
import sys
import textwrap
import traceback
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

CREDENTIALS = sys.argv[2] if len(sys.argv) > 2 else None


def evaluate(script, data):
    names = sorted(data)
    source = "def _user_function(%s):\n%s\n" % (", ".join(names), textwrap.indent(script, "    "))
    scope = {}
    exec(compile(source, "<script>", "exec"), scope)
    return scope["_user_function"](**data)


def to_json(value):
    # numpy and pandas values (int64, Timestamp, NaN) answer as plain JSON values
    if hasattr(value, "item"):
        return value.item()
    if hasattr(value, "isoformat"):
        return value.isoformat()
    return str(value)


class Handler(BaseHTTPRequestHandler):
    def answer(self, status, body):
        payload = json.dumps(body, default=to_json).encode()
        self.send_response(status)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(payload)))
        self.end_headers()
        self.wfile.write(payload)

    def do_POST(self):
        if self.path != "/evaluate":
            return self.answer(404, {"message": "Not found", "info": self.path})
        if CREDENTIALS:
            sent = self.headers.get("Authorization", "")
            if sent != "Basic " + base64.b64encode(CREDENTIALS.encode()).decode():
                self.send_response(401)
                self.send_header("WWW-Authenticate", 'Basic realm="tabpy"')
                self.send_header("Content-Length", "0")
                self.end_headers()
                return
        request = json.loads(self.rfile.read(int(self.headers.get("Content-Length", 0))))
        try:
            result = evaluate(request["script"], request.get("data") or {})
        except Exception as error:
            return self.answer(500, {"message": "Error processing script", "info": "%s: %s" % (
                type(error).__name__, error), "trace": traceback.format_exc()})
        self.answer(200, result)

    def log_message(self, fmt, *args):
        sys.stderr.write("tabpy stand-in: " + fmt % args + "\n")


if __name__ == "__main__":
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1])), Handler)
    print("tabpy stand-in on port %d" % server.server_address[1], flush=True)
    server.serve_forever()
