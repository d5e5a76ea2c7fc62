/*
 * Answers player commands and logins by sending text files from the plugin data folder, one chat
 * message per line. A command whose trimmed text equals an entry loaded from commands.txt is
 * answered with the file named after it minus its first character, and the command is cancelled.
 * On login, motd.txt is sent one tick later while InfoMan.MOTDEnabled is on. Each sent line has
 * its placeholder tokens replaced first.
 */
package talvavia.infoMan;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerLoginEvent;

public class PlayerListener implements Listener {

	public InfoMan plugin;

	public PlayerListener(InfoMan plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * Reads "<Command>.txt" from the data folder, so "rules" reads rules.txt; a missing file
	 * throws to the caller.
	 */
	public void fileReader(String Command, Player player) throws IOException{
		String files = Command + ".txt";
		File fileName = new File(plugin.getDataFolder(), files);
		FileInputStream file = new FileInputStream(fileName);
		InputStreamReader commands = new InputStreamReader(file);
		BufferedReader inCommands = new BufferedReader(commands);
		String data;
		
		data = inCommands.readLine();
		
		while(data != null){
			// lines starting with "!#" are not sent to the player
			if(!data.startsWith("!#")) {
				player.sendMessage(changeColor(data, player));
				}
			data = inCommands.readLine();
		}
		
		file.close();
	}
	
	/**
	 * Replaces every occurrence of each token, so "CREDHi CPLAYER" becomes the red colour code
	 * followed by "Hi" and the player's name.
	 */
	private String changeColor(String data, Player player){
			data = data.replace("CPLAYER", player.getName());
			data = data.replace("CWHITE", ChatColor.WHITE.toString());
			data = data.replace("CRED", ChatColor.RED.toString());
			data = data.replace("CBLACK", ChatColor.BLACK.toString());
			data = data.replace("CDARK_RED", ChatColor.DARK_RED.toString());
			data = data.replace("CDARK_GRAY", ChatColor.DARK_GRAY.toString());
			data = data.replace("CDARK_BLUE", ChatColor.DARK_BLUE.toString());
			data = data.replace("CDARK_PURPLE", ChatColor.DARK_PURPLE.toString());
			data = data.replace("CBLUE", ChatColor.BLUE.toString());
			data = data.replace("CLIGHT_PURPLE", ChatColor.LIGHT_PURPLE.toString());
			data = data.replace("CDARK_GREEN", ChatColor.DARK_GREEN.toString());
			data = data.replace("CGOLD", ChatColor.GOLD.toString());
			data = data.replace("CGREEN", ChatColor.GREEN.toString());
			data = data.replace("CYELLOW", ChatColor.YELLOW.toString());
			data = data.replace("CDARK_AQUA", ChatColor.DARK_AQUA.toString());
			data = data.replace("CAQUA", ChatColor.AQUA.toString());
			data = data.replace("CGRAY", ChatColor.GRAY.toString());
			return data;
			}
	
	@EventHandler
	public void onPlayerCommandPreprocess(PlayerCommandPreprocessEvent event) throws IOException {
	Player player = event.getPlayer();
	String inputText = event.getMessage().trim();
	
	// The loop keeps going after a match, but inputText has lost its first character by then. For
	// "/rules", a second "/rules" entry therefore no longer matches, and the file is sent once.
	// Null slots never match.
	for(int i = 0; i < plugin.commandsList.length; i++){
		if(inputText.equals(plugin.commandsList[i])){
			inputText = inputText.substring(1);
			
			fileReader(inputText, player);
			
			event.setCancelled(true);
		}
	}
	}
	
	@EventHandler
	public void onPlayerLoginEvent(PlayerLoginEvent event) throws IOException, InterruptedException {
		
	final Player player = event.getPlayer();
	
	if(plugin.getConfig().getBoolean("InfoMan.MOTDEnabled", true)) {
    	// The player is held in a final variable so the task can use it. An IOException, such as a
    	// missing motd.txt, is swallowed, so nothing is sent in that case.
    	plugin.getServer().getScheduler().scheduleAsyncDelayedTask(plugin, new Runnable() {
    	   public void run() {
    			   try { fileReader("motd", player); } 
    			   catch (IOException e) { }
    	   }
    	}, 1L);
    	}
	}
}
