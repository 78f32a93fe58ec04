package de.norrerex.aquagts;

import static org.junit.jupiter.api.Assertions.fail;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterAll;

import standin.StandInServer;

/**
 * Tests drive the mod through the stand-in server, as a player would: console lines in, chat and
 * menu lines out. Each test class runs in its own JVM (see pom.xml) with its own run folder.
 */
public abstract class ServerTest {
    protected static StandInServer server;
    protected static File runDir;

    /**
     * Starts the server in a fresh target/runs/NAME; files written into the run folder before
     * that (see config) are read at start.
     */
    protected static void start(String name, String... files) throws IOException {
        runDir = new File("target/runs/" + name);
        if (runDir.exists()) {
            try (Stream<java.nio.file.Path> paths = Files.walk(runDir.toPath())) {
                paths.sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
            }
        }
        for (int i = 0; i + 1 < files.length; i += 2) write(files[i], files[i + 1]);
        server = StandInServer.start(runDir);
    }

    /**
     * Stops and starts the server again on the same run folder.
     */
    protected static void restart() {
        server.stop();
        server = StandInServer.start(runDir);
    }

    @AfterAll
    static void stopServer() {
        if (server != null) server.stop();
    }

    /**
     * Runs the lines in order and returns all they printed.
     */
    protected static List<String> run(String... lines) {
        List<String> out = new ArrayList<>();
        for (String line : lines) out.addAll(server.run(line));
        return out;
    }

    /**
     * Logs the player in with the given permission nodes and makes their lines follow.
     */
    protected static void login(String name, String... nodes) {
        run("login " + name);
        for (String node : nodes) run("perm " + node + " on");
    }

    /**
     * Lets the menu reach the client, then returns what it shows.
     */
    protected static List<String> screen() {
        server.ticks(3);
        return run("screen");
    }

    /**
     * Clicks a slot and lets the next menu reach the client.
     */
    protected static List<String> click(String slot) {
        List<String> out = run("click " + slot);
        server.ticks(3);
        return out;
    }

    /**
     * Text of the one screen line for a slot, or "" when the slot is empty.
     */
    protected static String slot(List<String> screen, int slot) {
        for (String line : screen) if (line.startsWith(slot + ": ")) return line;
        return "";
    }

    protected static String joined(List<String> lines) {
        return String.join("\n", lines);
    }

    protected static File file(String path) {
        return new File(runDir, "config/gts/" + path);
    }

    protected static String read(String path) throws IOException {
        return new String(Files.readAllBytes(file(path).toPath()), StandardCharsets.UTF_8);
    }

    protected static void write(String path, String text) throws IOException {
        File file = file(path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Waits up to five seconds, a tick at a time, for work that runs on the worker threads.
     */
    protected static void await(String what, BooleanSupplier condition) {
        for (int i = 0; i < 100; i++) {
            if (condition.getAsBoolean()) return;
            server.ticks(1);
        }
        fail("Timed out waiting for " + what);
    }
}
