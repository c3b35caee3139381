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
# and the prediction API that the predictive model controller (einsteinprovider) calls, on the
# datasets uploaded above (a dataset's id is its EdgemartAlias, its version "1"):
#   POST  /services/oauth2/token                    a password grant -> {"access_token": TOKEN, "id"}
#   GET   /services/data/v53.0/wave/datasets/NAME   {"id", "name", "currentVersionId"}
#   POST  /services/data/v53.0/smartdatadiscovery/proxy  {"payload": {"url"}}: for
#         /v53.0/discovery/datasets/ID/VERSION/setup/ the dataset's fields ({"Body": {"fields"}}:
#         name, type, min/max and buckets of numbers, values of texts); for
#         /v53.0/discovery/analyses/RUN the run's validation ({"Body": {"model", "improvements"}});
#         for .../RUN/coefficients and .../RUN/residuals those of the run's model (below)
#   GET   .../smartdatadiscovery/analyses/RUN/input-profile  each field's association to the outcome
#         (r squared of a number, the share of the outcome's variance between a text's values)
#   POST  /services/data/v53.0/wave/query  {"query": SAQL}: runs the statements that the einstein
#         provider builds (load with sample(PERCENT), foreach generate, filter by in [..]/in [a..b]/
#         is null/>= and <, group by/all with count(), limit, union) -> {"results": {"records"}}
#   POST  .../smartdatadiscovery/predict  {"model": {"id"}, "columnNames", "rows"}: each row's
#         prediction, the run's base line plus each column's effect (the largest maxMiddleValues
#         apart, the rest summed as "other")
#   POST  /services/data/v53.0/smartdatadiscovery/stories   trains the story's outcome on its dataset
#         at once (binary: the success share; numeric: the mean; multiclass: the most frequent
#         value) and answers the story with its run ("runId")
#   GET   .../smartdatadiscovery/stories/ID, .../stories/ID/histories/RUN (its status: Success)
#   GET   .../smartdatadiscovery/models?historyId=RUN   the run's model
#   PATCH .../smartdatadiscovery/analyses/STORY     {"classificationThreshold"} -> the story
#   POST  .../smartdatadiscovery/predictiondefinitions and .../predictiondefinitions/ID/models
# and, under /services/data/v50.0/smartdatadiscovery/, the prediction API a flow's prediction step
# (loom.salesforce.prediction) calls on those definitions:
#   GET   predictiondefinitions            the definitions, with their outcome and active models
#   GET   predictiondefinitions/ID/models  each deployed model with the fields of its story's
#         dataset (the outcome aside) as its input fields
#   GET   models/ID                        the model's algorithm
#   POST  predict                          {"predictionDefinition", "columnNames", "rows"}: each row's
#         prediction by the definition's first model (the trained outcome, see train)
# Every call but the token request needs "Authorization: Bearer TOKEN".
# The model of a run: the outcome as a number (binary: 1 for the success value; multiclass: 1 for
# the most frequent value), its mean as base line, and for each other field its effect alone: a
# number's slope times its distance from its mean, a text value's mean outcome less the base line.
# Usage: python3 stubs/crmanalytics/crm_stub.py PORT DIR TOKEN
import base64
import csv
import json
import os
import ssl
import subprocess
import re
import statistics
import sys
import uuid
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

PORT, DIR, TOKEN = int(sys.argv[1]), sys.argv[2], sys.argv[3]
DATA = "/services/data/v53.0/sobjects/InsightsExternalData/"
PART = "/services/data/v53.0/sobjects/InsightsExternalDataPart"
SDD = "/services/data/v53.0/smartdatadiscovery/"
DATASETS = "/services/data/v53.0/wave/datasets/"
SDD50 = "/services/data/v50.0/smartdatadiscovery/"
SALESFORCE_TYPES = {"number": "Number", "text": "Text"}
uploads = {}
stories, histories, definitions = {}, {}, {}
PREDICTION_TYPES = {"Text": "Binary", "Categorical": "MultiClass", "Number": "Numeric"}


