/*
 * Bukkit plugin entry point that, on enable, copies bundled default files into the plugin data
 * folder when they are absent, then loads the lines of commands.txt into a shared array and
 * registers the listener that serves text files to players. The listener reads both that array and
 * the InfoMan.MOTDEnabled config flag, which the "infoman motd" command toggles. The defaults must
 * be copied before loadCommands runs, since it opens commands.txt directly.
 */
package talvavia.infoMan;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class InfoMan extends JavaPlugin {
	
	private final PlayerListener pl = new PlayerListener(this);

	public static File Configuration;
	public static File Commands;
	public static File MOTD;
	public static File Info;
	
	/**
	 * One entry per line of commands.txt, in file order, compared by the listener against each
	 * player command; slots past the last line stay null.
	 */
	public String[] commandsList = new String[150];

	public void onDisable() {
		PluginDescriptionFile pdfFile = this.getDescription();
		System.out.println(pdfFile.getName() + " version " + pdfFile.getVersion() + " is disabled!");
	}

	public void onEnable() {
		Configuration = new File(this.getDataFolder(), "config.yml");
		Commands = new File(this.getDataFolder(), "commands.txt");
		MOTD = new File(this.getDataFolder(), "motd.txt");
		Info = new File(this.getDataFolder(), "info.txt");
		
		if(!Commands.exists()){
			Commands.getParentFile().mkdirs();
			copy(getResource("commands.txt"), Commands);
			}
		
		if(!Info.exists()){
			Info.getParentFile().mkdirs();
			copy(getResource("info.txt"), Info);
			}
		
		if(!Configuration.exists()){
			Configuration.getParentFile().mkdirs();
			copy(getResource("config.yml"), Configuration);
			}
		
		// motd.txt is only created while the flag is on, and a missing key counts as on.
		if(!MOTD.exists() && this.getConfig().getBoolean("InfoMan.MOTDEnabled", true)){
			MOTD.getParentFile().mkdirs();
			copy(getResource("motd.txt"), MOTD);
			}
		
		// Passing 0 changes no setting; it only saves and reloads the config.
		readConfig(0);
		try {
			loadCommands();
		} catch(IOException e){
			System.out.println("There was an error loading your commands.");
			e.printStackTrace();
		}
		
		PluginManager pm = this.getServer().getPluginManager();
		pm.registerEvents(this.pl, this);
		PluginDescriptionFile pdfFile = this.getDescription();
		System.out.println(pdfFile.getName() + " version " + pdfFile.getVersion() + " is enabled!");
	}
	
	/**
	 * A change of 1 turns the message of the day on and 2 turns it off; any other value leaves the
	 * flag as is. Saving and then reloading makes the in-memory config match the file on disk.
	 */
	private void readConfig(int change) {
		if(change == 1){
			this.getConfig().set("InfoMan.MOTDEnabled", true);
		}
		if(change == 2){
			this.getConfig().set("InfoMan.MOTDEnabled", false);
		}
		this.saveConfig();
		this.reloadConfig();
	}
	
    private void copy(InputStream in, File file) {
        try {
            OutputStream out = new FileOutputStream(file);
            byte[] buf = new byte[1024];
            int len;
            // Copies in 1024-byte chunks until read reports no more bytes; any failure is printed
            // and not rethrown.
            while((len=in.read(buf))>0){
                out.write(buf,0,len);
            }
            out.close();
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Lines are stored verbatim from index 0, including any leading slash, because the listener
     * compares them with the raw command text.
     */
    public void loadCommands() throws IOException {
    	InputStream file = new FileInputStream(Commands);
    	InputStreamReader commands = new InputStreamReader(file);
    	BufferedReader inCommands = new BufferedReader(commands);
    	String data;
    	
    	data = inCommands.readLine();
    	int i = 0;
    	
    	while(data != null){
    		commandsList[i] = data;
    		data = inCommands.readLine();
    		i++;
    	}
    	
    	inCommands.close();
    }
    
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// Returns false only when no arguments are given; any other input returns true even if
		// unrecognised. For example, "infoman motd e" calls readConfig(1).
		if (args.length > 0) {
			if (cmd.getName().equalsIgnoreCase("infoman")) {
					if (args[0].equalsIgnoreCase("motd") && args.length > 1) {
						if (args[1].equalsIgnoreCase("e")) {
							readConfig(1);
							sender.sendMessage("Message of the day enabled");
						}
						else if (args[1].equalsIgnoreCase("d")) {
							readConfig(2);
							sender.sendMessage("Message of the day disabled");
						}
					}
				}
			return true; 
		}
		else {
			return false;
		}
	}
}
