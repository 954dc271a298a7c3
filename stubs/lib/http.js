// Small HTTP helpers shared by the stand-ins: JSON replies, request bodies (form and multipart)
// and files served from a folder.
const fs = require('fs');
const path = require('path');

const TYPES = { '.html': 'text/html; charset=utf-8', '.js': 'text/javascript', '.css': 'text/css', '.json': 'application/json',
  '.png': 'image/png', '.jpg': 'image/jpeg', '.jpeg': 'image/jpeg', '.gif': 'image/gif', '.svg': 'image/svg+xml', '.txt': 'text/plain' };

function json(res, status, body) {
  const text = JSON.stringify(body);
  res.writeHead(status, { 'content-type': 'application/json; charset=utf-8', 'content-length': Buffer.byteLength(text) });
  res.end(text);
}

function body(req) {
  return new Promise((resolve, reject) => {
    const parts = [];
    req.on('data', d => parts.push(d));
    req.on('end', () => resolve(Buffer.concat(parts)));
    req.on('error', reject);
  });
}

const form = buffer => Object.fromEntries(new URLSearchParams(buffer.toString('utf8')));

// multipart/form-data: [{name, filename, type, data}]
function multipart(req, buffer) {
  const match = /boundary=(?:"([^"]+)"|([^;]+))/.exec(req.headers['content-type'] || '');
  if (!match) return [];
  const boundary = Buffer.from('--' + (match[1] || match[2]));
  const parts = [];
  let start = buffer.indexOf(boundary);
  while (start >= 0) {
    const next = buffer.indexOf(boundary, start + boundary.length);
    if (next < 0) break;
    const part = buffer.subarray(start + boundary.length + 2, next - 2);
    const split = part.indexOf('\r\n\r\n');
    const head = part.subarray(0, split).toString('utf8');
    parts.push({
      name: (/name="([^"]*)"/.exec(head) || [])[1],
      filename: (/filename="([^"]*)"/.exec(head) || [])[1],
      type: (/content-type:\s*(\S+)/i.exec(head) || [])[1],
      data: part.subarray(split + 4),
    });
    start = next;
  }
  return parts;
}

// Serves root/relative (a folder's index.html for a folder); false when there is no such file.
function file(res, root, relative) {
  const full = path.join(root, path.normalize('/' + decodeURIComponent(relative)));
  let target = full;
  try {
    if (fs.statSync(target).isDirectory()) target = path.join(target, 'index.html');
    const data = fs.readFileSync(target);
    res.writeHead(200, { 'content-type': TYPES[path.extname(target).toLowerCase()] || 'application/octet-stream', 'content-length': data.length });
    res.end(data);
    return true;
  } catch (e) {
    return false;
  }
}

module.exports = { json, body, form, multipart, file };