def dataset_rows(name):
    for container in sorted(os.listdir(DIR)):
        path = os.path.join(DIR, container, name + ".csv")
        if os.path.isfile(path):
            with open(path, newline="") as f:
                return list(csv.DictReader(f))
    return None


def number(value):
    try:
        return float(value)
    except (TypeError, ValueError):
        return None


def fields(rows):
    result = []
    for name in rows[0].keys() if rows else []:
        values = [row[name] for row in rows]
        numbers = [number(v) for v in values]
        if all(n is not None for n in numbers):
            result.append({"name": name, "type": "number", "ignored": False, "protected": False,
                           "min": min(numbers), "max": max(numbers), "numBuckets": min(len(set(numbers)), 10)})
        else:
            result.append({"name": name, "type": "text", "ignored": False, "protected": False, "includeOther": False,
                           "values": [{"name": v, "ignored": False} for v in sorted(set(values))]})
    return result


def run_data(run_id):
    """The story, history, dataset rows and outcome numbers (see the model above) of a run."""
    found = [(s, h) for (s, r), h in histories.items() if r == run_id]
    if not found:
        return None
    story, history = stories[found[0][0]], found[0][1]
    outcome = story.get("outcome") or {}
    rows = [row for row in dataset_rows(story["input"]["dataset"]["id"]) or [] if row.get(outcome.get("name"), "") != ""]
    model = history["setup"]["model"] or {}
    values = [row[outcome["name"]] for row in rows]
    if "successShare" in model:
        y = [1.0 if v == outcome.get("successValue") else 0.0 for v in values]
    elif "mostFrequent" in model:
        y = [1.0 if v == model["mostFrequent"] else 0.0 for v in values]
    else:
        y = [number(v) for v in values]
    return story, history, rows, y


def effects(rows, y, outcome):
    """Each other field's effect: (slope, mean) of a number, {value: mean outcome - base} of a text."""
    base, result = statistics.fmean(y), {}
    for name in [n for n in (rows[0].keys() if rows else []) if n != outcome]:
        xs = [number(row[name]) for row in rows]
        if all(x is not None for x in xs):
            mean_x = statistics.fmean(xs)
            var = sum((x - mean_x) ** 2 for x in xs)
            result[name] = (sum((x - mean_x) * (v - base) for x, v in zip(xs, y)) / var if var else 0.0, mean_x)
        else:
            groups = {}
            for row, v in zip(rows, y):
                groups.setdefault(row[name], []).append(v)
            result[name] = {k: statistics.fmean(vs) - base for k, vs in groups.items()}
    return base, result


def effect(field_effect, value):
    if isinstance(field_effect, dict):
        return field_effect.get(value, 0.0)
    x = number(value)
    return field_effect[0] * (x - field_effect[1]) if x is not None else 0.0


def association(rows, y, name):
    """r squared of a number field, between-values share of the outcome's variance of a text field."""
    base, total = statistics.fmean(y), sum((v - statistics.fmean(y)) ** 2 for v in y)
    if not total:
        return 0.0
    field_effect = effects(rows, y, None)[1][name]
    return sum(effect(field_effect, row[name]) ** 2 for row in rows) / total


