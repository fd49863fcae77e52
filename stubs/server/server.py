#!/usr/bin/env python3
"""Stand-in for the app's API server (Python 3 stdlib only), for tests and local runs; never the real host.

usage: server.py PORTFILE [--exit-on-stdin-eof]
Listens on 127.0.0.1 on a free port and writes that port to PORTFILE (atomically). Every answer of an API path is
the envelope {"code", "msg", "data"}; code SUCCESS means success. Routes come from the routes_<part>.py files beside
this one: each defines register(server) and calls server.add(path, handler); handler(req, server) returns the data,
or raises ApiError(code, msg). State lives in memory (server.state, guarded by server.lock); data/ holds the seed
files. Test control: GET /__state?key=K answers state[K] as JSON; POST /__state with a JSON object merges it into
state. Files: GET /files/NAME serves an uploaded file or data/files/NAME.
Users (the login store routes_shell.py fills): state["tokens"] maps a login token to a userId, state["users"] a
userId to its userInfo dict (UserInfo's fields); server.user(req) gives the caller's, or answers 401.
"""
import glob
import importlib.util
import json
import mimetypes
import os
import sys
import tempfile
import threading
import urllib.parse
from email import policy
from email.parser import BytesParser
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

SUCCESS = 200
HERE = os.path.dirname(os.path.abspath(__file__))


class ApiError(Exception):
    def __init__(self, code, msg):
        super().__init__(msg)
        self.code = code
        self.msg = msg


class Request:
    """One API call: method, path (no leading slash), headers, query, form, files {name: (filename, bytes)}, body."""

    def __init__(self, method, path, headers, query, body):
        self.method, self.path, self.headers, self.query, self.body = method, path, headers, query, body
        self.form, self.files = {}, {}
        ctype = headers.get("Content-Type", "")
        if ctype.startswith("application/x-www-form-urlencoded"):
            self.form = {k: v[-1] for k, v in urllib.parse.parse_qs(body.decode(), keep_blank_values=True).items()}
        elif ctype.startswith("multipart/"):  # OkHttp MultipartBody defaults to multipart/mixed
            msg = BytesParser(policy=policy.HTTP).parsebytes(b"Content-Type: " + ctype.encode() + b"\r\n\r\n" + body)
            for part in msg.iter_parts():
                name = part.get_param("name", header="content-disposition")
                data = part.get_payload(decode=True) or b""
                if part.get_filename() is not None:
                    self.files[name] = (part.get_filename(), data)
                else:
                    self.form[name] = data.decode()
        elif ctype.startswith("application/json") and body:
            self.form = json.loads(body)

    def param(self, name, default=None):
        """A form field, else a query parameter, else default."""
        return self.form.get(name, self.query.get(name, default))

    @property
    def token(self):
        return self.headers.get("token")


class Server(ThreadingHTTPServer):
    daemon_threads = True

    def __init__(self):
        super().__init__(("127.0.0.1", 0), Handler)
        self.routes = {}
        self.state = {}
        self.lock = threading.RLock()
        self.upload_dir = tempfile.mkdtemp(prefix="standin-files-")
        for path in sorted(glob.glob(os.path.join(HERE, "routes_*.py"))):
            spec = importlib.util.spec_from_file_location(os.path.basename(path)[:-3], path)
            module = importlib.util.module_from_spec(spec)
            spec.loader.exec_module(module)
            module.register(self)

    @property
    def base_url(self):
        return "http://127.0.0.1:%d/" % self.server_address[1]

    def add(self, path, handler):
        self.routes[path.strip("/")] = handler

    def user(self, req):
        """The logged-in user the request's token header names; ApiError 401 when none."""
        uid = self.state.setdefault("tokens", {}).get(req.token or "")
        user = self.state.setdefault("users", {}).get(uid)
        if user is None:
            raise ApiError(401, "请先登录")
        return user

    def load_json(self, name):
        with open(os.path.join(HERE, "data", name), encoding="utf-8") as f:
            return json.load(f)

    def file_url(self, name):
        return self.base_url + "files/" + urllib.parse.quote(name)

    def save_file(self, filename, data):
        """Stores an uploaded file under a fresh name; returns its url."""
        fd, path = tempfile.mkstemp(dir=self.upload_dir, suffix="-" + os.path.basename(filename or "file"))
        with os.fdopen(fd, "wb") as f:
            f.write(data)
        return self.file_url(os.path.basename(path))

    def find_file(self, name):
        for folder in (self.upload_dir, os.path.join(HERE, "data", "files")):
            path = os.path.join(folder, os.path.basename(name))
            if os.path.isfile(path):
                return path
        return None


class Handler(BaseHTTPRequestHandler):
    def log_message(self, fmt, *args):
        pass

    def do_GET(self):
        self.handle_any()

    def do_POST(self):
        self.handle_any()

    def send(self, status, body, ctype="application/json; charset=utf-8"):
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def send_json(self, obj):
        self.send(200, json.dumps(obj, ensure_ascii=False).encode("utf-8"))

    def handle_any(self):
        server = self.server
        url = urllib.parse.urlsplit(self.path)
        path = urllib.parse.unquote(url.path).strip("/")
        query = {k: v[-1] for k, v in urllib.parse.parse_qs(url.query, keep_blank_values=True).items()}
        length = int(self.headers.get("Content-Length") or 0)
        body = self.rfile.read(length) if length else b""
        if path == "__state":
            with server.lock:
                if self.command == "POST":
                    server.state.update(json.loads(body or b"{}"))
                    return self.send_json({})
                return self.send_json(server.state.get(query.get("key")))
        if path.startswith("files/"):
            found = server.find_file(path[len("files/"):])
            if found is None:
                return self.send(404, b"not found", "text/plain")
            with open(found, "rb") as f:
                return self.send(200, f.read(), mimetypes.guess_type(found)[0] or "application/octet-stream")
        handler = server.routes.get(path)
        if handler is None:
            return self.send_json({"code": 404, "msg": "no such api: " + path, "data": None})
        try:
            req = Request(self.command, path, self.headers, query, body)
            with server.lock:
                data = handler(req, server)
            self.send_json({"code": SUCCESS, "msg": "success", "data": data})
        except ApiError as e:
            self.send_json({"code": e.code, "msg": e.msg, "data": None})


def main():
    port_file = sys.argv[1]
    server = Server()
    tmp = port_file + ".tmp"
    with open(tmp, "w") as f:
        f.write(str(server.server_address[1]))
    os.replace(tmp, port_file)
    if "--exit-on-stdin-eof" in sys.argv:
        def watch():
            sys.stdin.read()
            os.remove(port_file)
            os._exit(0)
        threading.Thread(target=watch, daemon=True).start()
    try:
        server.serve_forever()
    finally:
        if os.path.exists(port_file):
            os.remove(port_file)


if __name__ == "__main__":
    sys.modules["server"] = sys.modules["__main__"]  # routes files import ApiError from here
    main()
