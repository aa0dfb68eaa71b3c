package com.soldetor.freeroll;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Date;

public class Userscore {
		
	private int score;
	private Date eventDate;
	
	public Userscore(int Score, int Day, int Month, int Year) {
		score=Score;
		// Month is zero-based and year counts from 1900, as Date stores them.
		eventDate = new Date(Year,Month,Day);//this is deprecated, Calendar aka GregorianCalendar is the replacement for dates
	}
	
	public Userscore(int Score) {
		score=Score;
		eventDate = new Date();
	}
	
	/**
	 * Reads four 4-byte ints in the order score, day, month, year, matching getBytes().
	 */
	public Userscore(FileInputStream istream) throws IOException {
		try {
			byte[] intbytes = new byte[4];//int is 4 bytes
			// The return count of read is ignored, so a short read leaves stale bytes in the
			// buffer.
			istream.read(intbytes);
			score = Convertor.GetIntFromBytes(intbytes);
			istream.read(intbytes);
			int day = Convertor.GetIntFromBytes(intbytes);
			istream.read(intbytes);
			int month = Convertor.GetIntFromBytes(intbytes);
			istream.read(intbytes);
			// The date is built whole, as setting its fields one by one on today's date rolls a
			// day that today's month lacks over into the next month.
			eventDate = new Date(Convertor.GetIntFromBytes(intbytes), month, day);
		} 
		catch (IOException e) {
			throw (new IOException("Userscore not read"));
		}
	}
	
	/**
	 * Writes 16 bytes: score, day of month, zero-based month, year minus 1900.
	 */
	public byte[] getBytes() {
		byte[] ToReturn= new byte[0];
		
		ToReturn = Convertor.JoinBytes(ToReturn, Convertor.GetBytes(score));
		ToReturn = Convertor.JoinBytes(ToReturn, Convertor.GetBytes(eventDate.getDate()));
		ToReturn = Convertor.JoinBytes(ToReturn, Convertor.GetBytes(eventDate.getMonth()));
		ToReturn = Convertor.JoinBytes(ToReturn, Convertor.GetBytes(eventDate.getYear()));
		
		return ToReturn;
	}
	
	public int getScore() {
		return score;
	}
	
	public int getDay() {
		return eventDate.getDate();
	}
	
	public int getMonth() {
		return eventDate.getMonth();
	}
	
	public int getYear() {
		return eventDate.getYear();
	}

	
	public String getDateString() {
		return ((eventDate.getMonth()+1) + "/" + eventDate.getDate() + "/" +(eventDate.getYear()+1900)) ; //Date months start at 0 and years count from 1900
	}

}