def saql(query, rows_of):
    """Runs the statements of a SAQL query; a stream is a list of records or of (key, records) groups."""
    streams, last = {}, None
    for statement in [s.strip() for s in query.split(";") if s.strip()]:
        name, expression = [part.strip() for part in statement.split("=", 1)]
        m = re.fullmatch(r'load "([^"/]+)/[^"]*"(?: sample\((\d+)\))?', expression)
        if m:
            rows = rows_of(m.group(1)) or []
            numeric = {f["name"] for f in fields(rows) if f["type"] == "number"}
            rows = [{k: number(v) if k in numeric else (v if v != "" else None) for k, v in row.items()} for row in rows]
            if m.group(2):
                keep = max(1, -(-len(rows) * int(m.group(2)) // 100)) if rows else 0
                rows = [rows[i * len(rows) // keep] for i in range(keep)]
            streams[name] = rows
        elif expression.startswith("foreach "):
            m = re.fullmatch(r"foreach (\w+) generate (.*)", expression)
            items = [item.strip() for item in m.group(2).split(",")]
            source = streams[m.group(1)]
            if source and isinstance(source[0], tuple):
                streams[name] = [generated(items, key, records) for key, records in source]
            else:
                streams[name] = [{item.strip("'"): record.get(item.strip("'")) for item in items} for record in source]
        elif expression.startswith("filter "):
            m = re.fullmatch(r"filter (\w+) by (.*)", expression)
            streams[name] = [record for record in streams[m.group(1)] if condition(m.group(2), record)]
        elif expression.startswith("group "):
            m = re.fullmatch(r"group (\w+) by (?:'([^']+)'|all)", expression)
            groups = {}
            for record in streams[m.group(1)]:
                groups.setdefault(record.get(m.group(2)) if m.group(2) else None, []).append(record)
            if not m.group(2):
                groups.setdefault(None, [])
            streams[name] = [(({m.group(2): key} if m.group(2) else {}), records) for key, records in groups.items()]
        elif expression.startswith("limit "):
            m = re.fullmatch(r"limit (\w+) (\d+)", expression)
            streams[name] = streams[m.group(1)][:int(m.group(2))]
        elif expression.startswith("union "):
            streams[name] = [record for source in expression[len("union "):].split(",") for record in streams[source.strip()]]
        else:
            raise ValueError("Unsupported statement: " + statement)
        last = name
    return streams.get(last, [])


def generated(items, key, records):
    record = {}
    for item in items:
        m = re.fullmatch(r"count\(\) as '([^']+)'|(-?\d+) as (\w+)|'([^']+)'", item)
        if m is None:
            raise ValueError("Unsupported projection: " + item)
        if m.group(1):
            record[m.group(1)] = len(records)
        elif m.group(2):
            record[m.group(3)] = int(m.group(2))
        else:
            record[m.group(4)] = key.get(m.group(4))
    return record


def condition(text, record):
    if " || " in text:
        return any(condition(part, record) for part in text.split(" || "))
    if " and " in text:
        return all(condition(part, record) for part in text.split(" and "))
    m = re.fullmatch(r"'([^']+)' (?:is null|in ?\[(.*)\]|(>=|<=|<|>) (\S+))", text.strip())
    if m is None:
        raise ValueError("Unsupported condition: " + text)
    value = record.get(m.group(1))
    if m.group(2) is None and m.group(3) is None:
        return value is None
    if m.group(3):
        limit = float(m.group(4))
        return value is not None and {">=": value >= limit, "<=": value <= limit, "<": value < limit, ">": value > limit}[m.group(3)]
    bounds = re.fullmatch(r"(-?[\d.E-]+)\.\.(-?[\d.E-]+)", m.group(2))
    if bounds:
        return value is not None and float(bounds.group(1)) <= value <= float(bounds.group(2))
    return value in json.loads("[" + m.group(2) + "]")


def train(story):
    """The story's outcome over its dataset: what a model of it predicts without other fields."""
    outcome = story.get("outcome") or {}
    rows = dataset_rows(((story.get("input") or {}).get("dataset") or {}).get("id")) or []
    values = [row.get(outcome.get("name")) for row in rows if row.get(outcome.get("name")) is not None]
    kind = PREDICTION_TYPES.get(outcome.get("type"), "Numeric")
    if not values:
        return kind, None, "No rows of the outcome field %s" % outcome.get("name")
    if kind == "Binary":
        return kind, {"successShare": values.count(outcome.get("successValue")) / len(values)}, None
    if kind == "MultiClass":
        return kind, {"mostFrequent": max(sorted(set(values)), key=values.count)}, None
    numbers = [number(v) for v in values if number(v) is not None]
    if not numbers:
        return kind, None, "The outcome field %s holds no numbers" % outcome.get("name")
    return kind, {"mean": sum(numbers) / len(numbers)}, None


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
        if self.path == "/services/oauth2/token":
            return self.token()
        body = self.request_body()
        if body is None:
            return
        if self.path.startswith(SDD):
            return self.prediction_post(self.path[len(SDD):], body)
        if self.path == SDD50 + "predict":
            return self.definition_predict(body)
        if self.path == "/services/data/v53.0/wave/query":
            try:
                return self.answer(200, {"results": {"records": saql(body.get("query") or "", dataset_rows)}})
            except (ValueError, KeyError, AttributeError) as e:
                return self.answer(400, [{"errorCode": "MALFORMED_QUERY", "message": str(e)}])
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
        if self.path.startswith(SDD + "analyses/"):
            story = stories.get(self.path[len(SDD + "analyses/"):])
            if story is None:
                return self.answer(404, [{"errorCode": "NOT_FOUND", "message": self.path}])
            story.update({k: v for k, v in body.items() if k == "classificationThreshold"})
            return self.answer(200, story)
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
        if self.path.startswith(SDD) or self.path.startswith(DATASETS):
            return self.prediction_get(self.path)
        if self.path.startswith(SDD50):
            return self.definitions_get(self.path[len(SDD50):].split("/"))
        upload = uploads.get(self.path[len(DATA):]) if self.path.startswith(DATA) else None
        if upload is None:
            return self.answer(404, [{"errorCode": "NOT_FOUND", "message": self.path}])
        self.answer(200, {"Status": upload["Status"], "StatusMessage": upload.get("StatusMessage", "")})

    def token(self):
        form = dict(pair.split("=", 1) for pair in self.rfile.read(int(self.headers.get("Content-Length", 0))).decode().split("&") if "=" in pair)
        if form.get("grant_type") != "password" or not form.get("username") or not form.get("password"):
            return self.answer(400, {"error": "invalid_grant", "error_description": "authentication failure"})
        user = "005" + uuid.uuid5(uuid.NAMESPACE_URL, form["username"]).hex[:15]
        base = "https://127.0.0.1:%d" % PORT
        self.answer(200, {"access_token": TOKEN, "instance_url": base, "token_type": "Bearer",
                          "id": "%s/id/00D000000000001AAA/%s" % (base, user)})

    def prediction_post(self, path, body):
        if path == "proxy":
            url = (body.get("payload") or {}).get("url", "")
            parts = url.strip("/").split("/")
            if len(parts) == 6 and parts[1:3] == ["discovery", "datasets"] and parts[5] == "setup":
                rows = dataset_rows(parts[3])
                if rows is None:
                    return self.answer(404, [{"errorCode": "NOT_FOUND", "message": "No dataset " + parts[3]}])
                return self.answer(200, {"Body": {"fields": fields(rows)}})
            if len(parts) in (4, 5) and parts[1:3] == ["discovery", "analyses"] and run_data(parts[3]):
                return self.answer(200, {"Body": self.analysis(parts[3], parts[4] if len(parts) == 5 else None)})
            return self.answer(404, [{"errorCode": "NOT_FOUND", "message": url}])
        if path == "stories":
            story_id, run_id = "1OR" + uuid.uuid4().hex[:15], "1OH" + uuid.uuid4().hex[:15]
            kind, model, error = train(body)
            history = {"id": run_id, "label": body.get("label"), "outcome": body.get("outcome"),
                       "status": "Failed" if error else "Success", "message": error,
                       "errorCode": 400 if error else None, "setup": {"model": model, "predictionType": kind}}
            histories[(story_id, run_id)] = history
            stories[story_id] = dict(body, id=story_id, runId=run_id, status=history["status"],
                                     historiesUrl="/services/data/v53.0/smartdatadiscovery/stories/%s/histories" % story_id)
            return self.answer(201, stories[story_id])
        if path == "predict" and run_data("1OH" + ((body.get("model") or {}).get("id") or "")[3:]):
            return self.answer(200, {"predictions": self.predict(body)})
        if path == "predictiondefinitions":
            definition_id = "1ORd" + uuid.uuid4().hex[:14]
            definitions[definition_id] = dict(body, id=definition_id, models=[])
            return self.answer(201, definitions[definition_id])
        parts = path.split("/")
        if len(parts) == 3 and parts[0] == "predictiondefinitions" and parts[2] == "models" and parts[1] in definitions:
            deployed = dict(body, id="1Ot" + uuid.uuid4().hex[:15], predictionDefinitionId=parts[1])
            definitions[parts[1]]["models"].append(deployed)
            return self.answer(201, deployed)
        self.answer(404, [{"errorCode": "NOT_FOUND", "message": self.path}])

    def prediction_get(self, path):
        if path.startswith(DATASETS):
            name = path[len(DATASETS):]
            if dataset_rows(name) is None:
                return self.answer(404, [{"errorCode": "NOT_FOUND", "message": "No dataset " + name}])
            return self.answer(200, {"id": name, "name": name, "currentVersionId": "1"})
        path, _, query = path[len(SDD):].partition("?")
        parts = path.split("/")
        if parts[0] == "stories" and len(parts) == 2 and parts[1] in stories:
            return self.answer(200, stories[parts[1]])
        if parts[0] == "stories" and len(parts) == 4 and (parts[1], parts[3]) in histories:
            return self.answer(200, histories[(parts[1], parts[3])])
        if parts[0] == "stories" and len(parts) == 5 and parts[4] == "alerts":
            return self.answer(200, {"alerts": []})
        if parts[0] == "analyses" and len(parts) == 3 and parts[2] == "input-profile" and run_data(parts[1]):
            story, _, rows, y = run_data(parts[1])
            outcome = story["outcome"]["name"]
            return self.answer(200, {"fields": [{"name": name, "associationToOutcome": {"value": association(rows, y, name)}}
                                                for name in (rows[0].keys() if rows else []) if name != outcome]})
        if parts[0] == "models" and query.startswith("historyId="):
            run_id = query[len("historyId="):]
            found = [(s, h) for (s, r), h in histories.items() if r == run_id and h["status"] == "Success"]
            models = [{"id": "1Ot" + run_id[3:], "predictionProperty": {"type": h["setup"]["predictionType"],
                       "algorithmType": ((stories[s].get("setup") or {}).get("modelConfiguration") or {}).get("modelAlgType")},
                       "model": h["setup"]["model"]} for s, h in found]
            return self.answer(200, {"models": models})
        self.answer(404, [{"errorCode": "NOT_FOUND", "message": self.path}])

    def model_history(self, model_id):
        """The story and run a deployed model id ("1Ot" + the run id's tail) was trained in."""
        for (story_id, run_id), history in histories.items():
            if "1Ot" + run_id[3:] == model_id:
                return stories[story_id], history
        return None, None

    def definitions_get(self, parts):
        if parts == ["predictiondefinitions"]:
            return self.answer(200, {"predictionDefinitions": [
                {"id": d["id"], "name": d.get("name"), "label": d.get("label"), "outcome": d.get("outcome") or {},
                 "countOfActiveModels": len(d["models"]), "predictionType": d.get("predictionType"),
                 "lastModifiedDate": d.get("lastModifiedDate"), "createdDate": d.get("createdDate")}
                for d in definitions.values()]})
        if len(parts) == 3 and parts[0] == "predictiondefinitions" and parts[2] == "models" and parts[1] in definitions:
            models = []
            for deployed in definitions[parts[1]]["models"]:
                model_id = (deployed.get("model") or {}).get("id")
                story, _ = self.model_history(model_id)
                outcome = ((story or {}).get("outcome") or {}).get("name")
                rows = dataset_rows((((story or {}).get("input") or {}).get("dataset") or {}).get("id")) or []
                inputs = [{"modelField": {"name": f["name"], "label": f["name"], "type": SALESFORCE_TYPES[f["type"]]}}
                          for f in fields(rows) if f["name"] != outcome]
                models.append({"model": {"id": model_id}, "fieldMappingList": inputs, "actionableVariables": []})
            return self.answer(200, {"models": models})
        if len(parts) == 2 and parts[0] == "models":
            story, history = self.model_history(parts[1])
            if history is None:
                return self.answer(404, [{"errorCode": "NOT_FOUND", "message": self.path}])
            algorithm = ((story.get("setup") or {}).get("modelConfiguration") or {}).get("modelAlgType")
            return self.answer(200, {"id": parts[1], "predictionProperty": {
                "type": history["setup"]["predictionType"], "algorithmType": algorithm}})
        self.answer(404, [{"errorCode": "NOT_FOUND", "message": self.path}])

    def definition_predict(self, body):
        definition = definitions.get(body.get("predictionDefinition"))
        if definition is None or not definition["models"]:
            return self.answer(404, [{"errorCode": "NOT_FOUND", "message": "No model for the prediction definition"}])
        _, history = self.model_history((definition["models"][0].get("model") or {}).get("id"))
        model = (history or {}).get("setup", {}).get("model") or {}
        total = model.get("mean", model.get("successShare"))
        predictions = []
        for row in body.get("rows") or []:
            if len(row) != len(body.get("columnNames") or []):
                predictions.append({"status": "Error", "message": "The row has %d values" % len(row)})
            else:
                predictions.append({"status": "Success", "prediction": {"total": total, "middleValues": []},
                                    "prescriptions": []})
        self.answer(200, {"predictionDefinition": definition["id"], "predictions": predictions})
    def analysis(self, run_id, part):
        """A run's validation, or its model's coefficients or residuals."""
        story, history, rows, y = run_data(run_id)
        outcome = story["outcome"]["name"]
        base, field_effects = effects(rows, y, outcome)
        predicted = [base + sum(effect(e, row[n]) for n, e in field_effects.items()) for row in rows]
        if part == "coefficients":
            slopes = [(n, e[0]) for n, e in field_effects.items() if not isinstance(e, dict)]
            return {"labels": ["Intercept"] + [n for n, _ in slopes],
                    "values": [base - sum(e[0] * e[1] for e in field_effects.values() if not isinstance(e, dict))] + [v for _, v in slopes]}
        residuals = [a - p for a, p in zip(y, predicted)]
        spread = statistics.pstdev(residuals) or 1.0
        if part == "residuals":
            quantiles = [statistics.NormalDist().inv_cdf((i + 0.5) / len(y)) for i in range(len(y))]
            return {"actualValues": y, "predictedValues": predicted, "sortedQuantiles": quantiles,
                    "sortedStandardizedResiduals": sorted(r / spread for r in residuals)}
        total = sum((v - base) ** 2 for v in y)
        model = {"predictionType": history["setup"]["predictionType"], "rowCount": len(y), "baseLine": base,
                 "rmse": (sum(r * r for r in residuals) / len(y)) ** 0.5,
                 "r2": 1 - sum(r * r for r in residuals) / total if total else 0.0}
        return {"model": model, "improvements": [], "insights": [], "insightsCount": 0, "resultCode": 0}

    def predict(self, body):
        run_id = "1OH" + ((body.get("model") or {}).get("id") or "")[3:]
        story, _, rows, y = run_data(run_id)
        base, field_effects = effects(rows, y, story["outcome"]["name"])
        top = int((body.get("settings") or {}).get("maxMiddleValues", 3))
        predictions = []
        for row in body.get("rows") or []:
            terms = sorted(((effect(field_effects[n], v), n, v) for n, v in zip(body.get("columnNames") or [], row)
                            if n in field_effects), key=lambda t: -abs(t[0]))
            predictions.append({"prediction": {
                "total": base + sum(t[0] for t in terms), "baseLine": base, "other": sum(t[0] for t in terms[top:]),
                "smallTermCount": len(terms[top:]),
                "middleValues": [{"value": t[0], "columns": [{"columnName": t[1], "columnValue": str(t[2]), "inputValue": str(t[2])}]}
                                 for t in terms[:top]]}})
        return predictions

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
