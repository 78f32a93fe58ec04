package de.norrerex.aquagts.command;

import static org.junit.jupiter.api.Assertions.assertTrue;

import de.norrerex.aquagts.ServerTest;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class VersionTest extends ServerTest {
    @BeforeAll
    static void setUp() throws Exception {
        start("VersionTest");
    }

    @Test
    void versionFromConsole() {
        List<String> out = run("as console", "/gts version");
        System.out.println(out);
        assertTrue(joined(out).contains("[to console]"));
    }
}
