/*
 * Runs the plugin end to end on the stub server. Each run feeds the given lines as console input,
 * starts a fresh server on the same temporary folder and returns all printed output, so the config
 * and saved spawn from one run carry into the next within a test.
 */
package me.hard.cspawn;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {
	private static final String START = "§3 Config não encontrada\n§3 Criando nova config...\n§3 Config criada com sucesso\n", ANA = "[Ana] §3[CSpawn] §", UNSET = ANA + "cSem spawn salvo!\n", SPAWN = "[Ana] -> world 0.0 64.0 0.0 0.0 0.0\n", DONE = ANA + "aVocê está no spawn!\n", SAVED = ANA + "aSpawn salvo!\n";
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private String run(String... lines) throws Exception {
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes()));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out));
		// Blocks until input ends and the executor finishes; scheduled delayed tasks still run
		// after shutdown by default, so a 3-second teleport is captured.
		Bukkit.main(new String[] {folder.getRoot().getPath()});
		return out.toString();
	}
	private void turnOff(String key) throws Exception {
		Path config = folder.getRoot().toPath().resolve("CSpawn/config.yml");
		// Flips a key by plain text replacement, so the file must hold exactly "Key: true" or
		// nothing changes.
		Files.write(config, new String(Files.readAllBytes(config)).replace(key + ": true", key + ": false").getBytes());
	}
	@Test
	public void start() throws Exception {
		assertEquals(START, run());
		assertEquals("", run());
	}
	@Test
	public void setspawn() throws Exception {
		assertEquals(START + "§cComandos apenas em jogo\n" + UNSET + "[Ana] §cSem Permisão\n[Ana] -> world_nether 10.7 64.0 -0.3 91.7 -12.5\n" + SAVED, run("/setspawn", "join Ana", "Ana /setspawn", "op Ana", "move Ana world_nether 10.7 64 -0.3 91.7 -12.5", "Ana /setspawn"));
		// The saved spawn is block-aligned: 10.7 floors to 10 and -0.3 to -1, while yaw and pitch
		// keep their fractions.
		assertEquals("[Bob] -> world_nether 10.0 64.0 -1.0 91.7 -12.5\n", run("join Bob"));
	}
	@Test
	public void spawn() throws Exception {
		assertEquals(START + "Apenas Player\n" + UNSET + UNSET + SAVED + ANA + "aTeleporte em 3 segundos.\n" + ANA + "cAguarde o teleporte!\n" + SPAWN + DONE, run("/spawn", "join Ana", "Ana /spawn", "op Ana", "Ana /setspawn", "Ana /spawn", "Ana /spawn"));
		turnOff("Delay");
		// The join already teleports Ana; with Delay off, /spawn then teleports at once, giving
		// two SPAWN lines.
		assertEquals(SPAWN + SPAWN + DONE, run("join Ana", "Ana /spawn"));
	}
	@Test
	public void join() throws Exception {
		run("join Ana", "op Ana", "Ana /setspawn");
		assertEquals(SPAWN, run("join Ana"));
		turnOff("Join");
		assertEquals("", run("join Ana"));
	}
}
