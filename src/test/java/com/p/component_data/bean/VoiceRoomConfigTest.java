package com.p.component_data.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The room role the server names (ChatRoomInfo role) decides what a user may do in a voice room: the owner
 * and super admins manage the room, admins also manage its people, everybody else only listens.
 */
public class VoiceRoomConfigTest {

    /** host, manages the room (more admin), manages people (admin) */
    private static String rights(String role) {
        int r = VoiceRoomConfig.getRoleType(role);
        return (VoiceRoomConfig.isHost(r) ? "host " : "") + (VoiceRoomConfig.isMoreAdmin(r) ? "room " : "")
                + (VoiceRoomConfig.isAdmin(r) ? "people" : "-");
    }

    @Test
    public void eachRoleGetsItsRights() {
        assertEquals("host room people", rights("Owner"));
        assertEquals("room people", rights("SuperAdmin"));
        assertEquals("people", rights("Admin"));
        assertEquals("-", rights("Member"));
        // a role it does not know (or none) is a listener's
        assertEquals("-", rights("owner"));
        assertEquals("-", rights(null));
        assertTrue(VoiceRoomConfig.isAdmin("Admin"));
        assertFalse(VoiceRoomConfig.isAdmin("Member"));
        assertEquals("a new config is a listener's", VoiceRoomConfig.ROLE_MEMBER, new VoiceRoomConfig().mRole);
    }
}
