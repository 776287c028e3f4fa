-- Stand-in for the app's XMPP server: configuration for Debian's Prosody 0.12 on loopback only.
-- One virtual host "localhost", plain password login over an unencrypted stream (the app's Smack
-- 4.0 client has no SCRAM and must not be offered STARTTLS), and mod_whoo_ids (beside this file),
-- which stamps the app's messages with unique ids and confirms them to their senders.
-- Started by ./start; the data, pid file and logs live in $WHOO_PROSODY_DIR (default
-- /tmp/whoo-prosody) and c2s listens on $WHOO_XMPP_PORT (default 5230).

local dir = ENV_WHOO_PROSODY_DIR or "/tmp/whoo-prosody"

run_as_root = true
data_path = dir
pidfile = dir .. "/prosody.pid"
log = { info = dir .. "/prosody.log", error = dir .. "/prosody.err" }
certificates = dir
plugin_paths = { prosody.config_file:match("^(.*)/") or "." }

interfaces = { "127.0.0.1" }
c2s_ports = { tonumber(ENV_WHOO_XMPP_PORT) or 5230 }

modules_enabled = { "roster", "saslauth", "disco", "ping", "whoo_ids" }
modules_disabled = { "s2s", "s2s_auth_certs", "tls" }

c2s_require_encryption = false
allow_unencrypted_plain_auth = true
authentication = "internal_plain"
storage = "internal"

VirtualHost "localhost"
