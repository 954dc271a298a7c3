// WalletConnect v1 bridge: a WebSocket relay of {topic, type, payload, silent} messages. "sub"
// subscribes the socket to a topic and hands it the messages held for that topic; "pub" goes to
// the topic's subscribers, or is held until one subscribes. Other types (ack, ping) are ignored.
const { WebSocketServer } = require('ws');

function bridge(server) {
  const subscribers = new Map(); // topic -> Set of sockets
  const held = new Map();        // topic -> messages waiting for a subscriber
  const wss = new WebSocketServer({ server });
  wss.on('connection', socket => {
    socket.on('message', raw => {
      let message;
      try { message = JSON.parse(raw.toString()); } catch (e) { return; }
      const topic = message.topic;
      if (typeof topic !== 'string') return;
      if (message.type === 'sub') {
        if (!subscribers.has(topic)) subscribers.set(topic, new Set());
        subscribers.get(topic).add(socket);
        for (const text of held.get(topic) || []) socket.send(text);
        held.delete(topic);
      } else if (message.type === 'pub') {
        const text = JSON.stringify({ topic, type: 'pub', payload: message.payload, silent: !!message.silent });
        const open = [...(subscribers.get(topic) || [])].filter(s => s !== socket && s.readyState === s.OPEN);
        if (open.length) open.forEach(s => s.send(text));
        else held.set(topic, (held.get(topic) || []).concat(text));
      }
    });
    socket.on('close', () => subscribers.forEach(set => set.delete(socket)));
  });
  return wss;
}

module.exports = { bridge };
