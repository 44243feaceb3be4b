/*
 * Checks that a config with ConfigVersion '1.1' instead of '1.2', plus an extra Arena key under
 * SumoBlock, makes startup log both errors and leaves /sb answering that its plugin is disabled.
 */
package me.cyrilor.sumoblock;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class BadConfigTest {
	@Test
	void anotherConfigVersionDisablesThePluginAndUnknownKeysAreReported() throws Exception {
		ServerRun server = new ServerRun(ServerRun.CONFIG.replace("'1.2'", "'1.1'") + "  Arena: 3\n");
		server.expect("[INFO] [SumoBlock] Error: Please delete your config and reload plugin!",
				"[INFO] [SumoBlock] Error: Unknown property in config : Arena", "[console] Odd Arena");
		server.run("join Cal");
		assertEquals(Arrays.asList("[Cal] Cannot run /sb: its plugin is disabled."), server.run("Cal /sb help"));
	}
}
