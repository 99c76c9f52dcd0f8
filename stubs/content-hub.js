// Stand-in for the content hub server: users and partners in memory, metadata from a file.
// Usage: node stubs/content-hub.js PORT TOKEN METADATA_FILE
const http = require('http');
const fs = require('fs');
const [port, token, file] = process.argv.slice(2);
const metadata = JSON.parse(fs.readFileSync(file));
const store = {user: [], partner: []};

const server = http.createServer((req, res) => {
    let body = '';
    req.on('data', chunk => body += chunk);
    req.on('end', () => {
        const send = (status, value) => res.writeHead(status).end(JSON.stringify(value));
        if (req.headers.authorization !== 'Bearer ' + token) return send(401);
        const [, , kind, id, members] = req.url.split('/');
        if (kind === 'metadata') return send(200, metadata[id]);
        const records = store[kind];
        if (!records) return send(404);
        if (id === 'list') return send(200, records);
        if (id === undefined && req.method === 'POST') {
            records.push({...JSON.parse(body), id: records.length + 1});
            return send(200, records.at(-1));
        }
        const index = records.findIndex(record => record.id === Number(id));
        if (index < 0) return send(404);
        if (members) return send(200, store.user.filter(user => user.partnerId === records[index].id));
        if (req.method === 'POST') records[index] = {...JSON.parse(body), id: records[index].id};
        send(200, records[index]);
    });
});
server.listen(port, 'localhost', () => console.log(server.address().port));
