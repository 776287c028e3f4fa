-- Part of the stand-in for the app's XMPP server (see prosody.cfg.lua). Every message a client
-- sends with the app's <whoo xmlns="com:callavik:whoo"> element gets a fresh unique id; when it
-- carries a msgId, the sender gets the delivery confirmation: a chat message from the server
-- with that same id and <whoo><msgId/><discussionId/></whoo>.

local st = require "util.stanza";
local uuid = require "util.uuid".generate;

local xmlns_whoo = "com:callavik:whoo";

local function stamp(event)
	local origin, stanza = event.origin, event.stanza;
	local whoo = stanza:get_child("whoo", xmlns_whoo);
	if not whoo then return; end
	local id = uuid();
	stanza.attr.id = id;
	local msg_id = whoo:get_child_text("msgId");
	if msg_id and origin.full_jid then
		local confirmation = st.message({ to = origin.full_jid, from = module.host, type = "chat", id = id })
			:tag("whoo", { xmlns = xmlns_whoo }):text_tag("msgId", msg_id);
		local discussion_id = whoo:get_child_text("discussionId");
		if discussion_id then confirmation:text_tag("discussionId", discussion_id); end
		origin.send(confirmation);
	end
end

module:hook("pre-message/bare", stamp);
module:hook("pre-message/full", stamp);
