// Stand-in for the Bukkit API's JavaPlugin.
package org.bukkit.plugin.java;
import java.io.File;
import java.nio.file.Files;
import org.apache.commons.configuration2.YAMLConfiguration;
import org.apache.commons.configuration2.io.FileHandler;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
public class JavaPlugin {
	public File dataFolder;
	private FileConfiguration config;
	public static class FileConfiguration extends YAMLConfiguration {
		public void set(String path, Object value) {
			setProperty(path, value);
		}
	}
	public Bukkit getServer() {
		return Bukkit.getServer();
	}
	public File getDataFolder() {
		return dataFolder;
	}
	public void onEnable() {
	}
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
	public void saveDefaultConfig() {
		dataFolder.mkdirs();
		try {
			// Throws if config.yml exists; Bukkit's saveDefaultConfig just keeps the existing
			// file.
			Files.copy(getClass().getResourceAsStream("/config.yml"), new File(dataFolder, "config.yml").toPath());
		}catch(Exception e) {
			throw new RuntimeException(e);
		}
	}
	public FileConfiguration getConfig() {
		if(config == null) {
			config = new FileConfiguration();
			try {
				// A missing file throws here; Bukkit's getConfig gives an empty config.
				new FileHandler(config).load(new File(dataFolder, "config.yml"));
			}catch(Exception e) {
				throw new RuntimeException(e);
			}
		}
		return config;
	}
	public void saveConfig() {
		try {
			new FileHandler(getConfig()).save(new File(dataFolder, "config.yml"));
		}catch(Exception e) {
			throw new RuntimeException(e);
		}
	}
}
