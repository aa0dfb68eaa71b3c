package com.soldetor.freeroll;

import android.app.Application;
import android.content.Context;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class Options
{
	private String OptionsFilename;
	private int CurrentConfigVersion;
	private boolean Loaded;
	private Application ParentApplication;
	
	private boolean Music;
	private boolean Feedback;
	private boolean Sound;
	
	public Options(ApplicationExtended ParentApp)
	{
		OptionsFilename = "configuration";
		CurrentConfigVersion = 0;
		Loaded = false;
		Music = Feedback = Sound = true;
		ParentApplication = ParentApp;
		Load();
	}
	
	public void Load()
	{
		FileInputStream istream = null;
		byte[] config_version = new byte[4];
		try
		{
			istream = ParentApplication.openFileInput(OptionsFilename);
			
			//Check if the file is valid and get config version
			if (istream.available() < 4)
			{
				istream.close();
				return;
			}
			istream.read(config_version);

			// Unknown versions match no case, so the defaults are kept and Loaded stays false.
			switch (Convertor.GetIntFromBytes(config_version))
			{
				case 0:
				{
					// Three flag bytes follow the header; the buffer is 4 long, but only indexes 0
					// to 2 are read.
					if (istream.available() < 3)
					{
						//File is corrupt
						istream.close();
						return;
					}
					
					//Read the rest of the file
					byte[] configuration = new byte[4];
					istream.read(configuration);
					
					//Extract variables from the read configuration
					Music = configuration[0] != 0;
					Feedback = configuration[1] != 0;
					Sound = configuration[2] != 0;
					Loaded = true;
					
					break;
				}
			}

			istream.close();
		}
		//Options file doesn't exist so we grab default values
		catch (FileNotFoundException e)
		{
		}
		//Something went wrong with IO but we still load default values
		catch (IOException e)
		{
			if (istream != null)
			{
				try
				{
					istream.close();
				}
				catch (IOException e2)
				{
				}
			}
		}
		catch (Exception e3)
		{
		}

	}
	
	public void Save()
	{
		FileOutputStream ostream = null;
		try
		{
			ostream = ParentApplication.openFileOutput(OptionsFilename, Context.MODE_PRIVATE);
			// The layout is a 4-byte version followed by one byte per flag, in the order Load
			// reads them.
			ostream.write(Convertor.GetBytes(CurrentConfigVersion));
			
			//Arrange current configurations in raw byte form
			byte[] configuration = new byte[3];
			configuration[0] = (byte)(Music ? 1 : 0);
			configuration[1] = (byte)(Feedback ? 1 : 0);
			configuration[2] = (byte)(Sound ? 1 : 0);
			
			//Write it to OutputStream
			ostream.write(configuration);
			ostream.close();
			ostream = null;

			Loaded = true;
		}
		//Something went wrong with IO
		catch (IOException e)
		{
			if (ostream != null)
			{
				try
				{
					ostream.close();
				} catch (IOException e1)
				{
					e1.printStackTrace();
				}
			}
			e.printStackTrace();
		}
	}
	
	public boolean SettingsLoaded()
	{
		return Loaded;
	}
	
	public boolean ShouldFeedback()
	{
		return Feedback;
	}
	
	public void SetFeedback(boolean value)
	{
		Feedback = value;
		// Every setter writes the whole file at once, so the stored flags always match memory
		// after a successful save.
		Save();
	}

	public boolean ShouldSound()
	{
		return Sound;
	}
	
	public void SetSound(boolean value)
	{
		Sound = value;
		Save();
	}

	public boolean ShouldMusic()
	{
		return Music;
	}
	
	public void SetMusic(boolean value)
	{
		Music = value;
		Save();
	}
}
